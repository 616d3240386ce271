/*
 * Robolectric tests of the main event list. Each test runs AppTestSupport.logIn on the
 * application, builds MainActivity and waits for the rvEvents RecyclerView to fill. It then drives
 * the list's tabs, the toolbar search, a row tap and the drawer's logout item. Rows are read by
 * name through AppTestSupport.rows, so each asserted list checks both which events show and in
 * what order.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.rows;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.utils.AppConstants;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView events;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        events = activity.findViewById(R.id.rvEvents);
        // The list fills asynchronously, so every test starts only once the adapter holds at least
        // one item; asserting earlier would see an empty list.
        waitUntil(() -> events.getAdapter().getItemCount() > 0);
    }

    @Test
    public void listsUpcomingSoonestFirstAndPastLatestFirst() {
        assertEquals(Arrays.asList("Jazz Evening", "Rock Night"), rows(events, R.id.tvName));
        // The click and the next assert follow each other with no wait, so switching to the Past
        // tab must refill the same RecyclerView synchronously.
        activity.findViewById(R.id.tvTabPast).performClick();
        assertEquals(Arrays.asList("Summer Fest", "Winter Gala"), rows(events, R.id.tvName));
    }

    @Test
    public void searchFiltersTheCurrentTabFromThreeCharacters() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Idling the main looper runs the pending posts first, so the toolbar's menu and its
        // search action view are in place before the item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Two characters leave both upcoming events listed, while "ROC" already narrows them to
        // one, so the filter waits for three characters and ignores case.
        search.setQuery("ro", false);
        assertEquals(Arrays.asList("Jazz Evening", "Rock Night"), rows(events, R.id.tvName));
        search.setQuery("ROC", false);
        assertEquals(Arrays.asList("Rock Night"), rows(events, R.id.tvName));
        activity.findViewById(R.id.tvTabPast).performClick();
        // The query is replaced after the switch to Past, and "gala" matches only among the past
        // events, so the search filters the tab that is showing.
        search.setQuery("gala", false);
        assertEquals(Arrays.asList("Winter Gala"), rows(events, R.id.tvName));
    }

    @Test
    public void tappedEventOpensItsDetails() {
        // The result is unused; the call is made so that getChildAt below finds row views.
        rows(events, R.id.tvName);
        // Index 1 is Rock Night in the soonest-first order asserted in the first test, so the
        // started details screen must carry its eventId, 101.
        events.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("eventId"));
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout must leave the stored TOKEN empty, start LoginActivity and finish this activity,
        // all at once.
        assertEquals("", SharedPreferencesManager.getInstance().getSomeStringValue(activity, AppConstants.TOKEN));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
