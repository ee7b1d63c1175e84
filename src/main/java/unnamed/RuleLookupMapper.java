/*
 * Maps a rule to the message and mode stored for it by addRule, so each check result is zipped
 * with its Rule.
 */
package unnamed;

final class RuleLookupMapper implements Function {

    private final TextInputValidator validator;

    @Override
    public Object apply(Object o) {
        ValidationRule validationRule = (ValidationRule) o;
        return (TextInputValidator.Rule) validator.rules.get(validationRule);
    }

    RuleLookupMapper(TextInputValidator validator) {
        this.validator = validator;
    }
}
