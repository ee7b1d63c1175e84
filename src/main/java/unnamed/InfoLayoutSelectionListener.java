/*
 * Receives an Integer and marks the fragment's info layout as selected when the value is 2 and
 * unselected otherwise; nothing happens while the layout is null.
 */
package unnamed;

import com.raldador.screen.restaurant.RestaurantInfoFields;

/**
 * Marks the info layout as selected for the matching value
 */

public final class InfoLayoutSelectionListener implements Consumer
{
    private final RestaurantInfoFields fragment;

    @Override
    public final void accept(Object obj)
    {
        Integer          type = (Integer) obj;
        RestaurantInfoFields fields = this.fragment;
        if(fields.infoLayout != null)
        {
            // The Integer is unboxed for this comparison.
            boolean selected = type == 2;
            fields.infoLayout.setSelected(selected);
        }
    }

    public InfoLayoutSelectionListener(final RestaurantInfoFields fragment)
    {
        this.fragment = fragment;
    }
}
