package unnamed;

import android.text.TextUtils;

import com.raldador.screen.restaurant.MenuFragment;

/**
 * Returns true if the query differs from the current search query
 */

public final class MenuQueryFilter implements Function
{
    private final MenuFragment fragment;

    @Override
    public final Object apply(Object obj)
    {
        // obj must be a CharSequence; any other type throws ClassCastException.
        CharSequence query   = (CharSequence) obj;
        return !TextUtils.equals(fragment.searchState.getQuery(), query);
    }

    public MenuQueryFilter(final MenuFragment fragment)
    {
        this.fragment = fragment;
    }
}
