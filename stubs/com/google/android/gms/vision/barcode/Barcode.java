// Stand-in for com.google.android.gms.vision.barcode.Barcode (Play-services Vision): a code found in a Frame.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int DATA_MATRIX = 16;

    public String displayValue;

    public Barcode(String value) {
        displayValue = value;
    }
}
