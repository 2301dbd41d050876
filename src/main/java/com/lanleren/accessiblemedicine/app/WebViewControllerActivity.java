/*
 * Shows a help, conditions or leaflet page in a WebView. newInstance stores the menu position and
 * medicine detail in static fields and passes the page type as the "HTML" extra. onCreate first
 * titles the toolbar from that type and then asks ApiService for the matching help text. The
 * returned XML, or the medicine's own text when the request fails, is converted to JSON, wrapped
 * in an HTML head with light or dark styles, and loaded into the WebView. For leaflet pages with a
 * known section position, that section's text types are rendered instead of the whole text. The
 * static fields are shared by every instance, so newInstance must set them before the activity
 * starts.
 */
package com.lanleren.accessiblemedicine.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.utils.Constants;
import com.lanleren.accessiblemedicine.utils.FunctionsMedicine;
import com.lanleren.accessiblemedicine.utils.Section;
import com.lanleren.accessiblemedicine.utils.TextType;
import com.lanleren.accessiblemedicine.utils.Utils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the actions and data related.
 */
public class WebViewControllerActivity extends AppCompatActivity {


    /**
     * Menu index of the chosen leaflet section, 0 to 18, or -1 for none. It is static so
     * newInstance can set it before the activity exists, and both setupProspectusToolBar and
     * getJsonData read it.
     */
    static int position;
    Toolbar toolbar;
    WebView webView;
    /**
     * Leaflet section built in getJsonData from position; it stays null when position matches no
     * case, and then the page shows the whole fetched text.
     */
    Section section;
    StringBuilder sb;
    /**
     * Set once any text type of the section has visible text; while it is false, a "no detail"
     * paragraph is written instead.
     */
    boolean existText;

    /**
     * Medicine whose leaflet is shown; it supplies the section text, the title for position -1 and
     * the fallback XML when the help request fails. It may be null, as when the conditions page is
     * opened from TermControllerActivity.
     */
    static MedicineDetail mMedicineDetail;

