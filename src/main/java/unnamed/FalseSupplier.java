/*
 * Shared two-argument mapper returning false for any pair; OptionList.updateOptions passes it to
 * the differ callback.
 */
package unnamed;

final class FalseSupplier implements BiMapper {
	static final BiMapper INSTANCE;

	static {
		INSTANCE = new FalseSupplier();
	}

	private FalseSupplier() {
		super();
	}

	@Override
	public final Object map(Object first, Object second) {
		return OptionList.alwaysFalse();
	}
}
