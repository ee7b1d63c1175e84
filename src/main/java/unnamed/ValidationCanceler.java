/*
 * Runs when a startValidation subscription is unsubscribed. It stops the input stream and clears
 * it, so isActive turns false and reset no longer restarts. It then cancels any one-off check.
 */
package unnamed;

import rx.functions.Action0;

final class ValidationCanceler implements Action0 {

    private final TextInputValidator validator;

    @Override
    public void call() {
        TextInputValidator $ = validator;
        if ($.isActive()) {
            $.validation.unsubscribe();
            $.validation = null;
        }
        $.cancelPending();
    }

    ValidationCanceler(TextInputValidator validator) {
        this.validator = validator;
    }
}
