/*
 * Hosts the contact details form in non-edit mode and closes the screen with result code 34 when a
 * dialog is requested while that form is on top.
 */
package com.raldador.screen.checkout.basket;

import android.os.Bundle;

import com.raldador.screen.ContactDetailsFragment;

import unnamed.BaseNavigationActivity;

public class UserContactActivity extends BaseNavigationActivity
		implements ContactDetailsFragment.ContactDetailsListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// display the contact details form
		if (getBackStackDepth() <= 0) {
			ContactDetailsFragment contactDetailsFragment = ContactDetailsFragment.newInstanceWithEditMode(false);
			pushFragment(contactDetailsFragment);
		}
	}

	@Override
	public final void show(String dialogName, int dialogId) {

		// While the form is current, any dialog request is turned into finishing the activity with
		// result 34. Otherwise the request goes to the base class.
		if (getCurrentFragment() instanceof ContactDetailsFragment) {
			setResult(34, null);
			finish();
		} else {
			super.show(dialogName, dialogId);
		}
	}

	@Override
	public final void onDetailsSaved() {}
}
