/*
 * On unsubscribe, clears whatever focus listener is set on the view held by the FocusOnSubscribe.
 */
package unnamed;

final class FocusUnsubscribe extends Subscription2 {

    final InputObservables.FocusOnSubscribe onSubscribe;

    FocusUnsubscribe(InputObservables.FocusOnSubscribe onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    @Override
    protected final void onUnsubscribe() {
        onSubscribe.view.setOnFocusChangeListener(null);
    }
}
