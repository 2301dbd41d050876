// Stands in for com.google.android.gms.maps.CameraUpdate of play-services-maps (needs Google Play services): a
// camera move, which the plain map does not need.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
