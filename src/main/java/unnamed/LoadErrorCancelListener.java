/*
 * Dialog button listener that notifies the fragment's listener through onDetailsSaved when the
 * load-error dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.ContactDetailsFragment;

final class LoadErrorCancelListener implements DialogInterface.OnClickListener {
  private final ContactDetailsFragment fragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
    fragment.listener.onDetailsSaved();
  }

  LoadErrorCancelListener(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
