/*
 * Keeps the tracked location area in the TRACKING preference file and copies the stored location
 * fields into analytics parameter maps.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class LocationPrefs {
	public static void saveLocationArea(final Context context, final String locationArea) {
		// Writes only when the area changes, and then also clears the stored coordinates so they
		// are never paired with a different area; commit writes synchronously.
		if (!PreferenceFile.TRACKING.getPrefs(context).getString("locationArea", "").equals(locationArea)) {
			PreferenceFile.TRACKING.getPrefsEditor(context)
					.putString("locationLon", "")
					.putString("locationLat", "")
					.putString("locationArea", locationArea)
					.commit();
		}
	}

	public static void putLocationParams(final Context context, final HashMap<String, Object> params) {
		params.put("locationCountry", AppConfig.country);
		final SharedPreferences prefs = PreferenceFile.TRACKING.getPrefs(context);
		params.put("locationLon", prefs.getString("locationLon", ""));
		params.put("locationLat", prefs.getString("locationLat", ""));
		params.put("locationArea", prefs.getString("locationArea", ""));
	}

	public static void updateLocationFromCart(final Context context, final UserSession userSession) {
		// A fully authenticated user with saved locations records the preferred location's
		// postcode, and the old area stays if no location is preferred. Anyone else has the area
		// cleared.
		if (userSession.isFullyAuthenticated() && !userSession.location.locations.isEmpty()) {
			final Location2 preferredLocation = PreferredLocations.getPreferredLocation(context);
			if (preferredLocation != null) {
				saveLocationArea(context, preferredLocation.postcode.value);
			}
		} else {
			saveLocationArea(context, "");
		}
	}
}
