// Stands in for com.google.android.gms.maps.model.BitmapDescriptor of play-services-maps (needs Google Play
// services): the picture of a marker, which the plain map shows as a label.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
