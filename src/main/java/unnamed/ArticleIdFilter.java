package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares each Article's id with the stored id through Intrinsics.areEqual.
 */
public final class ArticleIdFilter<T, R> implements Function {
    final String articleId;

    @Override
    public final Object apply(Object obj) {
        return Intrinsics.areEqual(((Article) obj).id, articleId);
    }

    public ArticleIdFilter(String str) {
        articleId = str;
    }
}
