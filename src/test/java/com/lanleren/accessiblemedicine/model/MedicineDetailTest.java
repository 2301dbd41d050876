/*
 * Builds a medicine the way the service returns it, with pack data, then rebuilds it from its
 * stored HTML text and checks that the id and the history record carry over; an empty text gives
 * null.
 */
package com.lanleren.accessiblemedicine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MedicineDetail.getDetalleMedicamento: a pack's expiry, lot and serial make its id, which its stored text keeps. */
@RunWith(RobolectricTestRunner.class)
public class MedicineDetailTest {

    @Test
    public void packDataJoinTheIdAndTheStoredTextReadsBackTheSameIdWithItsRecord() throws Exception {
        Device.prepare();
        MedicineDetail medicine = Device.fromService("6543214", "31/12/2029", "AB123", "SN0001", false, true);

        // The id is the code, expiry, lot and serial joined with no separator: "6543214" +
        // "31/12/2029" + "AB123" + "SN0001".
        assertEquals("65432131/12/2029AB123SN0001", medicine.getId_medicine());
        assertTrue(medicine.isAceptaMedicinaCaducaEnUnMes());

        MedicineDetail stored = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(medicine.getTextoHml()),
                medicine.getFechaCaducidad(), medicine.getLote(), medicine.getNumeroSerie(), false, false, 7);
        assertEquals(medicine.getId_medicine(), stored.getId_medicine());
        assertEquals(7, stored.getIdHistorial());
    }

    @Test
    public void anUnreadableStoredTextGivesNoMedicineWithItsRecord() {
        // An empty text parses to a document with no medicine, and the method returns null instead
        // of throwing.
        assertNull(MedicineDetail.getDetalleMedicamento(Utils.getDomElement(""), "", "", "", false, false, 7));
    }
}
