/*
 * Passes each focus change of a view to an Rx subscriber as a Boolean, and stops emitting once the
 * subscriber has unsubscribed.
 */
package unnamed;

import android.view.View;
import rx.Subscriber;

final class FocusChangeForwarder implements View.OnFocusChangeListener {

    private final Subscriber emitter;

    FocusChangeForwarder(Subscriber emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!emitter.isUnsubscribed()) {
            emitter.onNext(hasFocus);
        }
    }
}
