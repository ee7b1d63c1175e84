/*
 * Writes restaurant arguments into a Bundle it holds. After construction the bundle holds a
 * location source, because a new PaymentSource is stored when the key is missing. Each setter
 * ignores null or empty input, so earlier values are kept rather than cleared.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Proxies a bundle
 */

public final class RestaurantArgsBuilder
{
    public Bundle args;

    public RestaurantArgsBuilder()
    {
        this(new Bundle());
    }

    public RestaurantArgsBuilder(Bundle args)
    {
        this.args = args;
        // An existing LOCATION_SOURCE in a passed-in bundle is kept, not overwritten.
        if(!args.containsKey("LOCATION_SOURCE"))
        {
            setLocationSource(new PaymentSource());
        }
    }

    public final void setLocationSource(PaymentSource source)
    {
        if(source != null)
            args.putSerializable("LOCATION_SOURCE", source);
    }

    public final void setRestaurantId(String id)
    {
        if(!TextUtils.isEmpty(id))
            args.putString("RESTAURANT_ID", id);
    }


    public final void setRestaurantWebName(String name)
    {
        if(!TextUtils.isEmpty(name))
            args.putString("RESTAURANT_WEB_NAME", name);
    }

    public final void setRestaurant(Restaurant restaurant)
    {
        if(restaurant != null)
        {
            args.putSerializable("RESTAURANT", restaurant);
            // The id is also stored under its own key, subject to the !TextUtils.isEmpty check in
            // setRestaurantId.
            setRestaurantId(restaurant.id);
        }
    }
}
