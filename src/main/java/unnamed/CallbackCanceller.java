/*
 * Cancels a Runnable that was posted to the filter bar's filters button, so it does not run later.
 */
package unnamed;

import com.raldador.screen.restaurant_list.FiltersBarView;

public final class CallbackCanceller implements Action2 {
  private final FiltersBarView barView;
  private final Runnable callback;

  @Override
  public final void call() {
    FiltersBarView it = barView;
    Runnable callback = this.callback;
    // View.removeCallbacks only drops the runnable if it is still queued; if it has already run,
    // nothing happens.
    it.filtersButton.removeCallbacks(callback);
  }

  public CallbackCanceller(FiltersBarView barView,
    Runnable callback) {
    this.barView = barView;
    this.callback = callback;
  }
}
