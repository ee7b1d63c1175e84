/*
 * Emits a text view's text to an Rx subscriber on every change and stops once the subscriber has
 * unsubscribed. The before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import rx.Subscriber;

final class TextChangeWatcher implements TextWatcher {

    final InputObservables.TextOnSubscribe onSubscribe;
    final Subscriber emitter;

    TextChangeWatcher(InputObservables.TextOnSubscribe onSubscribe, Subscriber emitter) {
        this.onSubscribe = onSubscribe;
        this.emitter = emitter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op.
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!emitter.isUnsubscribed()) {
            // s may be the view's live, mutable text, so a subscriber that needs a fixed value
            // should copy it with toString.
            emitter.onNext(s);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No-op.
    }
}
