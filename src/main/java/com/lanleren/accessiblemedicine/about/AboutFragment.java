/*
 * Fetches the service's "acerca" help page and shows it in the fragment's web view. onCreateView
 * inflates the binding, sets the action bar title and starts the request through loadUI. The
 * success callback hands the XML text to showHtml, which takes the HTML body out of it and wraps
 * it in a full page whose styles follow the night mode. Request errors go to Utils.showError, and
 * any exception is only printed, which leaves the web view empty.
 */
package com.lanleren.accessiblemedicine.about;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.databinding.FragmentHtmlBinding;
import com.lanleren.accessiblemedicine.utils.Constants;
import com.lanleren.accessiblemedicine.utils.Utils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

/**
 * Pantalla "Acerca de": muestra la pagina de ayuda de tipo "acerca" del servicio.
 */
public class AboutFragment extends Fragment {

    /**
     * Set in onCreateView before loadUI runs, because the request callbacks later write into its
     * web view.
     */
    FragmentHtmlBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHtmlBinding.inflate(inflater, container, false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_about));

        // Runs after the binding exists, since showHtml writes to binding.webView when the answer
        // arrives.
        loadUI();

        return binding.getRoot();
    }

    private void loadUI() {
        try {
            // Built with the application context, so the request does not hold this fragment's
            // activity.
            ApiService apiService = new ApiService(new ServiceClient(), getActivity().getApplicationContext());
            apiService.getHelpText("acerca", new ApiService.CallApiService<String>() {
                @Override
                public void onResponseSuccess(String object) {
                    showHtml(object);
                }

                @Override
                public void onResponseError(String error) {
                    try {
                        Utils.showError(error, getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the page as WebViewControllerActivity does and loads it.
     *
     * @param object XML text of the help page
     */
    private void showHtml(String object) {
        try {
            // XmlToJson turns the XML into nested JSON, and the HTML is read from string >
            // Registro > texto_html. A missing key throws, the catch below prints it, and the page
            // stays blank.
            String body = new XmlToJson.Builder(object).build().toJson()
                    .getJSONObject("string").getJSONObject("Registro").getString("texto_html");
            // The mask keeps only the night-mode bits of uiMode, so dark is true only when they
            // equal UI_MODE_NIGHT_YES. Undefined or "no" both give the light styles.
            boolean dark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
            // Every % in TITLE_HTML is replaced by the page title text, and the server body goes
            // between the opening and closing tags built from Constants.
            String html = Constants.DOCTYPE + Constants.META
                    + Constants.TITLE_HTML.replaceAll("%", "Contenido de " + getString(R.string.menu_about))
                    + Constants.OPEN_STYLES + (dark ? Constants.STYLES_DARK : Constants.STYLES_LIGTH)
                    + Constants.STYLES_UL + Constants.CLOSE_STYLES + Constants.CLOSE_HEAD_OPEN_BODY
                    + body + Constants.CLOSE_BODY_HTML;
            // A plain WebViewClient makes link taps load inside this web view instead of opening
            // another app.
            binding.webView.setWebViewClient(new WebViewClient());
            // The built string is loaded directly as data, with no base URL and no history URL.
            binding.webView.loadDataWithBaseURL(null, html, Constants.MIME_TYPE, Constants.ENCONDING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
