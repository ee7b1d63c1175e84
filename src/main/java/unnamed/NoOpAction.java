/*
 * Consumer that ignores its argument; used as an error handler so that failures have no effect.
 */
package unnamed;

final class NoOpAction<T>
		implements Consumer
{
	@Override
	public final void accept(final Object transform)
	{
	}

	public static final NoOpAction INSTANCE = new NoOpAction<>();
}
