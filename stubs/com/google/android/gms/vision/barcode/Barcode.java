// Stand-in for com.google.android.gms.vision.barcode.Barcode (Play-services Vision): a code found in a Frame.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int QR_CODE = 256;

    public String rawValue;
    public String displayValue;

    public Barcode(String value) {
        rawValue = value;
        displayValue = value;
    }
}
