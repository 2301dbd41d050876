/*
 * Runs the daily worker directly against medicines saved the way the app saves them, then inspects
 * the notifications in the shadow notification manager. store saves one medicine by code with a
 * chosen expiry date and waits for its new id. runWorker runs one check and returns its result,
 * and open follows a started intent into a real activity. The tests cover both notice actions,
 * which medicines get a notice, and a medicine that goes from expiring soon to expired.
 */
package com.lanleren.accessiblemedicine.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.NotificationActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** The daily expiry check over the stored medicines and the notifications it posts. */
@RunWith(RobolectricTestRunner.class)
public class DailyWorkerTest {
    /**
     * Set from Device.prepare's return value in setUp.
     */
    private Application app;
    /**
     * Shadow of that application's notification manager, where every notice the worker posts can
     * be read.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = (Application) Device.prepare();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void closeDatabase() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void postsANoticeForAnExpiredMedicineThatCanBePutOffOrReadOnItsSheet() throws Exception {
        // An expiry one day before today makes the medicine expired; false means its expiry notice
        // has not been read.
        store("7123453", dayFromToday(Calendar.DAY_OF_MONTH, -1), false);
        assertEquals(ListenableWorker.Result.success(), runWorker());

        // Index 0 is the one notice this single medicine yields; its first action is labelled not
        // read and its second read.
        Notification notice = notifications.getAllNotifications().get(0);
        assertEquals("PARACETAMOL PRUEBA 1 G COMPRIMIDOS EFG ha caducado",
                notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.noleido), notice.actions[0].title.toString());
        assertEquals(app.getString(R.string.leido), notice.actions[1].title.toString());

        // The first action starts NotificationActivity, which finishes at once and leaves no
        // notice posted.
        notice.actions[0].actionIntent.send();
        Activity dismiss = open(NotificationActivity.class);
        assertTrue(dismiss.isFinishing());
        assertEquals(0, notifications.size());

        // The second action opens the medicine's sheet, and opening it marks the expiry as
        // accepted in the stored record; that write lands later, hence the wait.
        notice.actions[1].actionIntent.send();
        Activity sheet = open(MedicineDetailControllerActivity.class);
        assertEquals("Paracetamol prueba 1 g comprimidos efg",
                ((TextView) sheet.findViewById(R.id.txtMedicineName)).getText().toString());
        Device.waitFor(() -> stored().isAceptaMedicinaCaducada());
        assertTrue(stored().isAceptaMedicinaCaducada());
    }

    @Test
    public void notifiesExpiredAndSoonExpiringMedicinesButNotReadLaterOrUndatedOnes() throws Exception {
        // Five cases are stored: undated, expired and unread, expired and read, 20 days out, and
        // two months out. Only the second and fourth give a notice, and titles are sorted because
        // posting order is not fixed.
        store("6677883", "", false);
        store("7123453", dayFromToday(Calendar.DAY_OF_MONTH, -1), false);
        store("6987650", dayFromToday(Calendar.DAY_OF_MONTH, -1), true);
        store("6543214", dayFromToday(Calendar.DAY_OF_MONTH, 20), false);
        store("7654322", dayFromToday(Calendar.MONTH, 2), false);
        runWorker();

        List<String> titles = new ArrayList<>();
        for (Notification notice : notifications.getAllNotifications()) {
            titles.add(notice.extras.getString(Notification.EXTRA_TITLE));
        }
        Collections.sort(titles);
        assertEquals(List.of("IBUPROFENO PRUEBA 600 MG COMPRIMIDOS RECUBIERTOS CON PELICULA caduca en menos de un mes",
                "PARACETAMOL PRUEBA 1 G COMPRIMIDOS EFG ha caducado"), titles);
    }

    @Test
    public void aMedicineNoticedAsExpiringAndLaterAsExpiredOpensWithItsExpiredNotice() throws Exception {
        // The first run, 20 days before expiry, posts the expiring-soon notice. The date then
        // moves to yesterday, with runAsync(...).get() waiting for the update, and the second run
        // sees it expired.
        store("7123453", dayFromToday(Calendar.DAY_OF_MONTH, 20), false);
        runWorker();
        MedicineDetail medicine = stored();
        String yesterday = dayFromToday(Calendar.DAY_OF_MONTH, -1);
        medicine.setFechaCaducidad(yesterday);
        CompletableFuture.runAsync(() -> AppDatabase.getDatabase(app).medicineDetailModel().update(medicine)).get();
        runWorker();

        // Opening the sheet from the first notice's second action must leave expired accepted,
        // expiring-soon not accepted, and the date unchanged.
        notifications.getAllNotifications().get(0).actions[1].actionIntent.send();
        open(MedicineDetailControllerActivity.class);
        Device.waitFor(() -> stored().isAceptaMedicinaCaducada());
        assertTrue(stored().isAceptaMedicinaCaducada());
        assertFalse(stored().isAceptaMedicinaCaducaEnUnMes());
        assertEquals(yesterday, stored().getFechaCaducidad());
    }

    /** Looks the medicine up on the server and saves it with that expiry date (its expiry notice read or not), as the app does. */
    private void store(String code, String expiry, boolean expiryRead) throws Exception {
        // Stays 0 until onSuccess gives the new id; onError leaves it 0, so the assert below
        // fails.
        AtomicInteger saved = new AtomicInteger();
        DatabaseAsync.saveMedicineAsync(AppDatabase.getDatabase(app), Device.fromService(code, expiry, "L1", "S1", expiryRead, false),
                new DatabaseAsync.OnOperationCompleteListener<Integer>() {
                    @Override
                    public void onSuccess(Integer id) {
                        saved.set(id);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
        Device.waitFor(() -> saved.get() > 0);
        assertTrue(saved.get() > 0);
    }

    private MedicineDetail stored() {
        try {
            // The first stored medicine; each test that calls this has stored exactly one.
            return AppDatabase.getDatabase(app).medicineDetailModel().getMedicineList().get().get(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ListenableWorker.Result runWorker() {
        // Worker.doWork runs the check on the calling thread and returns its result directly.
        return TestWorkerBuilder.from(app, DailyWorker.class, Executors.newSingleThreadExecutor()).build().doWork();
    }

    /** Starts the activity the notification's action started. */
    private Activity open(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls follow the
        // started activities in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String dayFromToday(int field, int amount) {
        Calendar day = Calendar.getInstance();
        day.add(field, amount);
        // Adding -1 to DAY_OF_MONTH on 01/03/2024 gives 29/02/2024, because Calendar carries into
        // the month and year.
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }
}
