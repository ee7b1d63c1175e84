/*
 * Binds one cart line item into a basket row showing its name, subtotal as currency, quantity, and
 * an optional second line built from its description and note. The second line is set to GONE when
 * there is no text for it, so the row shrinks rather than showing a blank line. The remove button
 * is only bound here and is wired by BasketItemsAdapter.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import java.util.Locale;

import unnamed.CurrencyFormatter;
import unnamed.MenuItem2;
import unnamed.StringUtils;

public class BasketItemViewHolder extends AbsViewHolder {

    @BindView(R.id.item_hunger_item_nameLine1TextView)
    TextView nameLine1TextView;
    @BindView(R.id.item_hunger_item_nameLine2TextView)
    TextView nameLine2TextView;
    @BindView(R.id.item_hunger_item_priceTextView)
    TextView priceTextView;

    public BasketItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(MenuItem2 item) {
        nameLine1TextView.setText(item.name);
        priceTextView.setText(CurrencyFormatter.formatCurrency(item.getSubtotal()));
        // The description and note are merged into one string; see getAdditionalText for the
        // combinations.
        String additionalText = getAdditionalText(item.description, item.note);
        if (StringUtils.isNotEmpty(additionalText)) {
            nameLine2TextView.setVisibility(View.VISIBLE);
            nameLine2TextView.setText(additionalText);
        } else {
            nameLine2TextView.setVisibility(View.GONE);
        }

        // With Locale.UK the quantity is always written in ASCII digits, whatever the device
        // locale.
        quantityTextView.setText(String.format(Locale.UK, "%d", item.quantity));
    }

    @BindView(R.id.item_basket_item_removeBtn)
    ImageButton removeBtn;

    @BindView(R.id.item_basket_item_quantityTextView)
    TextView quantityTextView;

    /**
     * Combines the two texts. If both are non-empty, "Large" and "no onions" give "Large\nNote: no
     * onions". If only one is non-empty, that one is returned as is. If neither is, the result is
     * null.
     */
    private String getAdditionalText(String description, String note) {
        String additionalString = null;
        if (StringUtils.isNotEmpty(description) && StringUtils.isNotEmpty(note)) {
            additionalString = String.format("%s\nNote: %s", description, note);
        } else if (StringUtils.isNotEmpty(description)) {
            additionalString = description;
        } else if (StringUtils.isNotEmpty(note)) {
            additionalString = note;
        }
        return additionalString;
    }
}
