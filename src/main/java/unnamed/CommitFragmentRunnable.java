package unnamed;

import android.support.v4.app.Fragment;

/**
 * Shows a fragment through the navigator once it may commit (BackStackNavigator.runOrQueue).
 */
final class CommitFragmentRunnable implements Runnable {
    private final BackStackNavigator navigator;
    private final Fragment fragment;
    private final String tag;
    private final boolean animated;

    CommitFragmentRunnable(BackStackNavigator navigator, Fragment fragment, String tag, boolean animated) {
        this.navigator = navigator;
        this.fragment = fragment;
        this.tag = tag;
        this.animated = animated;
    }

    @Override
    public void run() {
        navigator.commit(fragment, tag, animated);
    }
}
