/*
 * Hosts the location-change flow and hands the chosen location back to the caller. onCreate reads
 * a mode and optional result data from the launch bundle, then pushes either the auto-locate
 * screen or the location sheet. The fragments call back into onLocateMe and onLocationSelected.
 * onLocationSelected stores the choice in preferences, sets result code 2 with an intent built
 * from the selection, and finishes.
 */
package com.raldador.screen.location_change;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.raldador.screen.location_change.autolocate.AutoLocateFragment;
import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;
import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

import unnamed.BaseNavigationActivity;
import unnamed.LocationActivityResultAction;
import unnamed.LocationIntentHolder;
import unnamed.ModeBundle;
import unnamed.PaymentSource;
import unnamed.PostcodeStore;
import unnamed.PreferenceFile;
import unnamed.UserSession;

public class LocationActivity extends BaseNavigationActivity
		implements AutoLocateFragment.Callback2,
		ImproveLocationFragment.FragmentListener,
		LocationSheetFragment.LocationSheetListener
{
	private int mode;
	/**
	 * Optional string returned to the caller under RESULT_DATA_KEY, but only when it is non-empty.
	 */
	private String resultData;

	public static void start(Activity activity, Bundle arguments)
	{
		Intent intent = new Intent(activity,LocationActivity.class);
		intent.putExtra("ARGUMENTS_KEY", arguments);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Callers receive the outcome in onActivityResult under request code 151. The reorder flag
		// brings an existing instance forward instead of stacking a new one.
		activity.startActivityForResult(intent, 151);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent        intent    = getIntent();
		Bundle        arguments = intent.getBundleExtra("ARGUMENTS_KEY");
		ModeBundle modeBundle = new ModeBundle(arguments);

		// Mode 1 starts with the auto-locate screen, anything else with the location sheet
		this.mode = modeBundle.bundle.getInt("MODE_KEY") == 1
				? 1
				: 0;
		resultData = modeBundle.bundle.getString("DATA_KEY");

		// The first screen is pushed only when the back stack is empty, so no second initial
		// fragment is added when fragments are already present.
		if (getBackStackDepth() <= 0) {
			if (mode == 1) {
				pushFragment(AutoLocateFragment.create());
			} else {
				pushFragment(LocationSheetFragment.newInstance(arguments));
			}
		}
	}

	@Override
	public final void onLocationSelected(PaymentSource paymentSource)
	{
		// If the selection has a card number, it is saved as the postcode, but only when the
		// session isn't fully authenticated. Otherwise a non-empty nonce is saved as the preferred
		// location id, and an empty nonce saves nothing.
		if (paymentSource.hasCardNumber()) {
			boolean isAuthenticated = UserSession.getCurrent().isFullyAuthenticated();
			if(!isAuthenticated) {
				PostcodeStore.setPostcode(this, paymentSource.cardNumber);
			}
		} else {
			final String nonce = paymentSource.nonce;
			final boolean noLocationIdSelect = TextUtils.isEmpty(nonce);
			if (!noLocationIdSelect) {
				PreferenceFile.PREFERRED_LOCATION.getPrefsEditor(this)
						   .putString("PREFERRED_LOCATION_ID_KEY", nonce).apply();
			}
		}
		LocationIntentHolder intentHolder = new LocationIntentHolder(paymentSource);
		if (!TextUtils.isEmpty(resultData)) {
			intentHolder.intent.putExtra("RESULT_DATA_KEY", resultData);
		}

		setResult(2, intentHolder.intent);
		finish();
	}

	@Override
	public final void onLocateMe()
	{
		pushFragment(ImproveLocationFragment.newInstance());
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Handling is deferred through runWhenResumed rather than done directly in this callback.
		runWhenResumed(new LocationActivityResultAction(this, requestCode, resultCode, data));
	}
}
