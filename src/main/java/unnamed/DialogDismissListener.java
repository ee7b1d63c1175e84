/*
 * Calls close on the help fragment when its error dialog is dismissed without the flag that retry,
 * cancel or pause set, then drops the stored dialog reference.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
  final HelpFragment fragment;

  @Override
  public final void onDismiss(DialogInterface dialog) {
    if (!HelpFragment.isDialogDismissed(fragment)) {
      fragment.close();
    }

    HelpFragment.clearErrorDialog(fragment);
  }

  DialogDismissListener(HelpFragment fragment) {
    this.fragment = fragment;
  }
}
