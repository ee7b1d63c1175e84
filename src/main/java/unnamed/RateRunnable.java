package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.raldador.screen.drawer.DrawerFragment;

/**
 * Queued by the drawer's rate row: opens the app's page in the store app, or in the browser when
 * no store app is installed.
 */
public final class RateRunnable implements Runnable {
    private final DrawerFragment fragment;

    public RateRunnable(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.isResumed()) {
            return;
        }
        GaEventTracker.logEvent(fragment.getContext(), DrawerEvent.RATE_THE_APP);
        String packageName = fragment.getActivity().getPackageName();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
