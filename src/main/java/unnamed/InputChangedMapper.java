/*
 * Filter that passes a combined text, focus and flag Triple only when it differs from the values
 * last stored on the validator. While lastFocus or lastEnabled is still null, as before the first
 * input, it always passes.
 */
package unnamed;

import kotlin.Triple;

final class InputChangedMapper implements Function {

    private final TextInputValidator validator;

    @Override
    public Object apply(Object o) {
        TextInputValidator $ = validator;
        Triple combination = (Triple) o;
        boolean hasChanged = !StringUtils.equals((CharSequence) combination.getFirst(), $.lastText);
        hasChanged |= $.lastFocus == null || $.lastFocus != combination.getSecond();
        hasChanged |= $.lastEnabled == null || $.lastEnabled != combination.getThird();
        return hasChanged;
    }

    InputChangedMapper(TextInputValidator validator) {
        this.validator = validator;
    }
}
