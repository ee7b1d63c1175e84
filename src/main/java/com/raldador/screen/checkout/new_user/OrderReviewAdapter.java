/*
 * Backs the inline phone review list as an expandable list with at most one group. The header
 * shows the order's item count, and each child row binds one item from the order's item list.
 * Group and child counts are read from the order on every call, so the order given at construction
 * is the only data source. SectionViewHolder turns its indicator icon to 180 degrees when
 * expanded: animated on toggle, set at once when the state is applied directly.
 */
package com.raldador.screen.checkout.new_user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.adapter.ExpandableAdapter;
import com.raldador.screen.checkout.basket.BasketItemViewHolder;

import java.util.List;

import unnamed.CheckoutReviewClickTracker;
import unnamed.ExpandableGroup;
import unnamed.MenuItem2;
import unnamed.Order;

final class OrderReviewAdapter
        extends ExpandableAdapter<OrderReviewAdapter.SectionViewHolder, BasketItemViewHolder> {

    private LayoutInflater inflater;
    private Order order;

    OrderReviewAdapter(Context context, Order order) {
        inflater = LayoutInflater.from(context);
        this.order = order;
    }

    @Override
    public final SectionViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new SectionViewHolder(inflater.inflate(R.layout.section_review, parent, false));
    }

    @Override
    public final BasketItemViewHolder onCreateChildViewHolder(ViewGroup parent,
            int viewType) {

        return new BasketItemViewHolder(
                inflater.inflate(R.layout.item_basket, parent, false));
    }

    @Override
    public final void onBindGroupViewHolder(SectionViewHolder holder, int groupPosition) {
        // The header text is built from the order's item count, not from the child list size.
        holder.bindData(order.getItemCount());
    }

    @Override
    public final void onBindChildViewHolder(BasketItemViewHolder holder,
            int groupPosition,
            int childPosition) {

        // There is only ever one group, so groupPosition is ignored and childPosition indexes the
        // order's item list directly.
        holder.bindData(getOrderItems().get(childPosition));
    }

    @Override
    public final int getGroupCount() {
        // Don't show header with empty count
        return order.getItemCount() == 0 ? 0 : 1;
    }

    @Override
    public final int getChildCount(int groupPosition) {
        // A null item list counts as zero children.
        return getOrderItems() == null ? 0 : getOrderItems().size();
    }

    //
    // Internal
    //

    private List<MenuItem2> getOrderItems() {
        // Reads the order's list on each call, so later changes to it appear on the next bind.
        return order.items.items;
    }

    static class SectionViewHolder extends AbsViewHolder implements ExpandableGroup {

        private static final float INITIAL_POSITION = 0.0f;
        private static final float ROTATED_POSITION = 180.0f;
        private static final long DEFAULT_ROTATE_DURATION_MS = 200;

        @BindView(R.id.section_title) TextView title;
        @BindView(R.id.group_indicator) ImageView icon;

        SectionViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(Integer count) {
            // The count picks the plural form and is also the formatted argument; a null count
            // would fail when unboxed.
            String str = getContext().getResources()
                    .getQuantityString(R.plurals.checkout_review_section_title, count, count);
            title.setText(str);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Only expanding is tracked; collapsing just rotates the icon back.
            if (expanded) {
                CheckoutReviewClickTracker.track(getContext());

                // The icon turns to 180 degrees over 200 ms; collapsing returns it to 0 over the
                // same time.
                icon.animate()
                        .rotation(ROTATED_POSITION)
                        .setDuration(DEFAULT_ROTATE_DURATION_MS);
            } else {
                icon.animate()
                        .rotation(INITIAL_POSITION)
                        .setDuration(DEFAULT_ROTATE_DURATION_MS);
            }
        }

        /**
         * Sets the rotation without animation, so a reused holder shows the right state at once.
         */
        @Override public void setExpanded(boolean expanded) {
            if (expanded) {
                icon.setRotation(ROTATED_POSITION);
            } else {
                icon.setRotation(INITIAL_POSITION);
            }
        }

        /**
         * Left empty so the indicator stays visible.
         */
        @Override public void hideGroupIndicator() {
            // Don't hide the group indicator
        }
    }
}
