/*
 * Builds the scanner activity and passes decoded text straight to QRModel.resultDialogCameraX
 * through a QRView, so no camera is involved. It then reads the results QRView keeps in static
 * fields, or the refusal dialog. A plain barcode succeeds with only the code set; a pack code
 * without a serial is refused.
 */
package com.lanleren.accessiblemedicine.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lanleren.accessiblemedicine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** QRView's reading of a decoded code, as QRAnalyzer hands it over: plain barcode, pack code, refused code. */
@RunWith(RobolectricTestRunner.class)
public class QRViewTest {

    @Test
    public void aPlainBarcodeGivesTheCodeAloneAndAPackCodeWithoutItsSerialIsRefused() {
        QRActivity plain = Robolectric.buildActivity(QRActivity.class).setup().get();
        // The plain 13-digit barcode 8470006543214 is reduced to the code 6543214.
        new QRModel(new QRView(plain)).resultDialogCameraX("8470006543214");
        assertEquals(Activity.RESULT_OK, shadowOf(plain).getResultCode());
        assertEquals("6543214", QRView.codeResult);
        // Joining the three fields checks at once that expiry, lot and serial are all empty.
        assertEquals("", QRView.fechaCaducidadResult + QRView.loteResult + QRView.numeroSerieResult);

        QRActivity noSerial = Robolectric.buildActivity(QRActivity.class).setup().get();
        // This string has fields 17 (expiry) and 10 (lot) but no field 21 (serial), and that alone
        // gets it refused.
        new QRModel(new QRView(noSerial)).resultDialogCameraX("0108470006543214" + "17291231" + "10AB123");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(noSerial.getString(R.string.codigo_no_medicina),
                ((TextView) refused.findViewById(R.id.dialog_message)).getText().toString());
        // Accepting the refusal finishes the scanner with RESULT_CANCELED.
        refused.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noSerial.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noSerial).getResultCode());
    }
}
