/*
 * Passes result text, scan results, resume and pause visibility changes, and empty-view toggles
 * straight to the QRView it wraps, adding no logic of its own.
 */
package com.lanleren.accessiblemedicine.scan;

import com.pacific.mvc.ActivityModel;

class QRModel extends ActivityModel<QRView> {

    QRModel(QRView view) {
        super(view);
    }

    void resultDialog(QRResult qrResult){
        view.resultDialog(qrResult);
    }

    void resultDialogCameraX(String result){
        view.resultDialogCameraX(result);
    }

    void onResume() {
        view.setSurfaceViewVisible(true);
    }

    void onPause() {
        view.setSurfaceViewVisible(false);
    }

    void setEmptyViewVisible(boolean visible) {
        view.setEmptyViewVisible(visible);
    }
}
