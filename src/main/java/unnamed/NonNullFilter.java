/*
 * Filter for runSteps that keeps only non-null step observables, so a step returning null is
 * skipped in that phase.
 */
package unnamed;

import rx.Observable;

final class NonNullFilter implements Mapper {
	static final Mapper INSTANCE;

	static {
		INSTANCE = new NonNullFilter();
	}

	private NonNullFilter() {
		super();
	}

	@Override
	public final Object apply(Object value) {
		return Boolean.valueOf(((Observable) value) != null);
	}
}
