/*
 * Binds one recommended card: its name, price, cart-count badge and an optional ordered-count
 * line, and plays a short grow-then-shrink pulse on request. bind sets every view on each call
 * because holders are reused for other items. The animator field is shared by animate and
 * cancelAnimation. animate skips while a pulse is running, and a listener clears the field when
 * the set ends or is cancelled.
 */
package com.raldador.screen.restaurant.recommended;

import com.raldador.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import java.util.Locale;

import unnamed.CurrencyFormatter;
import unnamed.MenuItem4;
import unnamed.MenuItemEntry;
import unnamed.StringUtils;

public final class RecommendedViewHolder extends AbsViewHolder {

    @BindView(R.id.cardContainer) View cardContainer;

    @BindView(R.id.cell) View cell;

    @BindView(R.id.name) TextView name;

    @BindView(R.id.price) TextView price;

    @BindView(R.id.count) TextView count;

    @BindView(R.id.orders_quantity) TextView ordersQuantity;

    AnimatorSet animator;

    RecommendedViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(MenuItemEntry entry, boolean ordersEnabled) {
        MenuItem4 item = entry.item;
        name.setText(item.name);
        bindPrice(item);
        bindOrderItemCount(entry.rank);
        bindOrdersQuantity(item, ordersEnabled);
    }

    private void bindOrderItemCount(int quantity) {
        // Locale.UK keeps the digits ASCII whatever the device locale. A count of 3 shows as x3,
        // and a count of 0 or below hides the badge.
        count.setText(String.format(Locale.UK, "x%d", quantity));
        count.setVisibility(quantity <= 0 ? View.GONE : View.VISIBLE);
    }

    private void bindOrdersQuantity(MenuItem4 item, boolean ordersEnabled) {
        if (!ordersEnabled) {
            ordersQuantity.setVisibility(View.GONE);
        } else {
            int quantity = item.quantity;
            // quantity both selects the plural form and fills its placeholder.
            ordersQuantity.setText(getContext().getResources()
                                               .getQuantityString(R.plurals.items_ordered,
                                                                  quantity,
                                                                  quantity));
            ordersQuantity.setVisibility(View.VISIBLE);
        }
    }

    private void bindPrice(MenuItem4 item) {
        String priceString = item.price;
        // Visibility is reset first because a recycled holder may have had its price hidden.
        price.setVisibility(View.VISIBLE);

        // A price of exactly "0.00" falls back to MenuItem4.getTotalPrice. An empty total hides
        // the price, a total equal to the size text is shown as it is, and any other total goes
        // into the price_from string. Any other price is formatted directly.
        if (priceString.equals("0.00")) {
            String totalPrice = MenuItem4.getTotalPrice(item);
            String sizeText = MenuItem4.getSizeText(item);

            if (StringUtils.isEmpty((CharSequence) totalPrice)) {
                price.setVisibility(View.GONE);
            } else if (totalPrice.equals(sizeText)) {
                price.setText(CurrencyFormatter.formatCurrencyString(totalPrice));
            } else {
                totalPrice = String.format(Locale.UK,
                                           getContext().getString(R.string.price_from), CurrencyFormatter.formatCurrencyString(totalPrice));
                price.setText(totalPrice);
            }
        } else {
            price.setText(CurrencyFormatter.formatCurrencyString(priceString));
        }
    }

    final void setOnClickListener(OnItemClickListener listener) {
        cell.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(this);
            }
        });
    }

    final void animate() {
        // Each stage uses the platform's short animation time as both its duration and its start
        // delay.
        long animationDuration = getContext().getResources()
                                             .getInteger(android.R.integer.config_shortAnimTime);

        // A pulse that is already running is left alone, so repeated payloads do not stack.
        if (animator != null && animator.isStarted()) {
            return;
        }

        AnimatorSet enlargeAnimator = new AnimatorSet();
        enlargeAnimator.setInterpolator(new AccelerateInterpolator());
        enlargeAnimator.setDuration(animationDuration);
        enlargeAnimator.setStartDelay(animationDuration);
        // Grows the card to 110% on both axes. The shrink set below returns it from 110% to 100%.
        enlargeAnimator.playTogether(ObjectAnimator.ofFloat(cardContainer, "scaleX", 1.f, 1.1f),
                                     ObjectAnimator.ofFloat(cardContainer, "scaleY", 1.f, 1.1f));

        AnimatorSet shrinkAnimator = new AnimatorSet();
        shrinkAnimator.setInterpolator(new DecelerateInterpolator());
        shrinkAnimator.setDuration(animationDuration);
        shrinkAnimator.setStartDelay(animationDuration);
        shrinkAnimator.playTogether(ObjectAnimator.ofFloat(cardContainer, "scaleX", 1.1f, 1.f),
                                    ObjectAnimator.ofFloat(cardContainer, "scaleY", 1.1f, 1.f));

        animator = new AnimatorSet();
        // play(shrink).after(enlarge) starts the shrink set only after the enlarge set ends.
        animator.play(shrinkAnimator)
                .after(enlargeAnimator);
        animator.setTarget(cardContainer);

        // clears the reference once the animation ends or is cancelled
        animator.addListener(new AnimationEndListener() {
            @Override
            final void onAnimationFinished() {
                animator = null;
            }
        });

        animator.start();
    }

    final void cancelAnimation() {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }

        // cancel leaves the properties at their current values, so the scale is set back to 1
        // explicitly. This also runs when no animation is active.
        cardContainer.setScaleX(1.f);
        cardContainer.setScaleY(1.f);
    }

    /**
     * Hands the adapter the holder itself, so it can read the current position at click time.
     */
    public interface OnItemClickListener {

        void onItemClick(RecommendedViewHolder viewHolder);
    }

    /**
     * Routes both end and cancel to one callback, so animate can clear its field however the set
     * stops.
     */
    abstract class AnimationEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            onAnimationFinished();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            onAnimationFinished();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        abstract void onAnimationFinished();
    }
}
