package unnamed;

import android.support.design.widget.TextInputLayout;

final class TextInputErrorCheck implements fcf {

    private final TextInputLayout layout;

    TextInputErrorCheck(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public Object call() {
        return layout.getError() != null;
    }
}
