/*
 * Declares both HTTP calls on a single interface, and each call is only meaningful on the Retrofit
 * client whose base URL it was written for.
 */
package com.lanleren.accessiblemedicine.comm;

import com.lanleren.accessiblemedicine.model.pharmacy.PharmacyModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface ServiceInterface {
    /**
     * Each map entry becomes one URL-encoded form field of the POST body.
     */
    @FormUrlEncoded
    @POST("BotPlus2")
    Call<String> BotPlus2(@FieldMap HashMap<String, String> params);

    /**
     * The relative "json" path is joined to the Places base URL, and each argument becomes the
     * named query parameter.
     */
    @GET("json")
    Call<PharmacyModel> getPharmacies(@Query("query") String query, @Query("types") String types, @Query("key") String key, @Query("language") String language, @Query("location") String locate, @Query("radius") String radius);
}
