package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares each Article's id with the stored id through Intrinsics.areEqual.
 */
public final class ArticleIdFilter<T, R> implements Function {
    final String articleId;

    @Override
    public final Object apply(Object obj) {
        return Intrinsics.areEqual((Object) ((Article) obj).id, (Object) articleId);
    }

    public ArticleIdFilter(String str) {
        articleId = str;
    }
}
