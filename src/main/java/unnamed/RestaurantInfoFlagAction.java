/*
 * ButterKnife action that applies RestaurantInfoFields.hideWhenTrue, with the flag fixed at
 * construction, to every view it is run on.
 */
package unnamed;

import android.view.View;

import butterknife.ButterKnife;

import com.raldador.screen.restaurant.RestaurantInfoFields;

public final class RestaurantInfoFlagAction implements ButterKnife.Action
{
    private final boolean flag;

    public RestaurantInfoFlagAction(boolean flag)
    {
        this.flag = flag;
    }

    @Override
    public final void apply(View view, int i)
    {
        RestaurantInfoFields.hideWhenTrue(flag, view);
    }
}
