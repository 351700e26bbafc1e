// Stand-in for the AMap 3D SDK's CameraUpdate (SDK not served by any registry; no camera here).
package com.amap.api.maps;

public class CameraUpdate {
}
