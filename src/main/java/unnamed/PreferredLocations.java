/*
 * Picks the user's location by falling back through three sources, and can also clear the stored
 * preference. Only a fully authenticated session gets a result. Otherwise the result is null.
 */
package unnamed;

import android.content.Context;

public final class PreferredLocations {
   public static void clearPreferredLocation(Context context) {
      PreferenceFile.PREFERRED_LOCATION.getPrefsEditor(context).clear().apply();
   }

   public static Location2 getPreferredLocation(Context context) {
      UserSession session = UserSession.getCurrent();
      Location2 result = null;
      if(session.isFullyAuthenticated()) {
         // The saved id is tried first. A missing or unknown id falls through to the next source.
         String locationId = PreferenceFile.PREFERRED_LOCATION.getPrefs(context).getString("PREFERRED_LOCATION_ID_KEY", null);
         Location2 preferred = UserSession.getCurrent().location.findLocation(locationId, false);
         if(preferred != null) {
            result = preferred;
         } else {
            ContactLookup locations = session.location;
            // The next choice is the location of the most recent order, if there is one.
            OrderHistory history = session.orderHistory;
            String latestLocationId;
            if(history.latest != null) {
               latestLocationId = history.latest.location;
            } else {
               latestLocationId = null;
            }

            Location2 latest = locations.findLocation(latestLocationId, false);
            if(latest != null) {
               result = latest;
            } else if(!locations.locations.isEmpty()) {
               result = locations.locations.get(0);
               return result;
            }
         }
      }

      return result;
   }
}
