/*
 * Hosts the order reviews screen. start and startForResult launch it with an order id bundle's
 * arguments as intent extras, and onCreate wraps those extras back into an OrderIdBundle for the
 * first fragment.
 */
package com.raldador.screen.order_review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.BaseNavigationActivity;
import unnamed.OrderIdBundle;

public class OrderReviewActivity extends BaseNavigationActivity {

    public static void start(Context context, OrderIdBundle idBundle) {
        Intent intent = new Intent(context, OrderReviewActivity.class);
        // A null bundle launches the activity with no extras.
        if (idBundle != null) {
            intent.putExtras(idBundle.args);
        }

        context.startActivity(intent);
    }

    public static void startForResult(Fragment fragment, OrderIdBundle facade) {
        Intent intent = new Intent(fragment.getContext(), OrderReviewActivity.class);
        intent.putExtras(facade.args);

        // The result returns to this fragment under request code 100.
        fragment.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first fragment is pushed only when the back stack depth is zero or below, so it is
        // not added on top of existing entries.
        if (getBackStackDepth() <= 0) {
            Bundle extras = getIntent().getExtras();
            pushFragment(OrderReviewsFragment.newInstance(new OrderIdBundle(extras)));
        }
    }
}
