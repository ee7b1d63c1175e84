/*
 * Binds the nine view fields of a TilesLayout to the views found in a source hierarchy and clears
 * them again on unbind. There are three tile views, three cards and three containers, one of each
 * for service, time and payment. The constructor does all the lookups at once, and unbind nulls
 * the same nine fields. The constructor must run before unbind, and unbind is meant to run only
 * once.
 */
package com.raldador.screen.checkout.basket;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.OrderTileView;

import unnamed.ViewFinder;

public class TilesLayout_ViewBinding implements Unbinder {
	private TilesLayout target;

	/**
	 * Each lookup is required and typed. The tiles are cast to OrderTileView and the cards to
	 * CardView, while the containers stay plain View.
	 */
	public TilesLayout_ViewBinding(TilesLayout target, View source) {
		this.target = target;

		target.serviceTileView = ViewFinder.findRequiredViewAsType(source, R.id.serviceTileView, "field 'serviceTileView'", OrderTileView.class);
		target.timeTileView = ViewFinder.findRequiredViewAsType(source, R.id.timeTileView, "field 'timeTileView'", OrderTileView.class);
		target.paymentTileView = ViewFinder.findRequiredViewAsType(source, R.id.paymentTileView, "field 'paymentTileView'", OrderTileView.class);
		target.serviceTileCard = ViewFinder.findRequiredViewAsType(source, R.id.serviceTileCard, "field 'serviceTileCard'", CardView.class);
		target.timeTileCard = ViewFinder.findRequiredViewAsType(source, R.id.timeTileCard, "field 'timeTileCard'", CardView.class);
		target.paymentTileCard = ViewFinder.findRequiredViewAsType(source, R.id.paymentTileCard, "field 'paymentTileCard'", CardView.class);
		target.serviceTileContainer = ViewFinder.findRequiredView(source, R.id.serviceTileContainer, "field 'serviceTileContainer'");
		target.timeTileContainer = ViewFinder.findRequiredView(source, R.id.timeTileContainer, "field 'timeTileContainer'");
		target.paymentTileContainer = ViewFinder.findRequiredView(source, R.id.paymentTileContainer, "field 'paymentTileContainer'");
	}

	@Override
	public final void unbind() {
		TilesLayout target = this.target;
		// unbind nulls its own target first, so a second call finds null and throws instead of
		// clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field the constructor set is nulled here, so the TilesLayout keeps no views after
		// unbinding.
		target.serviceTileView = null;
		target.timeTileView = null;
		target.paymentTileView = null;
		target.serviceTileCard = null;
		target.timeTileCard = null;
		target.paymentTileCard = null;
		target.serviceTileContainer = null;
		target.timeTileContainer = null;
		target.paymentTileContainer = null;
	}
}
