/*
 * Checks that choosing the About entry in the main screen's drawer titles the action bar with the
 * menu label and shows a web page containing "Medicamento Accesible". The page is served by the
 * replacement server that Device.prepare starts. tearDown destroys the database singleton, so the
 * next test builds a fresh instance instead of reusing this one's.
 */
package com.lanleren.accessiblemedicine.about;

import static com.lanleren.accessiblemedicine.app.MainControllerActivityTest.shown;
import static com.lanleren.accessiblemedicine.app.MainControllerActivityTest.tapDrawerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivityTest;
import com.lanleren.accessiblemedicine.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @After
    public void tearDown() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void drawerAboutShowsTheServersAboutPage() throws Exception {
        // Must run before the activity is built, so the service URLs already point at the local
        // server when the page is requested.
        Device.prepare();
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        tapDrawerEntry(main, R.string.menu_about);
        assertEquals(main.getString(R.string.menu_about), main.getSupportActionBar().getTitle());
        // shown(main) is the fragment now displayed, and the text is read from the webView found
        // in that fragment's view.
        String page = WebViewControllerActivityTest.pageText(shown(main).getView().findViewById(R.id.webView));
        assertTrue(page.contains("Medicamento Accesible"));
    }
}
