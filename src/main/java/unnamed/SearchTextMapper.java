package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

/**
 * Turns the search field's text into the query: trimmed, never null.
 */
public final class SearchTextMapper implements Function<CharSequence, String> {
    private final SearchResultsFragment fragment;

    public SearchTextMapper(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String apply(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }
}
