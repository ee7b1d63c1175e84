/*
 * Reacts to a cuisine tapped on the cuisine list screen by logging an analytics event. When the
 * choice differs from the current one, it also stores the choice, refreshes the adapter and hands
 * the name back in a "SELECTED_CUISINE" extra. The screen is closed afterwards only when it is
 * shown as a dialog.
 */
package unnamed;

import android.content.Intent;

import com.raldador.screen.restaurant_list.CuisineListScreen;

/**
 * Handles a cuisine being picked from the list
 */

public final class CuisineSelectListener
    implements CuisineListScreen.CuisineAdapter.OnItemClickListener
{
    private final CuisineListScreen screen;

    @Override
    public final void onItemClick(String item)
    {
        final CuisineListScreen screen  = this.screen;
        // Compared before the selection is updated below, so tapping the cuisine already selected
        // still logs and dismisses but stores and reports nothing.
        final boolean    changed = !screen.cuisines.selectedCuisine.equals(item);
        CuisinesEvent            event;
        // The shared CUISINE event constant gets this item as its label just before each log call.
        event = CuisinesEvent.CUISINE;
        event.label = item;
        GaEventTracker.logEvent(screen.getActivity(), event);

        if(changed)
        {
            screen.cuisines.setSelectedCuisine(item);
            // Notify the adapter
            screen.adapter.setCuisines(screen.cuisines);
            Intent data = new Intent();
            data.putExtra("SELECTED_CUISINE", item);
            // The result goes to the target fragment when one is set, otherwise to the parent
            // fragment, with the target request code and result code 342 in both cases.
            if(screen.getTargetFragment() != null)
            {
                screen.getTargetFragment()
                    .onActivityResult(screen.getTargetRequestCode(), 342, data);
            }

            else if(screen.getParentFragment() != null)
            {
                screen.getParentFragment()
                    .onActivityResult(screen.getTargetRequestCode(), 342, data);
            }
        }

        // Exit the screen
        if(screen.getShowsDialog())
            screen.dismiss();
    }

    public CuisineSelectListener(final CuisineListScreen screen)
    {
        this.screen = screen;
    }
}
