package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.splash.SplashFragment;

/**
 * "Help" on the system update notice: opens the help screen, then the start goes on.
 */
public final class UpdateDialogPositiveListener implements DialogInterface.OnClickListener {

    private final SplashFragment fragment;

    public UpdateDialogPositiveListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppLinks.startViewIntent(fragment.getActivity(), AppLinks.screenUri("chat"));
        fragment.checkLoginState();
    }
}
