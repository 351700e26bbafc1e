// Stand-in for the AMap 3D SDK's AMap (SDK not served by any registry): keeps its markers, draws
// nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }
}
