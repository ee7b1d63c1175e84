/*
 * A RecyclerView that accepts only a LinearLayoutManager and, on each scroll, expands a collapsed
 * AppBarLayout once the first item is completely visible. It finds the app bar among its own
 * CoordinatorLayout dependencies. Expansion therefore happens only when its direct parent is a
 * CoordinatorLayout whose dependencies for this view include an AppBarLayout, as declared by a
 * behavior such as BasketContentBehavior.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayoutUtils;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import java.util.List;

public class BasketRecyclerView extends RecyclerView {

    private static final String TAG = "BasketRecyclerView";

    public BasketRecyclerView(Context context) {
        super(context);
    }

    public BasketRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Rejecting other managers, null included, keeps the cast in getLayoutManager and the
        // LinearLayoutManager call in onScrolled valid.
        if (!(layout instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("Must be of instanceof LinearLayoutManager");
        }
        super.setLayoutManager(layout);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) super.getLayoutManager();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // This is NO_POSITION (-1) when no item fits completely, for example one item taller than
        // the list; in that case nothing is expanded.
        int firstVisible = getLayoutManager().findFirstCompletelyVisibleItemPosition();

        // the first item is fully visible, so the header should be expanded
        if (firstVisible == 0) {
            // find out our header
            AppBarLayout appBarLayout = findAppBarLayout();
            if (appBarLayout != null) {
                boolean isCollapsed = AppBarLayoutUtils.isCollapsed(appBarLayout);
                // header is collapsed so expand it
                if (isCollapsed) {
                    // Runs on any scroll event that finds item 0 fully shown and the bar
                    // collapsed, including small scrolls near the top.
                    appBarLayout.setExpanded(true);
                }
            }
        }

        super.onScrolled(dx, dy);
    }

    /**
     * Returns the first AppBarLayout among the coordinator's dependencies for this view, or null
     * when the parent is not a CoordinatorLayout or has no such dependency.
     */
    private AppBarLayout findAppBarLayout() {
        ViewParent p = getParent();
        if (p instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) p;
            final List<View> dependencies = coordinatorLayout.getDependencies(this);
            for (int i = 0; i < dependencies.size(); i++) {
                final View view = dependencies.get(i);
                if (view instanceof AppBarLayout) {
                    return (AppBarLayout) view;
                }
            }
        }
        return null;
    }

}
