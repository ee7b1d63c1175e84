package unnamed;

import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * The easing of views that slide in and out.
 */
public final class SlidingHelper extends FastOutSlowInInterpolator {
}
