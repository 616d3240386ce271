/*
 * Shows an event's summary (logo, name, venue, date, tickets sold, amount and days to or since the
 * event), a list built from a grid endpoint, and links to the event's other screens. onCreate
 * reads the eventId extra and starts two independent requests: getData behind the modal spinner
 * and getGridData behind the inline pbList spinner, so either may finish first. parseData stores
 * eventData, which the day-tool, scan, share and open-URL handlers read. Both requests send the
 * saved token and user id with the event id.
 */
package com.example.boletosexpress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.adapters.EventGridAdapter;
import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.GlideManager;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.EventData;
import com.example.boletosexpress.models.EventResponse;
import com.example.boletosexpress.models.GridListResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;
import com.google.gson.JsonObject;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailsActivity extends AppCompatActivity implements IProgressBar {
    private RecyclerView rvList;
    /**
     * Inline spinner for the grid request only, separate from the modal dialog used by the event
     * request.
     */
    private ProgressBar pbList;
    private ImageView imgLogo;
    private TextView tvName;
    private TextView tvVenue;
    private TextView tvDateTime;
    private TextView tvSold;
    private TextView tvAmount;
    /**
     * Label set by parseData to either days ago or days remaining, paired with the number in
     * tvDays.
     */
    private TextView tvDaysTitle;
    private TextView tvDays;
    private CustomProgressDialog progressDialog;

    private String eventId;
    /**
     * Null until the event request returns status 200; the click handlers that need it check it
     * first.
     */
    private EventData eventData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);

        initViews();
        initListeners();
        initProgressBar();

        //Get Extras or Params
        Bundle extras = getIntent().getExtras();
        // extras is read without a null check, so the caller is expected to pass eventId.
        eventId = extras.getString("eventId");
        // Both requests are enqueued at once; the grid request does not wait for the event
        // details.
        getData();
        getGridData();
    }


    private void initViews() {
        rvList = findViewById(R.id.rvList);
        pbList = findViewById(R.id.pbList);
        imgLogo = findViewById(R.id.imgLogo);
        tvName = findViewById(R.id.tvName);
        tvVenue = findViewById(R.id.tvVenue);
        tvDateTime = findViewById(R.id.tvDateTime);
        tvSold = findViewById(R.id.tvSold);
        tvAmount = findViewById(R.id.tvAmount);
        tvDays = findViewById(R.id.tvDays);
        tvDaysTitle = findViewById(R.id.tvDaysTitle);
    }

    private void initListeners() {

    }

    public void onBackPress(View v) {
        onBackPressed();
    }

    @Override
    public void initProgressBar() {
        progressDialog = new CustomProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the event request runs.
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null)
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
    }

    @Override
    public void showProgressBar() {
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        // Dismisses only when showing, so a late or repeated hide does nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the spinner before teardown. Late responses still call hideProgressBar, and the
        // isShowing check makes that a no-op.
        hideProgressBar();
        super.onDestroy();
    }

    //============================================ Web services =========================================================


    /*
     * GET EVENT DETAILS
     * */
    private void getData() {
        showProgressBar();

        // A service proxy is built from the shared Retrofit instance on each request.
        IServices services = RetrofitClient.getRetrofit().create(IServices.class);
        Call<EventResponse> call = services.getEventDetails(SharedPreferencesManager.getInstance().getSomeStringValue(EventDetailsActivity.this, AppConstants.TOKEN),
                SharedPreferencesManager.getInstance().getSomeStringValue(EventDetailsActivity.this, AppConstants.USER_ID),
                eventId);
        call.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                // Hidden first, so the modal spinner goes away whatever the outcome.
                hideProgressBar();

                // Only HTTP 200 is handled; other HTTP codes leave the summary empty with no
                // message.
                if (response.code() == 200) {
                    try {
                        EventResponse eventResponse = response.body();

                        // The body's own status decides: 200 fills the views, anything else shows
                        // the server's message.
                        if (eventResponse.getStatus() == 200) {
                            parseData(eventResponse);
                        } else
                            ToastManager.getInstance().showLongToast(EventDetailsActivity.this, eventResponse.getMessage());
                    } catch (Exception e) {
                        // Exceptions from the body or from parseData, including a null event date,
                        // are printed; views set before the failure keep their values.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                // Failure only dismisses the spinner; no message is shown here.
                hideProgressBar();
            }
        });
    }


    /*
     * GET GRID DETAILS
     * */
    private void getGridData() {
        // Uses the inline list spinner instead of the modal dialog, so the rest of the screen
        // stays usable while the grid loads.
        pbList.setVisibility(View.VISIBLE);

        IServices services = RetrofitClient.getRetrofit().create(IServices.class);
        Call<GridListResponse> call = services.getEventGridList(SharedPreferencesManager.getInstance().getSomeStringValue(EventDetailsActivity.this, AppConstants.TOKEN),
                SharedPreferencesManager.getInstance().getSomeStringValue(EventDetailsActivity.this, AppConstants.USER_ID),
                eventId);
        call.enqueue(new Callback<GridListResponse>() {
            @Override
            public void onResponse(Call<GridListResponse> call, Response<GridListResponse> response) {
                // Hidden before any checks, so the inline spinner clears on every reply.
                pbList.setVisibility(View.GONE);

                if (response.code() == 200) {
                    try {
                        GridListResponse gridListResponse = response.body();

                        // Status 200 builds the list; other statuses show the server's message.
                        if (gridListResponse.getStatus() == 200) {
                            parseGridData(gridListResponse);
                        } else
                            ToastManager.getInstance().showLongToast(EventDetailsActivity.this, gridListResponse.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GridListResponse> call, Throwable t) {
                // Failure only hides the inline spinner; the list stays empty with no message.
                pbList.setVisibility(View.GONE);
            }
        });
    }

    //============================================ Parsing =========================================================

    private void parseData(EventResponse response) {
        eventData = response.getData();

        // Logo comes from the response's thumbnail URL; onEveryDayPress later passes the same URL
        // to the day tool.
        GlideManager.setGlideImage(EventDetailsActivity.this, eventData.getThumbnailUrl(), imgLogo);
        tvName.setText(eventData.getName());
        tvDateTime.setText(eventData.getDatetime());
        tvVenue.setText(eventData.getLocation());
        tvSold.setText(eventData.getSold());
        // Prefixed with a dollar sign; the amount is shown exactly as the getter returns it.
        tvAmount.setText("$ " + eventData.getAmount());

        //Days Calculation
        Date today = new Date();
        // If this is null, getTime throws and the try in onResponse catches it, leaving the day
        // fields unset.
        Date eventDate = eventData.getEventDate();
        //milliseconds
        long difference = today.getTime() - eventDate.getTime();

        // An event at exactly the current millisecond counts as remaining, because before returns
        // false for equal times.
        if (eventDate.before(today)) {
            tvDaysTitle.setText(getString(R.string.days_ago));
        } else {
            tvDaysTitle.setText(getString(R.string.days_remaining));
        }
        // Whole days, truncated: an event 36 hours away gives difference -129600000, abs
        // 129600000, divided by 86400000 gives 1. The product 24*60*60*1000 is 86400000, which
        // fits in an int.
        long daysBetween = (Math.abs(difference) / (24 * 60 * 60 * 1000));
        String days = String.valueOf(daysBetween).replace("-", "");
        tvDays.setText(days);
    }

    private void parseGridData(GridListResponse response) {
        // A null data object leaves the list empty and sets no adapter.
        JsonObject jsonObject = response.getData();
        if (jsonObject != null) {
            // A new adapter and layout manager are attached each time a grid reply is parsed.
            EventGridAdapter eventGridAdapter = new EventGridAdapter(this);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(eventGridAdapter);
            // The adapter receives the "details" array from inside the data object.
            eventGridAdapter.updateList(jsonObject.getAsJsonArray("details"));
        }
    }

    //============================================ On CLicks  =========================================================

    /*
     * On Event Every Day Tool Press
     * */
    public void onEveryDayPress(View mView) {
        // Passes the thumbnail URL on so the day tool can show the logo. Reads eventData, so the
        // tap does nothing until the event request has succeeded.
        if (eventData == null) return;
        // "" + turns a null thumbnail URL into the text "null" in the extra.
        startActivity(new Intent(EventDetailsActivity.this, EventDayToolActivity.class).putExtra("eventId", "" + eventId).putExtra("eventImage", "" + eventData.getThumbnailUrl()));
    }

    /*
     * On Summary Sales Press
     * */
    public void onSummarySalesPress(View mView) {
        // Only eventId is passed, so this works before the event details have loaded.
        startActivity(new Intent(EventDetailsActivity.this, SalesSummaryActivity.class).putExtra("eventId", "" + eventId));
    }

    /*
     * On Sales Grid Press
     * */
    public void onSalesGridPress(View mView) {
        // Only eventId is passed, so this works before the event details have loaded.
        startActivity(new Intent(EventDetailsActivity.this, SalesGridActivity.class).putExtra("eventId", "" + eventId));
    }

    /*
     * On Open Event Press
     * */
    public void onOpenEventPress(View mView) {
        // eventData may still be null or hold no URL; that exception, or one raised when no app
        // can open the link, is caught and printed, so the tap does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(eventData.getEvent_url())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * On Scan Ticket Clicked
     * */
    public void onScanTicketPress(View mView) {
        // Reads eventData, so the tap does nothing until the event request has succeeded. "" +
        // turns null location or time into "null".
        if (eventData == null) return;
        startActivity(new Intent(EventDetailsActivity.this, ScanTicketActivity.class).putExtra("eventId", "" + eventId).putExtra("eventLocation", "" + eventData.getLocation()).putExtra("eventTime", "" + eventData.getDatetime()));
    }

    /*
     * On Share Press
     * */
    public void onSharePress(View mView) {
        // Shares the event URL as plain text through a chooser with no title, once the event has
        // loaded.
        if (eventData == null) return;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, eventData.getEvent_url());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));
    }
}
