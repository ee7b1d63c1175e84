/*
 * Supplies the pages of a restaurant info pager from a list of tab type codes. Position i shows a
 * reviews page when tabTypes[i] is 0 and a more-details page for any other value, each built for
 * the same restaurant. Page titles come from two string resources chosen by the same test.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raldador.screen.restaurant.restaurant_info.more_info.MoreDetailsFragment;
import com.raldador.screen.restaurant.restaurant_info.reviews.ReviewsFragment;

import java.util.List;

public final class RestaurantPagerAdapter extends FragmentPagerAdapter
{
    private final Context              context;
    private final List<Integer> tabTypes;
    private final Restaurant   restaurant;

    public RestaurantPagerAdapter(final FragmentManager fm,
                                  Context context,
                                  List<Integer> typeList,
                                  final Restaurant restaurant)
    {
        super(fm);

        this.context = context;
        this.tabTypes = typeList;
        this.restaurant = restaurant;
    }

    @Override
    public final Fragment getItem(int position)
    {
        // The Integer is unboxed for the comparison, so a list of [0, 1] gives a reviews page
        // followed by a details page.
        final boolean reviews = tabTypes.get(position) == 0;
        return reviews ? ReviewsFragment.newInstance(restaurant) :
                                            MoreDetailsFragment.newInstance(restaurant);
    }

    @Override
    public final int getCount()
    {
        // A null list yields zero pages.
        return tabTypes == null ? 0 : tabTypes.size();
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        final boolean reviews = tabTypes.get(position) == 0;

        return reviews ? context.getString(2131297081) :
                               context.getString(2131296865);
    }
}
