/*
 * Detects quick taps on a list of views by listening to touches on the first view's parent, and
 * reports each tap with the hit view to one click listener. A tap needs a down and a release
 * inside a visible target, less than 200 ms apart and moving less than the system touch slop.
 * setClickListener installs the touch listener and returns a subscription that removes it again.
 * The press fields are shared between the down and up events of one gesture.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Collections;
import java.util.List;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public final class ViewTapClickListener implements View.OnTouchListener {
    /**
     * In milliseconds, compared against SystemClock.elapsedRealtime().
     */
    private static final int TAP_DURATION = 200;

    private final int touchSlop;
    private List<View> targetViews;

    /**
     * -1 marks that no press is in progress; all three fields are reset after each up or cancel.
     */
    private long downTime;
    private float downX;
    private float downY;

    private View.OnClickListener clickListener;

    public ViewTapClickListener(View targetView) {
        this(Collections.singletonList(targetView));
    }

    public ViewTapClickListener(List<View> targetViews) {
        downTime = -1;
        downX = -1;
        downY = -1;

        // The first view supplies the context for the touch slop and later the parent, so the list
        // must hold at least one non-null view.
        if (CollectionUtils2.isEmpty(targetViews)) {
            throw new IllegalArgumentException("Target views can't be empty");
        }
        if (targetViews.contains(null)) {
            throw new IllegalArgumentException("Target views can't be null");
        }
        // The scaled touch slop is in pixels, adjusted for screen density.
        touchSlop = ViewConfiguration.get(targetViews.get(0).getContext()).getScaledTouchSlop();
        this.targetViews = targetViews;
    }

    public final Subscription setClickListener(View.OnClickListener clickListener) {
        ViewParent parent = targetViews.get(0).getParent();
        Subscription subscription = null;
        // When the first target has no ViewGroup parent yet, this returns null and leaves
        // clickListener unset.
        if (parent != null && parent instanceof ViewGroup) {
            this.clickListener = clickListener;
            View view = (View) parent;
            view.setOnTouchListener(this);
            // Unsubscribing clears whatever touch listener the parent has at that time.
            subscription = Subscriptions.create(() -> view.setOnTouchListener(null));
        }
        return subscription;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean isCaught;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for a down inside a target makes the parent deliver the rest of
                // the gesture here; returning false outside a target lets the event pass on.
                if (isInsideTarget(x, y)) {
                    downTime = SystemClock.elapsedRealtime();
                    downX = x;
                    downY = y;
                    isCaught = true;
                } else {
                    isCaught = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A cancel is checked exactly like an up. For example, a down at (10,10) and an up
                // at (13,14) 150 ms later gives a distance of 5, which is a tap when the slop is
                // 8; the cast truncates, so 7.9 counts as 7.
                if (isInsideTarget(x, y)
                        && SystemClock.elapsedRealtime() - downTime < TAP_DURATION
                        && (int) Math.sqrt((x - downX) * (x - downX) + (y - downY) * (y - downY)) < touchSlop) {
                    // The reported view is the target under the release point, which can differ
                    // from the one pressed when targets sit side by side.
                    clickListener.onClick(findTargetAt(x, y));
                    isCaught = true;
                } else {
                    isCaught = false;
                }
                downTime = -1;
                downX = -1;
                downY = -1;
                break;

            default:
                isCaught = false;
                break;

        }
        return isCaught;
    }

    private boolean isInsideTarget(float x, float y) {
        return findTargetAt(x, y) != null;
    }

    private View findTargetAt(float x, float y) {
        for (View view : targetViews) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                // Bounds are each view's position within its parent, edges count as inside, and
                // the first visible match in list order wins.
                if (x >= view.getLeft() && x <= view.getRight() && y >= view.getTop() && y <= view.getBottom())
                    return view;
            }
        }
        return null;
    }
}
