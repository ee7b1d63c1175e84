/*
 * Menu click handler that launches RecommendationActivity with the value of the fragment's current
 * search location.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.recommendation.RecommendationActivity;
import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class RecommendationMenuListener implements View.OnClickListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onClick(View v) {
    SearchResultsFragment it = fragment;
    // getSearchLocation() is read at click time, and its result must not be null because .value is
    // read from it directly.
    RecommendationActivity.launch(it.getContext(), it.getSearchLocation().value);
  }

  public RecommendationMenuListener(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
