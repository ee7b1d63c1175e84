/*
 * Function that ignores its input, clears the shared EmptyInputValidator value and returns a new
 * asynchronous validation started with false.
 */
package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;

public final class PostcodeResultFunction implements Function {

    private final PostcodeInputDialog dialog;
    private final PostcodeInputDialog.EmptyInputValidator state;

    public PostcodeResultFunction(PostcodeInputDialog dialog, PostcodeInputDialog.EmptyInputValidator state) {
        this.dialog = dialog;
        this.state = state;
    }

    public final Object apply(Object input) {
        PostcodeInputDialog dialog = this.dialog;
        // The shared value is cleared before the new validation starts, so the new run never sees
        // the previous value.
        this.state.value = null;
        return dialog.postcodeValidator.validateAsync(false);
    }
}
