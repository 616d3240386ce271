/*
 * Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which no registry
 * here serves: the preview view. The camera is the device's part and is not here; whatever
 * stands in for it hands its frames to previewFrame.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The camera preview area, inflatable from a layout. Frames reach the CodeScanner built on it.
 */
public class CodeScannerView extends FrameLayout {
    private CodeScanner codeScanner;

    public CodeScannerView(@NonNull Context context) {
        super(context);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    void setCodeScanner(CodeScanner codeScanner) {
        this.codeScanner = codeScanner;
    }

    /**
     * One camera frame: its luminance plane (the Y plane of the camera's NV21 preview), one byte
     * per pixel, row by row.
     */
    public void previewFrame(@NonNull byte[] luminance, int width, int height) {
        if (codeScanner != null) {
            codeScanner.decodeFrame(luminance, width, height);
        }
    }
}
