package com.lanleren.accessiblemedicine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.model.detail.Composition;
import com.lanleren.accessiblemedicine.model.detail.Consejos;
import com.lanleren.accessiblemedicine.model.detail.Epigraph;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MedicineDetail.getDetalleMedicamento: the FICHAMED answer becomes the medicine the sheet shows and stores. */
@RunWith(RobolectricTestRunner.class)
public class MedicineDetailTest {

    @Test
    public void fichamedAnswerGivesTheMedicineWithItsCompositionAdviceAndEpigraphsAndItsStoredTextReadsBackTheSame() throws Exception {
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

        assertRead(medicine);
        assertEquals("65432131/12/2029AB123SN0001", medicine.getId_medicine());
        assertEquals("31/12/2029", medicine.getFechaCaducidad());
        assertTrue(medicine.isAceptaMedicinaCaducaEnUnMes());

        MedicineDetail stored = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(medicine.getTextoHml()),
                medicine.getFechaCaducidad(), medicine.getLote(), medicine.getNumeroSerie(), false, false, 7);
        assertRead(stored);
        assertEquals(medicine.getId_medicine(), stored.getId_medicine());
        assertEquals(7, stored.getIdHistorial());
    }

    private static void assertRead(MedicineDetail medicine) {
        assertEquals("IBUPROFENO PRUEBA 600 MG COMPRIMIDOS RECUBIERTOS CON PELICULA", medicine.getNombre());
        assertEquals("654321", medicine.getCodNacional());
        assertTrue(medicine.isConReceta());
        assertEquals(List.of("ANALGESICO", "ANTIINFLAMATORIO"), medicine.getQueEs());
        Composition ingredient = medicine.getComposicion().get(0);
        assertEquals(List.of("IBUPROFENO", "600", "mg"), List.of(ingredient.getPrincipioActivo(), ingredient.getCantidad(), ingredient.getUnidades()));
        assertEquals(List.of("770", "2003", "4290"), medicine.getConsejos().stream().map(Consejos::getCodMensaje).collect(Collectors.toList()));
        assertEquals("Contiene lactosa", medicine.getConsejos().get(0).getMensaje());
        assertEquals(List.of("POSOLOGÍA", "NORMAS PARA LA CORRECTA ADMINISTRACIÓN", "CONSEJOS AL PACIENTE",
                        "PRECAUCIONES RELATIVAS A EXCIPIENTES", "REACCIONES ADVERSAS", "SOBREDOSIS", "EMBARAZO", "ANCIANOS"),
                medicine.getEpigrafes().stream().map(Epigraph::getNombe).collect(Collectors.toList()));
        assertEquals("Adultos: 1 comprimido cada 8 horas<BR>No tomar más de 3 comprimidos al día", medicine.getEpigrafes().get(0).getTexto());
        assertEquals(List.of("No conservar a temperatura superior a 30 ºC"), medicine.getConservaciones());
        assertEquals(List.of("LACTOSA MONOHIDRATO", "ESTEARATO DE MAGNESIO"), medicine.getExcipientes());
        assertEquals(List.of("ACIDO ACETILSALICILICO", "WARFARINA"), medicine.getInteracciones());
    }
}
