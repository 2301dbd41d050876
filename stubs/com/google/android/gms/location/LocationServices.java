// Stands in for com.google.android.gms.location.LocationServices of play-services-location (needs Google Play
// services, which this host lacks): hands out the location client below.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
