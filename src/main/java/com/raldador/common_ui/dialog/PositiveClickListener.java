/*
 * Forwards positive-button taps, wired in EmailInputDialog's onStart, to that dialog's validation,
 * which shakes invalid input.
 */
package com.raldador.common_ui.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final EmailInputDialog dialog;

    @Override
    public final void onClick(View v) {
        EmailInputDialog.onPositiveButtonClick(this.dialog);
    }

    PositiveClickListener(EmailInputDialog dialog) {
        this.dialog = dialog;
    }
}
