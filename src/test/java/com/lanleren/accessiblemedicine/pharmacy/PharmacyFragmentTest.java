/*
 * Opens the main activity with fine location granted, switches to pharmacies from the navigation
 * menu and waits until the list shows four rows. One test reads the list and checks the
 * walking-directions intent for a tapped row. The other opens the map, reads one label per marker
 * and follows a marker's popup to the same intent. Every step that posts work is followed by an
 * idle of the main looper. @Config gives the screen a height of 1000dp, so all four rows are laid
 * out as children.
 */
package com.lanleren.accessiblemedicine.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The pharmacies around the device (Madrid, Puerta del Sol), as a list and on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PharmacyFragmentTest {
    private MainControllerActivity main;

    @Before
    public void openPharmacies() throws Exception {
        Application app = (Application) Device.prepare();
        // Granted before the activity is built, so the location permission is already held when
        // the pharmacy screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pharmacies, 0);
        // list() is null until the pharmacy fragment is attached, so it is checked before its
        // children are counted.
        Device.waitFor(() -> list() != null && list().getChildCount() == 4);
    }

    @After
    public void closeDatabase() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void listsThePharmaciesNearestFirstAndGuidesToTheOneTapped() {
        List<String> rows = new ArrayList<>();
        // Rows are read from the RecyclerView's laid-out children, so this count only reaches 4
        // because of the tall screen.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            rows.add(text(row, R.id.txtPharmacyName) + " | " + text(row, R.id.txtDistance) + " | " + text(row, R.id.txtTime));
        }
        assertEquals(List.of(
                "Farmacia puerta del sol | A 43 mts | Abierto",
                "Farmacia calle mayor | A 372 mts | Cerrado",
                "Farmacia gran via | A 386 mts | Abierto",
                "Farmacia plaza de isabel ii | A 548 mts | Abierto"), rows);

        // Child 2 is "Farmacia gran via"; the tap shows a dialog that must be accepted before the
        // directions start.
        list().getChildAt(2).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle();
        Intent directions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // saddr is the device location and daddr is this pharmacy's position, with walking mode.
        assertEquals("http://maps.google.com/maps?saddr=40.4168,-3.7038&daddr=40.42,-3.702&mode=walking",
                directions.getDataString());
    }

    @Test
    public void showsAMarkerPerPharmacyWhosePopupGuidesToIt() {
        main.findViewById(R.id.btnPharmacyMap).performClick();
        idle();
        // The map fragment's first child holds one TextView per marker.
        ViewGroup markers = (ViewGroup) ((ViewGroup) main.findViewById(R.id.map_fragment)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < markers.getChildCount(); i++) {
            titles.add(((TextView) markers.getChildAt(i)).getText().toString());
        }
        // The markers are not in the list's distance order: plaza de isabel ii comes before gran
        // via.
        assertEquals(List.of("FARMACIA PUERTA DEL SOL", "FARMACIA CALLE MAYOR", "FARMACIA PLAZA DE ISABEL II",
                "FARMACIA GRAN VIA"), titles);

        // Marker 3 is gran via, the same pharmacy the list test taps, so the expected destination
        // is the same.
        markers.getChildAt(3).performClick();
        idle();
        View popup = main.findViewById(R.id.lyPopup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("FARMACIA GRAN VIA", text(popup, R.id.txtPharmacyName));
        assertEquals("Gran Vía 30, 28013 Madrid", text(popup, R.id.txtPharmacyAddress));

        // Tapping the popup asks for the same confirmation as a list row does.
        popup.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle();
        assertEquals("http://maps.google.com/maps?saddr=40.4168,-3.7038&daddr=40.42,-3.702&mode=walking",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recycleViewPharmacyList);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Runs the posted main-thread tasks, so clicks and dialogs take effect before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
