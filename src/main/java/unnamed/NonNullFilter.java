package unnamed;

/**
 * Keeps only steps that returned an Observable rather than null.
 */
final class NonNullFilter implements Mapper {
	static final Mapper INSTANCE;

	static {
		INSTANCE = new NonNullFilter();
	}

	private NonNullFilter() {
		super();
	}

	@Override
	public final Object map(Object value) {
		return Boolean.valueOf(((Observable2) value) != null);
	}
}
