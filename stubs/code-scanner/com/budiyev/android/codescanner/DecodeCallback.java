/*
 * Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which no registry
 * here serves: the callback type of its CodeScanner.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Receives each code decoded from a preview frame.
 */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
