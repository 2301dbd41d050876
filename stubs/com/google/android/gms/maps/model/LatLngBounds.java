// Stands in for com.google.android.gms.maps.model.LatLngBounds of play-services-maps (needs Google Play services):
// the box of the included points, which the plain map has no camera to move to.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    private LatLngBounds() {
    }

    public static final class Builder {

        private boolean empty = true;

        public Builder include(LatLng point) {
            empty = false;
            return this;
        }

        /**
         * Throws IllegalStateException when no point was included, as the real builder does.
         */
        public LatLngBounds build() {
            if (empty) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds();
        }
    }
}
