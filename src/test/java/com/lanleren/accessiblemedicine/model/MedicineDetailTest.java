package com.lanleren.accessiblemedicine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MedicineDetail.getDetalleMedicamento: a pack's expiry, lot and serial make its id, which its stored text keeps. */
@RunWith(RobolectricTestRunner.class)
public class MedicineDetailTest {

    @Test
    public void packDataJoinTheIdAndTheStoredTextReadsBackTheSameIdWithItsRecord() throws Exception {
        Context app = Device.prepare();
        AtomicReference<MedicineDetail> answer = new AtomicReference<>();
        new ApiService(new ServiceClient(), app).searchMedicinesFromCode("6543214", "31/12/2029", "AB123", "SN0001", false, true,
                new ApiService.CallApiService<MedicineDetail>() {
                    @Override
                    public void onResponseSuccess(MedicineDetail medicine) {
                        answer.set(medicine);
                    }

                    @Override
                    public void onResponseError(String error) {
                        throw new AssertionError(error);
                    }
                });
        Device.waitFor(() -> answer.get() != null);
        MedicineDetail medicine = answer.get();

        assertEquals("65432131/12/2029AB123SN0001", medicine.getId_medicine());
        assertTrue(medicine.isAceptaMedicinaCaducaEnUnMes());

        MedicineDetail stored = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(medicine.getTextoHml()),
                medicine.getFechaCaducidad(), medicine.getLote(), medicine.getNumeroSerie(), false, false, 7);
        assertEquals(medicine.getId_medicine(), stored.getId_medicine());
        assertEquals(7, stored.getIdHistorial());
    }
}
