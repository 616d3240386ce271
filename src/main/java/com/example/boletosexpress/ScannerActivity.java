/*
 * Shows a camera preview through CodeScanner and ends with the first decoded text as the activity
 * result, or with no result when the user presses cancel. The scanner is created in onCreate, and
 * its preview runs only between onResume and onPause, which releases the camera each time the
 * screen leaves the front. The decode callback posts its work to the UI thread, and only there are
 * the result set and the activity finished.
 */
package com.example.boletosexpress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.example.boletosexpress.databinding.ActivityScannerBinding;
import com.google.zxing.Result;

/**
 * Scans one ticket code with the camera and returns its text under "scannedCode".
 */
public class ScannerActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate; onResume and onPause both rely on it already being set.
     */
    private CodeScanner codeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityScannerBinding binding = ActivityScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        codeScanner = new CodeScanner(this, binding.scannerView);
        codeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result must be set before finish so that it is delivered along with
                        // the closing activity. The intent holds only the decoded text.
                        setResult(RESULT_OK, new Intent().putExtra("scannedCode", result.getText()));
                        finish();
                    }
                });
            }
        });
        // Leaves with no result, so ScanTicketActivity sends nothing.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera each time the screen comes back, because onPause releases it.
        codeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Released before super.onPause, so the camera is freed as the screen goes to the
        // background.
        codeScanner.releaseResources();
        super.onPause();
    }
}
