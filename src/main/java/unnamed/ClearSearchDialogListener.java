package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

final class ClearSearchDialogListener implements DialogInterface.OnClickListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onClick(DialogInterface dialogInterface, int pos) {
    // Opens postcode entry with no transition. The dialog and button position are unused.
    fragment.listener.openPostcodeEntry(null);
  }

  ClearSearchDialogListener(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
