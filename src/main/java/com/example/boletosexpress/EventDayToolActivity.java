/*
 * Shows one event's day-of figures (name, venue, date, checked-in, not checked-in and total
 * counts) and launches that day's tools. onCreate reads the eventId and eventImage extras and
 * starts the event request. A status-200 reply goes to parseData, which fills the views and stores
 * eventData. The email and scan handlers read eventData, so they wait for that first request. Both
 * requests send the saved token and user id with the event id, and show the shared modal spinner
 * while running. Every callback hides it.
 */
package com.example.boletosexpress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.GlideManager;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.EventData;
import com.example.boletosexpress.models.EventResponse;
import com.example.boletosexpress.models.ManualCheckInResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IProgressBar so one blocking spinner dialog is built in onCreate and shown or hidden
 * around each request.
 */
public class EventDayToolActivity extends AppCompatActivity implements IProgressBar {
    private ImageView imgLogo;
    private TextView tvName;
    private TextView tvVenue;
    private TextView tvDateTime;
    private TextView tvCheckedIn;
    private TextView tvNotCheckedIn;
    private TextView tvTotals;

    /**
     * Null until initProgressBar runs; show and hide both check for null, so earlier calls are
     * skipped.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Read from the launching intent, sent with both requests and forwarded to the check-in and
     * scan screens.
     */
    private String eventId;
    /**
     * Image URL supplied by the caller; parseData loads this into imgLogo instead of any URL from
     * the response.
     */
    private String eventImage;
    /**
     * Null until the event request returns status 200; the click handlers test it before reading
     * it.
     */
    private EventData eventData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_day_tool);

        // Views must be bound before getData runs, because parseData writes to them when the reply
        // arrives.
        initViews();
        initListeners();
        // The dialog must exist before getData calls showProgressBar, or the null check skips
        // showing it.
        initProgressBar();

        //Get Extras or Params
        Bundle extras = getIntent().getExtras();
        // extras is read without a null check, so the caller is expected to pass eventId and
        // eventImage.
        eventId = extras.getString("eventId");
        eventImage = extras.getString("eventImage");

        // Enqueued asynchronously; Retrofit on Android delivers the callback on the main thread,
        // where the views can be updated.
        getData();
    }


    private void initViews() {
        imgLogo = findViewById(R.id.imgLogo);
        tvName = findViewById(R.id.tvName);
        tvVenue = findViewById(R.id.tvVenue);
        tvDateTime = findViewById(R.id.tvDateTime);
        tvCheckedIn = findViewById(R.id.tvCheckedIn);
        tvNotCheckedIn = findViewById(R.id.tvNotCheckedIn);
        tvTotals = findViewById(R.id.tvTotals);
    }

    private void initListeners() {

    }

    /**
     * Takes a View so it can serve as a click handler, and runs the standard back behaviour.
     */
    public void onBackPress(View v) {
        onBackPressed();
    }

    @Override
    public void initProgressBar() {
        // Not cancelable, so back presses and outside taps cannot dismiss it while a request runs.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setCancelable(false);
        // getWindow can return null, so the transparent background is set only when a window
        // exists; it leaves just the dialog's own content visible.
        if (progressDialog.getWindow() != null)
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
    }

    @Override
    public void showProgressBar() {
        // show is not guarded by isShowing, so each request calls it even if the dialog is already
        // up.
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        // Dismisses only when showing, so repeated hide calls from several callbacks do nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the spinner before teardown. A response arriving afterwards calls hideProgressBar
        // again, and the isShowing check makes that a no-op.
        hideProgressBar();
        super.onDestroy();
    }

    //============================================ Web services =========================================================


    /*
     * GET EVENT DAY TOOL DETAILS
     * */
    private void getData() {
        showProgressBar();

        // A service proxy is built from the shared Retrofit instance on each request.
        IServices services = RetrofitClient.getRetrofit().create(IServices.class);
        Call<EventResponse> call = services.getEventDayTool(SharedPreferencesManager.getInstance().getSomeStringValue(EventDayToolActivity.this, AppConstants.TOKEN),
                SharedPreferencesManager.getInstance().getSomeStringValue(EventDayToolActivity.this, AppConstants.USER_ID),
                eventId);
        call.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                // Hidden first, so the spinner goes away whatever the outcome.
                hideProgressBar();

                // Only HTTP 200 is handled; any other HTTP code leaves the screen unchanged with
                // no message.
                if (response.code() == 200) {
                    try {
                        EventResponse eventResponse = response.body();

                        // The body carries its own status; any value other than 200 shows the
                        // server's message as a toast.
                        if (eventResponse.getStatus() == 200) {
                            parseData(eventResponse);
                        } else
                            ToastManager.getInstance().showLongToast(EventDayToolActivity.this, eventResponse.getMessage());
                    } catch (Exception e) {
                        // Any exception from reading the body or from parseData is printed and
                        // otherwise ignored.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                // A network failure, or a body that does not parse, is shown to the user with the
                // throwable's message, as the attendees request does.
                hideProgressBar();
                ToastManager.getInstance().showLongToast(EventDayToolActivity.this, t.getMessage());
            }
        });
    }

    /*
     * GET ALL ATTENDEES DETAILS
     * */
    private void getAttendeesData() {
        // Uses the same modal spinner as the event request, blocking the screen until the attendee
        // list returns.
        showProgressBar();

        IServices services = RetrofitClient.getRetrofit().create(IServices.class);
        Call<ManualCheckInResponse> call = services.getAttendeesList(SharedPreferencesManager.getInstance().getSomeStringValue(EventDayToolActivity.this, AppConstants.TOKEN),
                SharedPreferencesManager.getInstance().getSomeStringValue(EventDayToolActivity.this, AppConstants.USER_ID),
                eventId);
        call.enqueue(new Callback<ManualCheckInResponse>() {
            @Override
            public void onResponse(Call<ManualCheckInResponse> call, Response<ManualCheckInResponse> response) {
                hideProgressBar();

                // As with the event request, non-200 HTTP codes are dropped silently.
                if (response.code() == 200) {
                    try {
                        ManualCheckInResponse attendeesResponse = response.body();

                        // A status-200 list goes straight into composing the email; other statuses
                        // show the server's message.
                        if (attendeesResponse.getStatus() == 200) {
                            parseAttendeesData(attendeesResponse);
                        } else
                            ToastManager.getInstance().showLongToast(EventDayToolActivity.this, attendeesResponse.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ManualCheckInResponse> call, Throwable t) {
                hideProgressBar();
                ToastManager.getInstance().showLongToast(EventDayToolActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Collects every attendee whose is_checked_in flag is true and puts them all in BCC, so
     * recipients do not see each other. With no checked-in attendees the BCC array is empty, but
     * the mail app still opens. The subject reads eventData, so the event request must have
     * succeeded first.
     */
    private void parseAttendeesData(ManualCheckInResponse response) {
        // Walks the server's list in order, so the BCC addresses keep that order.
        List<ManualCheckInResponse.Attendees> dataList = response.getData();
        List<String> emails = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isIs_checked_in()) {
                emails.add(dataList.get(i).getEmail());
            }
        }
        //Compose a mail to the checked-in attendees, all in BCC.
        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] to = {};
        String[] cc = {};
        // Sized to the match count so toArray fills it in place; for example 3 checked-in
        // attendees out of 10 give a 3-element BCC list.
        String[] bcc = new String[emails.size()];
        emails.toArray(bcc);

        // Empty To and CC arrays, so every address goes only through BCC.
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.putExtra(Intent.EXTRA_BCC, bcc);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Boletos " + eventData.getName());
        // The text/plain type lets any app that handles ACTION_SEND for text receive the draft,
        // which has an empty body.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(intent);
    }

    //============================================ Parsing =========================================================

    private void parseData(EventResponse response) {
        // Stored before the views are filled, so the click guards pass once this runs.
        eventData = response.getData();

        // Loads the URL passed in the intent, not one from the response.
        GlideManager.setGlideImage(EventDayToolActivity.this, eventImage, imgLogo);
        tvName.setText(eventData.getName());
        tvDateTime.setText(eventData.getDatetime());
        tvVenue.setText(eventData.getLocation());
        // String concatenation turns each count into text before it reaches setText.
        tvCheckedIn.setText("" + eventData.getChecked_in());
        tvNotCheckedIn.setText("" + eventData.getNot_checked_in());
        tvTotals.setText("" + eventData.getTotal());
    }

    //============================================ On CLicks  =========================================================

    /*
     * On List Attendees Clicked
     * */
    public void onListAttendeesPress(View mView) {
        // Passes eventId as a string extra; "" + turns a null id into the text "null".
        startActivity(new Intent(EventDayToolActivity.this, ManualCheckingActivity.class).putExtra("eventId", "" + eventId));
    }
    /*
     * On List Email Attendees Clicked
     * */
    public void onEmailAttendeesPress(View mView) {
        // The mail's subject reads eventData, so the tap does nothing until the event has loaded.
        if (eventData == null) return;
        getAttendeesData();
    }

    /*
     * On Scan Ticket Clicked
     * */
    public void onScanTicketPress(View mView) {
        // eventData is only set in parseData, so until the event request has returned status 200
        // the tap does nothing. "" + turns a null value into the text "null".
        if (eventData == null) return;
        startActivity(new Intent(EventDayToolActivity.this, ScanTicketActivity.class).putExtra("eventId", "" + eventId).putExtra("eventLocation", "" + eventData.getLocation()).putExtra("eventTime", "" + eventData.getDatetime()));
    }
    /*
     * On Manual Check IN Clicked
     * */
    public void onManualCheckInPress(View mView) {
        // Opens the same check-in screen, with the same extra, as onListAttendeesPress.
        startActivity(new Intent(EventDayToolActivity.this, ManualCheckingActivity.class).putExtra("eventId", "" + eventId));
    }
}
