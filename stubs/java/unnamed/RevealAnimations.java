// Stand-in for the circular-reveal backport library's factory (not served): hands on to the
// platform's circular reveal, growing from nothing to the given radius.
package unnamed;

import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {

    private RevealAnimations() {
    }

    public static RevealAnimator createCircularReveal(View view, int centerX, int centerY, float endRadius) {
        return new RevealAnimator(ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, endRadius));
    }
}
