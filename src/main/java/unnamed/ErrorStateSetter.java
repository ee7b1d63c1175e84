package unnamed;

final class ErrorStateSetter implements fcb {

    private final TextInputValidator validator;

    @Override
    public void a(Object ignored) {
        validator.state = TextInputValidator.STATE_ERROR;
    }

    ErrorStateSetter(TextInputValidator validator) {
        this.validator = validator;
    }
}
