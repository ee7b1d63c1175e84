/*
 * Hosts the restaurant info screen: launch copies the caller's argument bundle into the intent
 * extras and starts this activity, and onCreate rebuilds a RestaurantArgs from those extras and
 * pushes a RestaurantInfoFragment as the first screen.
 */
package com.raldador.screen.restaurant.restaurant_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.BaseNavigationActivity;
import unnamed.RestaurantArgs;

public class RestaurantInfoActivity extends BaseNavigationActivity {

    public static void launch(Fragment listener, RestaurantArgs args) {
        Intent intent = new Intent(listener.getContext(), RestaurantInfoActivity.class);
        if (args.args != null) {
            intent.putExtras(args.args);
        }
        listener.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushing only when the back stack is empty keeps a recreated activity, whose stack
        // already holds fragments, from stacking a second copy.
        if (getBackStackDepth() <= 0) {
            Bundle args = getIntent().getExtras();
            RestaurantArgs restaurantArgs = new RestaurantArgs(args);
            RestaurantInfoFragment fragment = RestaurantInfoFragment.newInstance(restaurantArgs);
            pushFragment(fragment);
        }
    }
}
