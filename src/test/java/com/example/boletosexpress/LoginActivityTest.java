/*
 * Tests LoginActivity under Robolectric against the local test server. Correct credentials save
 * the user id and token and open MainActivity. A wrong password shows the server's message and
 * saves nothing. A blank field is flagged before any dialog opens, and the reset link opens
 * ForgotPasswordActivity.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.click;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.useStandInServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and presses login. The click helper idles the main looper, so any check
     * that runs straight away has already finished.
     */
    private void logIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.edUsername)).setText(email);
        ((EditText) activity.findViewById(R.id.edPassword)).setText(password);
        click(activity, R.id.btnLogin);
    }

    @Test
    public void rightCredentialsSaveTheUserAndOpenMain() {
        logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        // The screen finishes only after the login reply is handled, so the saved values are read
        // after that.
        waitUntil(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The saved user id is the one the server returns for the test account.
        assertEquals("7", SharedPreferencesManager.getInstance().getSomeStringValue(activity, AppConstants.USER_ID));
        // The token's exact value is not checked, only that one was saved.
        assertFalse(SharedPreferencesManager.getInstance().getSomeStringValue(activity, AppConstants.TOKEN).isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn(AppTestSupport.EMAIL, "wrong");
        // The toast appears only after the reply comes back, so the test waits for it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The email or the password is wrong.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // An empty string means the key was never set, because the manager returns empty for
        // missing keys.
        assertEquals("", SharedPreferencesManager.getInstance().getSomeStringValue(activity, AppConstants.USER_ID));
    }

    @Test
    public void emptyFieldIsRequiredAndNothingIsSent() {
        // A password made only of spaces counts as empty and gets the Required error.
        logIn(AppTestSupport.EMAIL, "   ");
        assertEquals("Required", ((EditText) activity.findViewById(R.id.edPassword)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // Without a dialog or a started screen, no login was attempted and the user stays on this
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensTheResetScreen() {
        click(activity, R.id.tvResetPass);
        // The reset screen opens straight from the click, with no request and so no waiting.
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
