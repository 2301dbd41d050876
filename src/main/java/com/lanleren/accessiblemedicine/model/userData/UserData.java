/*
 * Room entity for one T_User profile keyed by id_user, which Gson can also turn into JSON and back
 * through a shared static instance. The three constructors differ only in whether the caller sets
 * esMascota and notificaciones; all of them start alertas as an empty string.
 */
package com.lanleren.accessiblemedicine.model.userData;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@Entity(tableName = "T_User")
public class UserData {

    @PrimaryKey
    @NonNull
    public String id_user;
    public String nombrePerfil;
    public boolean esMascota;
    public String alertas;
    public boolean notificaciones;

    public UserData(String nombrePerfil, String id_user) {
        this.nombrePerfil = nombrePerfil;
        this.esMascota = false;
        this.id_user = id_user;
        this.alertas = "";
        this.notificaciones = false;
    }

    public UserData(String nombrePerfil, @NonNull boolean esMascota, String id_user) {
        this.nombrePerfil = nombrePerfil;
        this.esMascota = esMascota;
        this.id_user = id_user;
        this.alertas = "";
        this.notificaciones = false;
    }

    public UserData(String nombrePerfil, @NonNull boolean esMascota, String id_user, boolean notificaciones) {
        this.nombrePerfil = nombrePerfil;
        this.esMascota = esMascota;
        this.id_user = id_user;
        this.alertas = "";
        this.notificaciones = notificaciones;
    }
    /**
     * Gson instances are thread-safe, so this one static instance serves every call.
     */
    private static final Gson jsonManager = new GsonBuilder()
            .create();

    public static String userDataToJson(UserData user) {
        return jsonManager.toJson(user);
    }
    public static UserData parseJson(String jsonFormat) {
        return jsonManager.fromJson(jsonFormat, UserData.class);
    }
    /**
     * Returns only the profile name, which is null when the profile has none.
     */
    @Override
    public String toString() {
        return nombrePerfil;
    }
}
