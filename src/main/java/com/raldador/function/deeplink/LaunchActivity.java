/*
 * Routes an incoming view intent to the right screen and then closes itself. An opaque URI just
 * restarts the app's launcher entry. Otherwise it runs the Button SDK link check, refreshes the
 * user tag and location, and records the link on the analytics executor when that client is
 * enabled. It then picks a target: a search action, an order-tracking link or a plain website link
 * goes to MyOrderActivity, and a password-change website link goes to AuthorizationActivity.
 * Voucher links and anything unmatched fall through to the splash screen, which starts only when
 * this activity is the task root.
 */
package com.raldador.function.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.AuthorizationActivity;
import com.raldador.screen.debug.DebugActivity;
import com.raldador.screen.splash.SplashActivity;
import com.usebutton.sdk.Button;

import unnamed.AppLinks;
import unnamed.ButtonDeepLinkListener;
import unnamed.ChatSessionState;
import unnamed.AdjustActivityHandler;
import unnamed.AdjustClient;
import unnamed.AdjustProvider;
import unnamed.LocationPrefs;
import unnamed.PasswordChangeDeeplinkHandler;
import unnamed.RecordDeeplinkTask;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.UserTagger;

/**
 * This activity will intercept all external deeplinks
 */

public class LaunchActivity extends FragmentActivity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		Intent intent = getIntent();
		Uri data = intent.getData();

		// Opaque URI: relaunch the app's launcher activity instead of routing the link
		if (data != null && data.isOpaque())
		{
			// Finishing first and passing zero animations keeps this activity from being seen
			// while the launcher intent takes over.
			this.finish();
			overridePendingTransition( 0, 0 );
			Intent starter = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(starter);
		}
		else
		{

			Button.checkForDeepLink(this, new ButtonDeepLinkListener(this));
			// The referrer toast is a debug aid: it shows only when the debug setting is on and
			// the SDK returned a non-empty token.
			if (DebugActivity.isUseButtonSdkToasts(this)) {
				String referrer = Button.getButton(this).getReferrerToken();
				if (!TextUtils.isEmpty(referrer)) {
					ToastHelper.showToast(getApplicationContext(), "Use Button SDK deeplink! referrer: " + referrer, Toast.LENGTH_LONG);
				}
			}

			// These two calls run on every non-opaque launch, whether or not the intent carries
			// data.
			UserTagger.setUserIdTag( UserSession.getCurrent() );
			LocationPrefs.updateLocationFromCart( this, UserSession.getCurrent() );

			if ( data != null )
			{
				AdjustClient session = AdjustProvider.getInstance();

				if ( session.isEnabled() )
				{
					// The arrival time is taken here on the calling thread, so the task records
					// when the link came in, not when the executor gets to it.
					long currentTimeMillis = System.currentTimeMillis();
					AdjustActivityHandler core = session.activityHandler;
					core.executor.execute( new RecordDeeplinkTask( core, data, currentTimeMillis ) );
				}
			}

			if ( "com.google.android.gms.actions.SEARCH_ACTION".equals( intent.getAction() ) ) {

				launchActivity( intent, MyOrderActivity.class );

			} else {
				// This stays false for voucher links and for any link no branch matched, and those
				// intents end up at routeToSplash.
				boolean routed = false;

				Uri uri = intent.getData();

				// Scheme and host checks use exact, case-sensitive string equality.
				if ( uri != null && ( "foodapp".equals( uri.getScheme() ) || "foodorder".equals( uri.getScheme() ) ) )
				{
					// Check if it is an order tracking request
					if ( "foodapp.example".equals( uri.getHost() ) || "foodorder.example".equals( uri.getHost() ) )
					{
						launchActivity( intent, MyOrderActivity.class );
						routed = true;
					}
					// Check if it is a voucher code verification
					else if ( "voucher".equals( uri.getHost() ) )
					{
						String voucherValue = uri.getQueryParameter( "code" );

						if ( voucherValue != null )
						{
							// State is reset before the code is stored, so older session values do
							// not mix with the new voucher. A voucher link without a code query
							// parameter leaves the state untouched.
							ChatSessionState.reset();
							ChatSessionState.sessionCount = ChatSessionState.ChatMode.MODE_PRIMARY;
							ChatSessionState.sessionKey = voucherValue;
						}
					}
				}
				else if ( AppLinks.isWebsiteLink( uri ) )
				{
					if ( PasswordChangeDeeplinkHandler.isPasswordChangeUri( uri ) )
					{
						launchActivity( intent, AuthorizationActivity.class );
						routed = true;
					}
					else
					{
						launchActivity( intent, MyOrderActivity.class );
						routed = true;
					}
				}

				if ( !routed )
				{
					routeToSplash( intent );
				}
			}

			// The activity finishes after startActivity so it never stays in the back stack. The
			// exit animation is suppressed only when nothing lies beneath it in the task.
			finish();
			if ( isTaskRoot() )
			{
				overridePendingTransition( 0, 0 );
			}
		}
	}


	private void routeToSplash( Intent intent )
	{
		// When this activity is not the task root, the app is already running below it, so nothing
		// starts and finishing reveals the existing screen.
		if ( isTaskRoot() )
		{
			SplashActivity.startWithIntent( this, intent );
		}
	}


	private void launchActivity( Intent intent, Class< ? extends Activity > cls )
	{
		Intent launchIntent = new Intent( this, cls );
		// Action, data and extras are copied so the target sees the same link the launcher got.
		launchIntent.setAction( intent.getAction() );
		launchIntent.setData( intent.getData() );

		Bundle extras = intent.getExtras();

		if ( extras != null )
		{
			launchIntent.putExtras( extras );
		}

		// The timestamp is added after the copied extras, so it replaces any incoming extra with
		// the same key.
		launchIntent.putExtra( "DEEPLINK_TIMESTAMP", System.currentTimeMillis() );
		// setFlags replaces any flags. CLEAR_TOP reuses an existing instance of the target and
		// removes activities above it.
		launchIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );

		startActivity( launchIntent );
	}
}
