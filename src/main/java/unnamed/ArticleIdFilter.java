package unnamed;

/**
 * Compares each Article's id with the stored id through ewg.a.
 */
public final class ArticleIdFilter<T, R> implements Function {
    final String articleId;

    @Override
    public final Object apply(Object obj) {
        return ewg.a((Object) ((Article) obj).id, (Object) articleId);
    }

    public ArticleIdFilter(String str) {
        articleId = str;
    }
}
