/*
 * Tracks whether an AppBarLayout is fully expanded or fully collapsed and runs a caller's callback
 * once a requested state is reached. The constructor registers the helper as an offset listener;
 * setExpanded and setCollapsed go through applyState, which stores a pending callback that
 * onOffsetChanged runs when the offset reaches the matching end. The expanded and collapsed flags
 * are only set by onOffsetChanged, so they stay null until the first offset callback. destroy must
 * be the last call: it unregisters the listeners and drops the layout, after which applyState does
 * nothing.
 */
package android.support.design.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.raldador.common_ui.AppBarLayoutBehavior;

import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;


public class AppBarLayoutHelper implements AppBarLayout.OnOffsetChangedListener
{
    private static final String TAG = AppBarLayoutHelper.class.getSimpleName();

    private AppBarLayout appBarLayout;
    private View scrollingView;
    /**
     * Null means unknown: either no offset callback has arrived yet, or the scroll range was zero
     * at the last one.
     */
    private Boolean expanded;
    private Boolean collapsed;

    /**
     * False until the first offset callback after a request; pending actions can only be dropped
     * by a later callback.
     */
    private boolean passedOnce;
    private Runnable pendingExpandAction;
    private Runnable pendingCollapseAction;

    //region Init
    public AppBarLayoutHelper(AppBarLayout appBarLayout)
    {
        this.appBarLayout = appBarLayout;
        scrollingView = AppBarLayoutUtils.findScrollingView(this.appBarLayout);

        this.appBarLayout.addOnOffsetChangedListener(this);

        subscriptions = new CompositeSubscription();
    }

    private CompositeSubscription subscriptions;

    public void destroy()
    {
        // Clearing unsubscribes every removal added by addOffsetListener, so those listeners are
        // unregistered as well.
        subscriptions.clear();
        subscriptions = null;

        // A retry posted by applyState may still be queued; removing it keeps it from running
        // after destroy.
        if (postRunnable != null)
        {
            appBarLayout.removeCallbacks(postRunnable);
            postRunnable = null;
        }

        appBarLayout.removeOnOffsetChangedListener(this);

        appBarLayout = null;
        scrollingView = null;
    }

    //endregion

    //region Expanded / collapsed

    public Boolean isExpanded() { return expanded; }

    public Boolean isCollapsed() { return collapsed; }

    public void setExpanded(boolean animate, Runnable onExpanded) {applyState(true,
            animate,
            true,
            onExpanded);}

    public void setCollapsed(boolean animate, Runnable onCollapsed) {applyState(false,
            animate,
            true,
            onCollapsed);}

    private Runnable postRunnable;

    private void applyState(final boolean expand, final boolean animate, boolean allowRetry, final Runnable onExpandedOrCollapsed)
    {
        if (appBarLayout == null) return;

        // The posted call passes allowRetry false, so if the range is still zero it falls through
        // to the else branch instead of posting again.
        if ((appBarLayout.getTotalScrollRange() == 0) && allowRetry)
        {
            //No scroll range yet, so retry once after posting to the layout.

            postRunnable = () -> applyState(expand, animate, false, onExpandedOrCollapsed);
            appBarLayout.post(postRunnable);
        }
        else
        {
            postRunnable = null;
            // Already at the requested end: the callback runs at once and no scroll is requested.
            if (((expanded != null) && expanded && expand) || ((collapsed != null) && collapsed && !expand))
            {
                run(onExpandedOrCollapsed);
                return;
            }

            // Only one direction's callback is kept, so a new request replaces any earlier
            // callback for either direction.
            if (expand)
            {
                pendingCollapseAction = null;
                pendingExpandAction = onExpandedOrCollapsed;
            }
            else
            {
                pendingExpandAction = null;
                pendingCollapseAction = onExpandedOrCollapsed;
            }

            passedOnce = false;
            // Animation is only used once the view has been laid out; before that the state is set
            // without animating.
            appBarLayout.setExpanded(expand, ViewCompat.isLaidOut(appBarLayout) && animate);
        }
    }

    //endregion

    //region Callbacks

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        int totalRange = appBarLayout.getTotalScrollRange();
        if (totalRange == 0)
        {
            //No scroll range, state is unknown
            expanded = null;
            collapsed = null;
        }
        else
        {
            // Offsets run from 0 (fully expanded) down to -totalRange; with a range of 200, offset
            // 0 gives expanded, -200 gives collapsed and -80 gives neither.
            expanded = (verticalOffset == 0);

            collapsed = Math.abs(verticalOffset) == totalRange;

            if (expanded)
            {
                run(pendingExpandAction);
            }
            else if (collapsed)
            {
                run(pendingCollapseAction);
            }

            // The first callback after a request never clears the pending actions; any later
            // callback at either end clears both, after the matching one has run above.
            if (passedOnce && (expanded || collapsed))
            {
                pendingCollapseAction = null;
                pendingExpandAction = null;
            }

            passedOnce = true;
        }
    }

    private void run(Runnable runnable)
    {
        if (runnable != null)
        {
            runnable.run();
        }
    }

    //endregion

    //region Utilities

    public int getBottomForOffset(int offset)
    {
        // Overlap stays zero when there is no scrolling sibling or it has no behavior.
        int overlap = 0;
        if (scrollingView != null)
        {
            // Requires the scrolling view's params to be CoordinatorLayout params and its behavior
            // a ScrollingViewBehavior.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)scrollingView.getLayoutParams();
            AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior)params.getBehavior();
            if (behavior != null)
            {
                overlap = behavior.getOverlapPixelsForOffset(appBarLayout);
            }
        }
        // With a range of 300, an offset of -100 and an overlap of 20 this returns 180.
        return (appBarLayout.getTotalScrollRange() - Math.abs(offset) - overlap);
    }

    public void enableAppBarScroll(boolean enabled)
    {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
        // The behavior must be an AppBarLayoutBehavior; when none is set the call does nothing.
        AppBarLayoutBehavior behavior = (AppBarLayoutBehavior)params.getBehavior();
        if (behavior != null)
        {
            behavior.enabled = enabled;
        }
    }

    public void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener)
    {
        appBarLayout.addOnOffsetChangedListener(listener);
        // The removal is recorded so that destroy unregisters this listener together with the
        // helper's own.
        subscriptions.add(Subscriptions.create(() -> appBarLayout.removeOnOffsetChangedListener(listener)));
    }

    //endregion
}
