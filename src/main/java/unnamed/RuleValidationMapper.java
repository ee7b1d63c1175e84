package unnamed;

import rx.Observable;

/**
 * Maps a rule to its validation observable
 */
final class RuleValidationMapper implements fcg {
    private final TextInputValidator validator;

    @Override
    public Object a(Object o) {

        TextInputValidator $ = validator;
        ValidationRule rule = (ValidationRule) o;
        Observable validation = rule.check($.lastText);
        validation = validation.doOnError(new ErrorStateSetter($));

        RetryHandler retryHandler = $.transforms.get(rule);
        if (retryHandler != null) {
            validation = validation.retryWhen((fcg<Observable, Observable>) retryHandler::apply);
        }
        return validation;
    }

    RuleValidationMapper(TextInputValidator validator) {
        this.validator = validator;
    }
}
