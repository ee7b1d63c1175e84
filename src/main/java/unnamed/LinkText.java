/*
 * Shows a string resource in a TextView with one substring turned into a bold, non-underlined
 * link. Tapping the link opens a URL, also taken from resources, with ACTION_VIEW. If no app can
 * handle the URL, an alert is shown instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class LinkText {

    public static void setClickableLink(final Context context,
                                        TextView textView,
                                        int textId,
                                        int linkId,
                                        final int urlId) {
        final String text = context.getString(textId);
        final String link = context.getString(linkId);
        // The link string must occur inside the text; if it does not, indexOf gives -1 and the
        // span start is -1.
        final int linkStart = text.indexOf(link);
        final int linkEnd = linkStart + link.length();
        // When the link ends the text, a space is appended so the string no longer ends inside the
        // span. For example, "Read terms" with link "terms" gives 5 + 5 == 10, so the text becomes
        // "Read terms " and the span stays 5 to 10.
        final String linkText = (link.length() + text.indexOf(link)) == text.length() ? text + " " : text;

        SpannableString ss = new SpannableString(linkText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(context.getString(urlId)));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // The alert is posted to run on the main thread's looper.
                    new Handler(Looper.getMainLooper())
                            .post(new ShowAlertRunnable(context));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ss);
        // The span receives taps only with LinkMovementMethod set. The transparent highlight hides
        // the press colour behind the link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
