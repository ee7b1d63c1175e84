/*
 * Cancel button of the FAQ error dialog: it only sets the fragment's dismissed flag, so
 * DialogDismissListener does not close the fragment for that dismissal.
 */
package unnamed;

import android.content.DialogInterface;

final class HelpCancelClickListener implements DialogInterface.OnClickListener {
  final HelpFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    HelpFragment.markDialogDismissed(fragment);
  }

  HelpCancelClickListener(HelpFragment fragment) {
    this.fragment = fragment;
  }
}
