/*
 * Dialog button listener that reloads the contact fragment's addresses through refreshAddresses.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.ContactDetailsFragment;

public final class RetryClickListener2 implements DialogInterface.OnClickListener {
  private final ContactDetailsFragment fragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
    fragment.refreshAddresses();
  }

  public RetryClickListener2(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
