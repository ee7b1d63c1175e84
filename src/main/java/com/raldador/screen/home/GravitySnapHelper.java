package com.raldador.screen.home;

import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import unnamed.GravitySnapDelegate;

/**
 * Linear snap helper that lines the snapped item up with one edge (start, end, top or bottom)
 * instead of the center. The gravity and snap state live in the delegate.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    private GravitySnapDelegate delegate;

    /**
     * Constructor for {@code SnapHelper} that only need requires gravity attribute with no
     * {@code SnapListener}
     * @param gravity The Gravity this helper should work with. The valid values are:<br>
     *                    {@link GravityCompat#START START}, {@link Gravity#TOP TOP},
     *                    <br>{@link GravityCompat#END END} and {@link Gravity#BOTTOM BOTTOM}
     */
    GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    /**
     * Constructor for {@code SnapHelper} of a gravity without {@code SnapListener}
     * @param gravity The Gravity this helper should work with. The valid values are:<br>
     *                    {@link GravityCompat#START START}, {@link Gravity#TOP TOP},
     *                    <br>{@link GravityCompat#END END} and {@link Gravity#BOTTOM BOTTOM}
     * @param enableLastItemSnap initial value for {@link #enableLastItemSnap(boolean)}
     */
    GravitySnapHelper(int gravity, boolean enableLastItemSnap) {
        this(gravity, enableLastItemSnap, null);
    }

    /**
     * Constructor for {@code SnapHelper} of a gravity
     * @param gravity The Gravity this helper should work with. The valid values are:<br>
     *                    {@link GravityCompat#START START}, {@link Gravity#TOP TOP},
     *                    <br>{@link GravityCompat#END END} and {@link Gravity#BOTTOM BOTTOM}
     * @param enableLastItemSnap initial value for {@link #enableLastItemSnap(boolean)}
     * @param snapListener to handle snap event
     */
    GravitySnapHelper(int gravity, boolean enableLastItemSnap, SnapListener snapListener) {
        delegate = new GravitySnapDelegate(gravity, enableLastItemSnap, snapListener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView)
            throws IllegalStateException {
        GravitySnapDelegate delegate = this.delegate;
        if (recyclerView != null) {
            // The fling listener is cleared before the base attach below, because the base
            // SnapHelper throws IllegalStateException when a fling listener is already set.
            recyclerView.setOnFlingListener(null);
            // Horizontal gravities depend on the layout direction
            if (delegate.gravity == GravityCompat.START || delegate.gravity == GravityCompat.END) {
                // Layout direction is read only here. A later direction change is not picked up
                // until the helper is attached again.
                delegate.isRtl = recyclerView.getContext().getResources().getConfiguration()
                        .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
            // The scroll listener is added only when a SnapListener was given.
            if (delegate.listener != null) {
                recyclerView.addOnScrollListener(delegate.scrollListener);
            }
        }
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Computes the distance from the target view to the edge given by the gravity.
     *
     * @param layoutManager layoutManager
     * @param targetView Target View
     *
     * @return the horizontal and vertical distances to the snap position
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager
            , View targetView) {
        GravitySnapDelegate delegate = this.delegate;
        // The result is {dx, dy}. An axis the layout manager cannot scroll always gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Any gravity other than START, including END, TOP and BOTTOM, measures to the end
            // edge on this axis.
            if (delegate.gravity == GravityCompat.START) {
                out[0] = delegate.distanceToStart(targetView, delegate.getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = delegate.distanceToEnd(targetView, delegate.getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            // Any gravity other than TOP, including START and END, measures to the bottom edge on
            // this axis.
            if (delegate.gravity == Gravity.TOP) {
                out[1] = delegate.distanceToStart(targetView, delegate.getVerticalHelper(layoutManager), false);
            } else {
                out[1] = delegate.distanceToEnd(targetView, delegate.getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        GravitySnapDelegate delegate = this.delegate;
        View snapView;
        // Only LinearLayoutManager is handled. Other managers and unknown gravities return null,
        // so no snap takes place.
        if (layoutManager instanceof LinearLayoutManager) {
            switch (delegate.gravity) {
                case Gravity.TOP:
                    snapView = delegate.findStartView(layoutManager, delegate.getVerticalHelper(layoutManager));
                    break;
                case Gravity.BOTTOM:
                    snapView = delegate.findEndView(layoutManager, delegate.getVerticalHelper(layoutManager));
                    break;
                case GravityCompat.START:
                    snapView = delegate.findStartView(layoutManager, delegate.getHorizontalHelper(layoutManager));
                    break;
                case GravityCompat.END:
                    snapView = delegate.findEndView(layoutManager, delegate.getHorizontalHelper(layoutManager));
                    break;
                default:
                    snapView = null;
                    break;
            }
        } else {
            snapView = null;
        }
        // Written on every call and true only when a snap view was found.
        delegate.snapping = snapView != null;
        return snapView;
    }

    /**
     * Enables or disables snapping to the last item.
     * @param enable enable or disable the last item snap
     */
    public void enableLastItemSnap(boolean enable) {
        delegate.snapLastItem = enable;
    }

    /**
     * A callback Interface to implement Snap Event.
     */
    public interface SnapListener {
    }
}
