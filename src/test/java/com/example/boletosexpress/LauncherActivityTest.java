/*
 * Checks where LauncherActivity goes after its splash delay: to login when no user id is saved,
 * and to main when one is. nextScreenAfterSplash moves the main looper's clock forward two
 * seconds, which runs the delayed step and finishes the launcher.
 */
package com.example.boletosexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private String nextScreenAfterSplash() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Moves the paused looper's clock forward, so the delayed navigation runs without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void opensLoginWhenNobodyIsSaved() {
        assertEquals(LoginActivity.class.getName(), nextScreenAfterSplash());
    }

    @Test
    public void opensMainWhenAUserIsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved before the launcher is built, so the value is already there when the splash makes
        // its choice.
        SharedPreferencesManager.getInstance().setSomeStringValue(context, AppConstants.USER_ID, "7");
        assertEquals(MainActivity.class.getName(), nextScreenAfterSplash());
    }
}
