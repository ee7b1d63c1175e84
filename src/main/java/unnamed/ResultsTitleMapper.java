/*
 * Stateless BiFunction shared through one static instance; it ignores its first argument and
 * passes the second, cast to QuickSearchResult, to SearchResultsFragment.identity.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class ResultsTitleMapper implements BiFunction {
  public static final BiFunction instance;

  static {
    instance = new ResultsTitleMapper();
  }

  private ResultsTitleMapper() {
  }

  @Override
  public final Object apply(Object l, Object r) {
    // A second argument of any other type throws ClassCastException here.
    return SearchResultsFragment.identity((QuickSearchResult) r);
  }
}
