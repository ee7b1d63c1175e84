package unnamed;

import rx.functions.Action1;

/**
 * Shows the top synthesized screen when the navigator says one is due.
 */
final class PopIfTrueSubscriber implements Action1<Boolean> {
    private final BackStackNavigator navigator;

    PopIfTrueSubscriber(BackStackNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void call(Boolean showTop) {
        if (showTop) {
            navigator.showTop(false);
        }
    }
}
