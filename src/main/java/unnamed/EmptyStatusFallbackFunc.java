/*
 * Error handler for the guest status fetch; it turns a failure into a null status, which the
 * loader's filter then drops.
 */
package unnamed;

final class EmptyStatusFallbackFunc
		implements Func1
{
	@Override
	public final Object call(final Object transform)
	{
		return OrderStatusLoader.emptyStatus();
	}

	private EmptyStatusFallbackFunc()
	{
	}

	static final Func1 INSTANCE = new EmptyStatusFallbackFunc();
}
