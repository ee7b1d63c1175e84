/*
 * Error hook on the validate request. For a non-null error it builds text from the error's class
 * name and message. The error then continues downstream unchanged.
 */
package unnamed;

final class ValidationErrorLogger implements ValueHandler {
	static final ValueHandler INSTANCE;

	static {
		INSTANCE = new ValidationErrorLogger();
	}

	private ValidationErrorLogger() {
		super();
	}

	@Override
	public final void handle(Object value) {
		Throwable error = (Throwable) value;
		if(error != null) {
			new StringBuilder("Validation call error: ").append(error.getClass().getSimpleName());
			new StringBuilder("Error message: ").append(error.getMessage());
		}
	}
}
