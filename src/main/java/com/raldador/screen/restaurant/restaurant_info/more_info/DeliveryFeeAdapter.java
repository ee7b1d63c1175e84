/*
 * Feeds an expandable list with exactly one group: a header showing the restaurant's fee text,
 * whose children are the entries of restaurant.features, one trimmed string per row. Header and
 * child rows inflate the same layout. The header's icon rotates to show expansion and is hidden
 * when there are no features. Every bind reads the Restaurant reference held since construction.
 */
package com.raldador.screen.restaurant.restaurant_info.more_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.adapter.ExpandableAdapter;

import unnamed.CurrencyFormatter;
import unnamed.ExpandableGroup;
import unnamed.Restaurant;
import unnamed.RestaurantText;

final class DeliveryFeeAdapter extends ExpandableAdapter<DeliveryFeeAdapter.SectionViewHolder, DeliveryFeeAdapter.ItemViewHolder> {

    private final Restaurant restaurant;

    DeliveryFeeAdapter(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public SectionViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        // Group and child rows share one layout, which is why both holders bind the same
        // deliveryFee view id.
        return new SectionViewHolder(inflateView(parent));
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflateView(parent));
    }

    @Override
    public void onBindGroupViewHolder(SectionViewHolder holder, int flatPosition) {
        holder.bindData(restaurant);
    }

    @Override
    public void onBindChildViewHolder(ItemViewHolder holder, int flatPosition, int index) {
        // index is the child's position inside the group and indexes features directly;
        // getChildCount keeps it below the list size.
        holder.bindDeliveryFee(restaurant.features.get(index));
    }

    @Override
    public int getGroupCount() {
        // The count is fixed at one group, so getChildCount never needs groupPosition.
        return 1;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null features list counts as zero children, leaving the group with nothing to expand.
        return restaurant.features == null ? 0 : restaurant.features.size();
    }

    private View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(2130968633, parent, false);
    }

    static final class SectionViewHolder extends AbsViewHolder implements ExpandableGroup {

        /**
         * The icon turns to 180 degrees when expanded and back to 0 when collapsed, animating over
         * 200 ms.
         */
        private static final long DEFAULT_ROTATE_DURATION_MS = 200;
        private static final float ROTATED_POSITION = 180f;
        private static final float INITIAL_POSITION = 0.0f;

        @BindView(2131755363)
        View deliveryFeeContainer;

        @BindView(2131755364)
        TextView deliveryFee;

        @BindView(2131755365)
        ImageView deliveryFeeIcon;

        SectionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Animates the turn; setExpanded below jumps to the same angles without animation.
            if (expanded) {
                deliveryFeeIcon.animate().rotation(ROTATED_POSITION)
                        .setDuration(DEFAULT_ROTATE_DURATION_MS);
            } else {
                deliveryFeeIcon.animate().rotation(INITIAL_POSITION)
                        .setDuration(DEFAULT_ROTATE_DURATION_MS);
            }
        }

        @Override
        public void setExpanded(boolean expanded) {
            if (expanded) {
                deliveryFeeIcon.setRotation(ROTATED_POSITION);
            } else {
                deliveryFeeIcon.setRotation(INITIAL_POSITION);
            }
        }

        @Override
        public void hideGroupIndicator() {
            deliveryFeeIcon.setVisibility(View.GONE);
        }

        void bindData(Restaurant restaurant) {
            int numDeliveryFeeItems = restaurant.features == null ? 0 : restaurant.features.size();
            // With no features, for example a null list giving 0, the header is disabled and its
            // icon hidden, so it shows as a plain row.
            deliveryFeeContainer.setEnabled(numDeliveryFeeItems != 0);
            deliveryFeeIcon.setVisibility(numDeliveryFeeItems == 0 ? View.GONE : View.VISIBLE);
            new RestaurantText();
            Context context = getContext();
            // A fee range is shown when a second fee is set
            deliveryFee.setText(restaurant.minimumOrder != 0.0F
                    ? String.format(context.getString(2131296688),
                            CurrencyFormatter.formatCurrency(restaurant.minDeliveryCost),
                            CurrencyFormatter.formatCurrency(restaurant.minimumOrder))
                    : RestaurantText.describeDistance(context, restaurant, false));
        }
    }

    static final class ItemViewHolder extends AbsViewHolder {

        @BindView(2131755364)
        TextView deliveryFee;

        ItemViewHolder(View itemView) {
            super(itemView);
        }

        final void bindDeliveryFee(final String feature) {
            // Surrounding whitespace is trimmed from each feature string before display.
            deliveryFee.setText(feature.trim());
        }
    }
}
