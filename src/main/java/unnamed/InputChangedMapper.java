package unnamed;

final class InputChangedMapper implements Function {

    private final TextInputValidator validator;

    @Override
    public Object apply(Object o) {
        TextInputValidator $ = validator;
        fag combination = (fag) o;
        boolean hasChanged = !StringUtils.equals((CharSequence) combination.a, $.lastText);
        hasChanged |= $.lastFocus == null || $.lastFocus != combination.b;
        hasChanged |= $.lastEnabled == null || $.lastEnabled != combination.c;
        return hasChanged;
    }

    InputChangedMapper(TextInputValidator validator) {
        this.validator = validator;
    }
}
