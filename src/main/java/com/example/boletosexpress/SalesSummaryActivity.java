/*
 * Shows one event's sales summary, filtered by the payment type picked in a spinner. onCreate
 * reads the eventId extra and fills the spinner from typeNames. Each selection calls getData with
 * the id at the same index in typeIds, and onCreate makes one more call for index 0. getData shows
 * the reused progress dialog and enqueues the summary request with the stored token, and both
 * callbacks hide the dialog. An HTTP 200 whose body status is also 200 goes to parseData, which
 * fills the recycler grid and the quantity and amount labels.
 */
package com.example.boletosexpress;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.adapters.SalesAdapter;
import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.SalesSummary;
import com.example.boletosexpress.models.SalesSummaryResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesSummaryActivity extends AppCompatActivity implements IProgressBar
{
    private TextView tvNoData;
    private TextView tvTotal;
    private TextView tvAmount;
    private RecyclerView rvSalesGrid;
    private Spinner spSalesTypes;
    private CustomProgressDialog progressDialog;
    private String eventId;
    /**
     * typeNames and typeIds are parallel arrays read by spinner position, so they must keep the
     * same length and order; for example, position 3, "Promoter Cash", sends typeId "3".
     */
    String[] typeNames = { "All Methods Combined", "Customer Credit Card", "Promoter Credit Card", "Promoter Cash", "Promoter Check", "Promoter Comp", "Exchange" };
    String[] typeIds = { "8", "1", "2", "3", "4", "5", "6" };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_summary);
        initViews();
        initListeners();
        initProgressBar();
        // getExtras() is used without a check, so the activity must be started with an extras
        // bundle, and the "eventId" it holds is passed unchanged to every request.
        eventId = getIntent().getExtras().getString("eventId");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, typeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSalesTypes.setAdapter(adapter);

        spSalesTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The position i indexes typeIds directly, which is why the adapter is built from
                // typeNames in the same order.
                getData(typeIds[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        // Loads the "All Methods Combined" entry, whose id is "8", when the screen opens.
        getData(typeIds[0]);
    }

    private void initViews()
    {
        tvNoData = findViewById(R.id.tvNoData);
        tvTotal = findViewById(R.id.tvTotal);
        tvAmount = findViewById(R.id.tvAmount);
        rvSalesGrid = findViewById(R.id.rvSalesGrid);
        spSalesTypes = findViewById(R.id.spSalesTypes);
    }

    private void initListeners() { }

    public void onBackPress(View view)
    {
        onBackPressed();
    }

    @Override
    public void initProgressBar()
    {
        // One dialog is created here and reused, and setCancelable(false) stops back presses and
        // outside taps from closing it while a request runs.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null)
        {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void showProgressBar()
    {
        // The null check covers calls made before initProgressBar has run.
        if (progressDialog != null)
        {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar()
    {
        // dismiss() removes the dialog's window but keeps the instance, so the same dialog is
        // shown again on every later request.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses a showing dialog before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        hideProgressBar();
        super.onDestroy();
    }

    private void getData(String typeId)
    {
        showProgressBar();
        // The token is read from SharedPreferences under AppConstants.TOKEN on each call, and
        // enqueue returns at once with the result arriving in the callback below.
        RetrofitClient.getRetrofit().create(IServices.class).getEventSalesSummary(SharedPreferencesManager.getInstance().getSomeStringValue(SalesSummaryActivity.this, AppConstants.TOKEN), eventId, typeId).enqueue(new Callback<SalesSummaryResponse>()
        {
            @Override
            public void onResponse(Call<SalesSummaryResponse> call, Response<SalesSummaryResponse> response)
            {
                // The dialog is hidden before any check, so it closes on every HTTP code and even
                // when parsing throws.
                hideProgressBar();
                // Any HTTP code other than 200 shows no message, and the inner check compares the
                // body's own status field.
                if (response.code() == 200)
                {
                    // Any exception thrown while reading the body or running parseData is caught
                    // and only printed.
                    try
                    {
                        SalesSummaryResponse resp = response.body();
                        if (resp.getStatus() == 200)
                        {
                            parseData(resp);
                        }
                        else
                        {
                            ToastManager.getInstance().showLongToast(SalesSummaryActivity.this, resp.getMessage());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SalesSummaryResponse> call, Throwable t)
            {
                hideProgressBar();
                // onFailure covers requests that got no HTTP response, and the throwable's message
                // is shown as a long toast.
                ToastManager.getInstance().showLongToast(SalesSummaryActivity.this, t.getMessage());
            }
        });
    }

    private void parseData(SalesSummaryResponse resp)
    {
        List<SalesSummary> salesArrayList = resp.getSalesObjList();
        // A null or empty list means no sales of this type: the previous grid and totals are
        // cleared and the no-data label is shown.
        if (salesArrayList == null || salesArrayList.size() == 0)
        {
            rvSalesGrid.setAdapter(null);
            tvNoData.setVisibility(View.VISIBLE);
            tvTotal.setText("");
            tvAmount.setText("");
            return;
        }
        // Each response gets a new adapter and layout manager, which replace those of the previous
        // selection.
        SalesAdapter salesAdapter = new SalesAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSalesGrid.setLayoutManager(layoutManager);
        rvSalesGrid.setAdapter(salesAdapter);
        // Only the first summary in the list is used: its grid list fills the rows, and its
        // summary object gives the totals.
        SalesSummary summary = salesArrayList.get(0);
        salesAdapter.updateList(summary.getSalesGridList());

        // A summary with an empty grid still shows the no-data label, but unlike the empty-list
        // case above the totals are still written.
        if (summary.getSalesGridList().size() == 0)
        {
            tvNoData.setVisibility(View.VISIBLE);
        }
        else
        {
            tvNoData.setVisibility(View.GONE);
        }

        // For example, qty 12 and item total 340.50 produce "Total: Qty: 12" and "Amt: $340.50".
        tvTotal.setText("Total: Qty: " + summary.getSummaryObj().getQty());
        tvAmount.setText("Amt: $" + summary.getSummaryObj().getItem_total());
    }
}
