/*
 * Assigns the four brand ImageViews of a CardsContainer by id from the given view and clears them
 * again on unbind.
 */
package com.raldador.screen.checkout.payment.new_card;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class CardsContainer_ViewBinding implements Unbinder {
  private CardsContainer target;

  public CardsContainer_ViewBinding(CardsContainer target, View view) {
    this.target = target;

    target.cardAmex = ViewFinder.findRequiredViewAsType(view, R.id.card_amex, "field 'cardAmex'", ImageView.class);
    target.cardMaestro = ViewFinder.findRequiredViewAsType(view, R.id.card_maestro, "field 'cardMaestro'", ImageView.class);
    target.cardMasterCard = ViewFinder.findRequiredViewAsType(view, R.id.card_master_card, "field 'cardMasterCard'", ImageView.class);
    target.cardVisa = ViewFinder.findRequiredViewAsType(view, R.id.card_visa, "field 'cardVisa'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardsContainer target = this.target;
    // A second unbind is rejected, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the container.
    target.cardAmex = null;
    target.cardMaestro = null;
    target.cardMasterCard = null;
    target.cardVisa = null;
  }
}
