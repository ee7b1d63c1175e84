/*
 * Terminate hook that hides the loader under the fragment's tag and drops the cached observable,
 * so onResume won't resubscribe.
 */
package unnamed;

final class LastOrderEndAction implements Action2 {

    private final LastOrderFragment fragment;

    LastOrderEndAction(LastOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.hide("LastOrderLoader");
        fragment.orderObservable = null;
    }

}
