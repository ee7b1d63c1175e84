/*
 * Wraps a Bundle of arguments: either an existing one, or a new one holding the restaurant under
 * "RESTAURANT_KEY".
 */
package unnamed;

import android.os.Bundle;

public final class RestaurantArgs
{
    public Bundle args;

    public RestaurantArgs(final Restaurant restaurant)
    {
        this.args = new Bundle();
        this.args.putSerializable("RESTAURANT_KEY", restaurant);
    }

    public RestaurantArgs(final Bundle args)
    {
        this.args = args;
    }
}
