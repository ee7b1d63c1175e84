package unnamed;

import android.view.View;

import com.raldador.screen.home.HomeLoggedInFragment;

/**
 * Posted on the signed-in home's logo: shows it once the header has been laid out.
 */
public final class LogoRunnable implements Runnable {

    private final HomeLoggedInFragment fragment;

    public LogoRunnable(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.hhLogo != null) {
            fragment.hhLogo.setVisibility(View.VISIBLE);
        }
    }
}
