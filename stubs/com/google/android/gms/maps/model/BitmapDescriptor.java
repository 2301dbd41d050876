// Stands in for com.google.android.gms.maps.model.BitmapDescriptor of play-services-maps (needs Google Play
// services): the picture of a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
