/*
 * Copies the latest text, focus and third value of a combined input Triple onto the validator,
 * with the third value stored as lastEnabled. Once focus is true, wasAnyValid stays set until
 * reset, and validation restarts.
 */
package unnamed;

import kotlin.Triple;

final class InputChangeConsumer implements Consumer {

    private final TextInputValidator validator;

    @Override
    public void accept(Object o) {
        TextInputValidator $ = validator;
        Triple combination = (Triple) o;
        $.lastText = (String) combination.getFirst();
        $.lastFocus = (Boolean) combination.getSecond();
        $.lastEnabled = (Boolean) combination.getThird();
        if ($.lastFocus) {
            $.wasAnyValid = true;
        }
        $.restart();
    }

    InputChangeConsumer(TextInputValidator validator) {
        this.validator = validator;
    }
}
