package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.splash.SplashFragment;

/**
 * The system update notice was cancelled: the start goes on.
 */
public final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {

    private final SplashFragment fragment;

    public UpdateDialogCancelListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.checkLoginState();
    }
}
