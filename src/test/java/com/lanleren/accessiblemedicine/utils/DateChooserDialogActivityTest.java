/*
 * Tests the expiry-date path end to end. The test opens a medicine sheet, saves the medicine for
 * the default profile on the owners screen, opens the date chooser, steps it to February 2028 and
 * returns its result to the sheet. It then checks that the sheet and the stored medicine record
 * both hold the last day of that month.
 */
package com.lanleren.accessiblemedicine.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.medicines.online.detail.ModifyMedicineOwnersActivity;

import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DateChooserDialogActivityTest {

    @After
    public void tearDown() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void chosenMonthExpiresOnItsLastDayOnTheSheetAndInTheStoredRecord() throws Exception {
        Device.prepare();
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The default profile must be stored first, because saving the medicine on the owners
        // screen ticks the first profile row.
        Device.waitFor(() -> get(db.userDataModel().getUserDataList()).size() == 1);
        main.getMedicineDetail("6543214", "", "", "", false, false);
        Device.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MedicineDetailControllerActivity sheet = Device.next(main);

        // The date button appears once the medicine is saved for a profile.
        sheet.findViewById(R.id.btSaveMedicineForEachOne).performClick();
        // The owners screen is built from the intent the sheet started, so the test can run its
        // lifecycle through to destroy.
        ActivityController<ModifyMedicineOwnersActivity> owners = Robolectric
                .buildActivity(ModifyMedicineOwnersActivity.class, shadowOf(sheet).getNextStartedActivity()).setup();
        RecyclerView profiles = owners.get().findViewById(R.id.recyclerViewList);
        profiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayoutCheckBox).performClick();
        shadowOf(owners.get()).clickMenuItem(android.R.id.home);
        // Destroying the owners screen after pressing home makes the sheet show its date button.
        // The wait below covers that.
        owners.pause().stop().destroy();
        View dateButton = sheet.findViewById(R.id.btAddExpiryDate);
        Device.waitFor(() -> dateButton.getVisibility() == View.VISIBLE);

        dateButton.performClick();
        Intent chooserIntent = shadowOf(sheet).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(DateChooserDialogActivity.class, chooserIntent).setup().get();
        // The month steps forward until it reads "02". The year then steps up or down, whichever
        // way is needed, until it reaches 2028.
        while (!text(chooser, R.id.tv_mes).equals("02")) {
            chooser.findViewById(R.id.bt_mp).performClick();
        }
        while (Integer.parseInt(text(chooser, R.id.tv_anyo)) < 2028) {
            chooser.findViewById(R.id.bt_ap).performClick();
        }
        while (Integer.parseInt(text(chooser, R.id.tv_anyo)) > 2028) {
            chooser.findViewById(R.id.bt_am).performClick();
        }
        chooser.findViewById(R.id.bt_ok).performClick();
        // The chooser was built apart from the sheet, so its result code and intent are handed to
        // the sheet by hand.
        shadowOf(sheet).receiveResult(chooserIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The button label changing to the update text signals that the sheet has taken the date.
        Device.waitFor(() -> text(sheet, R.id.btAddExpiryDate).equals(sheet.getString(R.string.btnUpdateExpiryDate)));

        // The chosen February 2028 is shown as its last day, the 29th, since 2028 is a leap year.
        assertEquals("29/02/2028", text(sheet, R.id.txtMedicineDateExpiry));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.txtMedicineDateExpiry).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.txtMedicineExpired).getVisibility());
        assertEquals("29/02/2028", get(db.medicineDetailModel().getMedicineList()).get(0).getFechaCaducidad());
    }

    /**
     * Turns the checked exceptions of Future.get into an unchecked one so the helper can be used
     * inside wait lambdas.
     */
    private static <T> T get(Future<T> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
