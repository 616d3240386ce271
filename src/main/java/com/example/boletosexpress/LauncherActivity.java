/*
 * Splash screen that waits two seconds, then opens the login screen if no user id is saved, or the
 * main screen if one is.
 */
package com.example.boletosexpress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.utils.AppConstants;

public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // Read once at creation, so a change made during the wait is not seen.
        final String userData = SharedPreferencesManager.getInstance().getSomeStringValue(LauncherActivity.this, AppConstants.USER_ID);

        //Delay to call this method after 2 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats both null and an empty string as logged out.
                if (TextUtils.isEmpty(userData)) {
                    // finish removes the splash from the back stack; startActivity still opens the
                    // next screen after it.
                    finish();
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                } else {
                    finish();
                    startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                }
            }
        }, 2000);
    }
}
