package unnamed;

import rx.Observable;
import rx.Subscriber;

/**
 * Operators that the order steps lift.
 */
public final class RxOperators {

	private RxOperators() {
	}

	/**
	 * Drops the items and emits one null when the source completes.
	 */
	public static final class ToVoid implements Observable.Operator<Void, Object> {
		public static final ToVoid INSTANCE = new ToVoid();

		@Override
		public final Subscriber<? super Object> call(final Subscriber<? super Void> child) {
			return new Subscriber<Object>(child) {
				@Override
				public final void onNext(Object value) {
				}

				@Override
				public final void onError(Throwable error) {
					child.onError(error);
				}

				@Override
				public final void onCompleted() {
					child.onNext(null);
					child.onCompleted();
				}
			};
		}
	}
}
