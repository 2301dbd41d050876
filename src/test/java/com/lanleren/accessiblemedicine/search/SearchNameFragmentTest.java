/*
 * Tests the name search panel of the main screen, both typed and dictated. A name with no matches
 * gives a dialog. A name with matches starts MedicineSearchControllerActivity, whose list rows are
 * read as text, and tapping a row starts the detail sheet. Speech input is simulated by feeding a
 * recognizer result back into the main activity. The last test destroys the results screen and
 * then the main screen while their lookups are still running, and checks that each progress bar
 * ends hidden and that no dialog appears.
 */
package com.lanleren.accessiblemedicine.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.medicines.online.search.MedicineSearchControllerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A typed or dictated name lists the matching medicines; a row opens its sheet. */
@RunWith(RobolectricTestRunner.class)
public class SearchNameFragmentTest {
    private ActivityController<MainControllerActivity> screen;
    private MainControllerActivity main;

    @Before
    public void openNameSearch() throws Exception {
        Device.prepare();
        AppDatabase.destroyInstance();
        screen = Robolectric.buildActivity(MainControllerActivity.class).setup();
        main = screen.get();
        // Idling after tapping the name entry runs the work the tap posted before each test uses
        // the shared field and send button.
        main.findViewById(R.id.ly_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedNameListsTheMatchesAndARowOpensItsSheet() throws Exception {
        send("nada");
        // The no-match dialog comes only after the lookup answers, so the test waits for it
        // instead of reading it right after the send.
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.empty_response_search_name_medicine),
                ((TextView) none.findViewById(R.id.dialog_message)).getText().toString());
        // The dialog is dismissed before the second search so that it does not stay on top of the
        // screens that follow.
        none.findViewById(R.id.positive_button).performClick();

        send("ibuprofeno");
        MedicineSearchControllerActivity results = nextScreen(main);
        // Order matters: the 600 mg entry is expected as the first row and the 400 mg entry as the
        // second.
        assertEquals(List.of("Ibuprofeno prueba 600 mg comprimidos recubiertos con pelicula",
                "Ibuprofeno prueba 400 mg granulado para solucion oral en sobre"), rows(results));

        ((RecyclerView) results.findViewById(R.id.recycleViewMedicines)).getChildAt(1).performClick();
        // The second row was tapped, so the sheet must show the 400 mg entry. This checks that a
        // tap opens its own row and not the first one.
        MedicineDetailControllerActivity sheet = nextScreen(results);
        assertEquals("Ibuprofeno prueba 400 mg granulado para solucion oral en sobre",
                ((TextView) sheet.findViewById(R.id.txtMedicineName)).getText().toString());
    }

    @Test
    public void dictatedNameRunsTheNameSearch() throws Exception {
        // Pressing send with the field still empty starts speech recognition rather than a search.
        main.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent recognizer = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("paracetamol")));
        // receiveResult delivers the recognizer intent's answer to the main activity as if the
        // user had spoken the single phrase in EXTRA_RESULTS.
        shadowOf(main).receiveResult(recognizer, Activity.RESULT_OK, heard);

        assertEquals(List.of("Paracetamol prueba 1 g comprimidos efg"), rows(nextScreen(main)));
    }

    @Test
    public void leavingTheSearchOrTheResultsBeforeTheAnswerComesShowsNothing() throws Exception {
        send("ibuprofeno");
        Device.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The results screen is built from the recorded intent with setup, so the test owns its
        // lifecycle and can destroy it later.
        ActivityController<MedicineSearchControllerActivity> results = Robolectric
                .buildActivity(MedicineSearchControllerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ProgressBar resultsProgress = results.get().getSupportFragmentManager().findFragmentByTag("MedicinesFragment").getView()
                .findViewById(R.id.progressBar);
        // The detail lookup started by the row tap runs against the address set on the next line.
        // The saved value is put back in finally, even if the wait throws.
        String service = System.getProperty("medicine.service.url");
        System.setProperty("medicine.service.url", "http://127.0.0.1:1/");
        try {
            ((RecyclerView) results.get().findViewById(R.id.recycleViewMedicines)).getChildAt(0).performClick();
            // The results screen is torn down straight after the tap, so its lookup finishes with
            // no screen left.
            results.pause().stop().destroy();
            Device.waitFor(() -> resultsProgress.getVisibility() == View.GONE);
        } finally {
            System.setProperty("medicine.service.url", service);
        }
        assertEquals(View.GONE, resultsProgress.getVisibility());

        // The same check is repeated on the main screen's own name panel, using a name with no
        // matches.
        ProgressBar progress = main.getSupportFragmentManager().findFragmentByTag("SearchNameFragment").getView().findViewById(R.id.progressBar);
        ((EditText) main.findViewById(R.id.messageEditText)).setText("nada");
        main.findViewById(R.id.sendButton).performClick();
        screen.pause().stop().destroy();
        Device.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void send(String name) {
        ((EditText) main.findViewById(R.id.messageEditText)).setText(name);
        main.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * T is inferred from the variable being assigned. The wait uses peek so that Device.next still
     * finds the start.
     */
    private static <T extends Activity> T nextScreen(Activity from) throws InterruptedException {
        Device.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Device.next(from);
    }

    /**
     * Reads the attached child views, not the adapter, so the result lists only the rows that are
     * currently laid out.
     */
    private static List<String> rows(MedicineSearchControllerActivity results) {
        RecyclerView list = results.findViewById(R.id.recycleViewMedicines);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtItemName)).getText().toString());
        }
        return names;
    }
}
