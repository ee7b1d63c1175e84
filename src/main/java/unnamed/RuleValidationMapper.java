package unnamed;

/**
 * Maps a rule to its validation observable
 */
final class RuleValidationMapper implements fcg {
    private final TextInputValidator validator;

    @Override
    public Object a(Object o) {

        TextInputValidator $ = validator;
        ValidationRule rule = (ValidationRule) o;
        fbh validation = rule.check($.lastText);
        validation = validation.a(new ErrorStateSetter($));

        RetryHandler retryHandler = $.transforms.get(rule);
        if (retryHandler != null) {
            validation = validation.h((fcg<fbh, fbh>) retryHandler::transform);
        }
        return validation;
    }

    RuleValidationMapper(TextInputValidator validator) {
        this.validator = validator;
    }
}
