// Stand-in for the circular-reveal backport library's layout (not served). The backport clipped
// its children during a reveal on old Android versions; the platform's own circular reveal does
// that now, so the layout is a plain FrameLayout.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealLayout extends FrameLayout {

    public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
