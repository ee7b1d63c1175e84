/*
 * Error handler for a restaurant search that sorts the Throwable into three cases and updates the
 * fragment to match. An empty result is logged as no coverage together with the query. An invalid
 * postcode clears the location source's card number and shows a dialog whose button leads back to
 * postcode entry. Any other error is logged and shown in an error dialog whose button retries the
 * same query.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class LoadErrorHandler2 implements Consumer {
  private final SearchResultsFragment fragment;
  private final String query;

  @Override
  public final void accept(Object o) {
    SearchResultsFragment it = fragment;
    String query = this.query;
    Throwable t = (Throwable) o;
    if(t instanceof QuickSearchResult.EmptyResultError) {
      ErrorEvent ev = ErrorEvent.NO_RESTAURANT_COVERAGE;
      GaEventTracker.logLabeledEvent(it.getActivity(), ev, query);
      it.updateViews(2);
    } else if(t instanceof QuickSearchResult.PostcodeInvalidError) {
      // The card number is cleared before updateTitle is called.
      it.locationSource.setCardNumber(null);
      it.updateTitle();
      String title = it.getString(R.string.service_closed_title);
      String msg = it.getString(R.string.service_closed_message);
      int txt = R.string.clear_search;
      // Its button opens postcode entry through the fragment's listener.
      DialogInterface.OnClickListener listener = new ClearSearchDialogListener(it);
      AlertDialogFragment.withFragment(it)
        .setTitle((CharSequence) title).setMessage(msg).setPositiveButton(txt, listener)
        .show();
      it.updateViews(1);
    } else {
      ApiErrorChecks.logError(t);
      // Captures both the fragment and the query, so a retry repeats this exact search;
      // RetryDialogListener logs an event and resets the views before running it.
      Runnable ev = new RetryAction(it, query);
      FragmentAlertDialog errDialog = FragmentAlertDialog.forFragment(it);
      DialogInterface.OnClickListener listener = new RetryDialogListener(it, ev);
      errDialog.setNegativeButton(R.string.try_again, listener)
        .setError(t).show();
      it.updateViews(1);
    }
  }

  public LoadErrorHandler2(SearchResultsFragment fragment,
    String query) {
    this.fragment = fragment;
    this.query = query;
  }
}
