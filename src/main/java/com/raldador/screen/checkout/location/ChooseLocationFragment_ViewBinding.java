/*
 * Binds the list fragment's title and RecyclerView fields and routes taps on the add-location row
 * to onAddLocationClicked. The row view is kept so unbind can detach its listener. R.id.title is
 * resolved through the imported com.appboy.ui.R, while the other ids name com.raldador.R in full.
 */
package com.raldador.screen.checkout.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appboy.ui.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ChooseLocationFragment_ViewBinding implements Unbinder {
	private ChooseLocationFragment target;

	private View addLocationView;

	public ChooseLocationFragment_ViewBinding(final ChooseLocationFragment target,
			View source) {
		this.target = target;

		View view;
		target.listTitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'listTitleTextView'", TextView.class);
		target.recyclerView = ViewFinder.findRequiredViewAsType(source, com.raldador.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		// The add-location row has no field; it is looked up only to attach the click handler.
		view = ViewFinder.findRequiredView(source, com.raldador.R.id.addLocationLayout, "method 'onAddLocationClicked'");
		addLocationView = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public final void doClick(View view) {
				target.onAddLocationClicked();
			}
		});
	}

	@Override
	public final void unbind() {
		ChooseLocationFragment target = this.target;
		// A second unbind throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listTitleTextView = null;
		target.recyclerView = null;

		// Detaching the click listener stops taps from reaching the fragment after unbind.
		addLocationView.setOnClickListener(null);
		addLocationView = null;
	}
}
