/*
 * Sends medicine queries to a BotPlus2 form-POST endpoint and turns the replies into app models,
 * and it also hands out pharmacy searches against the Places text-search client. Every BotPlus2
 * call builds its form fields through getParameters, enqueues the request asynchronously and
 * reports the outcome through the CallApiService callback supplied with that call. Detail lookups
 * parse cleaned HTML into a DOM. Name searches convert XML to JSON before Gson reads it.
 */
package com.lanleren.accessiblemedicine.comm;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.pharmacy.PharmacyModel;
import com.lanleren.accessiblemedicine.model.search.MedicinesSearch;
import com.lanleren.accessiblemedicine.model.search.Registro;
import com.lanleren.accessiblemedicine.utils.Utils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiService {
    private String USER_KEY        = "MEDACCESIBLE";
    /**
     * The ServiceClient constructor overwrites this with the device's Settings.Secure.ANDROID_ID,
     * while the ServiceGoogleMaps constructor leaves this initial value in place.
     */
    private String ANDROID_ID      = "ANDROID_ID";
    private ServiceClient service;
    private CallApiService callApiService;
    private ServiceGoogleMaps serviceGoogleMaps;

    /**
     * Objects built this way leave serviceGoogleMaps null, so they serve only the three BotPlus2
     * methods; getPharmacies needs the other constructor.
     */
    public ApiService(ServiceClient service, Context context){
        this.service = service;
        ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }

    /**
     * Here service and ANDROID_ID are not set, so only getPharmacies can be used on such an
     * object.
     */
    public ApiService(ServiceGoogleMaps service){
        this.serviceGoogleMaps = service;

    }

    /**
     * Only cn goes to the server. The expiry date, batch, serial number and the two acceptance
     * flags are passed unchanged to MedicineDetail.getDetalleMedicamento together with the parsed
     * reply.
     */
    public void searchMedicinesFromCode(String cn, final String fechaCaducidad, final String lote,
                                        final String numeroSerie, final Boolean aceptaCaducada, final Boolean aceptaCaducadaEnUnMes, CallApiService<MedicineDetail> callApiService) {
        this.callApiService = callApiService;
        service.getService().BotPlus2(getParameters(cn,"FICHAMED")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    // The body goes through Utils.cleanHtml and then Utils.getDomElement, and the
                    // resulting element is what the detail model is read from.
                    MedicineDetail detalleMedicamento = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(Utils.cleanHtml(response.body())),
                            fechaCaducidad, lote,
                            numeroSerie,
                            aceptaCaducada,
                            aceptaCaducadaEnUnMes);
                    callApiService.onResponseSuccess(detalleMedicamento);
                }else {
                    // A non-2xx status reaches the caller as the HTTP reason phrase, not as the
                    // body.
                    callApiService.onResponseError(response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors and errors in converting the response end here.
                callApiService.onResponseError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Returns the cleaned body text as it is, with no parsing.
     */
    public void getHelpText(String cn, CallApiService<String> callApiService) {
        this.callApiService = callApiService;
        service.getService().BotPlus2(getParameters(cn,"TEXTOSAYUDA")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    String textoPrueba = Utils.cleanHtml(response.body());
                    callApiService.onResponseSuccess(textoPrueba);
                }else {
                    callApiService.onResponseError(response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callApiService.onResponseError(t.getLocalizedMessage());
            }
        });
    }

    public void searchMedicinesFromName(String name, CallApiService<MedicinesSearch> callApiService) {
        this.callApiService = callApiService;
        // Uses the same form fields as the other BotPlus2 calls, with this identifier encrypted
        // into idservice and the name sent as parametros.
        service.getService().BotPlus2(getParameters(name, "pCSkzBju5M50AOMHGaUrC3faWaSxm1jr3lEpulS3")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    final String medicina = Utils.cleanHtml(response.body());
                    XmlToJson xmlToJson = new XmlToJson.Builder(medicina).build();
                    try {
                        // The converted XML must have a "string" root object, otherwise
                        // getJSONObject throws and the catch below reports the message as an
                        // error.
                        JSONObject json = xmlToJson.toJson().getJSONObject("string");
                        String jsonText = json.toString();
                        // The test runs on the whole JSON text, so the phrase found in any field
                        // counts as an empty result. Callers then receive success with null and
                        // must handle that.
                        if(jsonText.contains("Respuesta vacia")){
                            callApiService.onResponseSuccess(null);
                        }else {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            // "Registro" may come as a single object or as an array
                            gsonBuilder.registerTypeAdapter(MedicinesSearch.class, new JsonDeserializer<MedicinesSearch>() {
                                @Override
                                public MedicinesSearch deserialize(JsonElement json, Type typeOfT,
                                                                   JsonDeserializationContext context) throws JsonParseException {
                                    JsonObject jsonObject = json.getAsJsonObject();
                                    // A plain Gson is used inside the adapter so that reading
                                    // MedicinesSearch here does not call this adapter again.
                                    Gson gson = new Gson();
                                    MedicinesSearch medicinesSearch = gson.fromJson(
                                            json, MedicinesSearch.class);

                                    List<Registro> medicines;
                                    // For example, {"Registro":{...}} gives a one-element list and
                                    // {"Registro":[{...},{...}]} gives a two-element list. Either
                                    // list replaces whatever the default read put in the field.
                                    if (jsonObject.get("Registro").isJsonArray()) {
                                        Type listType = new TypeToken<List<Registro>>() {}.getType();
                                        medicines = gson.fromJson(jsonObject.get("Registro"), listType);
                                    } else {
                                        Registro medicine = gson.fromJson(jsonObject.get("Registro"), Registro.class);
                                        medicines = new ArrayList();
                                        medicines.add(medicine);
                                    }
                                    medicinesSearch.setRegistro(medicines);

                                    return medicinesSearch;
                                }
                            });
                            Gson customGson = gsonBuilder.create();
                            MedicinesSearch medicinesSearch = customGson.fromJson(jsonText, MedicinesSearch.class);
                            callApiService.onResponseSuccess(medicinesSearch);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callApiService.onResponseError(e.getMessage());
                    }
                }else {
                    callApiService.onResponseError(response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callApiService.onResponseError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * ANDROID_ID is both the value sent as idverifuser and the key Utils.encrypted uses for user
     * and idservice. It therefore has to be set by the ServiceClient constructor before any
     * request. The query value in parametros is sent unencrypted.
     */
    private HashMap<String, String> getParameters(String parametros, String idServicio){
        HashMap<String, String> parameterHashMap = new HashMap<>();
        parameterHashMap.put("idverifuser", ANDROID_ID);
        parameterHashMap.put("user", Utils.encrypted(USER_KEY, ANDROID_ID));
        parameterHashMap.put("idservice", Utils.encrypted(idServicio, ANDROID_ID));
        parameterHashMap.put("parametros", parametros);
        return parameterHashMap;
    }

    /**
     * Returns the Call without running it, so the caller decides whether to enqueue or execute it.
     * The locate argument is sent as the "location" query parameter.
     */
    public Call<PharmacyModel> getPharmacies(String query, String types, String key, String language, String locate, String radius){
        return serviceGoogleMaps.getService().getPharmacies(query, types, key, language, locate, radius);
    }


    /**
     * The success value is whatever the method produced, which can be null for an empty name
     * search. The error text is a reason phrase or an exception message.
     */
    public interface CallApiService<T> {
        void onResponseSuccess(T medicines);
        void onResponseError(String error);
    }

}
