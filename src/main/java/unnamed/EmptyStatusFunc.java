/*
 * Error handler for the order-id status fetch; it returns null, so the failed poll is filtered out
 * by the loader.
 */
package unnamed;

final class EmptyStatusFunc
		implements Func1
{
	private EmptyStatusFunc()
	{
	}

	@Override
	public final Object call(final Object transform)
	{
		return OrderStatusLoader.emptyStatusFallback();
	}

	static final Func1 INSTANCE = new EmptyStatusFunc();
}
