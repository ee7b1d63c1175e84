package unnamed;

/**
 * Pops back to a tag through the navigator once it may commit (BackStackNavigator.runOrQueue).
 */
final class NavigateOrPopRunnable implements Runnable {
    private final BackStackNavigator navigator;
    private final String tag;
    private final boolean animated;
    private final int flags;

    NavigateOrPopRunnable(BackStackNavigator navigator, String tag, boolean animated, int flags) {
        this.navigator = navigator;
        this.tag = tag;
        this.animated = animated;
        this.flags = flags;
    }

    @Override
    public void run() {
        navigator.navigateOrPop(tag, animated, flags);
    }
}
