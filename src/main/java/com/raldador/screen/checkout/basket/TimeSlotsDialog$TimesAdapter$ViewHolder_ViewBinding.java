/*
 * Fills the two bound fields of a time-slot row holder, a name label and a radio button, from a
 * row view, and nulls them on unbind.
 */
package com.raldador.screen.checkout.basket;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class TimeSlotsDialog$TimesAdapter$ViewHolder_ViewBinding implements Unbinder {
	private TimeSlotsDialog.TimesAdapter.ViewHolder target;

	public TimeSlotsDialog$TimesAdapter$ViewHolder_ViewBinding(TimeSlotsDialog.TimesAdapter.ViewHolder target, View source) {
		this.target = target;

		target.nameTextView = ViewFinder.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
		target.radioButton = ViewFinder.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
	}

	@Override
	public final void unbind() {
		TimeSlotsDialog.TimesAdapter.ViewHolder target = this.target;
		// A second unbind throws, because the target is dropped on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Both fields are cleared, so the holder no longer keeps the row's views after unbinding.
		target.nameTextView = null;
		target.radioButton = null;
	}
}
