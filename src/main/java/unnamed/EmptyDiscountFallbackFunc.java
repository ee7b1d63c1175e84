package unnamed;

final class EmptyDiscountFallbackFunc
		implements Func1
{
	@Override
	public final Object call(final Object transform)
	{
		// Also yields null, so the error is swallowed and polling continues.
		return OrderDiscountLoader.emptyDiscount();
	}

	private EmptyDiscountFallbackFunc()
	{
	}

	static final Func1 INSTANCE = new EmptyDiscountFallbackFunc();
}
