package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.raldador.screen.debug.DebugActivity;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import rx.Observable;

public final class OrderStatusLoader
{
	/**
	 * Wait between repeated status fetches: 5 seconds = 5000 ms.
	 */
	private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
	final Context context;

	public OrderStatusLoader(@NonNull final Context context)
	{
		this.context = context;
	}

	/**
	 * Loads the order status; no request is made if the status is already terminal.
	 *
	 * @see #loadWithRefresh(Order)
	 */
	@NonNull
	public Observable<OrderStatus> load(@NonNull final Order order)
	{
		return fetch(order, false, timeoutMillis);
	}

	/**
	 * Fetches the order status from the server even if it is already terminal
	 *
	 * @param order Order whose status is updated
	 */
	@NonNull
	public Observable<OrderStatus> loadWithRefresh(@NonNull final Order order)
	{
		return fetch(order, true, timeoutMillis);
	}

	/**
	 * Fetches the order status from the server and updates it on the order
	 *
	 * @param order               Order whose status is updated
	 * @param ignoreTerminalState Fetch even if the {@link Order#status} is already terminal
	 * @param millis              Delay before fetching again
	 */
	@NonNull
	private Observable<OrderStatus> fetch(@NonNull final Order order,
		final boolean ignoreTerminalState,
		final long millis)
	{
		// The debug override is applied before the terminal check, so an overridden terminal
		// status returns without any request.
		order.status = DebugActivity.applyOrderStatusOverride(context, order.status);

		if (order.status.isTerminal() && !ignoreTerminalState)
		{
			return Observable.just(order.status);
		}
		else
		{
			// Failed fetches become null through onErrorReturn and are dropped here, so a failure
			// just leads to another fetch after the delay.
			final Observable<OrderStatus> fetchStatus =
				Observable.defer(new StatusFetchCall(this, order.orderId))
					.filter(transform -> transform != null)
					.map(new StatusMapper(this, order));

			// Re-subscribes after each completion, waiting millis each time, until a terminal
			// status arrives. last() then emits only that status. Fetching runs on io and delivery
			// on the main thread.
			return fetchStatus.repeatWhen(observable -> observable.flatMap(new DelayFunc(millis)))
				.takeUntil(OrderStatus::isTerminal)
				.last()
					.subscribeOn(Schedulers.io())
					.observeOn(MainThreadScheduler.get());
		}
	}


	@NonNull
	static final Observable delay(final long millis)
	{
		return Observable.timer(millis, TimeUnit.MILLISECONDS);
	}

	static final OrderStatus emptyStatusFallback()
	{
		return null;
	}

	static final OrderStatus emptyStatus()
	{
		return null;
	}
}
