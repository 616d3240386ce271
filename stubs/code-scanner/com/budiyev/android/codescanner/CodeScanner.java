/*
 * Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which no registry
 * here serves: the scanner, with the members the app calls. Frames come from CodeScannerView in
 * place of a camera and are decoded for real with ZXing.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes the frames of its view while the preview runs, and stops the preview after the first
 * code found, as a single-scan scanner does.
 */
public class CodeScanner {
    private final Handler mainHandler;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        mainHandler = new Handler(context.getMainLooper());
        view.setCodeScanner(this);
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    void decodeFrame(byte[] luminance, int width, int height) {
        if (!previewActive) {
            return;
        }
        final Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
        } catch (NotFoundException e) {
            // No code in this frame: the preview goes on.
            return;
        }
        previewActive = false;
        final DecodeCallback callback = decodeCallback;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDecoded(result);
                }
            });
        }
    }
}
