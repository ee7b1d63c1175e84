package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.splash.SplashFragment;

/**
 * "No thanks" on the system update notice: the start goes on.
 */
public final class UpdateDialogNegativeListener implements DialogInterface.OnClickListener {

    private final SplashFragment fragment;

    public UpdateDialogNegativeListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.checkLoginState();
    }
}
