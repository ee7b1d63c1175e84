/*
 * Drawer toggle that, once the drawer settles open or closed while the fragment is still added,
 * rebuilds the options menu and notifies every registered drawer listener; opening also refreshes
 * the fragment's counts and rows. On close it runs the single deferred action that
 * DrawerFragment's click handlers store in pendingAction, so navigation only happens after the
 * drawer has shut.
 */
package com.raldador.screen.drawer;

import android.app.Activity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import unnamed.DrawerContract;

public final class DrawerFragment$1 extends ActionBarDrawerToggle {

final DrawerFragment fragment;

public DrawerFragment$1(DrawerFragment fragment, Activity activity, android.support.v4.widget.DrawerLayout dl) {
    super(activity, dl, 0, 0);

    this.fragment = fragment;
}

@Override
public final void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);

    // The drawer can settle after the fragment is detached, when getActivity() returns null.
    if (fragment.isAdded()) {
        // Refresh UI to reflect current state
        fragment.updateRateOrderState();
        fragment.refreshNotifications();
        fragment.getActivity().invalidateOptionsMenu();

        fragment.ensureListeners();
        for (DrawerContract.Listener listener : fragment.drawerListeners) {
            listener.onDrawerStateChanged();
        }
    }
}

@Override
public final void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);

    if (fragment.isAdded()) {
        // Notify listeners of the drawer state
        fragment.getActivity().invalidateOptionsMenu();

        fragment.ensureListeners();
        for (DrawerContract.Listener listener : fragment.drawerListeners) {
            listener.onDrawerStateChanged();
        }

        // Then perform any actions waiting
        if (fragment.pendingAction != null) {
            // Run before clearing; clearing keeps the next close from repeating it.
            fragment.pendingAction.run();
            fragment.pendingAction = null;
        }
    }
}
}
