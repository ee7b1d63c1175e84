// Stand-in for Google Places (play-services-places is not served): the small list of places
// that the stand-in knows, in place of Google's place database.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class KnownPlaces {

    // Place types, as the app's lookup tables number them.
    private static final int BAR = 9;
    private static final int CAFE = 15;
    private static final int FOOD = 38;
    private static final int GROCERY = 43;
    private static final int LIBRARY = 55;
    private static final int MEAL_TAKEAWAY = 61;
    private static final int RESTAURANT = 79;

    static final List<Place> ALL = Collections.unmodifiableList(Arrays.<Place>asList(
            place("kp-1", "Pizza Corner", "12 High Street, London", "020 7946 0101", 51.5155, -0.0922,
                    RESTAURANT, FOOD),
            place("kp-2", "Curry House", "4 Market Square, Leeds", "0113 496 0102", 53.7997, -1.5492,
                    RESTAURANT, MEAL_TAKEAWAY, FOOD),
            place("kp-3", "Noodle Bar", "88 King Street, Manchester", "0161 496 0103", 53.4810, -2.2432,
                    RESTAURANT, FOOD),
            place("kp-4", "Corner Cafe", "2 Station Road, Bristol", "0117 496 0104", 51.4492, -2.5813,
                    CAFE, FOOD),
            place("kp-5", "The Red Lion", "7 Church Lane, York", "01904 496 105", 53.9600, -1.0873,
                    BAR, FOOD),
            place("kp-6", "Corner Shop", "15 Mill Road, Cambridge", "01223 496 106", 52.2000, 0.1400,
                    GROCERY, FOOD),
            place("kp-7", "Central Library", "1 Library Way, Leeds", "0113 496 0107", 53.8008, -1.5491,
                    LIBRARY)));

    private KnownPlaces() {
    }

    private static Place place(final String id, final String name, final String address, final String phone,
            double lat, double lng, Integer... types) {
        final LatLng latLng = new LatLng(lat, lng);
        final List<Integer> placeTypes = Collections.unmodifiableList(Arrays.asList(types));
        return new Place() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public CharSequence getPhoneNumber() {
                return phone;
            }

            @Override
            public List<Integer> getPlaceTypes() {
                return placeTypes;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }
}
