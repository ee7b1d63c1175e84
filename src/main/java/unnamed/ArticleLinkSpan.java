/*
 * Clickable span that, when tapped, passes the wrapped link's URL and the fragment's chat-online
 * flag to the fragment's ArticleLinkListener instead of acting on the link itself.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public final class ArticleLinkSpan extends ClickableSpan {
    final ArticleFragment fragment;
    final URLSpan span;

    ArticleLinkSpan(ArticleFragment fragment, URLSpan span) {
        super();
        this.fragment = fragment;
        this.span = span;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The listener is fetched at click time, so the fragment must still be attached.
        ArticleFragment.ArticleLinkListener listener = ArticleFragment.getListener2(this.fragment);
        String url = this.span.getURL();
        Intrinsics.checkExpressionValueIsNotNull(url, "span.url");
        listener.onArticleLinkClicked(url, ArticleFragment.isChatOnline(this.fragment));
    }
}
