/*
 * Function that turns a FaqGroup into an Observable emitting its articles in list order, one level
 * below FaqToGroups.
 */
package unnamed;

import rx.Observable;

public final class GroupToArticles<T, R> implements Function {
    public static final GroupToArticles INSTANCE = new GroupToArticles<>();

    @Override
    public final Object apply(Object obj) {
        return Observable.from((Iterable) ((FaqGroup) obj).articles);
    }

    GroupToArticles() {
    }
    
}
