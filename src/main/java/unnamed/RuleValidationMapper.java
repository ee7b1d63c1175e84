/*
 * Turns a rule into its check of the validator's last text. The check moves the validator to the
 * error state if it fails, and it is retried through the rule's handler when one was stored.
 */
package unnamed;

import rx.Observable;

/**
 * Maps a rule to its validation observable
 */
final class RuleValidationMapper implements Function {
    private final TextInputValidator validator;

    @Override
    public Object apply(Object o) {

        TextInputValidator $ = validator;
        ValidationRule rule = (ValidationRule) o;
        Observable validation = rule.check($.lastText);
        validation = validation.doOnError(new ErrorStateSetter($));

        // Rules added through addErrorRule or addWarningRule store a null handler, so their checks
        // are not retried.
        RetryHandler retryHandler = $.transforms.get(rule);
        if (retryHandler != null) {
            validation = validation.retryWhen((Function<Observable, Observable>) retryHandler::apply);
        }
        return validation;
    }

    RuleValidationMapper(TextInputValidator validator) {
        this.validator = validator;
    }
}
