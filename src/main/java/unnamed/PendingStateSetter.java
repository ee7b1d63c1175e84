/*
 * Runs when a validation is subscribed to and sets the running state that isBusy reports, until a
 * result replaces it.
 */
package unnamed;

import rx.functions.Action0;

final class PendingStateSetter implements Action0 {

    private final TextInputValidator validator;

    @Override
    public void call() {
        validator.state = TextInputValidator.STATE_SUCCESSFUL_PENDING;
    }

    PendingStateSetter(TextInputValidator validator) {
        this.validator = validator;
    }
}
