/*
 * RxJava operator that turns an error of the configured type into normal completion and forwards
 * every other signal unchanged.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

public final class ErrorSuppressingOperator<T> implements Observable.Operator {
  final Class<? extends Throwable> errorType;

  @Override public final Object call(Object data) {
    final Subscriber subscriber = (Subscriber)data;
    // The Subscriber(Subscriber) constructor shares the downstream subscription chain, so
    // unsubscription reaches the upstream.
    return new Subscriber(subscriber) {
      @Override public final void onNext(Object t) {
        subscriber.onNext(t);
      }

      @Override public final void onError(Throwable error) {
        // isInstance also matches subclasses of errorType; a non-matching error is passed
        // downstream as is.
        if (!errorType.isInstance(error)) {
          subscriber.onError(error);
        }
        else {
          new StringBuilder("Error ignored:").append(errorType.getSimpleName());

          subscriber.onCompleted();
        }
      }

      @Override public final void onCompleted() {
        subscriber.onCompleted();
      }
    };
  }

  public ErrorSuppressingOperator(Class<? extends Throwable> errorType) {
    this.errorType = errorType;
  }
}
