package unnamed;

final class ValidationCanceler implements fca {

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
