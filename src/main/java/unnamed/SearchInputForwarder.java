package unnamed;

import com.raldador.common_ui.widget.SearchInput;

final class SearchInputForwarder implements SearchInput.ExpandListener {

    private final Emitter emitter;

    SearchInputForwarder(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onExpandChanged(boolean expanded) {
        // Drops expand changes once unsubscribed, even if the listener is still attached.
        if (!emitter.subscriptions.unsubscribed) {
            emitter.onNext(expanded);
        }
    }
}
