/*
 * Maps each repeat signal to a timer of the given milliseconds, which spaces out the status polls
 * in OrderStatusLoader.
 */
package unnamed;

final class DelayFunc
		implements Func1
{
	private final long millis;

	@Override
	public final Object call(final Object transform)
	{
		return OrderStatusLoader.delay(millis);
	}

	DelayFunc(final long millis)
	{
		this.millis = millis;
	}
}
