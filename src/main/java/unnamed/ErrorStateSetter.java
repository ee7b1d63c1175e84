/*
 * Error handler on a rule's check that puts the validator into the error state, which makes
 * validateAsync fail while it lasts.
 */
package unnamed;

final class ErrorStateSetter implements Consumer {

    private final TextInputValidator validator;

    @Override
    public void accept(Object ignored) {
        validator.state = TextInputValidator.STATE_ERROR;
    }

    ErrorStateSetter(TextInputValidator validator) {
        this.validator = validator;
    }
}
