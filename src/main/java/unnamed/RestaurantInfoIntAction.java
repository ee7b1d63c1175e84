/*
 * ButterKnife action that applies RestaurantInfoFields.hideWhenZero, with the index fixed at
 * construction, to every view it is run on.
 */
package unnamed;

import android.view.View;

import butterknife.ButterKnife;

import com.raldador.screen.restaurant.RestaurantInfoFields;

public final class RestaurantInfoIntAction implements ButterKnife.Action
{
    private final int index;

    public RestaurantInfoIntAction(int index)
    {
        this.index = index;
    }

    @Override
    public final void apply(View view, int i)
    {
        RestaurantInfoFields.hideWhenZero(index, view);
    }
}
