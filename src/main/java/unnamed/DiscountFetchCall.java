package unnamed;

import rx.Observable;

final class DiscountFetchCall
		implements Condition
{
	private final OrderDiscountLoader owner;
	private final String orderId;

	@Override
	public final Object call()
	{
		final String orderId = this.orderId;
		final UserSession session = UserSession.getCurrent();
		// Auth type 4 fetches by order id and 2 by the session's customer id. Any other type gets
		// an error Observable and no request is made.
		if (4 == session.getAuthType())
		{
			return OrderStatus.fetchStatus(orderId)
					.onErrorReturn(EmptyDiscountFunc.INSTANCE);
		}
		else if (2 == session.getAuthType())
		{
			return OrderStatus.fetchGuestStatus(session.customerId)
					.onErrorReturn(EmptyDiscountFallbackFunc.INSTANCE);
		}
		return Observable.error(new Error("Forbidden"));
	}

	DiscountFetchCall(final OrderDiscountLoader owner, final String orderId)
	{
		this.owner = owner;
		this.orderId = orderId;
	}
}
