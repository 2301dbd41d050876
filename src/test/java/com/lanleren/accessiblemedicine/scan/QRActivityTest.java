/*
 * Draws codes with ZXing into PNG files, points the scanner at each one through the
 * "camera.picture" system property, and opens the scanner from the search screen. scan() then runs
 * the preview surface's callbacks so that reading starts. A GS1 code carrying only the product
 * field, and a QR code holding plain text, both give the not-a-medicine alert. A full pack code
 * makes the scanner finish with RESULT_OK. That result is handed back to main, which opens the
 * sheet with the pack's expiry and lot. One main activity serves all three scans, and the property
 * is cleared after the test.
 */
package com.lanleren.accessiblemedicine.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.MainControllerActivityTest;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.search.SearchFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The camera pointed at a pack's Data Matrix code opens the sheet of that medicine with its expiry and lot; a code
 * that is not a medicine gives one alert.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRActivityTest {

    @After
    public void putTheCameraAway() {
        // Cleared so that no later test finds the last picture path still set.
        System.clearProperty("camera.picture");
    }

    @Test
    public void codesThatAreNoMedicineGiveOneAlertAndAScannedPackCodeOpensTheSheetWithItsExpiryAndLot() throws Exception {
        Application app = (Application) Device.prepare();
        AppDatabase.destroyInstance();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();

        // The GS1 string holds only field 01, the product, with no expiry, lot or serial; it must
        // be refused.
        QRActivity scanner = scan(main, picture(new DataMatrixWriter().encode("0108470006543214", BarcodeFormat.DATA_MATRIX, 0, 0,
                Map.of(EncodeHintType.DATA_MATRIX_COMPACT, true, EncodeHintType.GS1_FORMAT, true))));
        // A single dialog is shown for this code.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(main.getString(R.string.codigo_no_medicina), text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the alert finishes the scanner with RESULT_CANCELED and leaves main on the
        // search screen.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertTrue(MainControllerActivityTest.shown(main) instanceof SearchFragment);

        // A QR code holding plain text gets the same message.
        scan(main, picture(new QRCodeWriter().encode("HOLA", BarcodeFormat.QR_CODE, 0, 0)));
        assertEquals(main.getString(R.string.codigo_no_medicina), text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)));

        // Field 17 carries expiry 291231 (year, month, day), field 10 carries lot AB123, and field
        // 21 carries serial SN0001. The lot is variable-length, so the GS character ends it.
        scanner = scan(main, picture(new DataMatrixWriter().encode("0108470006543214" + "17291231" + "10AB123\u001d" + "21SN0001",
                BarcodeFormat.DATA_MATRIX, 0, 0, Map.of(EncodeHintType.DATA_MATRIX_COMPACT, true, EncodeHintType.GS1_FORMAT, true))));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Robolectric does not deliver the result by itself; this hands main the scanner's result
        // intent.
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Device.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MedicineDetailControllerActivity sheet = Device.next(main);
        assertEquals("Ibuprofeno prueba 600 mg comprimidos recubiertos con pelicula", text(sheet.findViewById(R.id.txtMedicineName)));
        // The 17291231 field shows up as 31/12/2029.
        assertEquals("31/12/2029", text(sheet.findViewById(R.id.txtMedicineDateExpiry)));
        RecyclerView sections = sheet.findViewById(R.id.recycleViewMedicine);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            rows.add(text(sections.getChildAt(i).findViewById(R.id.txtItemName)));
        }
        // The row list goes into the failure message; a lot section must appear because the
        // scanned code carried a lot.
        assertTrue(rows.toString(), rows.contains(sheet.getString(R.string.seccion_lote)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the scanner from the search screen with the camera pointed at the picture, and lets it read. */
    private static QRActivity scan(MainControllerActivity main, String picture) {
        // Set before the click, because the click is what starts the scanner.
        System.setProperty("camera.picture", picture);
        main.findViewById(R.id.ly_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QRActivity scanner = Device.next(main);
        // The fake holder does not call its callbacks on its own, so surfaceCreated is called on
        // each one to start the preview work.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.sv_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    /** A PNG of the code, as printed on the pack. */
    private static String picture(BitMatrix code) throws Exception {
        // Each module becomes 8 px, with a 4-module white border on every side; a 10×10 matrix
        // becomes (10 + 8) × 8 = 144 px square.
        int scale = 8, margin = 4;
        BufferedImage picture = new BufferedImage((code.getWidth() + 2 * margin) * scale, (code.getHeight() + 2 * margin) * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Maps a pixel back to its module; in the border the values fall below 0 or past
                // the width or height, and those pixels stay white. For example, x from 0 to 7
                // gives cx of -4.
                int cx = x / scale - margin, cy = y / scale - margin;
                boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                picture.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("datamatrix", ".png");
        // Removed when the JVM exits; the absolute path is what the scanner is pointed at.
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);
        return file.getAbsolutePath();
    }
}
