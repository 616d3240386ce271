/*
 * Drives EventDetailsActivity under Robolectric against the local test server after logging in.
 * open starts the screen with the event id in the intent and waits until both the header and the
 * sales list have arrived; EventDayToolActivityTest reuses it. The tests check the header fields
 * and the day count measured from now. They also cover the sales rows for each section, the open
 * and share intents, and that no button starts anything when loading fails.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.click;
import static com.example.boletosexpress.AppTestSupport.rows;
import static com.example.boletosexpress.AppTestSupport.text;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EventDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    /** Opens the event as the home list does, and waits for both of its requests. */
    static EventDetailsActivity open(String eventId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra("eventId", eventId);
        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        RecyclerView details = activity.findViewById(R.id.rvList);
        // Both conditions are needed. The name and the list come from separate requests, and
        // either can return first.
        waitUntil(() -> !text(activity, R.id.tvName).isEmpty() && details.getAdapter() != null);
        return activity;
    }

    /**
     * Works out the expected day count the same way for future and past events: whole days between
     * now and the event time, without the sign. For example, an event 12 days ahead at 20:00,
     * checked at 21:00, is 11 days 23 hours away, so toDays gives 11.
     */
    private static String days(int daysFromToday, String time) {
        LocalDateTime event = LocalDateTime.of(LocalDate.now().plusDays(daysFromToday), LocalTime.parse(time));
        return String.valueOf(Math.abs(Duration.between(LocalDateTime.now(), event).toDays()));
    }

    @Test
    public void showsTheEventAndItsSalesPerSection() {
        EventDetailsActivity activity = open("101");
        assertEquals("Rock Night", text(activity, R.id.tvName));
        assertEquals("Av. Reforma 100, Mexico City", text(activity, R.id.tvVenue));
        // The expected date is worked out from today, so the test passes on any day. It uses the
        // default locale, the same as the app's formatter.
        assertEquals(LocalDate.now().plusDays(12).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.getDefault())),
                text(activity, R.id.tvDateTime));
        assertEquals("69", text(activity, R.id.tvSold));
        // The amount is shown with a dollar sign, a space and two decimals.
        assertEquals("$ 2200.00", text(activity, R.id.tvAmount));
        assertEquals("Days remaining", text(activity, R.id.tvDaysTitle));
        assertEquals(days(12, "20:00:00"), text(activity, R.id.tvDays));
        // The list's progress bar has to be hidden once the rows have arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.pbList).getVisibility());
        RecyclerView details = activity.findViewById(R.id.rvList);
        // rows lays the RecyclerView out first, so its row views exist before they are read.
        assertEquals(Arrays.asList("General Admission", "VIP"), rows(details, R.id.tvTitle));
        // The sold counts of the two sections, 52 and 17, add up to the 69 checked in tvSold.
        assertEquals(Arrays.asList("sold: 52/ available: 98", "sold: 17/ available: 13"), rows(details, R.id.tvData));
    }

    @Test
    public void pastEventCountsDaysAgo() {
        EventDetailsActivity activity = open("103");
        assertEquals("Days ago", text(activity, R.id.tvDaysTitle));
        // A past event shows the day count without a sign, and the title changes to Days ago.
        assertEquals(days(-10, "16:00:00"), text(activity, R.id.tvDays));
    }

    @Test
    public void opensAndSharesTheEventUrl() {
        EventDetailsActivity activity = open("101");
        click(activity, R.id.btnOpenEvent);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent opens a URL that ends with the event id, 101.
        assertEquals(Uri.parse("https://www.eventtix.example/events/101"), view.getData());

        click(activity, R.id.btnShare);
        // Sharing goes through a chooser that wraps the ACTION_SEND intent, so the test unwraps it
        // from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.eventtix.example/events/101", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eventThatFailedToLoadStartsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra("eventId", "999");
        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        // Two toasts, one for each failed request, show that both loads have ended before any
        // button is pressed.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        for (int button : new int[]{R.id.btnEveryDay, R.id.btnScanTicket, R.id.btnShare}) {
            click(activity, button);
            // Checked after each click, so a started activity would be blamed on the right button.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
