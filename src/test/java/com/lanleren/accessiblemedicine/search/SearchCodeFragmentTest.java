/*
 * Tests the code search panel of the main screen under Robolectric. Each test starts from a new
 * MainControllerActivity with the code panel already opened. A test types into the message field,
 * presses send and drains the main looper, then reads the outcome from the next started activity,
 * the latest dialog, or the progress bar of the fragment tagged "SearchCodeFragment". The last
 * test skips the screen and calls ApiService directly, with one recording callback for each
 * lookup.
 */
package com.lanleren.accessiblemedicine.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The national code typed in the code search opens that medicine's sheet. */
@RunWith(RobolectricTestRunner.class)
public class SearchCodeFragmentTest {
    /**
     * The controller is kept next to the activity so that a test can drive pause, stop and destroy
     * itself.
     */
    private ActivityController<MainControllerActivity> screen;
    private MainControllerActivity main;

    @Before
    public void openCodeSearch() throws Exception {
        Device.prepare();
        AppDatabase.destroyInstance();
        screen = Robolectric.buildActivity(MainControllerActivity.class).setup();
        main = screen.get();
        // Tapping the code entry and then idling the looper runs whatever the tap posted, before
        // the tests look up the field and the send button.
        main.findViewById(R.id.ly_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedCodeOpensTheSheetOfThatMedicine() throws Exception {
        send("6543214");
        // peekNextStartedActivity leaves the recorded start in the queue, so Device.next can still
        // take it afterwards.
        Device.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        MedicineDetailControllerActivity sheet = Device.next(main);
        // Both texts belong to the answer for code "6543214": the name goes in the name view and
        // the package size in the description view.
        assertEquals("Ibuprofeno prueba 600 mg comprimidos recubiertos con pelicula",
                ((TextView) sheet.findViewById(R.id.txtMedicineName)).getText().toString());
        assertEquals("40 comprimidos", ((TextView) sheet.findViewById(R.id.txtMedicineDescription)).getText().toString());
    }

    @Test
    public void anEmptyFieldAndAnUnknownCodeShowTheAppsMessages() throws Exception {
        // No wait follows the empty send, because the empty-code dialog must already be showing
        // once the looper has drained.
        send("");
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.empty_code), message(empty));
        // The dialog is dismissed first so that the next wait can tell the new dialog from this
        // one by reference.
        empty.findViewById(R.id.positive_button).performClick();

        send("111111");
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != empty);
        assertEquals(main.getString(R.string.empty_response_search_code_medicine), message(ShadowDialog.getLatestDialog()));
        // getNextStartedActivity returns null when no start was recorded, so the unknown code
        // opened no sheet.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheAnswerComesShowsNothing() throws Exception {
        // The progress bar is taken while its fragment is still attached, so it can still be
        // watched after the screen is destroyed.
        ProgressBar progress = main.getSupportFragmentManager().findFragmentByTag("SearchCodeFragment").getView().findViewById(R.id.progressBar);
        ((EditText) main.findViewById(R.id.messageEditText)).setText("111111");
        main.findViewById(R.id.sendButton).performClick();
        // The activity is destroyed right after the click with no idle in between, so the answer
        // arrives after the screen is gone. The test then expects the bar hidden and no dialog.
        screen.pause().stop().destroy();
        Device.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void twoLookupsOnOneServiceEachAnswerTheirOwnCaller() throws Exception {
        // One service instance handles both lookups, and each call has its own list. A crossed
        // answer would show up as a code in the wrong list.
        ApiService service = new ApiService(new ServiceClient(), main);
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        service.searchMedicinesFromCode("7123453", "", "", "", false, false, answerTo(first));
        service.searchMedicinesFromCode("6543214", "", "", "", false, false, answerTo(second));
        // The condition counts answers from both callbacks, so it holds once each lookup has
        // reported a success or an error.
        Device.waitFor(() -> first.size() + second.size() == 2);
        // Seven typed digits give back a six-digit national code: "7123453" yields "712345" and
        // "6543214" yields "654321".
        assertEquals(List.of("712345"), first);
        assertEquals(List.of("654321"), second);
    }

    /**
     * The returned callback appends the national code on success or the error text on failure.
     * Either outcome grows the list, so the total the test waits for is reached in both cases.
     */
    private static ApiService.CallApiService<MedicineDetail> answerTo(List<String> codes) {
        return new ApiService.CallApiService<MedicineDetail>() {
            @Override
            public void onResponseSuccess(MedicineDetail medicine) {
                codes.add(medicine.getCodNacional());
            }

            @Override
            public void onResponseError(String error) {
                codes.add(error);
            }
        };
    }

    /**
     * Only the looper is drained here. Callers that expect a network answer still wait on their
     * own condition afterwards.
     */
    private void send(String code) {
        ((EditText) main.findViewById(R.id.messageEditText)).setText(code);
        main.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the message view of the app's dialog layout. It assumes the dialog uses that layout.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }
}
