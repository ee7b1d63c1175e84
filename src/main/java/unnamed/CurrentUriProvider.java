/*
 * Gives MaintenanceRedirect the URI of the current screen. It gathers the synthesized back stack
 * fragments, then the fragment manager's fragments, and lets the last UriSource among them decide.
 * If that URI is null or no fragment is a UriSource, it falls back to a screen URI for the
 * activity.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.raldador.screen.checkout.CheckoutActivity;

import java.util.ArrayList;
import java.util.List;

final class CurrentUriProvider implements MaintenanceRedirect.UriProvider {
	private final BaseNavigationActivity activity;

	CurrentUriProvider(BaseNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Uri getUri() {
		BaseNavigationActivity self = activity;
		Uri uri = null;
		BackStackNavigator nav = self.navigator;
		List<Fragment> fragments = new ArrayList<>();
		for (Fragment fragment : nav.backStack.getFragments()) {
			fragments.add(fragment);
		}
		List<Fragment> added = nav.fragmentManager.getFragments();
		if (added != null) {
			// Iterates over a copy instead of the manager's own list.
			for (Fragment fragment : new ArrayList<>(added)) {
				fragments.add(fragment);
			}
		}
		// Later fragments overwrite earlier results, so the last UriSource wins, even when its URI
		// is null.
		for (Fragment fragment : fragments) {
			if (fragment instanceof UriSource) {
				uri = ((UriSource) fragment).getUri();
			}
		}
		if (uri == null) {
			// An exact class match, so a subclass of CheckoutActivity falls back to home rather
			// than basket.
			boolean trackBasket = self.getClass() == CheckoutActivity.class;
			uri = AppLinks.screenUri(trackBasket ? "basket" : "home");
		}
		return uri;
	}
}
