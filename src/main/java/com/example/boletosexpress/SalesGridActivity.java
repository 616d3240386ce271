/*
 * Shows a sales breakdown for one event. onCreate reads the required "eventId" extra, and getData
 * requests the sales grid with the stored token and user id. When both the HTTP code and the body
 * status are 200, parseData attaches a fresh SalesGridAdapter, fills it with the summary's grid
 * rows and writes the ticket count and amount totals into the header labels. A body status other
 * than 200 shows the server's message in a toast.
 */
package com.example.boletosexpress;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.adapters.SalesGridAdapter;
import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.SalesGridResponse;
import com.example.boletosexpress.models.SalesSummary;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesGridActivity extends AppCompatActivity implements IProgressBar {

    private RecyclerView rvSalesGrid;
    private CustomProgressDialog progressDialog;
    private String eventId;
    private TextView tvNoData, tvTotal, tvAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_grid);

        initViews();
        initListeners();
        initProgressBar();
        // getExtras() is used without a null check, so the activity must be started with an
        // "eventId" extra before getData sends it.
        eventId = getIntent().getExtras().getString("eventId");
        getData();
    }

    private void initViews() {
        tvNoData = findViewById(R.id.tvNoData);
        tvTotal = findViewById(R.id.tvTotal);
        tvAmount = findViewById(R.id.tvAmount);
        rvSalesGrid = findViewById(R.id.rvSalesGrid);
    }

    public void onBackPress(View view) {
        onBackPressed();
    }

    private void initListeners() {
    }

    @Override
    public void initProgressBar() {
        progressDialog = new CustomProgressDialog(SalesGridActivity.this);
        progressDialog.setCancelable(false);
        // getWindow() can return null, hence the check. The transparent background leaves only the
        // dialog's own layout visible.
        if (progressDialog.getWindow()!=null){
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void showProgressBar() {
        if (progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity.
        hideProgressBar();
        super.onDestroy();
    }

    private void getData() {
        showProgressBar();
        RetrofitClient.getRetrofit().create(IServices.class).getSalesGrid(SharedPreferencesManager.getInstance().getSomeStringValue(SalesGridActivity.this, AppConstants.TOKEN),
                SharedPreferencesManager.getInstance().getSomeStringValue(SalesGridActivity.this, AppConstants.USER_ID),eventId)
                .enqueue(new Callback<SalesGridResponse>() {
            @Override
            public void onResponse(Call<SalesGridResponse> call, Response<SalesGridResponse> response) {
                hideProgressBar();
                // Other HTTP codes only hide the dialog. An exception while reading the body, such
                // as from a null body, is caught and printed.
                if (response.code()==200){
                    try {
                        SalesGridResponse salesGridResponse = response.body();
                        if (salesGridResponse.getStatus()==200){
                            parseData(salesGridResponse);
                        }else {
                            ToastManager.getInstance().showLongToast(SalesGridActivity.this,salesGridResponse.getMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SalesGridResponse> call, Throwable t) {
                // A network failure only hides the dialog; no toast is shown and the list and
                // totals are left as they were.
                hideProgressBar();
            }
        });
    }

    private void parseData(SalesGridResponse salesGridResponse) {
        // A new adapter and layout manager are set on every successful load, so the list is
        // rebuilt from scratch rather than updated.
        SalesGridAdapter salesGridAdapter = new SalesGridAdapter();
        rvSalesGrid.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        rvSalesGrid.setAdapter(salesGridAdapter);
        SalesSummary salesSummary = salesGridResponse.getSalesSummary();
        salesGridAdapter.updateList(salesSummary.getSalesGridList());
        // tvNoData is only ever made visible, when the grid list has zero rows. The totals are
        // still written below in that case.
        if (salesSummary.getSalesGridList().size()==0){
            tvNoData.setVisibility(View.VISIBLE);
        }
        // For example, a summary with ticket_count 12 and tickets_amount 350 gives "Total: Qty:
        // 12" and "Amt: 350". Both values come from getSummaryObj, which is read twice.
        tvTotal.setText("Total: Qty: "+salesSummary.getSummaryObj().getTicket_count());
        tvAmount.setText("Amt: "+salesSummary.getSummaryObj().getTickets_amount());
    }
}
