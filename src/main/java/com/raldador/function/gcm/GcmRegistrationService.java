/*
 * Registers or unregisters the push token on an IntentService worker thread. The two static
 * starters queue an intent tagged with one of two private action strings. onHandleIntent acts on
 * that tag. Register fetches a token for the configured sender id, hands it to AppboyManager and
 * marks the subscription SUBSCRIBED. Unregister deletes the token and marks it UNSUBSCRIBED.
 * Exceptions are caught, so a failure before setStatus leaves the subscription status as it was.
 */
package com.raldador.function.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.raldador.R;

import unnamed.AppboyManager;
import unnamed.SubscriptionStatus;

/**
 * Do Gcm Registration in service.
 */
public class GcmRegistrationService extends IntentService
{
	private static final String ACTION_REGISTER = "action_register";
	private static final String ACTION_UNREGISTER = "action_unregister";


	/**
	 * The platform creates the service through this no-argument constructor. The string names the
	 * worker thread.
	 */
	@SuppressWarnings( "unused" )
	public GcmRegistrationService()
	{
		super( "GcmRegistrationService" );
	}


	public static void startRegistration( Context context )
	{
		Intent intent = new Intent( context, GcmRegistrationService.class );
		intent.setAction( ACTION_REGISTER );
		context.startService( intent );
	}


	public static void startUnregistration( Context context )
	{
		Intent intent = new Intent( context, GcmRegistrationService.class );
		intent.setAction( ACTION_UNREGISTER );
		context.startService( intent );
	}


	@Override
	protected void onHandleIntent( Intent intent )
	{
		if ( intent != null )
		{
			if ( intent.getAction().equals( ACTION_REGISTER ) )
			{
				try
				{
					// getToken blocks on the network, which is why it runs in onHandleIntent
					// rather than in the caller. The null argument means no extra options.
					String token = InstanceID.getInstance( this ).getToken( getString( R.string.gcm_default_sender_id ), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null );

					AppboyManager am = AppboyManager.getInstance( this );
					am.setToken( token );
					// The status becomes SUBSCRIBED only after the token has been handed over.
					am.getSubscriptions().setStatus( SubscriptionStatus.SUBSCRIBED );
				}
				catch ( Exception ex )
				{
					Log.getStackTraceString( ex );
				}
			}
			else if ( intent.getAction().equals( ACTION_UNREGISTER ) )
			{
				try
				{
					String senderId = getString( R.string.gcm_default_sender_id );
					// The token is deleted before the status changes, so an exception from
					// deleteToken skips the UNSUBSCRIBED update.
					InstanceID.getInstance( this ).deleteToken( senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE );

					AppboyManager.getInstance( this )
						.getSubscriptions()
						.setStatus( SubscriptionStatus.UNSUBSCRIBED );
				}
				catch ( Exception ex )
				{
					Log.getStackTraceString( ex );
				}
			}
		}
	}
}
