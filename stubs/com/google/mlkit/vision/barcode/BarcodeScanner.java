// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner (ML Kit): decodes the luminance (Y) plane of
// the frame's media image with ZXing core (Data Matrix, EAN-13, QR as asked in the options). The result comes
// in a real play-services Task: the codes found, or an empty list when there is none.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(int formats) {
        EnumSet<BarcodeFormat> possible = EnumSet.noneOf(BarcodeFormat.class);
        if ((formats & Barcode.FORMAT_DATA_MATRIX) != 0) {
            possible.add(BarcodeFormat.DATA_MATRIX);
        }
        if ((formats & Barcode.FORMAT_EAN_13) != 0) {
            possible.add(BarcodeFormat.EAN_13);
        }
        if ((formats & Barcode.FORMAT_QR_CODE) != 0) {
            possible.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public Task<List<Barcode>> process(InputImage image) {
        Image mediaImage = image.getMediaImage();
        Image.Plane luminance = mediaImage.getPlanes()[0];
        ByteBuffer buffer = luminance.getBuffer().duplicate();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, luminance.getRowStride(),
                mediaImage.getHeight(), 0, 0, mediaImage.getWidth(), mediaImage.getHeight(), false);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            barcodes.add(new Barcode(new MultiFormatReader()
                    .decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText()));
        } catch (NotFoundException e) {
            // No code in this frame.
        }
        TaskCompletionSource<List<Barcode>> result = new TaskCompletionSource<>();
        result.setResult(barcodes);
        return result.getTask();
    }
}
