package com.lanleren.accessiblemedicine.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.model.userData.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Clase que agrupa las sharedPreferences y contiene una serie de metodos
 * para acceder al contenido de estas sharedPreferences.
 * <p>
 * Se usan pares clave/valor para ir guardando y accediendo a las preferencias.
 */
public class PrefManager {

    // CLAVES
    private static final String FIRST_EXECUTION = "FirstExecution";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String PREF_USER = "User";
    private static final String USER_NAME = "UserName";
    private static final String USER_AGE = "UserAge";
    private static final String USER_GENDER = "UserGender";
    private static final String USER_ESPIRY_DATE_NOTIFICATION = "UserExpiryDateNotification";
    private static final String USER_PREGNANT = "UserPregnant";
    private static final String USER_LACTATION = "UserLactation";
    private static final String USER_CELIAC = "UserCeliac";
    private static final String USER_LACTOSE = "UserLactose";
    private static final String USER_SOY = "UserSoy";
    private static final String USER_PEANUT = "UserPeanut";
    private static final String USER_LENSES = "UserLenses";
    private static final String USER_ATHLETE = "UserAthlete";
    private static final String USER_FENILCETONURIA = "UserFenilcetonuria";
    private static final String USER_LATEX = "UserLatex";
    private static final String USER_DEGLUTION = "UserDeglution";
    private static final String USER_KIDS = "UserKids";
    private static final String USER_OLD_AGE = "UserOldAge";
    private static final String SCANNER_TUTORIAL = "ScannerTutorial";
    private static final String TUTORIAL = "Tutorial";

    private static final String USER_NOTIFICATIONS = "UserNotifications";
    private static final String SOUND_NOTIFICATIONS = "SoundNotifications";
    private static final String VIBRATE_NOTIFICATIONS = "VibrateNotifications";
    private static final String T_C = "TermsAndConditions";
    private static final String SELECTED_USER = "SelectedUser";
    private static final String USER_DATA = "UserData"; //donde se guarda el perfil de usuario

    private static final String LATITUDE = "Latitude";
    private static final String LONGITUDE = "Longitude";
    private static final String MAP = "Map";


    private final Context context;
    // Shared Preferences
    private SharedPreferences prefUser;
    private SharedPreferences.Editor editorUser;

    /**
     * Constructor de la clase
     *
     * @param context propio contexto de la clase que utiliza esta clase
     */
    public PrefManager(Context context) {

        // Every setting in this class lives in the single "User" preferences file, so logout's
        // clear() wipes all of them, not just the login flag.
        this.prefUser = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);

        // One shared editor is kept for the life of the object; each setter commits immediately,
        // so writes are synchronous and land on disk before returning.
        this.editorUser = prefUser.edit();

