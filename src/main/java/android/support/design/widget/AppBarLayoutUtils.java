/*
 * Static helpers for an AppBarLayout: one decides from its position and children whether it is
 * fully collapsed, the other finds the sibling inside a CoordinatorLayout that scrolls with it.
 */
package android.support.design.widget;

import android.view.View;
import android.view.ViewParent;

public final class AppBarLayoutUtils
{
    private AppBarLayoutUtils() {}

    public static boolean isCollapsed(AppBarLayout appBarLayout)
    {
        // Bottom edge in parent coordinates minus the top inset; with y -150, height 250 and no
        // inset this is 100.
        int bottom = (int)(appBarLayout.getY() + appBarLayout.getHeight() - appBarLayout.getTopInset());

        int minHeight = 0;
        for (int i = 0; i < appBarLayout.getChildCount(); i++)
        {
            View child = appBarLayout.getChildAt(i);
            minHeight = Math.max(minHeight, child.getMinimumHeight());
        }

        // Collapsed only when the bottom sits exactly at the tallest child minimum height, so a
        // bar one pixel short of it is not collapsed.
        return (bottom == minHeight);
    }

    public static View findScrollingView(AppBarLayout appBarLayout)
    {
        View scrollingView = null;
        ViewParent parent = appBarLayout.getParent();
        if (parent instanceof CoordinatorLayout)
        {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)parent;
            for (int i = 0; i < coordinatorLayout.getChildCount(); i++)
            {
                View child = coordinatorLayout.getChildAt(i);
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
                CoordinatorLayout.Behavior behavior = lp.getBehavior();
                if (behavior instanceof AppBarLayout.ScrollingViewBehavior)
                {
                    scrollingView = child;
                    break;
                }
            }
        }
        // Null when the parent is not a CoordinatorLayout or no child uses ScrollingViewBehavior;
        // otherwise the first such child in child order.
        return scrollingView;
    }
}
