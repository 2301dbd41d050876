/*
 * Runs the barcode scanning screen. onCreate builds an ML Kit scanner limited to Data Matrix,
 * EAN-13 and QR codes and a QRModel over a QRView, and resume and pause are forwarded to the
 * model. When the preview surface is ready, onSurfaceCreated binds the back camera with a preview
 * and a latest-frame analysis use case whose analyzer is a QRAnalyzer given this activity. setHook
 * and restartCapture share the hook flag and imageAnalysis: setting the hook clears the analyzer,
 * and restartCapture attaches a new one only while the hook is off.
 */
package com.lanleren.accessiblemedicine.scan;

import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.lanleren.accessiblemedicine.R;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Pantalla del escáner: la cámara (CameraX) manda cada imagen a QRAnalyzer, y QRView trata el
 * código leído y devuelve el resultado.
 */
public class QRActivity extends AppCompatActivity {

    private QRModel model;
    private BarcodeScanner scanner;
    private Executor executor;
    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis imageAnalysis;
    private Camera camera;
    /**
     * Starts false, so restartCapture can attach an analyzer until setHook(true) is called.
     */
    private boolean hook = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);

        // The main-thread executor runs the provider listener, the surface callback and every
        // frame analysis, so analysis happens on the UI thread.
        executor = ContextCompat.getMainExecutor(this);
        scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_QR_CODE)
                .build());

        model = new QRModel(new QRView(this));
        model.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        model.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        model.onPause();
    }

    /**
     * Arranca la cámara cuando la superficie de la vista previa está lista.
     */
    void onSurfaceCreated(final SurfaceHolder holder) {
        model.setEmptyViewVisible(false);
        // The provider arrives asynchronously. Until its listener runs, cameraProvider,
        // imageAnalysis and camera stay null, which is why the torch, hook and restart methods
        // check them.
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                // On failure nothing is bound and the fields stay null, so no preview appears.
                return;
            }
            Preview preview = new Preview.Builder().build();
            // The surface comes from the SurfaceHolder passed in. The result callback is empty, so
            // the surface's release is not tracked here.
            preview.setSurfaceProvider(request -> request.provideSurface(holder.getSurface(), executor, result -> { }));

            imageAnalysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            imageAnalysis.setAnalyzer(executor, new QRAnalyzer(scanner, this, this));

            // Unbinding first keeps a second call, when the surface is created again, from binding
            // the same kinds of use case twice.
            cameraProvider.unbindAll();
            // Bound to this activity's lifecycle, so the camera stops and starts with it. The
            // returned Camera is kept for torch control.
            camera = cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis);
        }, executor);
    }

    void onSurfaceDestroyed() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    void onFlash() {
        if (camera != null) {
            camera.getCameraControl().enableTorch(true);
        }
    }

    void offFlash() {
        if (camera != null) {
            camera.getCameraControl().enableTorch(false);
        }
    }

    /**
     * Con el gancho puesto no se analizan más imágenes hasta restartCapture.
     */
    void setHook(boolean hook) {
        this.hook = hook;
        // Clearing the analyzer stops frame delivery. The flag alone would not stop an analyzer
        // that is already attached.
        if (hook && imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
        }
    }

    void restartCapture() {
        // Does nothing while the hook is set or before the camera is bound. Otherwise it attaches
        // a new QRAnalyzer in place of any current one.
        if (!hook && imageAnalysis != null) {
            imageAnalysis.setAnalyzer(executor, new QRAnalyzer(scanner, this, this));
        }
    }
}
