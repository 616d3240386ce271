/*
 * Robolectric tests of the two sales screens reached from event 101's details. SalesGridActivity
 * shows one row per promoter and sale type. SalesSummaryActivity shows rows per section and price,
 * with a spinner of sale types. Each test opens the details through EventDetailsActivityTest.open,
 * clicks a button and follows the activity it starts, then waits for the footer total before
 * reading rows and footer.
 */
package com.example.boletosexpress;

import static com.example.boletosexpress.AppTestSupport.click;
import static com.example.boletosexpress.AppTestSupport.follow;
import static com.example.boletosexpress.AppTestSupport.rows;
import static com.example.boletosexpress.AppTestSupport.text;
import static com.example.boletosexpress.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SalesActivitiesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void salesGridListsPromotersAndTotals() {
        EventDetailsActivity details = EventDetailsActivityTest.open("101");
        click(details, R.id.btnSalesGrid);
        SalesGridActivity activity = follow(details, SalesGridActivity.class);
        // The footer total is filled only when the data arrives, so a non-empty tvTotal marks the
        // end of loading.
        waitUntil(() -> !text(activity, R.id.tvTotal).isEmpty());
        RecyclerView grid = activity.findViewById(R.id.rvSalesGrid);
        assertEquals(Arrays.asList("Online", "Luis Garza", "Luis Garza", "Marta Rios"), rows(grid, R.id.tvPromoter));
        assertEquals(Arrays.asList("Type: Customer Credit Card", "Type: Promoter Cash", "Type: Promoter Comp", "Type: Promoter Credit Card"),
                rows(grid, R.id.tvType));
        // The rows' tickets add up to the footer quantity: 50 + 12 + 2 + 5 = 69.
        assertEquals(Arrays.asList("Tickets: 50", "Tickets: 12", "Tickets: 2", "Tickets: 5"), rows(grid, R.id.tvTickets));
        // The row totals add up to the footer amount: 1600 + 300 + 0 + 300 = 2200.00.
        assertEquals(Arrays.asList("Total: 1600.00", "Total: 300.00", "Total: 0.00", "Total: 300.00"), rows(grid, R.id.tvTotal));
        assertEquals("Total: Qty: 69", text(activity, R.id.tvTotal));
        assertEquals("Amt: 2200.00", text(activity, R.id.tvAmount));
    }

    @Test
    public void salesSummaryTotalsEachSaleType() {
        EventDetailsActivity details = EventDetailsActivityTest.open("101");
        click(details, R.id.btnSummarySales);
        SalesSummaryActivity activity = follow(details, SalesSummaryActivity.class);
        waitUntil(() -> !text(activity, R.id.tvTotal).isEmpty());
        RecyclerView grid = activity.findViewById(R.id.rvSalesGrid);
        // VIP appears twice because rows are split by price as well as by section: $60.00 and
        // $0.00.
        assertEquals(Arrays.asList("General Admission", "VIP", "VIP"), rows(grid, R.id.tvName));
        assertEquals(Arrays.asList("Price: $25.00", "Price: $60.00", "Price: $0.00"), rows(grid, R.id.tvPrice));
        assertEquals(Arrays.asList("Qty: 52", "Qty: 15", "Qty: 2"), rows(grid, R.id.tvQty));
        // Each row total is price times quantity: 25 × 52 = 1300, 60 × 15 = 900 and 0 × 2 = 0.
        // Together they give $2200.00 over 69 tickets, the same figures as the sales grid.
        assertEquals(Arrays.asList("Total: $1300.00", "Total: $900.00", "Total: $0.00"), rows(grid, R.id.tvTotal));
        assertEquals("Total: Qty: 69", text(activity, R.id.tvTotal));
        assertEquals("Amt: $2200.00", text(activity, R.id.tvAmount));

        Spinner types = activity.findViewById(R.id.spSalesTypes);
        // Position 3 reloads the summary for a single sale type. The wait keys on the new total of
        // 12 because the old footer is already non-empty and would end a plain non-empty wait at
        // once.
        types.setSelection(3);
        waitUntil(() -> text(activity, R.id.tvTotal).equals("Total: Qty: 12"));
        assertEquals("Promoter Cash", types.getSelectedItem());
        assertEquals(Arrays.asList("General Admission"), rows(grid, R.id.tvName));
        // Promoter Cash holds only the 12 General Admission tickets: 12 × $25.00 = $300.00.
        assertEquals("Amt: $300.00", text(activity, R.id.tvAmount));
    }
}
