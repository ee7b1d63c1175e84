/*
 * Spannable copy of the given text in which the word "from", if present, is drawn as smaller
 * superscript.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

public final class FromSuperscriptText extends SpannableString {
  public FromSuperscriptText(CharSequence text) {
    super(text);
    String str = "from";
    int idx = StringUtils.indexOf(text, str);
    // -1 means the word was not found, and the text is then left without spans.
    if(idx != -1) {
      setSpan(new SuperscriptSpan(), idx, idx + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // For "from 5.00", idx is 0 and both spans cover 0 to 4 at 60% size; EXCLUSIVE_EXCLUSIVE
      // keeps text inserted at either edge out of the spans.
      setSpan(new RelativeSizeSpan(0.6f), idx, idx + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }
}
