package unnamed;

import android.content.Intent;

import com.raldador.screen.debug.DebugActivity;
import com.raldador.screen.drawer.DrawerFragment;

/**
 * Queued by the drawer's (hidden) debug row: opens the developer settings.
 */
public final class DebugRunnable implements Runnable {
    private final DrawerFragment fragment;

    public DebugRunnable(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.isResumed()) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), DebugActivity.class));
    }
}
