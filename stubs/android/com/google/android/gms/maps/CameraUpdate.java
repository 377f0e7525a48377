/*
 * Stand-in for the Google Maps camera change: a new target or a new zoom, applied to the map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    void applyTo(GoogleMap map) {
        if (target != null) {
            map.cameraTarget = target;
        }
        if (zoom != null) {
            map.zoom = zoom;
        }
    }
}
