package unnamed;

final class PendingStateSetter implements fca {

    private final TextInputValidator validator;

    @Override
    public void call() {
        validator.state = TextInputValidator.STATE_SUCCESSFUL_PENDING;
    }

    PendingStateSetter(TextInputValidator validator) {
        this.validator = validator;
    }
}
