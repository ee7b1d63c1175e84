/*
 * Success callback for the article load: it casts each emitted item to Article and hands it to
 * ArticleFragment.bindArticle, which fills the title and content views on the main thread.
 */
package unnamed;

final class ArticleLoadObserver<T> implements Consumer {
    final ArticleFragment fragment;

    @Override
    public final void accept(Object object) {
        Article article = (Article)object;
        ArticleFragment articleFragment = this.fragment;
        Intrinsics.checkExpressionValueIsNotNull(article, "it");
        ArticleFragment.bindArticle(articleFragment, article);
    }

    ArticleLoadObserver(ArticleFragment articleFragment) {
        super();
        this.fragment = articleFragment;
    }
}
