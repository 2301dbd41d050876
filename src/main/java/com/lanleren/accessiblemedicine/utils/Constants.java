/*
 * Only static final values, with no behaviour. Other classes read them, so section ids, heading
 * texts and XML element names have to stay exactly as they are for the code that compares against
 * them. The HTML pieces form a page only when joined in the order their tags imply.
 */
package com.lanleren.accessiblemedicine.utils;

/**
 * Constantes de la aplicacion: ids de los apartados del prospecto, nombres de los epigrafes y de
 * las etiquetas XML del servicio, y piezas HTML de la pagina de ayuda.
 */
public class Constants {

    // IDS DE LOS APARTADOS (posicion del WebView + 1)
    public static final int SECCION_RECETA = 1;
    /**
     * The ids run from 1 to 22 with no gaps or duplicates, so a section's WebView position is its
     * id minus one. A new section would take 23.
     */
    public static final int SECCION_USO = 2;
    public static final int SECCION_CONSEJOS = 3;
    public static final int SECCION_CONTRAINDICACIONES = 4;
    public static final int SECCION_PRECAUCIONES = 5;
    public static final int SECCION_INTERACCIONES = 6;
    public static final int SECCION_EMBARAZO = 7;
    public static final int SECCION_LACTANCIA = 8;
    public static final int SECCION_NINOS = 9;
    public static final int SECCION_ANCIANOS = 10;
    public static final int SECCION_CONDUCCION = 11;
    public static final int SECCION_DOPAJE = 12;
    public static final int SECCION_POSOLOGIA = 13;
    public static final int SECCION_SOBREDOSIS = 14;
    public static final int SECCION_REACCADVERSAS = 15;
    public static final int SECCION_CONSERVACION = 16;
    public static final int SECCION_RESUMEN = 17;
    public static final int SECCION_INFADICIONAL = 18;
    public static final int SECCION_LOTE = 19;
    public static final int SECCION_QUEES = 20;
    public static final int SECCION_ANTESUSO = 21;
    public static final int SECCION_COMOUSAR = 22;

    // EPIGRAFES (tal como los envia el servicio)
    public static final String TAG_EPIGRAFE_CONSEJOS = "CONSEJOS AL PACIENTE";
    /**
     * Both the TAG_EPIGRAFES_ and TAG_EPIGRAFE_ prefixes name headings. The values are upper case
     * and keep accents and Ñ, so an exact-match comparison would fail on an unaccented or
     * lower-case heading.
     */
    public static final String TAG_EPIGRAFES_PRECAUCIONESEXCIPIENTES = "PRECAUCIONES RELATIVAS A EXCIPIENTES";
    public static final String TAG_EPIGRAFES_REACIONESADVERSAS = "REACCIONES ADVERSAS";
    public static final String TAG_EPIGRAFE_POSOLOGIA = "POSOLOGÍA";
    public static final String TAG_EPIGRAFE_NORMASCORRECTAADMINISTRACION = "NORMAS PARA LA CORRECTA ADMINISTRACIÓN";
    public static final String TAG_EPIGRAFE_SOBREDOSIS = "SOBREDOSIS";
    public static final String TAG_EPIGRAFE_INTERACCIONES = "INTERACCIONES";
    public static final String TAG_EPIGRAFE_EMBARAZO = "EMBARAZO";
    public static final String TAG_EPIGRAFE_LACTANCIA = "LACTANCIA";
    public static final String TAG_EPIGRAFE_NINNOS = "NIÑOS";
    public static final String TAG_EPIGRAFE_ANCIANOS = "ANCIANOS";
    public static final String TAG_EPIGRAFE_CONDUCCION = "CONDUCCIÓN";
    public static final String TAG_EPIGRAFE_DOPAJE = "DOPAJE";

    // ETIQUETAS XML dentro de COMPOSICION, CONSEJOS y EPIGRAFES
    public static final String TAG_XML_REGISTRO = "REGISTRO";
    /**
     * Each value is an XML element name spelt exactly, underscores included.
     */
    public static final String TAG_XML_PRINCIPIOACTIVO = "PRINCIPIO_ACTIVO";
    public static final String TAG_XML_CANTIDAD = "CANTIDAD";
    public static final String TAG_XML_UNIDADES = "UNIDADES";
    public static final String TAG_XML_MENSAJE = "MENSAJE";
    public static final String TAG_XML_CODMENSAJE = "COD_MENSAJE";
    public static final String TAG_XML_EPIGRAFE = "EPIGRAFE";
    public static final String TAG_XML_TEXTO = "TEXTO";

    // HTML
    public static final String DOCTYPE = "<!DOCTYPE html><html lang=\"es\"><head>";
    public static final String META = "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
    public static final String TITLE_HTML = "<title>%</title>";
    /**
     * A page comes from DOCTYPE, META, TITLE_HTML, OPEN_STYLES, one of the two body styles plus
     * STYLES_UL, CLOSE_STYLES, CLOSE_HEAD_OPEN_BODY, the content and CLOSE_BODY_HTML, joined in
     * that order. The opening and closing tags only pair up in that sequence.
     */
    public static final String OPEN_STYLES = "<style type=\"text/css\">";
    /**
     * STYLES_LIGTH and STYLES_DARK set the same font, size, line height and margin and differ only
     * in text, background and link colours, so a page takes one of them, not both.
     */
    public static final String STYLES_LIGTH = "body{font-family:sans-serif;font-size:1.1em;line-height:1.5;margin:16px;color:#212121;background-color:#FFFFFF;}a{color:#0D47A1;}";
    public static final String STYLES_DARK = "body{font-family:sans-serif;font-size:1.1em;line-height:1.5;margin:16px;color:#EEEEEE;background-color:#121212;}a{color:#90CAF9;}";
    public static final String STYLES_UL = "ul{padding-left:20px;}li{margin-bottom:8px;}";
    public static final String CLOSE_STYLES = "</style>";
    public static final String CLOSE_HEAD_OPEN_BODY = "</head><body>";
    public static final String CLOSE_BODY_HTML = "</body></html>";
    /**
     * ENCONDING agrees with the utf-8 charset that META declares inside the page.
     */
    public static final String MIME_TYPE = "text/html";
    public static final String ENCONDING = "UTF-8";

    // NOTIFICACIONES
    public static final String NOTIFICATION_DATE_WORK_NAME = "notification_date_work";

    // PERFIL
    public static final int MAX_LENGTH_NAME_PROFILE = 20;
}
