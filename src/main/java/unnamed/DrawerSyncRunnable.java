package unnamed;

import com.raldador.screen.drawer.DrawerFragment;

/**
 * Posted on the drawer layout so the toggle syncs once the layout has settled.
 */
public final class DrawerSyncRunnable implements Runnable {
    private final DrawerFragment fragment;

    public DrawerSyncRunnable(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.syncDrawerState();
    }
}
