/*
 * Rebuilds the drawer toggle on the activity's drawer fragment each time the app bar configuration
 * changes; a null config is ignored. The new arrow drawable takes the fragment's dot flag, and the
 * toggle gets a fresh home-as-up icon and navigation click listener. It is synced immediately and
 * once more through a posted runnable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.drawer.DrawerFragment;
import com.raldador.screen.drawer.DrawerFragment$1;

public final class DrawerAppBarListener implements AppBar.Listener {
    private final MyOrderActivity activity;

    public DrawerAppBarListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigChanged(AppBarConfig config) {
        MyOrderActivity activity = DrawerAppBarListener.this.activity;
        if (config != null) {
            DrawerFragment drawerFragment = activity.drawerFragment;
            // For example, a config with showBackArrow true disables the drawer indicator, so the
            // home-as-up icon set below is shown; false shows the drawer indicator.
            boolean indicatorEnabled = !config.showBackArrow;
            // Rebuild the drawer toggle for the new app bar configuration
            drawerFragment.drawerLayout.removeDrawerListener(drawerFragment.drawerToggle);
            drawerFragment.drawerToggle = new DrawerFragment$1(drawerFragment, drawerFragment.getActivity(), drawerFragment.drawerLayout);
            drawerFragment.drawerModel = new TintedDrawerArrowDrawable(drawerFragment.getContext());
            drawerFragment.drawerModel.setShowDot(drawerFragment.drawerFlag);
            drawerFragment.drawerToggle.setDrawerArrowDrawable(drawerFragment.drawerModel);
            drawerFragment.refreshNotifications();
            drawerFragment.drawerToggle.setDrawerIndicatorEnabled(indicatorEnabled);
            // Posting queues DrawerSyncRunnable on the layout's message queue, so it runs after
            // this method returns. The toggle is added as a listener only after its drawable and
            // indicator state are set.
            drawerFragment.drawerLayout.post(new DrawerSyncRunnable(drawerFragment));
            drawerFragment.drawerLayout.addDrawerListener(drawerFragment.drawerToggle);
            Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(drawerFragment.getContext(), 2130837780));
            drawerFragment.drawerToggle.setHomeAsUpIndicator(icon);
            drawerFragment.drawerToggle.setToolbarNavigationClickListener(new DrawerNavigationClickListener(drawerFragment));

            drawerFragment.syncDrawerState();
        }
    }
}
