package unnamed;

final class RuleLookupMapper implements fcg {

    private final TextInputValidator validator;

    @Override
    public Object a(Object o) {
        ValidationRule validationRule = (ValidationRule) o;
        return (TextInputValidator.Rule) validator.rules.get(validationRule);
    }

    RuleLookupMapper(TextInputValidator validator) {
        this.validator = validator;
    }
}
