/*
 * Input dialog with an optional length limit and character counter, both configured through
 * argument keys written by its builder. The builder adds MAX_LENGTH and SHOW_COUNTER next to the
 * inherited arguments. Its show method creates the dialog with those arguments, sets the target
 * fragment and request code, and shows it through showFor. onSetup reads the limit, onCreateView
 * sets up the counter on inputLayout, and onSubmit refuses text longer than the limit by shaking
 * the input instead of submitting it.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.common_ui.dialog.InputDialog;

public final class LimitedInputDialog extends InputDialog{

    /**
     * A value of 0 means no limit. It stays 0 when MAX_LENGTH is absent, because getInt defaults
     * to 0, and also when onSetup is skipped for a restored instance.
     */
    private int maxLength;

    public static LimitedInputDialogBuilder builder() {
        return new LimitedInputDialogBuilder();
    }

    @Override
    public final void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        // Arguments must be set before onCreate runs; the builder's show method sets them before
        // showing.
        maxLength = this.getArguments().getInt("MAX_LENGTH");
    }

    @Override
    public final void configureBuilder(AlertDialog.Builder builder) {
        super.configureBuilder(builder);
        // The default applies only where the builder set no positive button.
        if (!getArguments().containsKey("POSITIVE_BUTTON")) {
            // Passing a null listener means this call attaches no click handling of its own to the
            // button.
            builder.setPositiveButton(2131296904, null);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        // The counter stays off unless the builder's showCounter was called.
        inputLayout.setCounterEnabled(args.getBoolean("SHOW_COUNTER", false));

        // The test is on the key rather than the value, so setMaxLength(0) still sets a counter
        // maximum of 0 while onSubmit treats 0 as no limit.
        if (args.containsKey("MAX_LENGTH")) {
            inputLayout.setCounterMaxLength(maxLength);
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This replaces whatever input type the parent class set. Putting the selection at the
        // length puts the cursor after any pre-filled text: for "abc" the cursor lands at 3.
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEditText.setSelection(inputEditText.length());
    }

    @Override
    protected final void onSubmit() {
        // Example: with maxLength 5, "abcdef" (6 characters) shakes the input and returns, while
        // "abcde" is passed on. Empty input is always passed to super.onSubmit.
        if (maxLength != 0) {
            Editable input = inputEditText.getText();
            if (!TextUtils.isEmpty(input) && input.length() > maxLength) {
                shakeInput();
                return;
            }
        }

        super.onSubmit();
    }

    /**
     * The overridden setters return this but are typed as InputDialogBuilder, so chaining after
     * them loses setMaxLength and showCounter; the with* variants return this type so those calls
     * can follow.
     */
    public static final class LimitedInputDialogBuilder extends InputDialogBuilder {

        @Override
        public final InputDialogBuilder setPreFilledInput(CharSequence preFilledInput) {
            super.setPreFilledInput(preFilledInput);
            return this;
        }

        @Override
        public final InputDialogBuilder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public final InputDialogBuilder setHint(CharSequence hint) {
            super.setHint(hint);
            return this;
        }

        @Override
        public final InputDialogBuilder setPositiveButton(String positiveButton) {
            super.setPositiveButton(positiveButton);
            return this;
        }

        @Override
        public final InputDialogBuilder setNegativeButton(String negativeButton) {
            super.setNegativeButton(negativeButton);
            return this;
        }

        public final LimitedInputDialogBuilder withTitle(String title) {
            super.setTitle(title);
            return this;
        }

        public final LimitedInputDialogBuilder withPreFilledInput(CharSequence preFilledInput) {
            super.setPreFilledInput(preFilledInput);
            return this;
        }

        public final LimitedInputDialogBuilder withPositiveButton(String positiveButton) {
            super.setPositiveButton(positiveButton);
            return this;
        }

        public final LimitedInputDialogBuilder withNegativeButton(String negativeButton) {
            super.setNegativeButton(negativeButton);
            return this;
        }

        @Override
        public final void show(Fragment targetFragment, int requestCode) {

            LimitedInputDialog dialog = new LimitedInputDialog();
            dialog.setArguments(arguments);
            dialog.setTargetFragment(targetFragment, requestCode);
            // The target fragment must be non-null because showFor asks it for its fragment
            // manager. A null tag and flags 0 mean no earlier dialog is dismissed.
            dialog.showFor(targetFragment, null, 0);
        }

        public final LimitedInputDialogBuilder setMaxLength(int maxLength) {
            arguments.putInt("MAX_LENGTH", maxLength);
            return this;
        }

        public final LimitedInputDialogBuilder showCounter() {
            arguments.putBoolean("SHOW_COUNTER", true);
            return this;
        }
    }
}
