// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit): gives the ZXing-backed BarcodeScanner.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options.formats);
    }
}
