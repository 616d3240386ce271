/*
 * Robolectric tests of rules that sit below the screens. They cover TimeUtils parsing and
 * formatting the server's "yyyy-MM-dd HH:mm:ss" datetimes, EventData's fallback values, amount
 * formatting and date ordering, and how EventGridAdapter turns a JSON array of objects into title
 * and key-value rows.
 */
package com.example.boletosexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.adapters.EventGridAdapter;
import com.example.boletosexpress.models.EventData;
import com.example.boletosexpress.utils.TimeUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds an EventData with only a name and a datetime, which is all the sorting checks need.
     */
    private static EventData event(String name, String datetime) {
        EventData event = new EventData();
        event.setName(name);
        event.setDatetime(datetime);
        return event;
    }

    @Test
    public void timeUtilsParsesAndFormatsTheServersDatetime() {
        // Formatting the parsed Date back with the same pattern in Locale.US must return the
        // input, so parsing neither drops nor shifts any field.
        assertEquals("2024-05-01 20:30:15", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(TimeUtils.convertStringToDate("2024-05-01 20:30:15")));
        assertEquals("01-May-2024", TimeUtils.convertStringDateIntoFormattedDate("2024-05-01 20:30:15"));
        // A datetime with "T" between date and time, and null, both parse to null rather than
        // throwing; a string that is no date, such as "soon", is formatted back unchanged.
        assertNull(TimeUtils.convertStringToDate("2024-05-01T20:30:15"));
        assertNull(TimeUtils.convertStringToDate(null));
        assertEquals("soon", TimeUtils.convertStringDateIntoFormattedDate("soon"));
    }

    @Test
    public void eventDataFallsBackAndSortsByDate() {
        EventData event = event("A", "2024-05-01 20:00:00");
        // sold reads "0" both when it was never set and after it is set to null.
        assertEquals("0", event.getSold());
        event.setSold(null);
        assertEquals("0", event.getSold());
        event.setAmount("12.5");
        // "12.5" comes back with two decimals, as "12.50".
        assertEquals("12.50", event.getAmount());

        List<EventData> events = new ArrayList<>(Arrays.asList(
                event("late", "2024-05-02 09:00:00"), event("early", "2024-05-01 21:00:00"), event("first", "2023-12-31 23:59:59")));
        Collections.sort(events);
        assertEquals("first", events.get(0).getName());
        assertEquals("early", events.get(1).getName());
        assertEquals("late", events.get(2).getName());
    }

    @Test
    public void gridRowShowsTheFirstValueAsTitleAndTheRestAsKeyValuePairs() {
        Context context = RuntimeEnvironment.getApplication();
        EventGridAdapter adapter = new EventGridAdapter(context);
        // The first object has only a name; the second adds a number and a numeric string, and
        // both appear the same way in the row.
        adapter.updateList(JsonParser.parseString("[{\"name\":\"Balcony\"},{\"name\":\"Floor\",\"sold\":5,\"left\":\"3\"}]").getAsJsonArray());
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        assertEquals(Arrays.asList("Balcony", "Floor"), AppTestSupport.rows(list, R.id.tvTitle));
        // Each row's first value is its title, and the remaining values join as "key: value" pairs
        // separated by "/ ", so a row with only a name gets an empty data line.
        assertEquals(Arrays.asList("", "sold: 5/ left: 3"), AppTestSupport.rows(list, R.id.tvData));
    }
}