        this.context = context;
    }

    /**
     * Devuelve la informacion de las alertas selccionadas en el perfil de usuario como una cadena de texto de todos los id de las alertas marcadas separados por comas
     *
     * @return informacion de las alertas selccionadas en el perfil de usuario
     */
    public String getSelectedAlerts() {
        // The result is empty when no flag is set, and otherwise always ends in a trailing comma,
        // so callers splitting it on "," get an empty last piece or must strip it.
        String alertas = "";

        // Flags are appended in this fixed order, which decides the order of the ids; pregnancy,
        // lactation, swallowing, kids and old age each add several ids at once.
        if (getUserPregnant()) alertas += "2003,2002,2001,";
        if (getUserLactation()) alertas += "2006,2005,2004,";
        if (getUserCeliac()) alertas += "2517,";
        if (getUserLactose()) alertas += "770,";
        if (getUserSoy()) alertas += "2915,";
        if (getUserPeanut()) alertas += "2916,";
        if (getUserAthlete()) alertas += "178,";
        if (getUserLenses()) alertas += "836,";
        if (getUserDeglution()) alertas += "3800,3801,";
        if (getUserFeniltonuria()) alertas += "723,741,";
        if (getUserLatex()) alertas += "596,";
        if (getUserKid()) alertas += "3108,3109,3110,";
        if (getUserOldAge()) alertas += "4290,4291,4292,";

        return alertas;
    }

    /**
     * Devuelve un hashmap con los perfiles de usuarios y los ids de sus alertas
     *
     * @return Devuelve un hashmap con los perfiles de usuarios y los ids de sus alertas
     */
    public HashMap<String, String> getAllUsersAlerts() {

        HashMap<String, String> map = new HashMap<>();

        try {
            // get() blocks the calling thread until the database future completes, so this method
            // should not be called on the main thread.
            for (UserData elem : AppDatabase.getDatabase(context).userDataModel().getUserDataList().get()) {
                // Profiles with the same nombrePerfil collapse into one entry, the last one read
                // wins.
                map.put(elem.nombrePerfil, elem.alertas);
            }
        } catch (ExecutionException e) {
            Log.e("ExecutionException", e.toString());
        } catch (InterruptedException e) {
            Log.e("InterruptedException", e.toString());
        }

        return map;
    }

    //****************************PREFERENCIAS DE LOGIN****************************

    /**
     * Metodo que separa la primera ejecucion de la aplicacion
     */
    public void setFirstExecution(boolean firstExecution) {
        editorUser.putBoolean(FIRST_EXECUTION, firstExecution);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la primera ejecucion de la aplicacion
     *
     * @return estado de la primera ejecucion de la aplicacion
     */
    public boolean isFirstExecution() {
        // Defaults to true, so a fresh install or a cleared file counts as a first execution.
        return this.prefUser.getBoolean(FIRST_EXECUTION, true);
    }

    //****************************PREFERENCIAS DEL SCANNER****************************

    /**
     * Establece el valor del estado del tutorial de scanner
     *
     * @param scannerTutorial valor del estado del tutorial
     */
    public void setScannerTutorial(boolean scannerTutorial) {
        editorUser.putBoolean(SCANNER_TUTORIAL, scannerTutorial);
        editorUser.commit();
    }

    /**
     * Devuelve el estado del tutorial
     *
     * @return estado del tutorial
     */
    public boolean isScannerTutorial() {
        return this.prefUser.getBoolean(SCANNER_TUTORIAL, true);
    }

    //****************************PREFERENCIAS DE EL USUARIO ACTUAL****************************

    /**
     * Guarda el perfil del usuario seleccionado
     *
     * @param userData Userdata del usuario seleccionado
     */
    public void saveSelectedUserData(UserData userData) {
        String user = UserData.userDataToJson(userData);
        editorUser.putString(SELECTED_USER, user);
        editorUser.commit();
    }

    /**
     * Devuelve el perfil de usuario seleccionado
     *
     * @return perfil de usuario seleccionado
     */
    public UserData getSelcetedUserData() {

        // An empty string means no profile has been selected yet, or the file was cleared by
        // logout.
        String userData = this.prefUser.getString(SELECTED_USER, "");

        if (userData.isEmpty()) {
            // Placeholder profile returned instead of null when nothing is stored, so callers can
            // always read fields from the result.
            return new UserData("vacio", false, "-1", false);
        }

        return UserData.parseJson(userData);
    }

    //****************************PREFERENCIAS DEL PERFIL DE USUARIO****************************

    /**
     * Guarda la lista de los perfiles de usuario
     *
     * @param userData lista de los perfiles de usuario creados
     */
    public void saveUserList(List<UserData> userData) {

        StringBuilder myUserList = new StringBuilder();

        // Creo una cadena con todos los userdata que ha creado el usuario separandolos por el separador ";"

        for (UserData elem : userData) {
            // Each profile is written as JSON followed by ";", so the stored string ends in ";"
            // and a JSON text containing ";" would be split wrongly on read.
            myUserList.append(UserData.userDataToJson(elem)).append(";");
        }

        editorUser.putString(USER_DATA, myUserList.toString());
        editorUser.commit();
    }

    /**
     * Devuelve la lista de los perfiles de usuario
     *
     * @return lista de los perfiles de usuario
     */
    public ArrayList<UserData> getUserList() {

        ArrayList<UserData> myUserList = new ArrayList<>();
        // An empty stored value splits into one empty element, which the check below treats as an
        // empty list; the trailing ";" yields no extra element because split drops trailing empty
        // strings.
        String[] myUserList2 = this.prefUser.getString(USER_DATA, "").split(";");

        // Only the first piece is tested; an empty piece in the middle would still be handed to
        // parseJson.
        if (!myUserList2[0].isEmpty()) {
            for (String elem : myUserList2) {
                myUserList.add(UserData.parseJson(elem));
            }
        }
        return myUserList;
    }


    /**
     * Genera la sesion de usuario
     */
    public void createLoginSession() {
        editorUser.putBoolean(IS_LOGIN, true);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la sesion de usuario
     *
     * @return estado de la sesion de usuario;
     */
    public boolean isLoggedIn() {
        return this.prefUser.getBoolean(IS_LOGIN, false);
    }

    /**
     * Elimina el registro de usuario guardado en las shared preferences y con esto eliminando su sesion
     */
    public void logout() {
        // Removes every key in the file, including tutorial, terms, notification and location
        // settings, which then fall back to their getter defaults.
        editorUser.clear();
        editorUser.commit();
    }

    /**
     * Guarda el valor nombre de usuario del perfil del usuario
     *
     * @param userName nombre de usuario
     */
    public void saveUserName(String userName) {
        editorUser.putString(USER_NAME, userName);
        editorUser.commit();
    }

    /**
     * Devuelve el nombre de usuario
     *
     * @return nombre de usuario
     */
    public String getUserName() {
        return this.prefUser.getString(USER_NAME, "");
    }

    /**
     * Guarda el valor de la edad del usuario
     *
     * @param userAge edad del usuario
     */
    public void saveUserAge(int userAge) {
        editorUser.putInt(USER_AGE, userAge);
        editorUser.commit();
    }

    /**
     * Devuelve la edad del usuario
     *
     * @return edad del usuario
     */
    public int getUserAge() {
        return this.prefUser.getInt(USER_AGE, 0);
    }

    /**
     * Guarda el genero del perfil del usuario
     *
     * @param userGender genero del perfil de usuario
     */
    public void saveUserGender(int userGender) {
        editorUser.putInt(USER_GENDER, userGender);
        editorUser.commit();
    }

    /**
     * Devuelve el genero del perfil del usuario
     *
     * @return el genero del perfil del usuario
     */
    public int getUserGender() {
        return this.prefUser.getInt(USER_GENDER, 0);
    }


    /**
     * Guarda si se desean recibir notificaciones cuando el medicamento se este caducando
     *
     * @param userExpiryDateNotifications true / false segun deseen recibirse notificaciones cuando el medicamento vaya a caducar
     */
    public void saveUserExpiryDateNotifications(boolean userExpiryDateNotifications) {
        editorUser.putBoolean(USER_ESPIRY_DATE_NOTIFICATION, userExpiryDateNotifications);
        editorUser.commit();
    }

    /**
     * Devuelve si se desean recibir notificaciones cuando el medicamento se este caducando
     *
     * @return true / false segun deseen recibirse notificaciones cuando el medicamento vaya a caducar
     */
    public boolean getUserExpiryDateNotifications() {
        return this.prefUser.getBoolean(USER_ESPIRY_DATE_NOTIFICATION, false);
    }


    /**
     * Guarda el estado de la propiedad si está embarazada
     *
     * @param userPregnant estado de la propiedad si está embarazada
     */
    public void saveUserPregnant(boolean userPregnant) {
        editorUser.putBoolean(USER_PREGNANT, userPregnant);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si está embarazada
     *
     * @return estado de la propiedad si está embarazada
     */
    public boolean getUserPregnant() {
        return this.prefUser.getBoolean(USER_PREGNANT, false);
    }


    /**
     * Guarda el estado de la propiedad si está en lactancia
     *
     * @param userLactation estado de la propiedad si está en lactancia
     */
    public void saveUserLactation(boolean userLactation) {
        editorUser.putBoolean(USER_LACTATION, userLactation);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si está en lactancia
     *
     * @return estado de la propiedad si está en lactancia
     */
    public boolean getUserLactation() {
        return this.prefUser.getBoolean(USER_LACTATION, false);
    }


    /**
     * Guarda el estado de la propiedad si es celiaco
     *
     * @param userCeliac estado de la propiedad si es celiaco
     */
    public void saveUserCeliac(boolean userCeliac) {
        editorUser.putBoolean(USER_CELIAC, userCeliac);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si es celiaco
     *
     * @return estado de la propiedad si es celiaco
     */
    public boolean getUserCeliac() {
        return this.prefUser.getBoolean(USER_CELIAC, false);
    }

    /**
     * Guarda el estado de la propiedad intolerante a la lactosa
     *
     * @param userLactose estado de la propiedad intolerante a la lactosa
     */
    public void saveUserLactose(boolean userLactose) {
        editorUser.putBoolean(USER_LACTOSE, userLactose);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad intolerante a la lactosa
     *
     * @return estado de la propiedad intolerante a la lactosa
     */
    public boolean getUserLactose() {
        return this.prefUser.getBoolean(USER_LACTOSE, false);
    }


    /**
     * Guarda el estado de la propiedad alergico a la soja
     *
     * @param userSoy estado de la propiedad alergico a la soja
     */
    public void saveUserSoy(boolean userSoy) {
        editorUser.putBoolean(USER_SOY, userSoy);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad alergico a la soja
     *
     * @return estado de la propiedad alergico a la soja
     */
    public boolean getUserSoy() {
        return this.prefUser.getBoolean(USER_SOY, false);
    }

    /**
     * Guarda el estado de la propiedad si es alergico a los cacahuetes
     *
     * @param userPeanut estado de la propiedad si es alergico a los cacahuetes
     */
    public void saveUserPeanut(boolean userPeanut) {
        editorUser.putBoolean(USER_PEANUT, userPeanut);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si es alergico a los cacahuetes
     *
     * @return estado de la propiedad si es alergico a los cacahuetes
     */
    public boolean getUserPeanut() {
        return this.prefUser.getBoolean(USER_PEANUT, false);
    }

    /**
     * Guarda el estado de la propiedad si utiliza lentillas
     *
     * @param userLenses estado de la propiedad si utiliza lentillas
     */
    public void saveUserLenses(boolean userLenses) {
        editorUser.putBoolean(USER_LENSES, userLenses);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si utiliza lentillas
     *
     * @return estado de la propiedad si utiliza lentillas
     */
    public boolean getUserLenses() {
        return this.prefUser.getBoolean(USER_LENSES, false);
    }

    /**
     * Guarda el estado de la propiedad si es deportista
     *
     * @param userAthlete estado de la propiedad si es deportista
     */
    public void saveUserAthlete(boolean userAthlete) {
        editorUser.putBoolean(USER_ATHLETE, userAthlete);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si es deportista
     *
     * @return estado de la propiedad si es deportista
     */
    public boolean getUserAthlete() {
        return this.prefUser.getBoolean(USER_ATHLETE, false);
    }


    /**
     * Guarda el estado de la propiedad si es fenilcetonurico
     *
     * @param userFeniltonuria estado de la propiedad si es fenilcetonurico
     */
    public void saveUserFeniltonuria(boolean userFeniltonuria) {
        editorUser.putBoolean(USER_FENILCETONURIA, userFeniltonuria);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si es fenilcetonurico
     *
     * @return estado de la propiedad si es fenilcetonurico
     */
    public boolean getUserFeniltonuria() {
        return this.prefUser.getBoolean(USER_FENILCETONURIA, false);
    }

    /**
     * Guarda el estado de la propiedad si es alergico al latex
     *
     * @param userLatex estado de la propiedad si es alergico al latex
     */
    public void saveUserLatex(boolean userLatex) {
        editorUser.putBoolean(USER_LATEX, userLatex);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad si es alergico al latex
     *
     * @return estado de la propiedad si es alergico al latex
     */
    public boolean getUserLatex() {
        return this.prefUser.getBoolean(USER_LATEX, false);
    }
    /**
     * Guarda el estado de la propiedad que implica problemas para tragar
     *
     * @param userDeglution estado de la propiedad si hay problemas para tragar
     */
    public void saveUserDeglution(boolean userDeglution) {
        editorUser.putBoolean(USER_DEGLUTION, userDeglution);
        editorUser.commit();
    }

    /**
     * Guarda el estado de la propiedad de menor
     *
     * @param userKids true o false
     */
    public void saveUserKids(boolean userKids) {
        editorUser.putBoolean(USER_KIDS, userKids);
        editorUser.commit();
    }

    /**
     * Guarda el estado de la propiedad de de tercera edad
     *
     * @param userOldAge true o false
     */
    public void saveUserOldAge(boolean userOldAge) {
        editorUser.putBoolean(USER_OLD_AGE, userOldAge);
        editorUser.commit();
    }

    /**
     * Devuelve el estado de la propiedad que implica problemas para tragar
     *
     * @return true o false
     */
    public boolean getUserDeglution() {
        return this.prefUser.getBoolean(USER_DEGLUTION, false);
    }

    public boolean getUserKid() {
        return this.prefUser.getBoolean(USER_KIDS, false);
    }

    public boolean getUserOldAge() {
        return this.prefUser.getBoolean(USER_OLD_AGE, false);
    }


    //****************************PREFERENCIAS DE NOTIFICACIONES****************************

    /**
     * Guarda el valor de si se desean recibir notificaciones
     *
     * @param userNotifications true / false según se deseen o no recibir notificaciones
     */
    public void saveUserNotifications(boolean userNotifications) {
        editorUser.putBoolean(USER_NOTIFICATIONS, userNotifications);
        editorUser.commit();
    }

    /**
     * Devuelve si se desean recibir notificaciones
     *
     * @return true / false según se deseen o no recibir notificaciones
     */
    public boolean getUserNotifications() {
        // Notifications, sound and vibration all default to enabled until the user saves a value.
        return this.prefUser.getBoolean(USER_NOTIFICATIONS, true);
    }

    /**
     * Guarda el valor de las preferencias de sonido para las notificaciones
     *
     * @param soundNotifications true / false se desee o no  recibir notificaciones con sonido
     */
    public void saveSoundNotifications(boolean soundNotifications) {
        editorUser.putBoolean(SOUND_NOTIFICATIONS, soundNotifications);
        editorUser.commit();
    }


    /**
     * Devuelve el valor de las preferencias de sonido para las notificaciones
     *
     * @return true / false se desee o no  recibir notificaciones con sonido
     */
    public boolean getSoundNotifications() {
        return this.prefUser.getBoolean(SOUND_NOTIFICATIONS, true);
    }

    /**
     * Guarda el valor de las preferencias de vibracion para las notificaciones
     *
     * @param vibrateNotifications true / false se desee o no recibir notificaciones con vibracion
     */
    public void saveVibrateNotifications(boolean vibrateNotifications) {
        editorUser.putBoolean(VIBRATE_NOTIFICATIONS, vibrateNotifications);
        editorUser.commit();
    }


    /**
     * Devuelve el valor de las preferencias de vibracion para las notificaciones
     *
     * @return true / false se desee o no recibir notificaciones con vibracion
     */
    public boolean getVibrateNotifications() {
        return this.prefUser.getBoolean(VIBRATE_NOTIFICATIONS, true);
    }

    /**
     * Guarda el valor de haber aceptado los terminos y condiciones
     *
     * @param value true / false segun se haya aceptado o no los terminos y condiciones
     */
    public void saveTC(boolean value) {
        editorUser.putBoolean(T_C, value);
        editorUser.commit();
    }

    /**
     * Devuelve el valor de haber aceptado los terminos y condiciones
     *
     * @return true / false segun se haya aceptado o no los terminos y condiciones
     */
    public boolean getTC() {
        // Defaults to true, so terms count as accepted when nothing has been saved yet.
        return this.prefUser.getBoolean(T_C, true);
    }

    public void saveTutorial(boolean value) {
        editorUser.putBoolean(TUTORIAL, value);
        editorUser.commit();
    }

    public boolean getTutorial() {
        return this.prefUser.getBoolean(TUTORIAL, true);
    }

    //****************************PREFERENCIAS DE GEOLOCALIZACION****************************

    /**
     * Guarda el valor de la latitud
     *
     * @param latitude latitud
     */
    public void saveLatitude(String latitude) {
        editorUser.putString(LATITUDE, latitude);
        editorUser.commit();
    }

    /**
     * Devuelve el valor de la latitud
     *
     * @return latitud
     */
    public String getLatitude() {
        // Coordinates are kept as strings; an empty string means none has been saved.
        return this.prefUser.getString(LATITUDE, "");
    }

    /**
     * Guarda el valor de la longitud
     *
     * @param longitude longitud
     */
    public void saveLongitude(String longitude) {
        editorUser.putString(LONGITUDE, longitude);
        editorUser.commit();
    }

    /**
     * Devuelve el valor de la longitud
     *
     * @return longitud
     */
    public String getLongitude() {
        return this.prefUser.getString(LONGITUDE, "");
    }


    //*****************************************PREFERENCIAS DEL MAPA*****************************************************************************

    public void saveIfShowingMap(boolean b) {
        editorUser.putBoolean(MAP, b);
        editorUser.commit();
    }

    public boolean getIfShowingMap() {
        return this.prefUser.getBoolean(MAP, false);
    }
}
