/*
 * Logs an OFFERS event and opens the offers dialog with the restaurant's offer names.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant.MenuFragment;
import com.raldador.screen.restaurant.OffersDialog;

public final class MenuOffersClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    public MenuOffersClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MenuFragment f = this.fragment;
        MenuScreenEvent section = MenuScreenEvent.OFFERS;
        GaEventTracker.logEvent(f.getActivity(), section);
        RestaurantOffers offers = f.restaurant.offers;
        // Offers may not have loaded yet, in which case null is passed; the restaurant itself must
        // already be set.
        OffersDialog.newInstance(offers != null ? offers.getOfferNames() : null).showFor(f, null, 0);
    }
}
