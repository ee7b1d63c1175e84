package unnamed;

import android.support.v4.util.Pair;

final class ValidationResultConsumer implements Consumer {

    private final TextInputValidator validator;

    @Override
    public void accept(Object o) {

        TextInputValidator $ = validator;
        Pair aggregate = (Pair) o;
        if (aggregate == null) {
            // Entire validation successful
            $.immediate.set(false);
            $.notifyValid();
            $.updateState(true);
        } else {
            // We have hit a failed validation. Finish.
            TextInputValidator.Rule error = (TextInputValidator.Rule) aggregate.second;
            boolean postFailure;

            if ($.immediate.getAndSet(false)) {
                // Immediate checks should always post
                postFailure = true;
            } else if (1 == error.mode) {
                // Mode 1 failures are always posted
                postFailure = true;
            } else {
                // Mode 2 failures are only posted once the field has had focus and lost it
                postFailure = $.wasAnyValid && !$.lastFocus && 2 == error.mode;
            }

            if (postFailure) {
                $.notifyInvalid(error.message);
            } else {
                $.notifyValid();
            }
            $.updateState(false);
        }
    }

    ValidationResultConsumer(TextInputValidator validator) {
        this.validator = validator;
    }
}