    /**
     * To launch the webview controller activity.
     *
     * @param oldActivity The calling activity.
     * @param showKeyBoard Whether the activity is started for a result or not.
     * @param type Type of html will contain the webview.
     * @param _position Position of menu option.
     * @param medicineDetail Item medicine detail.
     */
    public static void newInstance(Activity oldActivity, boolean showKeyBoard, String type, int _position, MedicineDetail medicineDetail) {
        try {
            // The static fields are written before the intent is sent so the new instance reads
            // these values in onCreate; a later call overwrites them for any instance still open.
            position = _position;
            mMedicineDetail = medicineDetail;
            Intent intent = new Intent(oldActivity, WebViewControllerActivity.class);
            intent.putExtra("HTML", type);
            // With showKeyBoard true the caller gets a result under
            // MainControllerActivity.ABOUT_REQUEST; the home arrow finishes without setting a
            // result, so in that case the caller receives RESULT_CANCELED.
            if (!showKeyBoard) {
                oldActivity.startActivity(intent);
            } else {
                // ABOUT_REQUEST is used when a result is wanted. onBackPressed returns RESULT_OK.
                oldActivity.startActivityForResult(intent, MainControllerActivity.ABOUT_REQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the activity is starting, do not call this method.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_controller);
        // The toolbar is set up first because getJsonData later reads its title to build the HTML
        // title element.
        setupToolBar();
        setupUI();
    }

    /**
     * Initializes the visual components.
     */
    private void setupUI() {
        try {
            webView = findViewById(R.id.webView);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setEnabled(true);

            Bundle b = getIntent().getExtras();

            // If the extras or the "HTML" extra are missing, the switch throws, the catch prints
            // the trace and nothing is loaded.
            String type = b.getString("HTML");
            switch (type) {
                // Both pharmacy screens share one help text and differ only in the back label set
                // in setupToolBar; any type not listed here loads nothing.
                case "farmacias_mapa":
                case "farmacias_listado":
                    loadUI("farmacias");
                    break;
                case "condiciones":
                    loadUI("condiciones");
                    break;
                case "prospecto":
                    loadUI("prospecto");
                    break;
                case "busqueda":
                    loadUI("busqueda");
                    break;
                case "medicinas":
                    loadUI("medicinas");
                    break;
                case "perfil":
                    loadUI("perfil");
                    break;
                case "acerca":
                    loadUI("acerca");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To load WebView UI.
     *
     * @param type Type of html will contain the webview.
     */
    private void loadUI(final String type) {
        try {
            // Help text is fetched per type and delivered through the callback, so getJsonData
            // runs only once a response or an error arrives.
            ApiService apiService = new ApiService(new ServiceClient(), getApplicationContext());
            apiService.getHelpText(type, new ApiService.CallApiService<String>() {
                @Override
                public void onResponseSuccess(String object) {
                    getJsonData(type, object);
                }

                @Override
                public void onResponseError(String error) {
                    // On failure the medicine's own text is parsed as the page instead; with no
                    // medicine, the errorBBDDLocal message is shown and the WebView stays empty.
                    if (mMedicineDetail != null) {
                        getJsonData(type, mMedicineDetail.getTextoHml());
                    } else {
                        Utils.showError(getString(R.string.errorBBDDLocal), WebViewControllerActivity.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To get json data.
     *
     * @param type Type of html will contain the webview.
     * @param xml XML text to convert to json.
     */
    private void getJsonData(String type, String xml) {
        try {
            // The XML must hold a root "string" element with a "Registro" child whose "texto_html"
            // field carries the page body; a missing element throws JSONException, which is caught
            // and leaves the page unloaded.
            XmlToJson xmlToJson = new XmlToJson.Builder(xml).build();
            JSONObject jsonObject = xmlToJson.toJson().getJSONObject("string").getJSONObject("Registro");
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Force dark is left to the WebView, while the page's own styles follow the system
            // night mode checked below.
            webSettings.setForceDark(WebSettings.FORCE_DARK_AUTO);
            String styles = Constants.STYLES_LIGTH;
            if (isDarkModeEnabled()) {
                styles = Constants.STYLES_DARK;
            }
            Toolbar toolbar = findViewById(R.id.toolbar);
            // Every "%" in TITLE_HTML is replaced with "Contenido de " plus the toolbar title, so
            // a toolbar titled Help gives "Contenido de Help".
            String html = Constants.TITLE_HTML.replaceAll("%", "Contenido de " + toolbar.getTitle().toString());
            // Head parts are written in a fixed order: doctype, meta, title, style open, theme
            // styles, list styles, style close, then head close and body open; each branch below
            // appends the body and closes it.
            StringBuilder buffer = new StringBuilder();
            buffer.append(Constants.DOCTYPE);
            buffer.append(Constants.META);
            buffer.append(html);
            buffer.append(Constants.OPEN_STYLES);
            buffer.append(styles);
            buffer.append(Constants.STYLES_UL);
            buffer.append(Constants.CLOSE_STYLES);
            buffer.append(Constants.CLOSE_HEAD_OPEN_BODY);

            if (type.equals("prospecto")) {
                // Positions 0 to 18 map one to one to a section constant and its heading string,
                // e.g. 12 gives SECCION_POSOLOGIA with seccion_posologia; any other value leaves
                // section untouched.
                switch (position) {
                    case 0:
                        section = new Section(Constants.SECCION_RECETA, getString(R.string.seccion_receta));
                        break;
                    case 1:
                        section = new Section(Constants.SECCION_USO, getString(R.string.seccion_utilizacion));
                        break;
                    case 2:
                        section = new Section(Constants.SECCION_CONSEJOS, getString(R.string.seccion_consejospaciente));
                        break;
                    case 3:
                        section = new Section(Constants.SECCION_CONTRAINDICACIONES, getString(R.string.seccion_contraindicaciones));
                        break;
                    case 4:
                        section = new Section(Constants.SECCION_PRECAUCIONES, getString(R.string.seccion_precauciones));
                        break;
                    case 5:
                        section = new Section(Constants.SECCION_INTERACCIONES, getString(R.string.seccion_interacciones));
                        break;
                    case 6:
                        section = new Section(Constants.SECCION_EMBARAZO, getString(R.string.seccion_embarazo));
                        break;
                    case 7:
                        section = new Section(Constants.SECCION_LACTANCIA, getString(R.string.seccion_lactancia));
                        break;
                    case 8:
                        section = new Section(Constants.SECCION_NINOS, getString(R.string.seccion_ninnos));
                        break;
                    case 9:
                        section = new Section(Constants.SECCION_ANCIANOS, getString(R.string.seccion_ancianos));
                        break;
                    case 10:
                        section = new Section(Constants.SECCION_CONDUCCION, getString(R.string.seccion_conduccion));
                        break;
                    case 11:
                        section = new Section(Constants.SECCION_DOPAJE, getString(R.string.seccion_dopaje));
                        break;
                    case 12:
                        section = new Section(Constants.SECCION_POSOLOGIA, getString(R.string.seccion_posologia));
                        break;
                    case 13:
                        section = new Section(Constants.SECCION_SOBREDOSIS, getString(R.string.seccion_sobredosis));
                        break;
                    case 14:
                        section = new Section(Constants.SECCION_REACCADVERSAS, getString(R.string.seccion_efectosadversos));
                        break;
                    case 15:
                        section = new Section(Constants.SECCION_CONSERVACION, getString(R.string.seccion_conservacion));
                        break;
                    case 16:
                        section = new Section(Constants.SECCION_RESUMEN, getString(R.string.seccion_resumen));
                        break;
                    case 17:
                        section = new Section(Constants.SECCION_INFADICIONAL, getString(R.string.seccion_infadicional));
                        break;
                    case 18:
                        section = new Section(Constants.SECCION_LOTE, getString(R.string.seccion_lote));
                        break;
                    default:
                        break;
                }

                if (section != null) {
                    // Section ids are one-based: position 4 gives SECCION_PRECAUCIONES with id 5.
                    section.setIdSeccion(position + 1);
                    // Fills the section's text types from the medicine detail; these, not the
                    // fetched JSON, are what this branch renders.
                    FunctionsMedicine.completarTextoSeccion(section, mMedicineDetail, getApplicationContext());
                    if (section != null && section.getTiposTexto() != null) {
                        for (TextType tipo : section.getTiposTexto()) {
                            // Text types that are blank after trimming are skipped and do not set
                            // existText.
                            if (tipo.toString().trim().length() > 0) {
                                buffer.append(tipo.toHTML());
                                existText = true;
                            }
                        }
                    }
                    // Without this paragraph a section with no text would render an empty body.
                    if (!existText) buffer.append("<p>").append(getString(R.string.noDetalle)).append("</p>");
                    buffer.append(Constants.CLOSE_BODY_HTML);
                } else {
                    // No section selected: show the whole leaflet text
                    buffer.append(jsonObject.getString("texto_html"));
                    // Reached when position matched no case, such as -1, where
                    // setupProspectusToolBar titles the page with the medicine name.
                    buffer.append(Constants.CLOSE_BODY_HTML);
                }
            } else {
                // Every non-leaflet page shows the fetched texto_html unchanged.
                buffer.append(jsonObject.getString("texto_html"));
                buffer.append(Constants.CLOSE_BODY_HTML);
            }
            // The page is loaded from the built string with a null base URL and history URL, using
            // the MIME type and encoding from Constants.
            webView.loadDataWithBaseURL(null, buffer.toString(), Constants.MIME_TYPE, Constants.ENCONDING, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * To initialize a toolbar.
     *
     */
    private void setupToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            // The back label starts generic and is replaced per type; it becomes the content
            // description of the home arrow, which is what accessibility services announce.
            String backText = getString(R.string.menu_back);
            toolbar.setTitle(getString(R.string.menu_help));
            setTitle(getString(R.string.menu_help));

            Bundle b = getIntent().getExtras();

            String type = b.getString("HTML");
            // The title defaults to the help title set above; only the about, conditions and
            // leaflet types change it.
            switch (type) {
                case "farmacias_listado":
                    backText = getString(R.string.menu_back_pharmacy_listado);
                    break;
                case "farmacias_mapa":
                    backText = getString(R.string.menu_back_pharmacy_mapa);
                    break;
                case "acerca":
                    toolbar.setTitle(getString(R.string.menu_about));
                    setTitle(getString(R.string.menu_about));
                    break;
                case "busqueda":
                    backText = getString(R.string.menu_back_search);
                    break;
                // Leaflet titles come from the static position, so newInstance must have set it
                // before onCreate.
                case "prospecto":
                    setupProspectusToolBar();
                    backText = getString(R.string.menu_back_detail);
                    break;
                case "perfil":
                    backText = getString(R.string.menu_back_user);
                    break;
                case "condiciones":
                    toolbar.setTitle(getString(R.string.menu_conditions));
                    setTitle(getString(R.string.menu_conditions));
                    backText = getString(R.string.menu_back_condiciones);
                    break;
                default:
                    toolbar.setTitle(getString(R.string.menu_help));
                    setTitle(getString(R.string.menu_help));
                    break;
            }
            // The tooltip copies the final title, so it also reflects a leaflet section title set
            // by setupProspectusToolBar.
            toolbar.setTooltipText(toolbar.getTitle());
            // setupProspectusToolBar also sets the support action bar; this call runs afterwards
            // either way, so the titled toolbar holds the home arrow configured next.
            setSupportActionBar(toolbar);
            //Change visibility of home button
            ActionBar bar = getSupportActionBar();
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeActionContentDescription(backText);
            // Apply layout direction and disable autofocus for toolbar
            Utils.configureFocusToolbar(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To initialize a leaflet toolbar.
     *
     */
    private void setupProspectusToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            String title = null;
            // Positions 0 to 18 use the section headings; -1 uses the medicine name in proper
            // case, which needs mMedicineDetail to be non-null, otherwise the exception is caught
            // and the help title stays. Any other value also keeps the help title.
            switch (position) {
                case 0:
                    toolbar.setTitle(R.string.seccion_receta);
                    setTitle(R.string.seccion_receta);
                    break;
                case 1:
                    toolbar.setTitle(R.string.seccion_utilizacion);
                    setTitle(R.string.seccion_utilizacion);
                    break;
                case 2:
                    toolbar.setTitle(R.string.seccion_consejospaciente);
                    setTitle(R.string.seccion_consejospaciente);
                    break;
                case 3:
                    toolbar.setTitle(R.string.seccion_contraindicaciones);
                    setTitle(R.string.seccion_contraindicaciones);
                    break;
                case 4:
                    toolbar.setTitle(R.string.seccion_precauciones);
                    setTitle(R.string.seccion_precauciones);
                    break;
                case 5:
                    toolbar.setTitle(R.string.seccion_interacciones);
                    setTitle(R.string.seccion_interacciones);
                    break;
                case 6:
                    toolbar.setTitle(R.string.seccion_embarazo);
                    setTitle(R.string.seccion_embarazo);
                    break;
                case 7:
                    toolbar.setTitle(R.string.seccion_lactancia);
                    setTitle(R.string.seccion_lactancia);
                    break;
                case 8:
                    toolbar.setTitle(R.string.seccion_ninnos);
                    setTitle(R.string.seccion_ninnos);
                    break;
                case 9:
                    toolbar.setTitle(R.string.seccion_ancianos);
                    setTitle(R.string.seccion_ancianos);
                    break;
                case 10:
                    toolbar.setTitle(R.string.seccion_conduccion);
                    setTitle(R.string.seccion_conduccion);
                    break;
                case 11:
                    toolbar.setTitle(R.string.seccion_dopaje);
                    setTitle(R.string.seccion_dopaje);
                    break;
                case 12:
                    toolbar.setTitle(R.string.seccion_posologia);
                    setTitle(R.string.seccion_posologia);
                    break;
                case 13:
                    toolbar.setTitle(R.string.seccion_sobredosis);
                    setTitle(R.string.seccion_sobredosis);
                    break;
                case 14:
                    toolbar.setTitle(R.string.seccion_efectosadversos);
                    setTitle(R.string.seccion_efectosadversos);
                    break;
                case 15:
                    toolbar.setTitle(R.string.seccion_conservacion);
                    setTitle(R.string.seccion_conservacion);
                    break;
                case 16:
                    toolbar.setTitle(R.string.seccion_resumen);
                    setTitle(R.string.seccion_resumen);
                    break;
                case 17:
                    toolbar.setTitle(R.string.seccion_infadicional);
                    setTitle(R.string.seccion_infadicional);
                    break;
                case 18:
                    toolbar.setTitle(R.string.seccion_lote);
                    setTitle(R.string.seccion_lote);
                    break;
                case -1:
                    title = Utils.properCase(mMedicineDetail.getNombre());
                    toolbar.setTitle(title);
                    setTitle(title);
                    break;
            }
            setSupportActionBar(toolbar);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called whenever a menu item is selected.
     *
     * @param item The selected item.
     * @return true if the selection was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method is called whenever a system button is selected.
     *
     */
    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, otherwise it
        // would not reach the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * This method is called to indicate whether dark mode is enabled or not.
     *
     * @return true or false if dark mode is enabled or not.
     */
    private boolean isDarkModeEnabled() {
        // Only the night bits of uiMode are compared: e.g. 0x21 (night yes plus normal type)
        // masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so the dark styles are
        // used.
        return (getResources().getConfiguration()
                .uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
    }
}
