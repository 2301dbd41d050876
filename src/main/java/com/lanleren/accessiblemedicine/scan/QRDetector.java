/*
 * Wraps another barcode detector and feeds it a colour-inverted copy of each frame, so only the
 * inverted image is searched.
 */
package com.lanleren.accessiblemedicine.scan;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Reads codes printed light on dark: inverts the colours of the frame's bitmap and asks the
 * wrapped detector.
 */
class QRDetector extends Detector<Barcode> {

    private final Detector<Barcode> detector;

    QRDetector(Detector<Barcode> detector) {
        this.detector = detector;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the whole bitmap row by row into one ARGB int per pixel, with the stride equal to
        // the width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // XOR with 0x00FFFFFF flips the red, green and blue bits and leaves alpha, so opaque
            // black 0xFF000000 becomes opaque white 0xFFFFFFFF.
            pixels[i] ^= 0x00FFFFFF;
        }
        Bitmap inverted = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return detector.detect(new Frame.Builder().setBitmap(inverted).build());
    }
}
