package com.lanleren.accessiblemedicine.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.model.search.MedicinesSearch;
import com.lanleren.accessiblemedicine.model.search.Registro;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApiService.searchMedicinesFromName: the answer's Registro, one object or an array, becomes the list of results. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void nameSearchReadsOneResultAndSeveralResults() throws Exception {
        Context app = Device.prepare();
        List<Registro> one = search(app, "paracetamol");
        assertEquals(1, one.size());
        assertEquals("712345", one.get(0).getEspecod());
        assertEquals("PARACETAMOL PRUEBA 1 G COMPRIMIDOS EFG", one.get(0).getEspenom());
        assertEquals("20 COMPRIMIDOS", one.get(0).getEspedes());
        assertFalse(one.get(0).getEspeaceptacaducada());

        List<Registro> several = search(app, "Ibuprofeno");
        assertEquals(List.of("654321", "667788"), several.stream().map(Registro::getEspecod).collect(Collectors.toList()));
        assertEquals("20 SOBRES", several.get(1).getEspedes());
        assertFalse(several.get(1).getEspeaceptacaducadaenunmes());
    }

    private static List<Registro> search(Context app, String name) throws Exception {
        AtomicReference<MedicinesSearch> answer = new AtomicReference<>();
        new ApiService(new ServiceClient(), app).searchMedicinesFromName(name, new ApiService.CallApiService<MedicinesSearch>() {
            @Override
            public void onResponseSuccess(MedicinesSearch medicines) {
                answer.set(medicines);
            }

            @Override
            public void onResponseError(String error) {
                throw new AssertionError(error);
            }
        });
        Device.waitFor(() -> answer.get() != null);
        return answer.get().getRegistro();
    }
}
