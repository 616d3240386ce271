package com.example.boletosexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.models.LoginResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.RestServer;

/**
 * Points the app at the stand-in server (started here on a free port unless the base-URL setting
 * already names one), and waits for the replies that arrive on the main looper.
 */
final class AppTestSupport {
    static final String EMAIL = "promoter@example.com";
    static final String PASSWORD = "tickets123";

    private AppTestSupport() {
    }

    static synchronized void useStandInServer() throws IOException {
        if (System.getProperty(RetrofitClient.BASE_URL_PROPERTY) == null) {
            RestServer server = RestServer.start(0, Paths.get("stubs/server/data.json"));
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
        }
    }

    /** Logs in on the server and saves the user as LoginActivity does. */
    static void logIn(Context context) throws IOException {
        useStandInServer();
        HashMap<String, Object> credentials = new HashMap<>();
        credentials.put("email", EMAIL);
        credentials.put("password", PASSWORD);
        LoginResponse.LoginData login = ((IServices<?>) RetrofitClient.getRetrofit().create(IServices.class))
                .requestLogin(credentials).execute().body().getData();
        SharedPreferencesManager.getInstance().setSomeStringValue(context, AppConstants.USER_ID, login.getUserId());
        SharedPreferencesManager.getInstance().setSomeStringValue(context, AppConstants.TOKEN, login.getToken());
    }

    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view, so its android:onClick handler runs. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, itself started with the same intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Lays the list out and reads the text of one view of each row. */
    static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20_000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
