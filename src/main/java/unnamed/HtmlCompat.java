/*
 * Parses an HTML string into a Spanned, using the flagged overload in legacy mode on API 24 and
 * later and the one-argument call below that.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {
  public static Spanned fromHtml(String html) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        : Html.fromHtml(html);
  }
}
