/*
 * Runnable that syncs the filters button with the bar: activated when the captured flag is false,
 * and enabled to match the bar's own state.
 */
package unnamed;

import com.raldador.screen.restaurant_list.FiltersBarView;

public final class FiltersBarRunnable implements Runnable {
  private final FiltersBarView barView;
  private final boolean collapsed;

  @Override
  public final void run() {
    FiltersBarView it = barView;
    boolean toggled = collapsed;
    // For example, collapsed true gives activated false.
    it.filtersButton.setActivated(!toggled);
    // The bar's enabled state is read when the runnable executes, not when it was created.
    it.filtersButton.setEnabled(it.isEnabled());
  }

  public FiltersBarRunnable(FiltersBarView barView,
    boolean collapsed) {
    this.barView = barView;
    this.collapsed = collapsed;
  }
}
