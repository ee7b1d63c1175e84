/*
 * Error callback for the article load: any error, including no article matching the id, shows a
 * long toast with a fixed string.
 */
package unnamed;

import android.widget.Toast;

final class ArticleLoadErrorHandler<T> implements Consumer {

    final ArticleFragment fragment;

    @Override
    public final void accept(Object object) {
        Toast.makeText(fragment.getContext(), 2131296617, Toast.LENGTH_LONG).show();
    }

    ArticleLoadErrorHandler(ArticleFragment articleFragment) {
        super();
        this.fragment = articleFragment;
    }
}
