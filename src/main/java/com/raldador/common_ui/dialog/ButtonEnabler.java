/*
 * Receives each Boolean validity result from the email validator's stream and mirrors it onto the
 * dialog's positive button, setting both enabled and clickable to that value.
 */
package com.raldador.common_ui.dialog;

import android.widget.Button;

import unnamed.Action1;
import unnamed.Intrinsics;

final class ButtonEnabler<T> implements Action1 {

    final EmailInputDialog dialog;

    @Override
    public void call(Object obj) {
        final Boolean valid = (Boolean) obj;
        final Button button = EmailInputDialog.getPositiveButton(this.dialog);
        Intrinsics.checkExpressionValueIsNotNull(valid, "it");
        button.setEnabled(valid);
        EmailInputDialog.getPositiveButton(this.dialog).setClickable(valid);
    }

    ButtonEnabler(EmailInputDialog dialog) {
        this.dialog = dialog;
    }
}
