package com.raldador.function.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

import unnamed.NotificationSubscription;

/**
 * Runs when the instance ID token is rotated, and registers again only if notifications are
 * enabled.
 */
public class InstanceIDService extends InstanceIDListenerService
{
	@Override
	public void onTokenRefresh()
	{
		//Begin the registration process again...
		//...only if notifications are turned on!
		if( NotificationSubscription.areNotificationsEnabled( this ) )
		{
			GcmRegistrationService.startRegistration( this );
		}
	}
}
