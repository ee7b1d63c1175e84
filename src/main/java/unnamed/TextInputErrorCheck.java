/*
 * Error check for ErrorScroller.forLayout that is true while the layout shows any error, including
 * the single-space one.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import rx.functions.Func0;

final class TextInputErrorCheck implements Func0 {

    private final TextInputLayout layout;

    TextInputErrorCheck(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public Object call() {
        return layout.getError() != null;
    }
}
