/*
 * Shared callback that does nothing, used by ValidateCall as its subscribe hook.
 */
package unnamed;

final class EmptyAction implements Callback {
	static final Callback INSTANCE;

	static {
		INSTANCE = new EmptyAction();
	}

	private EmptyAction() {
		super();
	}

	@Override
	public final void call() {
	}
}
