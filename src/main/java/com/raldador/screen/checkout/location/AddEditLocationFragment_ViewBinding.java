/*
 * Wires AddEditLocationFragment's four views and two handlers: submit clicks call
 * onBottomSubmitClicked, and checkbox changes call onMobileCheckedChanged. It keeps the two raw
 * views that carry listeners, so unbind can detach those listeners after the fragment's fields are
 * nulled.
 */
package com.raldador.screen.checkout.location;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.InputLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AddEditLocationFragment_ViewBinding implements Unbinder {
	private AddEditLocationFragment target;

	/**
	 * Kept apart from the target's fields because those are nulled in unbind before the listeners
	 * are removed.
	 */
	private View bottomSubmitView;
	private View mobileCheckBoxView;

	public AddEditLocationFragment_ViewBinding(final AddEditLocationFragment target,
			View source) {
		this.target = target;

		View view;
		view = ViewFinder.findRequiredView(source, R.id.bottomSubmitButton, "field 'bottomSubmitButton' and method 'onBottomSubmitClicked'");
		// The submit view is found once and cast to Button, since it serves both the field and the
		// click handler.
		target.bottomSubmitButton = ViewFinder.castView(view, R.id.bottomSubmitButton, "field 'bottomSubmitButton'", Button.class);
		bottomSubmitView = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public final void doClick(View view) {
				target.onBottomSubmitClicked();
			}
		});
		target.mobileInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.mobileInputLayout, "field 'mobileInputLayout'", InputLayout.class);
		target.mobileEditText = ViewFinder.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", TextInputEditText.class);
		view = ViewFinder.findRequiredView(source, R.id.mobileCheckBox, "field 'mobileCheckBox' and method 'onMobileCheckedChanged'");
		target.mobileCheckBox = ViewFinder.castView(view, R.id.mobileCheckBox, "field 'mobileCheckBox'", AppCompatCheckBox.class);
		mobileCheckBoxView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
				target.onMobileCheckedChanged(isChecked);
			}
		});
	}

	@Override
	public final void unbind() {
		AddEditLocationFragment target = this.target;
		// One-shot: a second call throws, because target was nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bottomSubmitButton = null;
		target.mobileInputLayout = null;
		target.mobileEditText = null;
		target.mobileCheckBox = null;

		// Removing both listeners stops the views from calling back into the fragment after
		// unbinding.
		bottomSubmitView.setOnClickListener(null);
		bottomSubmitView = null;
		((CompoundButton) mobileCheckBoxView).setOnCheckedChangeListener(null);
		mobileCheckBoxView = null;
	}
}
