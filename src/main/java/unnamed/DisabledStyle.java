package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Strikes through and dims the text of an offer the user turned off.
 */
public final class DisabledStyle {
    public static void apply(TextView view) {
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.setAlpha(0.5f);
    }

    public static void clear(TextView view) {
        view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        view.setAlpha(1f);
    }
}
