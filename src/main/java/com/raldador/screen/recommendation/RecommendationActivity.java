/*
 * Hosts the place recommendation screen. launch opens it only when Play Services is available and
 * otherwise falls back to composing an email. Once fragments resume, an empty back stack receives
 * a new RecommendPlaceFragment.
 */
package com.raldador.screen.recommendation;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import unnamed.BaseNavigationActivity;
import unnamed.ExternalIntents;
import unnamed.Postcode;

public class RecommendationActivity extends BaseNavigationActivity {

    /**
     * Opens the screen only when Play Services reports SUCCESS. Otherwise it opens an email whose
     * text includes the formatted postcode.
     */
    public static void launch(Context context, String postcode) {
        int availabilityCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (availabilityCode == ConnectionResult.SUCCESS) {
            Intent intent = new Intent(context, RecommendationActivity.class);
            // NEW_TASK allows launch to start the activity from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String title = context.getString(2131296717);
            String neutralText = context.getString(2131296711, new Postcode(postcode).format());
            ExternalIntents.sendEmail(context, title, 2131296712, neutralText, 2131296893);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Pushing only at a depth of zero keeps each later resume from stacking another copy of
        // the fragment.
        if (getBackStackDepth() <= 0) {
            pushFragment(RecommendPlaceFragment.newInstance());
        }
    }
}
