package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;

/**
 * A value that observers see now and on every change: rx's BehaviorSubject, with the setter
 * names the screens use.
 */
public final class ResultHolder<T> extends Observable<T> {

    private final BehaviorSubject<T> subject;

    private ResultHolder(final BehaviorSubject<T> subject) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                subject.unsafeSubscribe(subscriber);
            }
        });
        this.subject = subject;
    }

    public static <T> ResultHolder<T> of(T initial) {
        return new ResultHolder<T>(BehaviorSubject.create(initial));
    }

    public static <T> ResultHolder<T> create(T initial) {
        return of(initial);
    }

    public void set(T value) {
        subject.onNext(value);
    }

    public void emit(T value) {
        subject.onNext(value);
    }

    public void setValue(T value) {
        subject.onNext(value);
    }
}
