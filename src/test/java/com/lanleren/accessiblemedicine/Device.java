package com.lanleren.accessiblemedicine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/**
 * The host's part for tests and the start: gives the Robolectric device what a phone has (an ANDROID_ID, a last
 * known location, WorkManager, a Dalvik VM name for Retrofit's main-thread callbacks) and points the app at the
 * replacement server of stubs/server.
 */
public final class Device {
    private static HttpServer server;

    private Device() {
    }

    public static Context prepare() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = ReplacementServer.start(0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("medicine.service.url", base + "/Actualizador/WebServiceBDM.asmx/");
            System.setProperty("places.service.url", base + "/maps/api/place/textsearch/");
            System.setProperty("connectivity.check.url", base + "/ping");
        }
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d07e4b68");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.4168);
        here.setLongitude(-3.7038);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        return app;
    }

    /** Runs the main looper and waits for the server's answers until the condition holds (at most 10 s). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The medicine the server answers for the code, with the pack's data and expiry-notice flags, as the app reads it. */
    public static MedicineDetail fromService(String code, String expiry, String lot, String serial, boolean expiredRead,
                                             boolean monthRead) throws InterruptedException {
        AtomicReference<MedicineDetail> answer = new AtomicReference<>();
        new ApiService(new ServiceClient(), RuntimeEnvironment.getApplication()).searchMedicinesFromCode(code, expiry, lot, serial,
                expiredRead, monthRead, new ApiService.CallApiService<MedicineDetail>() {
                    @Override
                    public void onResponseSuccess(MedicineDetail medicine) {
                        answer.set(medicine);
                    }

                    @Override
                    public void onResponseError(String error) {
                        throw new AssertionError(error);
                    }
                });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Starts the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of a list, scrolled into view. */
    public static View row(RecyclerView list, int row) {
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The shown texts of every row of a list, in order. */
    public static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(texts(row(list, i)));
        }
        return texts;
    }

    /** The texts of the shown text views under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
