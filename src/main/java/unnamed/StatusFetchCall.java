/*
 * Deferred source for a single status poll, whose request is chosen by the session's auth type.
 */
package unnamed;

import rx.Observable;

final class StatusFetchCall
		implements Condition
{
	private final OrderStatusLoader owner;
	private final String orderId;

	@Override
	public final Object call()
	{
		final String orderId = this.orderId;
		final UserSession session = UserSession.getCurrent();
		// Auth type 4 fetches by order id and type 2 by customer id; both turn request errors into
		// null statuses, which the loader filters out. Any other auth type fails the stream with a
		// Forbidden error.
		if (4 == session.getAuthType())
		{
			return OrderStatus.fetchStatus(orderId)
					.onErrorReturn(EmptyStatusFunc.INSTANCE);
		}
		else if (2 == session.getAuthType())
		{
			return OrderStatus.fetchGuestStatus(session.customerId)
					.onErrorReturn(EmptyStatusFallbackFunc.INSTANCE);
		}
		return Observable.error(new Error("Forbidden"));
	}

	StatusFetchCall(final OrderStatusLoader owner, final String orderId)
	{
		this.owner = owner;
		this.orderId = orderId;
	}
}
