package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.ContactDetailsFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {
  private final ContactDetailsFragment fragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
    // Cancelling ends the screen by reporting the details as saved to the listener.
    fragment.listener.onDetailsSaved();
  }

  public CancelClickListener(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
