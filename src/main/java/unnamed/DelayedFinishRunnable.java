package unnamed;

import com.raldador.screen.splash.SplashFragment;

/**
 * Ends the splash once its minimum time is up.
 */
public final class DelayedFinishRunnable implements Runnable {

    private final SplashFragment fragment;

    public DelayedFinishRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listener.onSplashFinished();
    }
}
