package unnamed;

final class InputChangeConsumer implements Consumer {

    private final TextInputValidator validator;

    @Override
    public void accept(Object o) {
        TextInputValidator $ = validator;
        fag combination = (fag) o;
        $.lastText = (String) combination.a;
        $.lastFocus = (Boolean) combination.b;
        $.lastEnabled = (Boolean) combination.c;
        if ($.lastFocus) {
            $.wasAnyValid = true;
        }
        $.restart();
    }

    InputChangeConsumer(TextInputValidator validator) {
        this.validator = validator;
    }
}
