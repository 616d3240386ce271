/*
 * Robolectric test that the generated view binding of each listed layout inflates and exposes one
 * of its views. The inflaters come from freshly built LoginActivity instances.
 */
package com.example.boletosexpress;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import com.example.boletosexpress.databinding.ActivityMainBinding;
import com.example.boletosexpress.databinding.ActivityManualCheckingBinding;
import com.example.boletosexpress.databinding.ActivitySalesGridBinding;
import com.example.boletosexpress.databinding.ActivitySalesSummaryBinding;
import com.example.boletosexpress.databinding.ActivityScanTicketBinding;
import com.example.boletosexpress.databinding.ActivityScannerBinding;
import com.example.boletosexpress.databinding.AppBarMainBinding;
import com.example.boletosexpress.databinding.AttendeesItemBinding;
import com.example.boletosexpress.databinding.DialogFragmentResultBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    private static LayoutInflater inflater() {
        // A new LoginActivity is built on every call, so each caller gets an inflater tied to an
        // activity of its own.
        return Robolectric.buildActivity(LoginActivity.class).setup().get().getLayoutInflater();
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppTestSupport.useStandInServer();
        LayoutInflater inflater = inflater();
        // Each assertion reads one view field of its binding, so inflation must not throw and the
        // named view must be in the layout.
        assertNotNull(ActivityManualCheckingBinding.inflate(inflater).rvCheckIn);
        assertNotNull(ActivitySalesGridBinding.inflate(inflater).llFooter);
        assertNotNull(ActivitySalesSummaryBinding.inflate(inflater).spSalesTypes);
        assertNotNull(ActivityScanTicketBinding.inflate(inflater).btnScanTicket);
        assertNotNull(ActivityScannerBinding.inflate(inflater).scannerView);
        assertNotNull(AttendeesItemBinding.inflate(inflater).imgCheck);
        assertNotNull(DialogFragmentResultBinding.inflate(inflater).rlDialog);
        // Each holds the nav host fragment, so each takes an activity of its own.
        assertNotNull(AppBarMainBinding.inflate(inflater).toolbar);
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater());
        // The toolbar is reached through appBarMain, the binding of the layout that activity_main
        // includes.
        assertNotNull(main.appBarMain.toolbar);
        assertNotNull(main.navView);
    }
}
