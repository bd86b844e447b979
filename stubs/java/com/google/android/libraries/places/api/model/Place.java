// Stand-in for Google Places autocomplete (com.google.android.libraries.places:places 2.x/3.x API), which
// no registry serves: a picked place: its name, address and coordinates (null when they could not be
// found).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field {
        ID, NAME, PHOTO_METADATAS, ADDRESS, ADDRESS_COMPONENTS, LAT_LNG
    }

    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
