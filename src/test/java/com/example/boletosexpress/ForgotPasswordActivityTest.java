/*
 * Tests ForgotPasswordActivity under Robolectric against the local test server. A known email is
 * submitted, the server's message appears as a toast and the screen closes. An empty field gets an
 * error, and no dialog opens.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.click;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private ForgotPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.useStandInServer();
        activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
    }

    @Test
    public void knownEmailShowsTheServersMessageAndCloses() {
        ((EditText) activity.findViewById(R.id.edUsername)).setText(AppTestSupport.EMAIL);
        click(activity, R.id.btnSubmit);
        // Finishing shows that the reply has arrived, so the toast is read only after that.
        waitUntil(() -> activity.isFinishing());
        assertEquals("We have emailed you a link to reset your password.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyEmailIsRequired() {
        click(activity, R.id.btnSubmit);
        assertEquals("Required", ((EditText) activity.findViewById(R.id.edUsername)).getError().toString());
        // No dialog of any kind was created, so the progress dialog never opened for an empty
        // field.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
