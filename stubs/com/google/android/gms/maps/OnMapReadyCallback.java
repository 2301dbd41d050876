// Stands in for com.google.android.gms.maps.OnMapReadyCallback of play-services-maps (needs Google Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
