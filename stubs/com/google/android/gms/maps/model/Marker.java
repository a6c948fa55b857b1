// Stand-in for Google Play services' Marker: a marker on a GoogleMap, kept in that map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng mPosition;
    private final List<Marker> mOwner;

    /**
     * Made by GoogleMap.addMarker; owner is the map's marker list that remove() takes it out of.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        mPosition = options.getPosition();
        mOwner = owner;
    }

    public void remove() {
        mOwner.remove(this);
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
