/*
 * Robolectric test of manual check-in. It opens the day tool of event 103 through
 * EventDayToolActivityTest.open and follows its manual check-in button to ManualCheckingActivity.
 * There it filters the attendees by number and then by name and checks the first match in.
 * Reopening the day tool then shows the checked-in count rise from 1 to 2.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.click;
import static com.example.boletosexpress.AppTestSupport.follow;
import static com.example.boletosexpress.AppTestSupport.rows;
import static com.example.boletosexpress.AppTestSupport.text;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ManualCheckingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the resource id the row's check icon drawable was created from; rows is called first
     * so that the row views exist for getChildAt.
     */
    private static int checkIcon(RecyclerView list, int row) {
        rows(list, R.id.tvName);
        ImageView icon = list.getChildAt(row).findViewById(R.id.imgCheck);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchesAndChecksAnAttendeeIn() {
        EventDayToolActivity dayTool = EventDayToolActivityTest.open("103");
        assertEquals("1", text(dayTool, R.id.tvCheckedIn));
        click(dayTool, R.id.btnManualCheckIn);
        ManualCheckingActivity activity = follow(dayTool, ManualCheckingActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvCheckIn);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Gabriel Ortiz", "Helena Vega"), rows(list, R.id.tvName));

        EditText search = activity.findViewById(R.id.edSearch);
        // Text typed into edSearch refilters at once, with no wait: "71" still lists both
        // attendees, and "710" leaves only Helena Vega.
        search.setText("71");
        assertEquals(Arrays.asList("Gabriel Ortiz", "Helena Vega"), rows(list, R.id.tvName));
        search.setText("710");
        assertEquals(Arrays.asList("Helena Vega"), rows(list, R.id.tvName));
        // The name tab changes the hint and what the same field searches; lowercase "gab" then
        // finds Gabriel Ortiz.
        click(activity, R.id.tvTabName);
        assertEquals("Search by name", search.getHint().toString());
        search.setText("gab");
        assertEquals(Arrays.asList("Gabriel Ortiz"), rows(list, R.id.tvName));

        assertEquals(R.drawable.ic_baseline_check_circle_24, checkIcon(list, 0));
        // Tapping the icon sends the check-in, and the icon turns green only once that completes,
        // so the test polls instead of asserting at once.
        list.getChildAt(0).findViewById(R.id.imgCheck).performClick();
        waitUntil(() -> checkIcon(list, 0) == R.drawable.ic_baseline_check_green_circle_24);

        // A freshly opened day tool reads the count again, so the check-in must be kept beyond
        // this activity.
        assertEquals("2", text(EventDayToolActivityTest.open("103"), R.id.tvCheckedIn));
    }
}
