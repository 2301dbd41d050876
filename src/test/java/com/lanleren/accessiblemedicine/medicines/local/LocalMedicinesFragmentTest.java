package com.lanleren.accessiblemedicine.medicines.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.common.base.Strings;
import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.MedicineUserData;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.model.userData.UserWithMedicine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalMedicinesFragmentTest {
    /**
     * Names as the list rows show them; headersAndNames keeps only these and the two profile
     * names.
     */
    private static final String PARACETAMOL = "Paracetamol prueba 1 g comprimidos efg";
    private static final String IBUPROFEN = "Ibuprofeno prueba 600 mg comprimidos recubiertos con pelicula";
    private MainControllerActivity main;
    private AppDatabase db;

    /** Profiles "Mi perfil" with paracetamol and "Ana" with ibuprofen. */
    @Before
    public void setUp() throws Exception {
        Device.prepare();
        main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // Empty expiry, lot and serial number, so both medicines start undated.
        MedicineDetail paracetamol = Device.fromService("7123453", "", "", "", false, false);
        MedicineDetail ibuprofen = Device.fromService("6543214", "", "", "", false, false);
        // Waits for the default profile with id 1, whose row the paracetamol link refers to.
        Device.waitFor(() -> get(db.userDataModel().getUserData("1")) != null);
        CompletableFuture.runAsync(() -> {
            db.userDataModel().insertUserData(new UserData("Ana", "2"));
            link(paracetamol, "1");
            link(ibuprofen, "2");
        }).get();
    }

    @After
    public void tearDown() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void savedMedicinesShowPerProfileAndForAllATapOpensTheSheetAndTheMenuTheHelp() throws Exception {
        openSavedMedicines();
        assertEquals(List.of("Mi perfil", "Ana", "Todos"), Device.rowTexts(main.findViewById(R.id.recyclerViewList)));

        // Row 1 is Ana. In her list, row 0 is the profile header and row 1 her medicine, whose
        // lyContent area takes the click.
        Device.row(main.findViewById(R.id.recyclerViewList), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Ana", IBUPROFEN), headersAndNames(main.findViewById(R.id.recycleViewLocalMedicine)));
        Device.row(main.findViewById(R.id.recycleViewLocalMedicine), 1).findViewById(R.id.lyContent).performClick();
        MedicineDetailControllerActivity sheet = Device.next(main);
        assertEquals(IBUPROFEN, ((TextView) sheet.findViewById(R.id.txtMedicineName)).getText().toString());
        // The help action on this screen sends medicinas as the HTML extra.
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertEquals("medicinas", shadowOf(main).getNextStartedActivity().getStringExtra("HTML"));

        openSavedMedicines();
        Device.row(main.findViewById(R.id.recyclerViewList), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Mi perfil", PARACETAMOL, "Ana", IBUPROFEN),
                headersAndNames(main.findViewById(R.id.recycleViewLocalMedicine)));
    }

    @Test
    public void openingTodosRefreshesEveryProfilesStoredRecordsFromTheService() throws Exception {
        MedicineDetail mine = medicinesOf("1").get(0);
        MedicineDetail anas = medicinesOf("2").get(0);
        mine.setDescripcion("10 COMPRIMIDOS");
        anas.setDescripcion("30 COMPRIMIDOS");
        CompletableFuture.runAsync(() -> db.medicineDetailModel().update(mine)).get();
        CompletableFuture.runAsync(() -> db.medicineDetailModel().update(anas)).get();

        openSavedMedicines();
        Device.row(main.findViewById(R.id.recyclerViewList), 2).performClick();
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Medicamento actualizado."));
        Device.waitFor(() -> medicinesOf("1").get(0).getDescripcion().equals("20 COMPRIMIDOS")
                && medicinesOf("2").get(0).getDescripcion().equals("40 COMPRIMIDOS"));
        assertEquals("20 COMPRIMIDOS", medicinesOf("1").get(0).getDescripcion());
        assertEquals("40 COMPRIMIDOS", medicinesOf("2").get(0).getDescripcion());
    }

    @Test
    public void aRefreshTheServiceCannotAnswerShowsTheError() throws Exception {
        // Points the service at port 1 on the loopback address, where the request fails, and
        // restores the previous value in finally.
        String service = System.getProperty("medicine.service.url");
        System.setProperty("medicine.service.url", "http://127.0.0.1:1/");
        try {
            openSavedMedicines();
            Device.row(main.findViewById(R.id.recyclerViewList), 0).performClick();
            Device.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        } finally {
            System.setProperty("medicine.service.url", service);
        }
        // The second dialog shown carries the error, which names the address that could not be
        // reached.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("127.0.0.1"));
    }

    @Test
    public void scrolledRowsShowTheirOwnExpiryLotAndExpiredLabel() throws Exception {
        // One object is reused for 17 more records for profile 1. i / 6 == 1 only for i from 6 to
        // 11, so six are dated 01/01/2020 with lots L6 to L11 and eleven are undated. The id is
        // reset to 0 before each insert, so every pass adds its own record.
        MedicineDetail pack = medicinesOf("1").get(0);
        CompletableFuture.runAsync(() -> {
            for (int i = 1; i < 18; i++) {
                boolean dated = i / 6 == 1;
                pack.setIdHistorial(0);
                pack.setFechaCaducidad(dated ? "01/01/2020" : "");
                pack.setLote(dated ? "L" + i : "");
                pack.setNumeroSerie(dated ? "S" + i : "");
                link(pack, "1");
            }
        }).get();

        openSavedMedicines();
        Device.row(main.findViewById(R.id.recyclerViewList), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycleViewLocalMedicine);
        List<MedicineDetail> saved = medicinesOf("1");
        // One header row plus one row per saved record: 18 records give 19 items.
        assertEquals(saved.size() + 1, list.getAdapter().getItemCount());
        for (int row = 1; row <= saved.size(); row++) {
            List<String> shown = Device.texts(Device.row(list, row));
            boolean dated = !Strings.isNullOrEmpty(saved.get(row - 1).getFechaCaducidad());
            // Each row must show the date, the expired label and its lot exactly when its record
            // is dated; the row number and texts form the message, so a failure shows which row.
            assertEquals(row + " " + shown, dated, shown.contains("01/01/2020"));
            assertEquals(row + " " + shown, dated, shown.contains(main.getString(R.string.caducada)));
            assertEquals(row + " " + shown, dated, shown.contains(saved.get(row - 1).getLote()));
        }
    }

    @Test
    public void eachProfileIsReadWithItsOwnMedicinesAndAllStoredMedicinesAreListed() throws Exception {
        // userWithMedicines returns Ana's profile with her linked medicines.
        UserWithMedicine ana = get(db.userDataModel().userWithMedicines("2"));
        assertEquals("Ana", ana.user.nombrePerfil);
        assertEquals("654321", ana.getMedicineList().get(0).getCodNacional());
        // Only Ana is linked to the ibuprofen record.
        List<UserWithMedicine> holders = get(db.userDataModel().usersWithSpecificMedicine(medicinesOf("2").get(0).getIdHistorial()));
        assertEquals(1, holders.size());
        assertEquals("Ana", holders.get(0).user.nombrePerfil);

        // GET_MEDICINES lists every stored medicine record, one per profile here.
        assertEquals(2, DatabaseAsync.getMedicinesAsync(db, DatabaseAsync.GET_MEDICINES).size());
    }

    private void openSavedMedicines() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_medicines, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<MedicineDetail> medicinesOf(String idUser) {
        return get(db.medicineDetailModel().getMedicineListByUser(idUser));
    }

    /**
     * Blocks until the future completes and rethrows any failure unchecked, so it works inside
     * lambdas.
     */
    private static <T> T get(Future<T> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void link(MedicineDetail medicine, String idUser) {
        // The insert returns the new record's id, which the user-medicine row needs.
        int idHistorial = db.medicineDetailModel().insertMedicine(medicine).intValue();
        db.medicineUserDataModel().insertMedicineUser(new MedicineUserData(idHistorial, idUser));
    }

    private static List<String> headersAndNames(RecyclerView list) {
        List<String> shown = new ArrayList<>(Device.rowTexts(list));
        shown.retainAll(List.of("Mi perfil", "Ana", PARACETAMOL, IBUPROFEN));
        return shown;
    }
}
