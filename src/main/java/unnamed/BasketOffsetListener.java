/*
 * Keeps the basket button moving with the app bar: on each offset change it asks the fragment's
 * appBarHelper for a bottom value for that offset and shifts the button by it.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class BasketOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    SearchResultsFragment it = fragment;
    // The value is negated, so a helper result of 40 gives translationY -40 and moves the button
    // up by 40 pixels.
    it.basketButtonViewGroup.setTranslationY(-it.appBarHelper.getBottomForOffset(offset));
  }

  public BasketOffsetListener(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
