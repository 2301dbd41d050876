/*
 * Analyzes each camera frame with the ML Kit barcode scanner and passes the first readable code to
 * QRModel and QRView, followed by a short vibration. When the scanner finds a barcode whose raw
 * value is empty, the same frame is converted to a bitmap. That bitmap then runs through a
 * QRDetector built on the data-matrix detector made in the constructor. The activity's hook is
 * raised once a code is accepted. Each frame's proxy is closed when ML Kit reports either success
 * or failure.
 */
package com.lanleren.accessiblemedicine.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

public class QRAnalyzer implements ImageAnalysis.Analyzer {
  /**
   * Built once in the constructor for the data-matrix format and reused by every fallback decode.
   */
  private BarcodeDetector barcodeDetector;
  private BarcodeScanner barcodeScanner;
  private QRActivity activity;

  @SuppressLint("WrongConstant")
  public QRAnalyzer(BarcodeScanner barcodeScanner, QRActivity activity, Context context) {
    this.barcodeScanner = barcodeScanner;
    this.activity = activity;
    barcodeDetector =
        new BarcodeDetector.Builder(context)
            .setBarcodeFormats(Barcode.DATA_MATRIX)
            .build();
  }

  @SuppressLint("UnsafeExperimentalUsageError")
  @Override
  public void analyze(@NonNull ImageProxy imageProxy) {
    InputImage image =
            InputImage.fromMediaImage(
                    imageProxy.getImage(), imageProxy.getImageInfo().getRotationDegrees());
    // Processing is asynchronous, so the proxy must stay open until a listener closes it; the
    // fallback reads its image before that happens.
    barcodeScanner.process(image)
            .addOnSuccessListener(barcodes -> {
              String textoQR = "";
              if (!barcodes.isEmpty()){
                // Only the first barcode in the list is used.
                textoQR = barcodes.get(0).getRawValue();
                // An empty or missing raw value triggers a second decode of the same frame before
                // the proxy is closed.
                if (textoQR == null || textoQR.isEmpty()) {
                  textoQR = decodeWithInvertedColors(imageProxy);
                }else{
                  Log.println(Log.INFO, "QR","Codigo escaneado" + " " + textoQR);
                }
                if (!textoQR.isEmpty()) {
                  // The hook stops the analysis of further frames while this code is handled.
                  activity.setHook(true);
                  QRView v = new QRView(activity);
                  QRModel m = new QRModel(v);
                  m.resultDialogCameraX(textoQR);
                  //vibración

                  Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

                  // Vibrate for 300 milliseconds
                  vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
                }
              }
              // Closing releases the frame so CameraX can deliver the next one, whether or not a
              // code was found.
              imageProxy.close();
            })
            .addOnFailureListener(e -> imageProxy.close());
  }

  /**
   * Converts the frame to a bitmap and runs it through a QRDetector wrapping an anonymous
   * Detector, which forwards to the data-matrix detector. Returns the display value of the first
   * barcode found, or an empty string when none is found.
   */
  @SuppressLint("WrongConstant")
  private String decodeWithInvertedColors(@NonNull ImageProxy imageProxy) {
    String textoQR;
    Bitmap myBitmap = imageProxy.toBitmap();
    Frame frame = new Frame.Builder().setBitmap(myBitmap).build();
    Detector<Barcode> barcodeDetector = new Detector<Barcode>() {
      @Override
      public SparseArray<Barcode> detect(Frame frame) {
        return QRAnalyzer.this.barcodeDetector.detect(frame);
      }
    };
    QRDetector qrDetector = new QRDetector(barcodeDetector);
    SparseArray<Barcode> barcodes = qrDetector.detect(frame);
    if (barcodes.size() != 0) {
      Barcode thisCode = barcodes.valueAt(0);
      textoQR = thisCode.displayValue;
      Log.println(Log.INFO, "QR", "Codigo escaneado" + " " + textoQR);
    } else {
      Log.println(Log.INFO, "QR", "No se ha detectado");
      textoQR = "";
    }
    return textoQR;
  }
}
