/*
 * Binds one menu row, showing either a plain comment line or a full item with name, description,
 * option summary, diet badges, price and an availability note. bind picks one of the two layouts
 * from the item's hasComment flag, then disables comment rows so only item rows respond to clicks.
 * For items, bindItem calls one helper per area, and each helper sets both the text and the
 * visibility of its views rather than relying on their previous state. setOrderItemQty is
 * independent of bind and can be called after it to show the quantity already ordered.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import java.util.Locale;

import unnamed.Restriction;
import unnamed.CurrencyFormatter;
import unnamed.MenuItem4;
import unnamed.SpiceLevel;
import unnamed.StringUtils;

class MenuItemViewHolder extends AbsViewHolder {
    @BindView(R.id.itemContentLayout) ViewGroup itemContentLayout;
    @BindView(R.id.restaurantNameTextView) TextView nameTextView;
    @BindView(R.id.optionsTextView) TextView optionsTextView;
    @BindView(R.id.descriptionTextView) TextView descriptionTextView;
    @BindView(R.id.unavailableTextView) TextView unavailableTextView;
    @BindView(R.id.spicyBadgeView) ImageView spicyBadgeView;
    @BindView(R.id.vegBadgeView) ImageView vegBadgeView;
    @BindView(R.id.nutsBadgeView) ImageView nutsBadgeView;
    @BindView(R.id.alcoholBadgeView) ImageView alcoholBadgeView;
    @BindView(R.id.veganBadgeView) ImageView veganBadgeView;
    @BindView(R.id.glutenBadgeView) ImageView glutenBadgeView;
    @BindView(R.id.commentTextView) TextView commentTextView;
    @BindView(R.id.priceTextView) TextView priceTextView;
    @BindView(R.id.fromTextView) TextView fromTextView;
    @BindView(R.id.orderItemQty) TextView orderItemQuantityTextView;

    MenuItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Comment rows and item rows share one layout, and the flag decides which half is shown.
     * setEnabled runs after either branch, so a recycled row that was once a comment becomes
     * enabled again as an item.
     */
    void bind(MenuItem4 menuItem) {
        if (menuItem.hasComment) {
            bindComment(menuItem);
        } else {
            bindItem(menuItem);
        }

        itemView.setEnabled(!menuItem.hasComment);
    }

    /**
     * Shows the quantity as, for example, "3x" for 3. Zero or a negative count hides the label but
     * still writes its text. Locale.UK keeps the digits in ASCII form whatever the device locale.
     */
    void setOrderItemQty(int qty) {
        orderItemQuantityTextView.setText(String.format(Locale.UK, "%dx", qty));
        orderItemQuantityTextView.setVisibility(qty <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The comment text comes from getDescriptionText, the same accessor the item description uses.
     * The item content and the availability note are hidden so that only the comment shows.
     */
    private void bindComment(MenuItem4 menuItem) {
        String comment = MenuItem4.getDescriptionText(menuItem);
        commentTextView.setText(comment);
        commentTextView.setVisibility(View.VISIBLE);
        itemContentLayout.setVisibility(View.GONE);
        unavailableTextView.setVisibility(View.GONE);
    }

    /**
     * The availability note is set visible here, but bindUnavailable runs last and sets its final
     * visibility, so it must stay after this line.
     */
    private void bindItem(MenuItem4 menuItem) {
        commentTextView.setVisibility(View.GONE);
        itemContentLayout.setVisibility(View.VISIBLE);
        unavailableTextView.setVisibility(View.VISIBLE);

        nameTextView.setText(menuItem.name);

        bindDescription(menuItem);
        bindOptions(menuItem);
        bindBadges(menuItem);
        bindPrices(menuItem);
        bindUnavailable(menuItem);
    }

    /**
     * StringUtils.allNotEmpty decides visibility, so an empty description hides the line instead
     * of leaving a blank gap.
     */
    private void bindDescription(MenuItem4 menuItem) {
        String descriptionText = MenuItem4.getDescriptionText(menuItem);
        descriptionTextView.setText(descriptionText);
        descriptionTextView.setVisibility(!StringUtils.allNotEmpty(descriptionText) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * A result of 0 is treated as "no icon": the badge is hidden instead of passing a zero
     * resource id to setImageResource. The other five badges map one boolean flag each to VISIBLE
     * or GONE.
     */
    private void bindBadges(MenuItem4 menuItem) {
        int spicyIcon = SpiceLevel.iconForLevel(menuItem.spicyLevel);

        if (spicyIcon != 0) {
            spicyBadgeView.setImageResource(spicyIcon);
            spicyBadgeView.setVisibility(View.VISIBLE);
        } else {
            spicyBadgeView.setVisibility(View.GONE);
        }

        vegBadgeView.setVisibility(menuItem.vegetarian ? View.VISIBLE : View.GONE);
        nutsBadgeView.setVisibility(menuItem.containsNuts ? View.VISIBLE : View.GONE);
        alcoholBadgeView.setVisibility(menuItem.containsAlcohol ? View.VISIBLE : View.GONE);
        veganBadgeView.setVisibility(menuItem.vegan ? View.VISIBLE : View.GONE);
        glutenBadgeView.setVisibility(menuItem.glutenFree ? View.VISIBLE : View.GONE);
    }

    /**
     * getOptionSummary is given two localized strings to build the summary text. An empty result
     * hides the line.
     */
    private void bindOptions(MenuItem4 menuItem) {
        String optionsText = MenuItem4.getOptionSummary(menuItem,
                getContext().getString(2131296827),
                getContext().getString(2131296826));
        optionsTextView.setText(optionsText);
        optionsTextView.setVisibility(!StringUtils.allNotEmpty(optionsText) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Each bind first resets the price to visible and the "from" label to hidden. The test
     * compares strings, so only the exact text "0.00" takes the second branch. In that branch an
     * empty total hides the price. A total equal to the size text is shown plainly. Any other
     * total gets the "from" label. For example, price "0.00", total "4.50" and size "4.50" show
     * the formatted 4.50 without "from".
     */
    private void bindPrices(MenuItem4 menuItem) {
        priceTextView.setVisibility(View.VISIBLE);
        fromTextView.setVisibility(View.GONE);

        String price = menuItem.price;

        if (!price.equals("0.00")) {
            priceTextView.setText(CurrencyFormatter.formatCurrencyString(price));
        } else {
            String priceText = MenuItem4.getTotalPrice(menuItem);
            String sizeText = MenuItem4.getSizeText(menuItem);

            if (StringUtils.isEmpty(priceText)) {
                priceTextView.setVisibility(View.GONE);
            } else if (priceText.equals(sizeText)) {
                priceTextView.setText(CurrencyFormatter.formatCurrencyString(priceText));
            } else {
                fromTextView.setVisibility(View.VISIBLE);
                priceTextView.setText(CurrencyFormatter.formatCurrencyString(priceText));
            }
        }
    }

    /**
     * Chooses at most one note. Out of stock takes priority. Otherwise a restriction that is not
     * available gives a note in one of two ways. When it is active today and has a time
     * restriction, the note is the from/to time window. When it is not active today, the note is
     * the restriction text, or a fallback string if that is empty. A restriction active today
     * without a time restriction leaves the note null, so the view is hidden.
     */
    private void bindUnavailable(MenuItem4 menuItem) {
        String unavailableStr = null;

        if (menuItem.isOutOfStock()) {
            // show out of stock
            unavailableStr = getContext().getString(2131296973);
        } else {
            Restriction restriction = menuItem.restriction;

            if (restriction != null && !restriction.isAvailable()) {
                if (restriction.isActiveToday()) {
                    if (restriction.hasTimeRestriction()) {
                        // replace time with readable variant
                        String from = Restriction.toShortTime(restriction.timeFrom);
                        String to = Restriction.toShortTime(restriction.timeTo);
                        unavailableStr = getContext().getString(2131297074, from, to);
                    }
                } else {
                    unavailableStr = MenuItem4.getRestrictionText(menuItem);

                    if (StringUtils.isNullOrEmpty(unavailableStr)) {
                        unavailableStr = getContext().getString(2131297076);
                    }
                }
            }
        }

        // Only a non-empty note is wrapped, so a note X becomes "(X)" while null stays null and
        // hides the view below.
        if (!StringUtils.isNullOrEmpty(unavailableStr)) {
            unavailableStr = String.format(Locale.UK, "(%s)", unavailableStr);
        }

        unavailableTextView.setText(unavailableStr);
        unavailableTextView.setVisibility(StringUtils.anyNotEmpty(unavailableStr) ?
                View.VISIBLE : View.GONE);
    }
}
