/*
 * Receives a place lookup result for the recommend screen. On success it either takes the first
 * place as the fragment's recommendation or shows a dialog rejecting it. Acceptance depends on how
 * the place's types compare with the two id sets in the fragment's placeStore. The buffer is
 * released after either path.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.raldador.screen.recommendation.RecommendPlaceFragment;

import java.util.Collections;
import java.util.List;

final class PlaceLookupCallback implements ResultCallback {
    private final RecommendPlaceFragment fragment;

    @Override
    public final void onResult(Result result) {
        String name;
        RecommendPlaceFragment recommendPlaceFragment = this.fragment;
        PlaceBuffer placeBuffer = (PlaceBuffer) result;
        // On a failed status nothing is shown; the callback only releases the buffer.
        if (placeBuffer.getStatus().isSuccess()) {
            Place place = placeBuffer.get(0);
            IntegerLookupTables lookupTables = recommendPlaceFragment.placeStore;
            List placeTypes = place.getPlaceTypes();
            // disjoint is false when the lists share a type, so any overlap sets the flag. For
            // example, types [3, 7] with firstIds holding 7 and secondIds empty give supported,
            // while adding 3 to secondIds rejects the place.
            boolean inFirst = !Collections.disjoint(lookupTables.firstIds, placeTypes) ? true : false;
            boolean inSecond = !Collections.disjoint(lookupTables.secondIds, placeTypes) ? true : false;
            // The place is accepted only if it has a type of the first table and none of the second
            boolean supported = inFirst && !inSecond;
            if (supported) {
                // Closes the search input and clears its query before the views are
                // refreshed.
                recommendPlaceFragment.searchInput.collapse(true);
                recommendPlaceFragment.searchInput.setQuery(null);
                KeyboardHelper.hideKeyboard(recommendPlaceFragment.getView());
                name = place.getName().toString();
                // A missing phone number is stored as null; name and address are converted without
                // a null check.
                String phoneNumber = place.getPhoneNumber() != null ? place.getPhoneNumber().toString() : null;
                String address = place.getAddress().toString();
                recommendPlaceFragment.place = new Recommendation(place.getId(), name, phoneNumber, address);
                recommendPlaceFragment.updatePlaceViews();
            } else {
                // The positive button clears the query and reopens the search input; cancelling
                // the dialog closes the fragment instead.
                FragmentAlertDialog.withFragment(recommendPlaceFragment)
                        .setTitle((CharSequence) recommendPlaceFragment.getString(2131296557))
                        .setMessage(recommendPlaceFragment.getString(2131296556))
                        .setPositiveButton(2131296904, new ClearQueryClickListener(recommendPlaceFragment))
                        .setOnCancelListener(new RecommendCancelListener(recommendPlaceFragment))
                        .show();
            }
        }
        placeBuffer.release();
    }

    PlaceLookupCallback(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }
}
