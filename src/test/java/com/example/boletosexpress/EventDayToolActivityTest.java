/*
 * Runs EventDayToolActivity under Robolectric against the local test server after logging in. It
 * reaches the screen as a user does, through the event details screen. The tests check the
 * check-in counts shown for one event and the email intent built from its checked-in attendees.
 * They also check that the scan button starts nothing when the event fails to load.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.click;
import static com.example.boletosexpress.AppTestSupport.follow;
import static com.example.boletosexpress.AppTestSupport.text;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventDayToolActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    /** Opens the event's day tool from its details screen and waits for the counts. */
    static EventDayToolActivity open(String eventId) {
        EventDetailsActivity details = EventDetailsActivityTest.open(eventId);
        click(details, R.id.btnEveryDay);
        EventDayToolActivity activity = follow(details, EventDayToolActivity.class);
        // Waiting for a non-empty total means the counts reply has reached the screen before any
        // assertion reads it.
        waitUntil(() -> !text(activity, R.id.tvTotals).isEmpty());
        return activity;
    }

    @Test
    public void showsTheCheckInCounts() {
        EventDayToolActivity activity = open("101");
        assertEquals("Rock Night", text(activity, R.id.tvName));
        assertEquals("2", text(activity, R.id.tvCheckedIn));
        assertEquals("3", text(activity, R.id.tvNotCheckedIn));
        // Checked-in plus not-checked-in equals the total: 2 + 3 = 5.
        assertEquals("5", text(activity, R.id.tvTotals));
    }

    @Test
    public void emailsTheCheckedInAttendeesInBcc() {
        EventDayToolActivity activity = open("101");
        click(activity, R.id.btnEmailAttendees);
        // The mail intent is not started at once after the click, so the test waits until one is
        // queued.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The BCC list holds two addresses, the same as the checked-in count of 2 above, and in
        // the same order as expected here.
        assertArrayEquals(new String[]{"ana@example.com", "bruno@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_BCC));
        assertEquals("Boletos Rock Night", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void eventThatFailedToLoadStartsNoScan() {
        // Opened directly, without the details screen, using an id whose load fails; the single
        // toast below shows the failure.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDayToolActivity.class).putExtra("eventId", "999");
        EventDayToolActivity activity = Robolectric.buildActivity(EventDayToolActivity.class, intent).setup().get();
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        click(activity, R.id.btnScanTicket);
        // Nothing is started, so the scan button does nothing while no event is loaded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
