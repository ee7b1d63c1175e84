/*
 * On unsubscribe, removes the forwarder this subscription was built with from the SearchInput held
 * by its SearchInputOnSubscribe. Only that subscriber's events stop; other expand listeners stay
 * attached.
 */
package unnamed;

import com.raldador.common_ui.widget.SearchInput;

final class SearchInputUnsubscribe extends Subscription2 {

    final InputObservables.SearchInputOnSubscribe onSubscribe;
    final SearchInput.ExpandListener forwarder;

    SearchInputUnsubscribe(InputObservables.SearchInputOnSubscribe onSubscribe,
                           SearchInput.ExpandListener forwarder) {
        this.onSubscribe = onSubscribe;
        this.forwarder = forwarder;
    }

    @Override
    protected final void onUnsubscribe() {
        onSubscribe.input.removeExpandListener(forwarder);
    }
}
