/*
 * Runs a full-screen camera scanner that is started in onResume and stopped in onPause, so it
 * holds the camera only while visible. The decoded text returns to the caller through setResult
 * before the screen finishes.
 */
package com.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Shows the camera and hands the first code it decodes back under "result".
 */
public class ScanBarcoad extends BaseActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // The text goes back under the extra key "result", and finish closes the scanner, so one
        // scan yields one result.
        setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
        finish();
    }
}
