// Stand-in for the AMap 3D SDK's Marker (SDK not served by any registry).
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
