package com.lanleren.accessiblemedicine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Comprueba el estado de la conexion de red
 */
public class Connectivity {

    /**
     * Indica si hay una red activa y conectada
     *
     * @param context contexto
     * @return true si hay conexion
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
