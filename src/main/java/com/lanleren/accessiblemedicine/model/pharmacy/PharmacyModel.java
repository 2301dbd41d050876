/*
 * Gson target for a Places text-search reply, with getters only, so values come from
 * deserialization. Each field is mapped by its @SerializedName key. The nested Result, Geometry,
 * Location and OpeningHours are all Serializable, so the whole tree can be passed in a Bundle or
 * Intent.
 */
package com.lanleren.accessiblemedicine.model.pharmacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the Google Places text search: the pharmacies found with name, address, position and
 * whether they are open now.
 */
public class PharmacyModel implements Serializable {

    /**
     * Null when the reply has no results key; an empty array gives an empty list.
     */
    @SerializedName("results")
    @Expose
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;
        @SerializedName("geometry")
        @Expose
        private Geometry geometry;
        /**
         * Null when a place's reply has no opening_hours key, so check it before calling
         * getOpenNow.
         */
        @SerializedName("opening_hours")
        @Expose
        private OpeningHours openingHours;

        public String getName() {
            return name;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public OpeningHours getOpeningHours() {
            return openingHours;
        }
    }

    public static class Geometry implements Serializable {

        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location implements Serializable {

        /**
         * Boxed Double, so a missing coordinate stays null and does not become 0.0.
         */
        @SerializedName("lat")
        @Expose
        private Double lat;
        @SerializedName("lng")
        @Expose
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }

    public static class OpeningHours implements Serializable {

        /**
         * Boolean, not boolean, so null (not stated in the reply) stays distinct from false.
         */
        @SerializedName("open_now")
        @Expose
        private Boolean openNow;

        public Boolean getOpenNow() {
            return openNow;
        }
    }
}
