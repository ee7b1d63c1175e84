// Stand-in for Google Places (play-services-places is not served): one place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface Place {

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    CharSequence getPhoneNumber();

    List<Integer> getPlaceTypes();

    LatLng getLatLng();
}
