/*
 * Robolectric tests drive the medicine sheet that the main activity opens for a code, then check
 * what the sheet shows, which screens its rows and menu start, and what it writes to the app
 * database. Before each test, setUp builds the main activity, fetches the database and waits until
 * exactly one profile exists; tearDown destroys that database instance. Every sheet comes from
 * openSheet, which asks main for the medicine and takes the activity it starts. Pages opened from
 * rows come through page, which waits until the WebView has been given HTML. Database reads go
 * through get, which blocks on the Future the model returns.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.UserData;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MedicineDetailControllerActivityTest {
    /**
     * Built again for each test; openSheet and the restore test start the sheet only through this
     * activity's getMedicineDetail.
     */
    private MainControllerActivity main;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        // The same instance that tearDown destroys; the waits, the profile edits and the
        // saved-medicine checks all read through it.
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // Exactly one profile, the first-run one, must exist before a test starts, because
        // profiles() edits the entry at index 0.
        Device.waitFor(() -> get(db.userDataModel().getUserDataList()).size() == 1);
    }

    @After
    public void tearDown() {
        // Without this, the next test's getDatabase would return this test's instance with its
        // profiles and saved medicines still in it.
        AppDatabase.destroyInstance();
    }

    @Test
    public void sheetShowsTheMedicineAndEachProfilesOwnAlerts() throws Exception {
        // Alert lists are written as comma-ended codes: one code for the first profile, three for
        // the new "Niño" profile.
        profiles("2517,", "Niño", "3108,3109,3110,");
        MedicineDetailControllerActivity sheet = openSheet("7123453");

        assertEquals("Paracetamol prueba 1 g comprimidos efg", text(sheet, R.id.txtMedicineName));
        assertEquals("20 comprimidos", text(sheet, R.id.txtMedicineDescription));
        assertEquals(View.GONE, sheet.findViewById(R.id.txtMedicineDateExpiry).getVisibility());
        assertEquals("Alertas para tus perfiles: 2", text(sheet, R.id.txtAlert));
        // The rows pair each profile name with the label that follows it.
        assertEquals(Arrays.asList("Mi perfil", "Celiaquía", "Niño", "Niños"),
                Device.rowTexts(sheet.findViewById(R.id.recycleViewNotificationsMedicine)));

        // The alerts dialog opens by itself: name, code, and under each profile its own alerts.
        Dialog alerts = alertsDialog(sheet);
        // The code appears as 712345, the first six digits of 7123453.
        assertTrue(Device.texts(alerts.getWindow().getDecorView())
                .containsAll(Arrays.asList("Paracetamol prueba 1 g comprimidos efg", "712345")));
        List<String> rows = Device.rowTexts(alerts.findViewById(R.id.recycleViewNotificationsDialog));
        // Each profile's alert text is the row right after its name; if the name were missing,
        // indexOf would give -1 and row 0 would be compared instead.
        assertEquals(sheet.getString(R.string.alert_2517), rows.get(rows.indexOf("Mi perfil") + 1));
        assertEquals(sheet.getString(R.string.alert_3108), rows.get(rows.indexOf("Niño") + 1));
        alerts.findViewById(R.id.btnCloseDialog).performClick();
        // The dismissal is posted to the main looper, so it must run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alerts.isShowing());

        // The information text shows the same dialog again, found by the same fragment tag.
        sheet.findViewById(R.id.txtInformation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alertsDialog(sheet).isShowing());
    }

    @Test
    public void oneProfilesAlertsShowEvenWhenTheLastProfileHasNoneForThisMedicine() throws Exception {
        // Ana holds alert 770 and the first profile holds 2517, the code that gave an alert on
        // this same medicine in the test above.
        profiles("770,", "Ana", "2517,");
        MedicineDetailControllerActivity sheet = openSheet("7123453");

        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lyAlert).getVisibility());
        assertEquals("Alertas para tus perfiles: 1", text(sheet, R.id.txtAlert));
        // The last profile has no label row after it, yet the panel stays visible with a count of
        // 1.
        assertEquals(Arrays.asList("Ana", "Celiaquía", "Mi perfil"), Device.rowTexts(sheet.findViewById(R.id.recycleViewNotificationsMedicine)));
    }

    @Test
    public void eachLeafletRowOpensItsOwnSectionAndTheMenuTheWholeLeaflet() throws Exception {
        MedicineDetailControllerActivity sheet = openSheet("6987650");
        // Rows 2 and 3 are left out here because they open nested lists on the sheet instead of a
        // page; they are checked below.
        for (int row : new int[] {0, 1, 4, 5, 6, 7}) {
            // Each of these rows starts a page whose title is the row's own text.
            assertEquals(rowName(sheet, R.id.recycleViewMedicine, row), openRow(sheet, R.id.recycleViewMedicine, row).getTitle());
        }

        // Row 2 fills a second list on the sheet with ten rows, and each of those rows opens its
        // own page.
        clickRow(sheet, R.id.recycleViewMedicine, 2);
        for (int row = 0; row < 10; row++) {
            assertEquals(rowName(sheet, R.id.recycleViewBeforeMedicine, row), openRow(sheet, R.id.recycleViewBeforeMedicine, row).getTitle());
        }
        String interactions = html(openRow(sheet, R.id.recycleViewBeforeMedicine, 3));
        assertTrue(interactions.contains("<li>Clopidogrel</li>"));
        // Opening the same section a second time must load the same HTML.
        assertEquals(interactions, html(openRow(sheet, R.id.recycleViewBeforeMedicine, 3)));
        // Back closes the nested list so that row 3 of the main list can be clicked; idling lets
        // the change take effect.
        sheet.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        clickRow(sheet, R.id.recycleViewMedicine, 3);
        for (int row = 0; row < 2; row++) {
            assertEquals(rowName(sheet, R.id.recycleViewUsageMedicine, row), openRow(sheet, R.id.recycleViewUsageMedicine, row).getTitle());
        }
        assertTrue(html(openRow(sheet, R.id.recycleViewUsageMedicine, 0)).contains("<li>Adultos: 1 cápsula al día</li>"));

        // The about menu item opens the whole leaflet, titled with the medicine's full name.
        shadowOf(sheet).clickMenuItem(R.id.action_about);
        WebViewControllerActivity leaflet = page(sheet);
        assertEquals("Omeprazol prueba 20 mg capsulas duras gastrorresistentes efg", leaflet.getTitle());
        assertTrue(html(leaflet).contains("El prospecto es el texto que acompaña al medicamento."));
    }

    @Test
    public void savingForTwoProfilesLinksTheMedicineToBothAndUntickingBothDeletesIt() throws Exception {
        // Both profiles get empty alert lists, so alerts play no part in this test.
        profiles("", "Ana", "");
        MedicineDetailControllerActivity sheet = openSheet("6543214");
        assertEquals(View.GONE, sheet.findViewById(R.id.txtUsersWithThisMedicine).getVisibility());

        // The first call ticks both profiles, so the medicine is saved once and linked to both.
        tickOwners(sheet);
        Device.waitFor(() -> text(sheet, R.id.txtUsersWithThisMedicine).contains("Ana"));
        // The text is a heading line followed by one line per owner, and each line ends with a
        // newline.
        assertEquals("Perfiles con este medicamento:\nMi perfil\nAna\n", text(sheet, R.id.txtUsersWithThisMedicine));
        List<MedicineDetail> saved = get(db.medicineDetailModel().getMedicineList());
        assertEquals(1, saved.size());
        assertEquals("IBUPROFENO PRUEBA 600 MG COMPRIMIDOS RECUBIERTOS CON PELICULA", saved.get(0).getNombre());
        // Two link rows under the saved medicine's history id, one for each profile.
        assertEquals(2, get(db.medicineUserDataModel().getMedicineUserByMedicineId(saved.get(0).getIdHistorial())).size());

        // The second call unticks both profiles, which removes the saved medicine itself and not
        // just its links.
        tickOwners(sheet);
        // Saving and deleting finish asynchronously, so the test polls until the medicine list is
        // empty.
        Device.waitFor(() -> get(db.medicineDetailModel().getMedicineList()).isEmpty());
        assertTrue(get(db.medicineDetailModel().getMedicineList()).isEmpty());
        assertEquals(View.GONE, sheet.findViewById(R.id.txtUsersWithThisMedicine).getVisibility());
    }

    @Test
    public void onALongProfileListTicksScrolledAwayAndBackAreAllSaved() throws Exception {
        // Ids 2 to 20 add 19 profiles to the first-run one, 20 in all, enough that the list cannot
        // show them all at once.
        for (int id = 2; id <= 20; id++) {
            DatabaseAsync.saveUserAsync(db, new UserData("Perfil " + id, String.valueOf(id)), DatabaseAsync.SAVE_USER);
        }
        Device.waitFor(() -> get(db.userDataModel().getUserDataList()).size() == 20);
        MedicineDetailControllerActivity sheet = openSheet("6543214");
        sheet.findViewById(R.id.btSaveMedicineForEachOne).performClick();
        ActivityController<ModifyMedicineOwnersActivity> owners = Robolectric
                .buildActivity(ModifyMedicineOwnersActivity.class, shadowOf(sheet).getNextStartedActivity()).setup();
        RecyclerView list = owners.get().findViewById(R.id.recyclerViewList);
        Device.row(list, 0).findViewById(R.id.constraintLayoutCheckBox).performClick();
        // The whole list is visited between the two ticks, and again from row 19 back to row 1
        // afterwards; the tick on row 0 must survive both passes.
        Device.rowTexts(list);
        Device.row(list, 19).findViewById(R.id.constraintLayoutCheckBox).performClick();
        for (int row = 19; row > 0; row--) {
            Device.row(list, row);
        }
        assertTrue(((CheckBox) Device.row(list, 0).findViewById(R.id.checkBoxUsername)).isChecked());
        // Home is pressed first, then the screen is taken through pause, stop and destroy; only
        // after that is the sheet's owner text checked.
        shadowOf(owners.get()).clickMenuItem(android.R.id.home);
        owners.pause().stop().destroy();

        Device.waitFor(() -> text(sheet, R.id.txtUsersWithThisMedicine).contains("Perfil 20"));
        // Row 0 is the first profile and row 19 is "Perfil 20", so exactly those two are listed.
        assertEquals("Perfiles con este medicamento:\nMi perfil\nPerfil 20\n", text(sheet, R.id.txtUsersWithThisMedicine));
    }

    @Test
    public void sheetAndInfoScreenRestoredAfterTheProcessWasKilledClose() throws Exception {
        // The sheet is built here rather than in openSheet, so that its controller can save
        // instance state.
        main.getMedicineDetail("7123453", "", "", "", false, false);
        Device.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Bundle state = new Bundle();
        Robolectric.buildActivity(MedicineDetailControllerActivity.class, shadowOf(main).getNextStartedActivity()).setup()
                .saveInstanceState(state);
        // With the static medicine nulled, a sheet recreated from the saved bundle has no medicine
        // to show, as after the process is killed, and must finish itself.
        MedicineDetailControllerActivity.mMedicineDetail = null;
        assertTrue(Robolectric.buildActivity(MedicineDetailControllerActivity.class).create(state).get().isFinishing());

        // The info screen's two statics are cleared the same way, and it must also finish when
        // recreated from a bundle.
        MedicineInfoControllerActivity.medicinesItem = null;
        MedicineInfoControllerActivity.mDescription = null;
        assertTrue(Robolectric.buildActivity(MedicineInfoControllerActivity.class).create(new Bundle()).get().isFinishing());
    }

    /** Opens the owners screen from the sheet, toggles both profiles and goes back. */
    private static void tickOwners(MedicineDetailControllerActivity sheet) {
        // Each call toggles rows 0 and 1, so an even number of calls brings both profiles back to
        // where they started.
        sheet.findViewById(R.id.btSaveMedicineForEachOne).performClick();
        ActivityController<ModifyMedicineOwnersActivity> owners = Robolectric
                .buildActivity(ModifyMedicineOwnersActivity.class, shadowOf(sheet).getNextStartedActivity()).setup();
        for (int row = 0; row < 2; row++) {
            Device.row(owners.get().findViewById(R.id.recyclerViewList), row).findViewById(R.id.constraintLayoutCheckBox).performClick();
        }
        shadowOf(owners.get()).clickMenuItem(android.R.id.home);
        owners.pause().stop().destroy();
    }

    /**
     * Reads the txtItemName label of the given row in the given list.
     */
    private static String rowName(Activity screen, int list, int row) {
        return ((TextView) Device.row(screen.findViewById(list), row).findViewById(R.id.txtItemName)).getText().toString();
    }

    private static void clickRow(Activity screen, int list, int row) {
        Device.row(screen.findViewById(list), row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebViewControllerActivity openRow(Activity screen, int list, int row) throws Exception {
        // The click opens the page, which page() then waits for.
        clickRow(screen, list, row);
        return page(screen);
    }

    private static WebViewControllerActivity page(Activity from) throws Exception {
        // The page loads its HTML after it starts, so html() is polled until it returns something.
        WebViewControllerActivity page = Device.next(from);
        Device.waitFor(() -> html(page) != null);
        return page;
    }

    private static String html(WebViewControllerActivity page) {
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // Null means the WebView has not yet been given any data through loadDataWithBaseURL.
        return loaded == null ? null : loaded.data;
    }

    private MedicineDetailControllerActivity openSheet(String code) throws Exception {
        main.getMedicineDetail(code, "", "", "", false, false);
        Device.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MedicineDetailControllerActivity sheet = Device.next(main);
        // Idling runs the sheet's posted work before any of its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /** Sets the alerts of the first-run profile and adds a second profile with its own. */
    private void profiles(String myAlerts, String name, String alerts) throws Exception {
        // Index 0 is the first-run profile that setUp waited for.
        UserData mine = get(db.userDataModel().getUserDataList()).get(0);
        mine.alertas = myAlerts;
        DatabaseAsync.updateUserAsync(db, mine);
        UserData other = new UserData(name, "2");
        other.alertas = alerts;
        DatabaseAsync.saveUserAsync(db, other, DatabaseAsync.SAVE_USER);
        // Both the update and the save run asynchronously; a count of 2 shows that the save has
        // landed.
        Device.waitFor(() -> get(db.userDataModel().getUserDataList()).size() == 2);
    }

    /**
     * Any failure or interruption is rethrown unchecked, so the waitFor lambdas can call this
     * without declaring exceptions.
     */
    private static <T> T get(Future<T> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Dialog alertsDialog(MedicineDetailControllerActivity sheet) {
        // The sheet's alert dialog fragment is found by the tag "NotificationsDialog"; if no
        // fragment has that tag, the lookup returns null.
        return ((DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag("NotificationsDialog")).getDialog();
    }

    private static String text(MedicineDetailControllerActivity sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }
}
