/*
 * Dialog button handler for the search error dialog: it logs a REFRESH analytics event, resets the
 * fragment's views with 0 and then runs the captured retry.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

final class RetryDialogListener implements DialogInterface.OnClickListener {
  private final SearchResultsFragment fragment;
  private final Runnable retry;

  @Override
  public final void onClick(DialogInterface dialogInterface, int pos) {
    SearchResultsFragment it = fragment;
    Runnable retry = this.retry;
    AutoGeolocationEvent event = AutoGeolocationEvent.REFRESH;
    GaEventTracker.logEvent(it.getActivity(), event);
    // The views are reset before the retry starts, so any view updates the retry makes come after
    // this one.
    it.updateViews(0);
    retry.run();
  }

  RetryDialogListener(SearchResultsFragment fragment,
    Runnable retry) {
    this.fragment = fragment;
    this.retry = retry;
  }
}
