/*
 * Exit animation for the location sheet. It fades the toolbar and the background drawable to
 * transparent over the same duration. When the sheet has a source view and index equals its stored
 * orientation, it also scales and moves the toolbar back onto that view's bounds. Only the toolbar
 * animation carries endAction.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

public final class ToolbarFadeRunnable implements Runnable {
    private final LocationSheetFragment fragment;
    private final int index;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final Runnable endAction;

    @Override
    public final void run() {
        final LocationSheetFragment fragment = this.fragment;
        int index = this.index;
        long duration = this.duration;
        TimeInterpolator interpolator = this.interpolator;
        Runnable endAction = this.endAction;

        // Putting the pivot at the top-left corner makes the scale factors shrink toward that
        // corner, so the left and top deltas place the toolbar's corner on the source view's
        // corner.
        fragment.toolbar.setPivotX(0);
        fragment.toolbar.setPivotY(0);

        // When index differs from fragment.orientation, the stored scales and deltas are skipped
        // and only the fade runs.
        if (fragment.hasSourceView && index == fragment.orientation) {
            // shrink back towards the source view
            fragment.toolbar.animate()
                            .setDuration(duration)
                            .scaleX(fragment.widthScale)
                            .scaleY(fragment.heightScale)
                            .translationX(fragment.leftDelta)
                            .translationY(fragment.topDelta)
                            .alpha(0.0f)
                            .setInterpolator(interpolator)
                            .withEndAction(endAction);
        }
        else {
            fragment.toolbar.animate()
                            .setDuration(duration)
                            .alpha(0.0f)
                            .setInterpolator(interpolator)
                            .withEndAction(endAction);
        }
        // The drawable's alpha is an int property, so animating it to 0 makes the background fully
        // transparent, in step with the toolbar fade.
        ObjectAnimator.ofInt(fragment.backgroundDrawable, "alpha", 0)
                .setDuration(duration)
                .start();
    }

    public ToolbarFadeRunnable(LocationSheetFragment fragment,
                               int index,
                               long duration,
                               TimeInterpolator interpolator,
                               Runnable endAction) {
        this.fragment = fragment;
        this.index = index;
        this.duration = duration;
        this.interpolator = interpolator;
        this.endAction = endAction;
    }
}
