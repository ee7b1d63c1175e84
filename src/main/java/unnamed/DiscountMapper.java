package unnamed;

import com.raldador.screen.debug.DebugActivity;

final class DiscountMapper
		implements Func1
{
	private final OrderDiscountLoader owner;
	private final Order order;

	@Override
	public final Object call(final Object transform)
	{
		final OrderDiscountLoader owner = this.owner;
		final Order o = order;
		// The override applies to every fetched status, so it also decides when polling reaches a
		// terminal state.
		final OrderStatus status = DebugActivity.applyOrderStatusOverride(owner.context, (OrderStatus) transform);
		if (null != o)
		{
			o.status = status;
		}
		return status;
	}

	DiscountMapper(final OrderDiscountLoader owner, final Order order)
	{
		this.owner = owner;
		this.order = order;
	}
}
