/*
 * Creates the Retrofit client for the medicine web service, and ApiService calls BotPlus2 through
 * getService.
 */
package com.lanleren.accessiblemedicine.comm;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ServiceClient {
    private ServiceInterface service;

    public ServiceClient(){
        try {
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).build();
            // The base URL can be replaced through the "medicine.service.url" system property. The
            // scalars converter makes BotPlus2 bodies arrive as raw Strings.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("medicine.service.url", "http://actualizacion.portalfarma.com/Actualizador/WebServiceBDM.asmx/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(client)
                    .build();
            service = retrofit.create(ServiceInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ServiceInterface getService() {
        return service;
    }


}
