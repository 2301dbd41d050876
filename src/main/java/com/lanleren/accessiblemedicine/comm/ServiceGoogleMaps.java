/*
 * Creates the Retrofit client for the Places text-search service, and ApiService.getPharmacies
 * uses it through getService. Replies are read by a lenient Gson into PharmacyModel, with
 * 30-second connect and read timeouts.
 */
package com.lanleren.accessiblemedicine.comm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGoogleMaps {
    private ServiceInterface service;

    public ServiceGoogleMaps(){
        try {
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).build();

            // Lenient mode lets Gson accept JSON that strict parsing would reject.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            // The "places.service.url" system property can replace this base, to which the
            // interface's relative "json" path is appended.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("places.service.url", "https://maps.googleapis.com/maps/api/place/textsearch/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();

            service = retrofit.create(ServiceInterface.class);
        } catch (Exception e) {
            // A failed build leaves service null, which getService then returns.
            e.printStackTrace();
        }
    }

    ServiceInterface getService() {
        return service;
    }


}
