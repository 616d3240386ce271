/*
 * Lazily created singleton that shows long toasts and skips the call when the context is null.
 */
package com.example.boletosexpress.managers;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {
    private static ToastManager ourInstance;

    /**
     * Synchronized so two threads cannot each create an instance on the first call.
     */
    public static synchronized ToastManager getInstance() {
        if(ourInstance == null)
            ourInstance = new ToastManager();
        return ourInstance;
    }

    public void showLongToast(Context context, String message) {
        if(context != null){
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
