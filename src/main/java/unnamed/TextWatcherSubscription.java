/*
 * On unsubscribe, removes this subscription's watcher from the TextView held by TextOnSubscribe.
 * Other text watchers on the view stay in place.
 */
package unnamed;

import android.text.TextWatcher;

final class TextWatcherSubscription extends Subscription2 {

    final InputObservables.TextOnSubscribe onSubscribe;
    final TextWatcher watcher;

    TextWatcherSubscription(InputObservables.TextOnSubscribe onSubscribe, TextWatcher watcher) {
        this.onSubscribe = onSubscribe;
        this.watcher = watcher;
    }

    @Override
    protected final void onUnsubscribe() {
        onSubscribe.view.removeTextChangedListener(watcher);
    }
}
