/*
 * Turns view events into Rx Observables: text edits of a TextView, focus changes of a View, and
 * the expand state of a SearchInput. Each subscription attaches a forwarding listener, then adds a
 * Subscription2 that detaches that listener on unsubscribe. It then emits the current value at
 * once, so a subscriber starts with the present state before any change arrives.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.raldador.common_ui.widget.SearchInput;
import rx.Observable;
import rx.Subscriber;

public final class InputObservables {

    public static Observable<CharSequence> textChanges(TextView view) {
        return Observable.create(new TextOnSubscribe(view));
    }

    static final class TextOnSubscribe implements Observable.OnSubscribe {

        final TextView view;

        TextOnSubscribe(TextView view) {
            this.view = view;
        }

        @Override
        public final void call(Object o) {
            Subscriber em = (Subscriber) o;
            TextChangeWatcher watcher = new TextChangeWatcher(this, em);
            view.addTextChangedListener(watcher);
            // Cleanup is added before the first onNext, so the watcher is still removed if the
            // subscriber unsubscribes during that first emission.
            em.add(new TextWatcherSubscription(this, watcher));
            em.onNext(view.getText());
        }
    }

    public static Observable<Boolean> focusChanges(View view) {
        return Observable.create(new FocusOnSubscribe(view));
    }

    static final class FocusOnSubscribe implements Observable.OnSubscribe {

        View view;

        FocusOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public final void call(Object o) {
            Subscriber em = (Subscriber) o;
            // A view holds one focus listener, so this replaces any listener set earlier,
            // including one from another subscription to the same view.
            view.setOnFocusChangeListener(new FocusChangeForwarder(em));
            em.add(new FocusUnsubscribe(this));
            em.onNext(view.hasFocus());
        }
    }

    public static Observable<Boolean> searchInputChanges(SearchInput input) {
        return Observable.create(new SearchInputOnSubscribe(input));
    }

    static final class SearchInputOnSubscribe implements Observable.OnSubscribe {

        SearchInput input;

        SearchInputOnSubscribe(SearchInput input) {
            this.input = input;
        }

        @Override
        public final void call(Object o) {
            Subscriber em = (Subscriber) o;
            SearchInputForwarder listener = new SearchInputForwarder(em);
            input.addExpandListener(listener);
            em.add(new SearchInputUnsubscribe(this, listener));
            // The first value is the input's expanded field, read directly.
            em.onNext(input.expanded);
        }
    }
}
