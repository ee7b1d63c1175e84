package unnamed;

final class EmptyDiscountFunc
		implements Func1
{
	private EmptyDiscountFunc()
	{
	}

	@Override
	public final Object call(final Object transform)
	{
		// Turns any fetch error into null, which the loader's filter drops.
		return OrderDiscountLoader.emptyDiscountFallback();
	}

	static final Func1 INSTANCE = new EmptyDiscountFunc();
}
