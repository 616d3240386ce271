/*
 * Robolectric tests of ticket scanning for event 102. setUp logs in, grants the camera permission
 * and opens the event's day tool. It follows the scan button to ScanTicketActivity and keeps the
 * ScannerActivity intent that screen starts for a result. scan feeds a code back as that result,
 * reads the ResultDialogFragment's header and message, and dismisses it so further scans can
 * follow in the same test. The tests cover repeated scans of one ticket, unknown and other-event
 * codes, and a denied then granted camera.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.click;
import static com.example.boletosexpress.AppTestSupport.follow;
import static com.example.boletosexpress.AppTestSupport.text;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.boletosexpress.ui.ResultDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanTicketActivityTest {
    private ScanTicketActivity activity;
    private Intent scanner;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
        // The permission is granted before the screen opens, so the screen starts the scanner
        // right away and setUp can capture its intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EventDayToolActivity dayTool = EventDayToolActivityTest.open("102");
        click(dayTool, R.id.btnScanTicket);
        activity = follow(dayTool, ScanTicketActivity.class);
        assertEquals("102", text(activity, R.id.tvId));
        scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), scanner.getComponent().getClassName());
    }

    /** Returns the code from the scanner and reads the result dialog: header, then message. */
    private String[] scan(String code) {
        // The code travels in the "scannedCode" extra, the key ScannerActivity puts on its result.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scannedCode", code));
        // The dialog shows only after the code has been checked, so the test polls for it by its
        // tag, the fragment's class name.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ResultDialogFragment.class.getName()) != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(ResultDialogFragment.class.getName());
        View view = dialog.getView();
        String[] shown = {shownText(view, R.id.tvHeader), shownText(view, R.id.tvMessage)};
        // Dismissing the dialog and waiting for it to go keeps the next scan from finding this
        // dialog instead of its own.
        view.findViewById(R.id.btnOk).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ResultDialogFragment.class.getName()) == null);
        return shown;
    }

    private static String shownText(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void ticketGoesInThenOutThenBackIn() {
        String[] first = scan("BX-102-0001");
        assertEquals("Valid ticket", first[0]);
        assertTrue(first[1], first[1].startsWith("Title: Jazz Evening\nTime: "));
        // On a first scan the message lists title, time, order number, section type and ticket
        // number, each ending in a newline.
        assertTrue(first[1], first[1].endsWith("Order#: 6001\nSection Type: Seated\nTicket#: T-102-0001\n"));

        String[] second = scan("BX-102-0001");
        assertEquals("Valid ticket", second[0]);
        assertTrue(second[1], second[1].startsWith("Title: Jazz Evening\nTime: "));

        String[] third = scan("BX-102-0001");
        assertEquals("Valid ticket", third[0]);
        // Only the third scan of the same code shows "Welcome back." and an Out Time, so each
        // ticket's state carries over from one scan to the next.
        assertTrue(third[1], third[1].startsWith("Title: Jazz Evening\nMessage: Welcome back.\nOut Time: "));
    }

    @Test
    public void unknownOrForeignCodeIsInvalid() {
        String[] unknown = scan("NO-SUCH-CODE");
        assertEquals("Invalid ticket", unknown[0]);
        assertEquals("No ticket has this barcode.", unknown[1]);
        // BX-101-0004 gets a different message from an unknown code because it is a known ticket;
        // it is refused because this screen is for event 102.
        assertEquals("This ticket is for another event.", scan("BX-101-0004")[1]);
    }

    @Test
    public void deniedCameraIsAskedAgainOnlyWhenTheUserTaps() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.btnScanTicket);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // After the denial is reported under request code 101, no new permission request and no
        // started activity follow, so a denied camera is asked for again only on another tap.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The same callback, now with the permission granted, starts ScannerActivity.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
