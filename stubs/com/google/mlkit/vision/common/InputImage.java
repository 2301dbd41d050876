// Stand-in for com.google.mlkit.vision.common.InputImage (ML Kit): the frame handed to a BarcodeScanner.
package com.google.mlkit.vision.common;

import android.media.Image;

public final class InputImage {
    private final Image mediaImage;

    private InputImage(Image mediaImage) {
        this.mediaImage = mediaImage;
    }

    // ZXing reads codes in any orientation, so the rotation is not kept.
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image);
    }

    public Image getMediaImage() {
        return mediaImage;
    }
}
