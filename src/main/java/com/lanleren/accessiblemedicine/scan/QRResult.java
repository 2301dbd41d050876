package com.lanleren.accessiblemedicine.scan;

import com.google.zxing.Result;

/**
 * A decoded code; QRView reads its text through getResult().getText().
 */
class QRResult {

    private final Result result;

    QRResult(Result result) {
        this.result = result;
    }

    Result getResult() {
        return result;
    }
}
