/*
 * Subscribe hook that shows the loader under the fragment's tag for the fragment's current
 * activity.
 */
package unnamed;

final class LastOrderStartAction implements Action2 {

    private final LastOrderFragment fragment;

    LastOrderStartAction(LastOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.show("LastOrderLoader", fragment.getActivity());
    }

}
