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
        InfoSection section = InfoSection.OFFERS;
        // Tracking happens before the dialog opens. When the restaurant has no offers, the dialog
        // gets null rather than an empty list.
        InfoSectionTracker.track(f.getActivity(), section);
        RestaurantOffers offers = f.restaurant.offers;
        OffersDialog.newInstance(offers != null ? offers.getOffers() : null).show(f, null, 0);
    }
}
