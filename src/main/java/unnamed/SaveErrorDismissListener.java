package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.ContactDetailsFragment;

/**
 * Dialog button listener that runs the fragment's saveDetails again.
 */
final class SaveErrorDismissListener implements DialogInterface.OnClickListener {
  private final ContactDetailsFragment fragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
    fragment.saveDetails();
  }

  SaveErrorDismissListener(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
