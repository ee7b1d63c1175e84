// Stand-in for Google Places (play-services-places is not served): predictions and lookups
// computed against the stand-in's own place list.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataApi {

    GeoDataApi() {
    }

    // A place matches when its name or address contains the query, inside the bounds; places
    // whose name matches come first.
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String q = query.trim().toLowerCase(Locale.UK);
        List<AutocompletePrediction> byName = new ArrayList<>();
        List<AutocompletePrediction> byAddress = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Place place : KnownPlaces.ALL) {
                if (bounds != null && !bounds.contains(place.getLatLng())) {
                    continue;
                }
                if (place.getName().toString().toLowerCase(Locale.UK).contains(q)) {
                    byName.add(new AutocompletePrediction(place, query.trim()));
                } else if (place.getAddress().toString().toLowerCase(Locale.UK).contains(q)) {
                    byAddress.add(new AutocompletePrediction(place, query.trim()));
                }
            }
        }
        byName.addAll(byAddress);
        return new CompletedResult<>(new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, byName));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            for (Place place : KnownPlaces.ALL) {
                if (place.getId().equals(id)) {
                    found.add(place);
                }
            }
        }
        Status status = found.isEmpty() ? new Status(CommonStatusCodes.ERROR, "Unknown place") : Status.RESULT_SUCCESS;
        return new CompletedResult<>(new PlaceBuffer(status, found));
    }
}
