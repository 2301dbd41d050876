/*
 * Exercises the main screen. It covers the first-run default profile, the six drawer entries and
 * the screens they show, and the back-press exit dialog. It also covers the profile list reached
 * from the drawer header, scheduler threads left after closing the drawer, and database files left
 * at older schema versions. Each test builds its own activity after Device.prepare, and the
 * teardown releases the database singleton. profiles blocks on the database's future of profiles
 * and turns any failure into an unchecked exception, so it can run inside Device.waitFor lambdas.
 */
package com.lanleren.accessiblemedicine.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.about.AboutFragment;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.pharmacy.PharmacyFragment;
import com.lanleren.accessiblemedicine.search.SearchFragment;
import com.lanleren.accessiblemedicine.settings.SettingsFragment;
import com.lanleren.accessiblemedicine.user.PerfilListFragment;
import com.lanleren.accessiblemedicine.user.PerfilMedicinasListFragment;
import com.lanleren.accessiblemedicine.user.CreateUserActivity;
import com.lanleren.accessiblemedicine.user.UserControllerActivity;
import com.lanleren.accessiblemedicine.user.UserEditActivity;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainControllerActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @After
    public void tearDown() {
        // Releases the database singleton after each test, so the next getDatabase call in a later
        // test does not return this one.
        AppDatabase.destroyInstance();
    }

    @Test
    public void firstRunMakesMiPerfilTheSixDrawerEntriesSwitchScreensAndBackAsksToExit() throws Exception {
        // Location permission is granted before the activity is built, so setup already runs with
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        // On a first run the selected profile is saved as Mi perfil; the database row appears
        // later, hence the wait for exactly one profile.
        assertEquals("Mi perfil", new PrefManager(main).getSelcetedUserData().nombrePerfil);
        Device.waitFor(() -> profiles(main).size() == 1);
        assertEquals("Mi perfil", profiles(main).get(0).nombrePerfil);
        // The search screen is the content shown before any drawer tap.
        assertTrue(shown(main) instanceof SearchFragment);

        // entries and screens are parallel arrays: tapping entries[i] must put an instance of
        // screens[i] in the content area. The menu-size check ties the array length to the drawer,
        // so a seventh or missing item fails.
        int[] entries = {R.string.menu_medicines, R.string.menu_pharmacies, R.string.menu_profile,
                R.string.menu_about, R.string.menu_search, R.string.menu_settings};
        Class<?>[] screens = {PerfilMedicinasListFragment.class, PharmacyFragment.class, PerfilListFragment.class,
                AboutFragment.class, SearchFragment.class, SettingsFragment.class};
        assertEquals(entries.length, ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
        for (int i = 0; i < entries.length; i++) {
            tapDrawerEntry(main, entries[i]);
            assertEquals(screens[i], shown(main).getClass());
        }

        // The last tap showed settings, so the first back press returns to search. The second
        // press, made on search, shows the exit dialog instead of closing; each idle runs the work
        // the press queued.
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof SearchFragment);
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals(main.getString(R.string.outtext), ((TextView) dialog).getText().toString());
        // Confirming with the positive button is what finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterStartsKeepTheSelectedProfile() {
        // The first activity only supplies a context for the preferences. Ana with id 2 is saved,
        // then a second start must leave her selected rather than restore the default profile.
        PrefManager pref = new PrefManager(Robolectric.buildActivity(MainControllerActivity.class).setup().get());
        pref.saveSelectedUserData(new UserData("Ana", false, "2"));
        Robolectric.buildActivity(MainControllerActivity.class).setup();
        assertEquals("Ana", pref.getSelcetedUserData().nombrePerfil);
    }

    @Test
    public void drawerHeaderTapOpensTheProfilesWhichStayOnTurningAndWhoseRowAndCreateButtonOpenTheirScreens() throws Exception {
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        Device.waitFor(() -> profiles(main).size() == 1);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The header tap starts the profile list; it is built from that intent and recreated, so
        // the rows checked below must survive a configuration change.
        nav.getHeaderView(0).findViewById(R.id.nav_header).performClick();
        UserControllerActivity settings = Robolectric.buildActivity(UserControllerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(main.getString(R.string.menu_user_list), settings.getSupportActionBar().getTitle());
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the text views showing Mi perfil; the clickable row is the
        // parent of the first one.
        settings.findViewById(R.id.recyclerViewList).findViewsWithText(rows, "Mi perfil", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(rows.isEmpty());

        ((View) rows.get(0).getParent()).performClick();
        // The row opens the edit screen for that profile, checked by its title and its visible
        // celiac switch.
        UserEditActivity edit = Device.next(settings);
        assertEquals("Perfil: Mi perfil", ((TextView) edit.findViewById(R.id.nameProfileText)).getText().toString());
        assertTrue(edit.findViewById(R.id.swCeliac).isShown());
        settings.findViewById(R.id.create_button_).performClick();
        assertEquals(CreateUserActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheDrawerAgainAndAgainLeavesNoWaitingThreadBehind() throws Exception {
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        Device.waitFor(() -> profiles(main).size() == 1);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Counts scheduler threads before and after three open/close cycles; equal counts mean no
        // extra waiting thread is left behind. The false arguments skip animation, so each open
        // and close takes effect at once, and idling one second lets delayed main-looper work run.
        long before = schedulerThreads();
        for (int i = 0; i < 3; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            drawer.closeDrawer(GravityCompat.START, false);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(before, schedulerThreads());
    }

    private static long schedulerThreads() {
        // A thread counts once if any frame of its stack has a class name containing
        // ScheduledThreadPoolExecutor, which also matches its inner classes.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().contains("ScheduledThreadPoolExecutor"))).count();
    }

    @Test
    public void databasesOfEarlierVersionsOpenAndVersionNineKeepsItsProfiles() throws Exception {
        // Versions 2 and 4 get tables but no profile rows, so an empty list means the file opened.
        // Version 9 gets its full schema plus one profile row, which must be read back as Ana.
        String medicines = "CREATE TABLE T_MedicineDetail (id TEXT PRIMARY KEY NOT NULL, codNacional TEXT, nombre TEXT,"
                + " descripcion TEXT, conReceta INTEGER NOT NULL, composicionPor TEXT, formaFarmaceutica TEXT, textoHml TEXT,"
                + " fechaCaducidad TEXT, lote TEXT, numeroSerie TEXT, aceptaMedicinaCaducada INTEGER NOT NULL,"
                + " aceptaMedicinaCaducaEnUnMes INTEGER NOT NULL)";
        assertEquals(List.of(), profilesOfVersion(2, medicines));
        assertEquals(List.of(), profilesOfVersion(4, medicines,
                "CREATE TABLE T_UserData (nombrePerfil TEXT, idUser TEXT NOT NULL PRIMARY KEY, alertas TEXT, esMascota BOOLEAN)"));
        assertEquals(List.of("Ana"), profilesOfVersion(9, "CREATE TABLE T_MedicineDetail (descripcion TEXT, fechaCaducidad TEXT,"
                        + " numeroSerie TEXT, composicionPor TEXT, lote TEXT, id_medicine TEXT, nombre TEXT,"
                        + " aceptaMedicinaCaducada INTEGER NOT NULL, codNacional TEXT, conReceta INTEGER NOT NULL,"
                        + " aceptaMedicinaCaducaEnUnMes INTEGER NOT NULL, idHistorial INTEGER PRIMARY KEY NOT NULL, textoHml TEXT,"
                        + " formaFarmaceutica TEXT, guardadoParaTodos INTEGER NOT NULL DEFAULT 1)",
                "CREATE TABLE T_UserData (alertas TEXT, esMascota INTEGER NOT NULL, id_user TEXT NOT NULL PRIMARY KEY, nombrePerfil TEXT)",
                "CREATE TABLE T_UserMedicine (idHistorial INTEGER NOT NULL, id_user TEXT NOT NULL, PRIMARY KEY (idHistorial, id_user),"
                        + " FOREIGN KEY (idHistorial) REFERENCES T_MedicineDetail(idHistorial) ON DELETE CASCADE,"
                        + " FOREIGN KEY (id_user) REFERENCES T_UserData (id_user))",
                "INSERT INTO T_UserData VALUES ('', 0, '2', 'Ana')"));
    }

    /** The profile names the app reads from a database file left at the given version with the given tables. */
    private static List<String> profilesOfVersion(int version, String... tables) throws Exception {
        // The singleton is released first, so the file can be deleted and rewritten while no open
        // instance holds it.
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase.destroyInstance();
        app.deleteDatabase("database_medicine");
        SQLiteDatabase old = app.openOrCreateDatabase("database_medicine", 0, null);
        for (String table : tables) {
            old.execSQL(table);
        }
        // setVersion writes SQLite's user_version, the number an opener compares with its own
        // schema version, so AppDatabase meets a file already at that version.
        old.setVersion(version);
        old.close();
        List<String> names = new ArrayList<>();
        for (UserData user : profiles(app)) {
            names.add(user.nombrePerfil);
        }
        // Closing the opened database frees the file for the next call, which deletes it again.
        AppDatabase.getDatabase(app).close();
        return names;
    }

    /** Taps the drawer row with the given title, as a user does, and lets the screen it opens settle. */
    public static void tapDrawerEntry(Activity main, int title) {
        ArrayList<View> found = new ArrayList<>();
        // Only the first matching view is used, and its parent is the menu row that takes the
        // click. If no row shows the title, get(0) throws. Idling runs the fragment change the
        // click queued.
        main.findViewById(R.id.nav_view).findViewsWithText(found, main.getString(title), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The screen shown in the main content area. */
    public static Fragment shown(MainControllerActivity main) {
        // Returns null when no fragment sits in contentMainFragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.contentMainFragment);
    }

    private static List<UserData> profiles(Context context) {
        try {
            // get() blocks until the query completes; any failure or interruption is rethrown as
            // IllegalStateException.
            return AppDatabase.getDatabase(context).userDataModel().getUserDataList().get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
