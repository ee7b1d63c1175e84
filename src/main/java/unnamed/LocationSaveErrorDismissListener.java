package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.location.AddEditLocationFragment;

/**
 * The OK button of the save-location error dialog: the dialog closes itself, and the fields keep
 * what was typed, so it can be corrected and saved again.
 */
public final class LocationSaveErrorDismissListener implements DialogInterface.OnClickListener {
  private final AddEditLocationFragment fragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
  }

  public LocationSaveErrorDismissListener(AddEditLocationFragment fragment) {
    this.fragment = fragment;
  }
}
