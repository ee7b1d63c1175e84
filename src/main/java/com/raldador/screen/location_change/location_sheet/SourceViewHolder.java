/*
 * Shows one line of text for a payment source. A source with a card number shows that number
 * formatted. Otherwise it shows the name and formatted postcode of the session location matching
 * the source's nonce.
 */
package com.raldador.screen.location_change.location_sheet;

import com.raldador.R;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import java.util.Locale;

import unnamed.Location2;
import unnamed.PaymentSource;
import unnamed.Postcode;
import unnamed.UserSession;

final class SourceViewHolder extends AbsViewHolder {

  @BindView(R.id.tv_source_title)
  TextView sourceTitle;

  SourceViewHolder(View view) {
    super(view);
  }

  final void bind(PaymentSource source) {
    // Stays null when there is no card number and no matching location, and setText(null) then
    // blanks the title so a recycled row keeps no old text.
    String sourceStr = null;
    if (source.hasCardNumber()) {
      sourceStr = new Postcode(source.cardNumber).format();
    } else {
      Location2 location = UserSession.getCurrent().location.findLocation(source.nonce, false);
      if (location != null) {
        // Locale.UK fixes the formatting regardless of the device locale; the template receives
        // the name and then the postcode.
        sourceStr = String.format(Locale.UK, getContext().getString(2131297134), location.name, location.postcode.format());
      }
    }
    sourceTitle.setText(sourceStr);
  }
}
