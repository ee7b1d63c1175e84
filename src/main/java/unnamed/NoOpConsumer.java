package unnamed;

public final class NoOpConsumer<T> implements ResultCallback2<T> {

	/**
	 * Holds no state, so one instance is shared for all element types.
	 */
	private static final NoOpConsumer INSTANCE = new NoOpConsumer();

	public static NoOpConsumer instance() {
		return INSTANCE;
	}

	private NoOpConsumer() {
	}

	@Override
	public final void onResult(final Object input) {
		// do nothing
	}
}
