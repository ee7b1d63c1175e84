/*
 * A LinearLayout that hosts the horizontal recommended list and wires its RecyclerView, decoration
 * and adapter in the constructor. Recommendations arrive through setRecommendedItems, and the
 * restaurant id and click listener are passed through to the adapter. While attached, it refreshes
 * cart counts and follows the current order's item history on the main thread. It is visible only
 * after setAllowed(true) and when the last recommendations were non-empty.
 */
package com.raldador.screen.restaurant.recommended;

import com.raldador.R;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import unnamed.EmptyAction2;
import unnamed.MainThreadScheduler;
import unnamed.MenuItem4;
import unnamed.MenuItemReadyListener;
import unnamed.Order;
import unnamed.Recommended;
import unnamed.RecommendedRefreshListener;
import rx.Subscription;

public class RecommendedView extends LinearLayout {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    Subscription subscription;

    private boolean hasItems;

    private boolean allowed;

    public RecommendedView(Context context) {
        super(context, null, 0);

        inflate(context, R.layout.v_recommended, this);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                                                              LinearLayoutManager.HORIZONTAL,
                                                              false));
        // Nested scrolling is off, so this list does not take part in the enclosing container's
        // nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecommendDecorator(getContext()));
        recyclerView.setAdapter(new RecommendedAdapter(getContext()));
    }

    public void setRestaurantId(String restaurantId) {
        getAdapter().setRestaurantId(restaurantId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Cart counts may have changed while the view was detached, so they are re-read before
        // listening again.
        getAdapter().forceUpdate();

        subscription = Order.getCurrent()
                            .items
                            .getHistory()
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new RecommendedRefreshListener(this), EmptyAction2.instance());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This relies on onAttachedToWindow having set the subscription. The field is cleared so
        // the next attach starts a new one.
        subscription.unsubscribe();
        subscription = null;
    }

    public void setRecommendedItems(Recommended items) {
        List<MenuItem4> backup = null;
        int topValue = 0;

        // Null recommendations clear the list and pass 0 as the maximum, which is below the
        // adapter's threshold, so no ordered-count line shows.
        if (items == null) {
            hasItems = false;
        } else {
            backup = items.items;
            hasItems = !backup.isEmpty();
            topValue = items.topValue;
        }

        getAdapter().update(backup, topValue);

        updateVisibility();
    }

    public void setOnItemClickListener(MenuItemReadyListener listener) {
        getAdapter().setOnItemClickListener(listener);
    }

    private void updateVisibility() {
        setVisibility(allowed && hasItems ? VISIBLE : GONE);
    }

    public RecommendedAdapter getAdapter() {
        return (RecommendedAdapter) recyclerView.getAdapter();
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
        updateVisibility();
    }
}
