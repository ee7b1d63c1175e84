package unnamed;

import android.view.View;

import com.raldador.screen.drawer.DrawerFragment;

/**
 * Toolbar navigation icon while the drawer indicator is off (the back arrow): navigates up.
 */
public final class DrawerNavigationClickListener implements View.OnClickListener {
    private final DrawerFragment fragment;

    public DrawerNavigationClickListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // callbacks is null once the fragment has detached.
        if (fragment.callbacks != null) {
            fragment.callbacks.onNavigateUpSelected();
        }
    }
}
