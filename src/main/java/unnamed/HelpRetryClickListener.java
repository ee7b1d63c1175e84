/*
 * Retry button of the FAQ error dialog: sets the dismissed flag so the fragment is not closed,
 * then starts a new FAQ load.
 */
package unnamed;

import android.content.DialogInterface;

final class HelpRetryClickListener implements DialogInterface.OnClickListener {
  final HelpFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    HelpFragment.markDialogDismissed(fragment);
    HelpFragment.triggerLoadFaq(fragment);
  }

  HelpRetryClickListener(HelpFragment fragment) {
    this.fragment = fragment;
  }
}
