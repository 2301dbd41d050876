/*
 * Checks the help pages shown by the web view screen. The menu's help item on the main screen
 * opens the screen titled as help with the search instructions. Each HTML extra value opens a page
 * with its own known sentence. pageText waits until the web view's shadow has recorded data loaded
 * with a base URL, then returns that data.
 */
package com.lanleren.accessiblemedicine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @After
    public void tearDown() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void searchScreenHelpShowsTheServersSearchHelpPage() throws Exception {
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        // action_about in the main screen's menu is the item that opens help, as the title check
        // shows.
        shadowOf(main).clickMenuItem(R.id.action_about);
        WebViewControllerActivity help = Device.next(main);
        assertEquals(main.getString(R.string.menu_help), help.getTitle());
        assertTrue(pageText(help.findViewById(R.id.webView)).contains("Puede buscar un medicamento de tres formas"));
    }

    @Test
    public void eachHelpTypeShowsItsOwnPage() throws Exception {
        // Each pair is an HTML extra value and a sentence its page must contain; the value is also
        // the assertion message, so a failure names the page type.
        String[][] typeAndText = {{"condiciones", "se guardan solo en este dispositivo"},
                {"perfil", "Cree un perfil para cada persona"}, {"farmacias_listado", "Se muestran las farmacias"},
                {"medicinas", "Puede asignarlos a un perfil"},
                {"acerca", "Medicamento Accesible"}};
        for (String[] page : typeAndText) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewControllerActivity.class)
                    .putExtra("HTML", page[0]);
            WebViewControllerActivity help = Robolectric.buildActivity(WebViewControllerActivity.class, intent)
                    .setup().get();
            assertTrue(page[0], pageText(help.findViewById(R.id.webView)).contains(page[1]));
        }
    }

    /** The page the web view got from the server, once it has arrived. */
    public static String pageText(WebView webView) throws InterruptedException {
        // The shadow returns null until the first loadDataWithBaseURL call, so a non-null value
        // means the page has arrived; a later load would replace what is read here.
        Device.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
