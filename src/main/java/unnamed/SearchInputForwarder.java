/*
 * Passes each expand-state change of a SearchInput to an Rx subscriber as a Boolean until the
 * subscriber unsubscribes.
 */
package unnamed;

import com.raldador.common_ui.widget.SearchInput;
import rx.Subscriber;

final class SearchInputForwarder implements SearchInput.ExpandListener {

    private final Subscriber emitter;

    SearchInputForwarder(Subscriber emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onExpandChanged(boolean expanded) {
        if (!emitter.isUnsubscribed()) {
            emitter.onNext(expanded);
        }
    }
}
