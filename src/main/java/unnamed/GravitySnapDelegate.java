package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldador.screen.home.GravitySnapHelper;

/**
 * The state and the measuring of GravitySnapHelper: which edge the items snap to, and which item
 * and distance a snap to that edge takes.
 */
public final class GravitySnapDelegate {
    public final int gravity;
    public boolean isRtl;
    public final GravitySnapHelper.SnapListener listener;
    public boolean snapLastItem;
    /**
     * Set while a snap runs; cleared when the list comes to rest.
     */
    public boolean snapping;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapping = false;
            }
        }
    };
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public GravitySnapDelegate(int gravity, boolean snapLastItem, GravitySnapHelper.SnapListener listener) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
        this.listener = listener;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * How far the view's start edge lies from the list's start; in a right-to-left layout the start
     * is the right edge (fromEnd stops the switch from going back and forth).
     */
    public final int distanceToStart(View target, OrientationHelper helper, boolean fromEnd) {
        if (isRtl && !fromEnd) {
            return distanceToEnd(target, helper, true);
        }
        return helper.getDecoratedStart(target) - helper.getStartAfterPadding();
    }

    public final int distanceToEnd(View target, OrientationHelper helper, boolean fromStart) {
        if (isRtl && !fromStart) {
            return distanceToStart(target, helper, true);
        }
        return helper.getDecoratedEnd(target) - helper.getEndAfterPadding();
    }

    /**
     * The item to bring to the start edge: the first visible one while at least half of it shows,
     * else the next one; at the end of the list none, unless snapLastItem.
     */
    public final View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        boolean reversed = linear.getReverseLayout();
        int position = reversed ? linear.findLastVisibleItemPosition() : linear.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = linear.findViewByPosition(position);
        float shown = isRtl
                ? (helper.getTotalSpace() - helper.getDecoratedStart(child)) / (float) helper.getDecoratedMeasurement(child)
                : helper.getDecoratedEnd(child) / (float) helper.getDecoratedMeasurement(child);
        boolean atEnd = reversed
                ? linear.findFirstCompletelyVisibleItemPosition() == 0
                : linear.findLastCompletelyVisibleItemPosition() == linear.getItemCount() - 1;
        if (atEnd) {
            return snapLastItem ? child : null;
        }
        if (shown > 0.5f) {
            return child;
        }
        return linear.findViewByPosition(reversed ? position - 1 : position + 1);
    }

    /**
     * The item to bring to the end edge, the mirror of findStartView.
     */
    public final View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        boolean reversed = linear.getReverseLayout();
        int position = reversed ? linear.findFirstVisibleItemPosition() : linear.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = linear.findViewByPosition(position);
        float shown = isRtl
                ? helper.getDecoratedEnd(child) / (float) helper.getDecoratedMeasurement(child)
                : (helper.getTotalSpace() - helper.getDecoratedStart(child)) / (float) helper.getDecoratedMeasurement(child);
        boolean atStart = reversed
                ? linear.findLastCompletelyVisibleItemPosition() == linear.getItemCount() - 1
                : linear.findFirstCompletelyVisibleItemPosition() == 0;
        if (atStart) {
            return snapLastItem ? child : null;
        }
        if (shown > 0.5f) {
            return child;
        }
        return linear.findViewByPosition(reversed ? position + 1 : position - 1);
    }
}
