/*
 * Dialog button listener that reloads the fragment's addresses through refreshAddresses.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.ContactDetailsFragment;

final class LoadErrorRetryListener implements DialogInterface.OnClickListener {
  private final ContactDetailsFragment fragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
    fragment.refreshAddresses();
  }

  LoadErrorRetryListener(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
