package unnamed;

import android.view.View;

final class FocusChangeForwarder implements View.OnFocusChangeListener {

    private final Emitter emitter;

    FocusChangeForwarder(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Drops focus changes once unsubscribed, even if the listener is still attached.
        if (!emitter.subscriptions.unsubscribed) {
            emitter.onNext(hasFocus);
        }
    }
}
