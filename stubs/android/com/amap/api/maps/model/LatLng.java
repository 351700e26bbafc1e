// Stand-in for the AMap 3D SDK's LatLng (SDK not served by any registry).
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
