/*
 * Static helpers for an Android app, with no fields and no shared state. They cover the soft
 * keyboard, styled dialogs and snackbars, and spoken accessibility text for switches and the
 * toolbar back button. They also parse XML strings into a DOM and pull trimmed text out of node
 * lists, clean up and re-case text, and turn pharmacy coordinates into distance labels. The rest
 * checks dates and builds a daily notification work request. The pharmacy helpers depend on call
 * order: calculateDistance yields plain kilometre strings, orderPharmacyItemsList must sort on
 * those raw numbers, and only then may formatPinpointDistance rewrite them into labels that no
 * longer parse as numbers.
 */
package com.lanleren.accessiblemedicine.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.work.PeriodicWorkRequest;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.snackbar.Snackbar;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.comm.DailyWorker;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.pharmacy.PharmacyListItems;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Utils {

    public static void showKeyboard(Activity context, boolean showKeyboard) {
        try {
            // Any failure, such as a missing service, is caught and logged below, so the caller
            // never sees an exception.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!showKeyboard) {
                // Hiding needs the window token of the focused view; with no focused view nothing
                // is hidden.
                View firstView = context.getCurrentFocus();
                if (firstView != null && imm != null) {
                    imm.hideSoftInputFromWindow(firstView.getWindowToken(), 0);
                }
            } else {
                if (imm != null) {
                    // toggleSoftInput flips the current state, so calling this while the keyboard
                    // is already up can hide it rather than show it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); // Show keyboard
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check the orientation screen
     */
    public static boolean checkOrientationScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces its colours with the tint. The result
     * is the wrapped drawable, so callers should use the returned object rather than the argument.
     */
    public static Drawable tintMyDrawable(Drawable drawable, @ColorInt int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        return wrappedDrawable;
    }

    /**
     * Shifts each character of the content by the matching key character inside a fixed
     * 64-character alphabet. The key is repeated to cover the content, and each output character
     * is code[(contentIndex + keyIndex) mod 64]. Example: content 'a' has index 10 and key 's' has
     * index 11, so the sum 21 maps to 'c'.
     */
    public static String encrypted(String contenidoEncriptar, String clave) {
        String codeChar = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789" + "+/";
        int codeSize = codeChar.length();
        char[] code = codeChar.toCharArray();
        char[] arClave;
        //convertimos el programa escrito y la clave a arrays los códigos, a números
        ArrayList<Character> nums = new ArrayList<>();
        // nums mirrors code so indexOf can map a character to its position in the alphabet.
        for (char aCode : code) {
            nums.add(aCode);
        }
        // Cálculo letras que faltan de clave
        while (clave.length() < contenidoEncriptar.length()) {
            clave += clave;
        }
        arClave = clave.toCharArray();
        int[] aNumsPrograma = new int[contenidoEncriptar.length()];
        int[] aNumsClave = new int[contenidoEncriptar.length()];
        int[] aNumsI2 = new int[contenidoEncriptar.length()];
        String i2 = "";
        for (int i = 0; i < contenidoEncriptar.length(); i++) {
            //cifrado
            aNumsPrograma[i] = nums.indexOf(contenidoEncriptar.charAt(i));
            aNumsClave[i] = nums.indexOf(arClave[i]);

            aNumsI2[i] = mod((aNumsPrograma[i] + aNumsClave[i]), codeSize);
            i2 = i2 + code[aNumsI2[i]];
        }
        return i2;
    }

    // Modulo
    private static int mod(int number, int codeSize) {
        return (number % codeSize + codeSize) % codeSize;
    }

    /**
     * Null or blank input gives "". Otherwise it decodes three HTML entities and keeps only the
     * text after the first "<BODY>", dropping the closing "</BODY></HTML>" trailer.
     */
    public static String cleanHtml(String code) {

        if (code != null) {
            try {
                if (code.trim().length() > 0) {
                    code = code.replaceAll("&lt;", "<");
                    code = code.replaceAll("&gt;", ">");
                    // &amp; is decoded last so that an escaped entity such as "&amp;lt;" ends up
                    // as the literal "&lt;" rather than "<".
                    code = code.replaceAll("&amp;", "&");
                    // The tag match is case-sensitive, so a lowercase "<body>" is left untouched.
                    int bodyIndex = code.indexOf("<BODY>");
                    if (bodyIndex != -1) {
                        code = code.substring(bodyIndex + "<BODY>".length());
                        code = code.replaceAll("</BODY></HTML>", "");
                    }
                    return code;
                } else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return code;
            }
        } else {
            return "";
        }
    }

    /**
     * Splits text on a regex separator, skipping blank pieces. With a filter list, any piece
     * containing one of the filter substrings is dropped, CR/LF are removed, and the piece is
     * proper-cased. Without a filter list, pieces are added unchanged.
     */
    public static ArrayList<String> getArray(String cTexto, String[] cadenasEliminar, String cSeparador) {
        ArrayList<String> array = new ArrayList<>();

        if (cTexto == null || cTexto.trim().isEmpty()) return array;

        // split takes a regular expression, so a separator such as "." or "|" must be escaped by
        // the caller.
        String[] cadenas = cTexto.split(cSeparador);

        if (cadenas.length > 0) {
            for (String cadena : cadenas) {
                if (cadena.trim().isEmpty()) continue;
                if (cadenasEliminar != null && cadenasEliminar.length > 0) {
                    boolean contiene = false;
                    for (String c : cadenasEliminar) {
                        contiene = contiene || cadena.contains(c);
                    }
                    if (!contiene) {
                        cadena = cadena.replaceAll("\r", "");
                        cadena = cadena.replaceAll("\n", "");
                        // A piece after a separator like ", " starts with a space. properOtherCase
                        // drops that first character, so " bar" becomes "Bar" while "foo" becomes
                        // "Foo" via properCase.
                        if (cadena.startsWith(" ")) {
                            array.add(properOtherCase(cadena));
                        } else {
                            array.add(properCase(cadena));
                        }

                    }
                } else {
                    array.add(cadena);
                }
            }
        } else {
            // Reached when split yields no pieces at all, e.g. text made only of separators like
            // ",,," with separator ",", in which case the whole text is kept.
            if (!cTexto.trim().isEmpty()) {
                array.add(cTexto);
            }
        }
        return array;
    }

    /**
     * Drops the first character, upper-cases the second and lower-cases the rest, e.g. " hELLO"
     * becomes "Hello". A one-character input is only upper-cased, not dropped.
     */
    private static String properOtherCase(String inputVal) {
        try {
            if (inputVal.length() == 0) return "";
            if (inputVal.length() == 1) return inputVal.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputVal.substring(1, 2).toUpperCase() + inputVal.substring(2).toLowerCase();
    }

    /**
     * When several element nodes are present, each overwrites cValor, so the text of the last one
     * wins. An empty or null list gives "".
     */
    public static String getValorNodo(NodeList nodos) {
        String cValor = "";

        if (nodos != null && nodos.getLength() > 0) {
            for (int i = 0; i < nodos.getLength(); i++) {
                Node nodo = nodos.item(i);
                if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nodo;
                    cValor = eElement.getTextContent();
                }
            }
        }
        return cValor.trim();
    }

    /**
     * Returns null unless exactly one parent node is given. Otherwise it returns the trimmed text
     * of every descendant element with the given tag, in document order.
     */
    public static ArrayList<String> getArrayValores(NodeList nodoPadre, String etiquetaActivados) {
        ArrayList<String> aux = null;

        if (nodoPadre != null && nodoPadre.getLength() == 1) {
            aux = new ArrayList<>();
            for (int i = 0; i < nodoPadre.getLength(); i++) {
                Node nodo = nodoPadre.item(i);
                if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nodo;
                    NodeList nodos = eElement.getElementsByTagName(etiquetaActivados);
                    if (nodos != null && nodos.getLength() > 0) {
                        for (int j = 0; j < nodos.getLength(); j++) {
                            Node nodoHijo = nodos.item(j);
                            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                                Element eElementHijo = (Element) nodoHijo;
                                aux.add(eElementHijo.getTextContent().trim());
                            }
                        }
                    }
                }
            }
        }
        return aux;
    }

    public static void showError(String errorMessage, Context context) {
        // Any message mentioning "unable" in any case, such as "Unable to resolve host", is
        // replaced by the app's connection-error text.
        String msg = errorMessage.toLowerCase().contains("unable") ? context.getString(R.string.errorConnection) : errorMessage;

        AlertDialog.Builder build = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        // Crear dialog personalizado
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent because the dialog supplies its own container
        // through setView.
        View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);

        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        Button positiveButton = dialogView.findViewById(R.id.positive_button);

        dialogTitle.setText(R.string.app_name);
        dialogMessage.setText(msg);
        positiveButton.setText(R.string.accept);

        // Crear el AlertDialog y mostrarlo
        build.setView(dialogView);
        // The dialog must exist before the button listener is set, since the listener closes over
        // it to dismiss it.
        final AlertDialog dialog = build.create();
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }

        });

        dialog.show();

    }

    /**
     * Obtener Dom desde un string xml
     */
    public static Document getDomElement(String xml) {
        Document doc;
        // External general and parameter entities are switched off before the builder is created,
        // so the parser does not fetch outside resources named in the XML.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // Feature not supported by this parser
        }
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Parse failures are logged and reported as null, so callers must check the result
            // before reading nodes.
            Log.e("Error: ", e.getMessage());
            return null;
        }
        // return DOM
        return doc;
    }

    /**
     * Comprueba si la aplicación está en backgroud
     *
     * @param context Application context
     * @return True, si la aplicación está en backgroud
     */
    public static boolean isAppInBackground(Context context) {
        // Stays true unless some process running at foreground importance lists this app's
        // package.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningProcess : am.getRunningAppProcesses()) {
            if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : runningProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }

    /**
     * Reads the saved user position from PrefManager as strings and returns the straight-line
     * distance to the given point in kilometres, as the text of a float.
     */
    public static String calculateDistance(float latitude, float longitude, Context context) {
        Location pS = null;
        Location pN = null;
        try {
            PrefManager prefs = new PrefManager(context.getApplicationContext());
            pS = new Location("point A");
            pS.setLatitude(Double.parseDouble(prefs.getLatitude()));
            pS.setLongitude(Double.parseDouble(prefs.getLongitude()));
            // conversión de float a Double
            pN = new Location("point B");
            // Going through String keeps the float's short decimal form. For example, 40.4168f
            // becomes the double 40.4168 instead of the widened 40.41680145263672.
            pN.setLatitude(Double.parseDouble(String.valueOf(latitude)));
            pN.setLongitude(Double.parseDouble(String.valueOf(longitude)));


        } catch (Exception e) {
            e.printStackTrace();
        }
        // distanceTo returns metres, so dividing by 1000 yields kilometres, e.g. 350 m gives
        // "0.35".
        return String.valueOf(pS.distanceTo(pN) / 1000);
    }

    /**
     * Rewrites each item's kilometre string in place into a display label. It returns the last
     * item processed, or null for an empty list. An exception stops the loop, leaving later items
     * unformatted.
     */
    public static PharmacyListItems formatPinpointDistance(ArrayList<PharmacyListItems> pharmacyListItemsList) {
        String value;
        PharmacyListItems pItem = null;
        try {

            for (int i = 0; i < pharmacyListItemsList.size(); i++) {
                pItem = pharmacyListItemsList.get(i);

                //GET ITEM DISTANCE
                value = pItem.getTxtDistance();

                //VALIDATE FIRST CHAR
                char firsChar = value.toCharArray()[0];

                // A leading '0' means under one kilometre. For example, "0.35" becomes 350.0, is
                // truncated at the dot and becomes "A 350 mts".
                if (firsChar == '0') {
                    value = String.valueOf(Float.valueOf(value) * 1000);
                    value = value.substring(0, value.indexOf("."));
                    pItem.setTxtDistance("A " + value + " mts");
                } else {
                    // Keeps one decimal digit, e.g. "2.4567" becomes "A 2.4 km".
                    value = value.substring(0, value.indexOf(".") + 2);
                    pItem.setTxtDistance("A " + value + " km");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pItem;
    }

    /**
     * Sorts ascending by the distance parsed as a float. This only works before
     * formatPinpointDistance turns the values into labels. A value that does not parse throws
     * inside the comparator, and the exception is caught and logged here.
     */
    public static void orderPharmacyItemsList(ArrayList<PharmacyListItems> pharmacyListItemsList) {
        try {

            Collections.sort(pharmacyListItemsList, new Comparator<PharmacyListItems>() {

                @Override
                public int compare(PharmacyListItems p1, PharmacyListItems p2) {
                    return Float.valueOf(p1.getTxtDistance()).compareTo(Float.valueOf(p2.getTxtDistance()));
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Muestra un mensaje con snackbar parámetrizable
     *
     * @param view   View con la cual queremos mostrar el mensaje.
     * @param msg    Mensaje que queremos mostrar.
     */
    public static void showSnackBar(View view, String msg) {
        // A null view is silently ignored, since Snackbar needs a view to find its parent.
        if (view != null) {
            try {
                Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same custom dialog as showError but shows the message unchanged, and any failure while
     * building it is caught and logged.
     */
    public static void showDialog(Context context, String msg) {
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            // Crear dialog personalizado
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);

            TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
            TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
            Button positiveButton = dialogView.findViewById(R.id.positive_button);

            dialogTitle.setText(R.string.app_name);
            dialogMessage.setText(msg);
            positiveButton.setText(R.string.accept);

            // Crear el AlertDialog y mostrarlo
            build.setView(dialogView);
            final AlertDialog dialog = build.create();
            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }

            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any stored user alert has a non-empty value. A null prefs or a null
     * alert map gives false.
     */
    public static boolean checkNotifications(PrefManager prefs, MedicineDetail mMedicineDetail) {
        boolean activated = false;
        try {
            if (prefs != null) {
                if (prefs.getAllUsersAlerts() != null) {
                    for (String alertData : prefs.getAllUsersAlerts().values()) {
                        if (alertData != null && !alertData.isEmpty()) {
                            activated = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activated;
    }

    /**
     * Wraps the text unescaped in an h3 heading inside a minimal HTML page for display in an
     * HTML-capable view.
     */
    public static String setHtmlStyle(String text) {
        return "<!DOCTYPE html" + "\n" +
                "<body>" + "\n" +
                "    <h3>" + text + "</h3>" + "\n" +
                "</body>" + "\n" +
                "</html>";
    }

    /**
     * Funcion encargada de pasar de dp a pixels
     *
     * @param dp  Tamaño en densidad de pixeles (dp)
     * @param ctx Contexto de la app.
     * @return dp en pixeles.
     */
    public static int dpToPx(Activity ctx, float dp) {
        // -1 signals that no activity was available to read display metrics from.
        if (ctx == null) return -1;

        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // The cast truncates, e.g. 16 dp at density 2.0 gives 32 px, and 10.5 dp at density 1.5
        // gives 15 px (15.75 truncated).
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    /**
     * Proper-cases each item rather than only lower-casing it, e.g. "aSPIRINA" becomes "Aspirina".
     * A null list is caught and yields an empty list, because aux is created before the loop
     * fails.
     */
    public static ArrayList<String> convertTextToLowercase(ArrayList<String> arrayList) {
        ArrayList<String> aux = null;
        try {
            aux = new ArrayList<>();
            for (String item : arrayList) {
                aux.add(properCase(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aux;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, e.g. "hELLO" becomes "Hello". A
     * single character is simply upper-cased.
     */
    public static String properCase(String inputVal) {
        // Empty strings should be returned as-is.
        try {
            if (inputVal.length() == 0) return "";
            if (inputVal.length() == 1) return inputVal.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputVal.substring(0, 1).toUpperCase() + inputVal.substring(1).toLowerCase();
    }

    /**
     * Builds spoken text from the yes/no word, the label resource, the switch word and the
     * double-tap hint, in that order. No separators are added, so any spacing must come from the
     * strings themselves.
     */
    public static String setContentDescriptionSwich(Activity context, boolean isChecked, int stringRes) {

        String message = "";
        if (isChecked) {
            message = context.getString(R.string.SI);
        } else {
            message = context.getString(R.string.NO);
        }

        message = message + context.getString(stringRes);
        message = message + context.getString(R.string.interruptor);
        message = message + context.getString(R.string.toca_dos_veces);
        return message;
    }

    /**
     * isChecked is read each time the node info is built, so the spoken state follows the switch
     * as it changes.
     */
    public static void configureSwitch(final MaterialSwitch sw) {
        sw.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {

                super.onInitializeAccessibilityNodeInfo(host, info);

                info.setText(sw.isChecked() ? "Activado" : "Desactivado");
            }
        });
    }

    /**
     * Same as the MaterialSwitch overload for the platform Switch widget.
     */
    public static void configureSwitch(final Switch sw) {
        sw.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {

                super.onInitializeAccessibilityNodeInfo(host, info);

                info.setText(sw.isChecked() ? "Activado" : "Desactivado");
            }
        });
    }

    /**
     * Only year and month are compared in the default time zone, so any day of the current
     * calendar month counts.
     */
    public static boolean inCurrentMonth(Date couponListDate) {

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(couponListDate);
        calendar2.setTime(new Date());
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
    }

    public static String getDateInString(String dateToConvert) {

        String dateInString = "";
        // The pattern is "dd/MM/yyyy" and the output uses Spanish month names. The day is printed
        // without a leading zero because it goes through Integer.toString.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = formatter.parse(dateToConvert);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            dateInString = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)) + " de ". concat(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("es", "ES"))).concat(" de " + Integer.toString(calendar.get(Calendar.YEAR)));
        } catch (ParseException e) {
            // An unparseable input leaves dateInString empty, so callers get "" rather than an
            // exception.
            e.printStackTrace();
        }
        return dateInString;
    }

    /**
     * The cutoff is midnight today, or midnight one month ahead when addMonth is set. A parsed
     * date counts as expired only when it is strictly before that cutoff, so today's date is not
     * expired. With addMonth, any date before the same day next month counts. Unparseable input
     * gives false.
     */
    public static boolean isExpired(String dateToValidate, boolean addMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        if (addMonth) {
            calendar.add(Calendar.MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date endDate = calendar.getTime();
        Date conver = null;
        try {
            conver = sdf.parse(dateToValidate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return conver != null && conver.compareTo(endDate) < 0;
    }

    /**
     * Builds a 24-hour periodic job whose first run is the next 10:00 local time. For example, at
     * 15:30 the first delay is 18.5 hours, while at 09:00 it is 1 hour.
     */
    public static PeriodicWorkRequest setDateNotification() {
        Calendar currentDate = Calendar.getInstance();
        Calendar dueDate = Calendar.getInstance();
        dueDate.set(Calendar.HOUR_OF_DAY, 10);
        dueDate.set(Calendar.MINUTE, 0);
        // Milliseconds are not cleared, so dueDate keeps the current millisecond and the delay can
        // be off by up to a second.
        dueDate.set(Calendar.SECOND, 0);

        // Once today's 10:00 has passed, the first run moves to tomorrow's 10:00.
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.HOUR_OF_DAY, 24);
        }
        Long timeDiff = dueDate.getTimeInMillis() - currentDate.getTimeInMillis();
        //WORKER LAUNCHER
        return new PeriodicWorkRequest.Builder(DailyWorker.class, 24, TimeUnit.HOURS)
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .build();
    }

    public static void configureFocusToolbar(Toolbar toolbarWarning) {

        ImageButton btnBack = null;

        // Finds the navigation button by searching the toolbar's children for an ImageButton whose
        // content description contains "atrás". The comparison is on lowercase, so the
        // description's case does not matter.
        for (int i = 0; i < toolbarWarning.getChildCount(); i++) {
            View child = toolbarWarning.getChildAt(i);

            if (child instanceof ImageButton) {
                if (child.getContentDescription().toString().toLowerCase().contains("atrás")) {
                    btnBack = (ImageButton) child;
                    break;
                }
            }
        }

        if (btnBack != null) {
            // The drawable gives the button a visible focus state, and making it focusable and
            // important for accessibility lets keyboard and screen-reader users reach it.
            btnBack.setBackgroundResource(R.drawable.test_focus);
            btnBack.setFocusable(true);
            btnBack.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
}
