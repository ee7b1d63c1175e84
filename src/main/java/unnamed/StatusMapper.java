/*
 * Applies the debug status override to each fetched status and writes the result back onto the
 * order, so the order stays current as polling goes on. The status is then passed on for the
 * loader's terminal check.
 */
package unnamed;

import com.raldador.screen.debug.DebugActivity;

final class StatusMapper
		implements Func1
{
	private final OrderStatusLoader owner;
	private final Order order;

	@Override
	public final Object call(final Object transform)
	{
		final OrderStatusLoader owner = this.owner;
		final Order o = order;
		final OrderStatus status = DebugActivity.applyOrderStatusOverride(owner.context, (OrderStatus) transform);
		if (null != o)
		{
			o.status = status;
		}
		return status;
	}

	StatusMapper(final OrderStatusLoader owner, final Order order)
	{
		this.owner = owner;
		this.order = order;
	}
}
