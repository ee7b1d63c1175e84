/*
 * Function that turns a Faq into an Observable emitting its groups in list order, one item per
 * FaqGroup.
 */
package unnamed;

import rx.Observable;

public final class FaqToGroups<T, R> implements Function {
    public static final FaqToGroups INSTANCE = new FaqToGroups<>();

    @Override
    public final Object apply(Object obj) {
        return Observable.from((Iterable) ((Faq) obj).groups);
    }

    FaqToGroups() {
    }

}
