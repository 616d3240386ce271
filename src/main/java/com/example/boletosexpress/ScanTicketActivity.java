/*
 * Checks in tickets for one event by scanning their barcodes with the camera. onCreate shows the
 * eventId, location and time extras, then checkForPermission either starts ScannerActivity at once
 * or asks for the camera with request code 101, and a grant starts the scanner from
 * onRequestPermissionsResult. The scanner's result, under request code 2, carries "scannedCode",
 * which scanTicketCheckIn posts with the event id and the stored token while the progress dialog
 * shows. An HTTP 200 whose body status is also 200 goes to parseData, which picks the dialog text
 * by the server's message and shows a non-cancelable ResultDialogFragment, so each scan ends in
 * one dialog, one toast or nothing.
 */
package com.example.boletosexpress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.BaseResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.ui.ResultDialogFragment;
import com.example.boletosexpress.utils.AppConstants;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanTicketActivity extends AppCompatActivity implements IProgressBar
{
    private TextView tvId;
    private TextView tvLocation;
    private TextView tvTime;
    private CustomProgressDialog progressDialog;
    private String eventId;
    private String eventLocation;
    private String eventTime;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ticket);
        initViews();
        initListeners();
        initProgressBar();
        // The three extras are read without checks, so the activity must be started with an extras
        // bundle; eventId is later sent as "event_id" with every check-in.
        eventId = getIntent().getExtras().getString("eventId");
        eventLocation = getIntent().getExtras().getString("eventLocation");
        eventTime = getIntent().getExtras().getString("eventTime");
        // Concatenating with "" means a missing extra is shown as the text "null".
        tvId.setText(eventId + "");
        tvLocation.setText(eventLocation + "");
        tvTime.setText(eventTime + "");
        // Scanning starts as soon as the screen opens, and later scans go through
        // onScanTicketPress.
        checkForPermission();
    }

    private void initViews()
    {
        tvId = findViewById(R.id.tvId);
        tvLocation = findViewById(R.id.tvLocation);
        tvTime = findViewById(R.id.tvTime);
    }

    private void initListeners() { }

    public void onBackPress(View view)
    {
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 must match the code in checkForPermission. A grant starts scanning; a denial asks
        // nothing more until the user taps the scan button again.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            startScanning();
        }
    }

    @Override
    public void initProgressBar()
    {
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
        if (progressDialog != null)
        {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the one used in startScanning. When the Intent is null no code came back,
        // so no request is made.
        if (requestCode == 2)
        {
            if (data != null)
            {
                String scannedCode = data.getStringExtra("scannedCode");
                // The scanned code is printed to standard output before it is sent.
                System.out.println("scannedCode " + scannedCode);
                scanTicketCheckIn(scannedCode);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        hideProgressBar();
        super.onDestroy();
    }

    private void checkForPermission()
    {
        // When the camera is already granted, no permission dialog appears and the scanner opens
        // straight away.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        {
            startScanning();
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 101);
        }
    }

    private void startScanning()
    {
        Intent intent = new Intent(this, ScannerActivity.class);
        // The scanned code comes back in onActivityResult under request code 2.
        startActivityForResult(intent, 2);
    }

    /**
     * Re-runs the permission check, so each press either opens a new scan or asks for the camera
     * again after a denial.
     */
    public void onScanTicketPress(View view)
    {
        checkForPermission();
    }

    private void scanTicketCheckIn(String scannedCode)
    {
        showProgressBar();
        // The request body carries only "event_id" and "barcode", and the token goes as a separate
        // argument.
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("event_id", eventId);
        postParams.put("barcode", scannedCode);
        RetrofitClient.getRetrofit().create(IServices.class).scanTicketCheckIn(SharedPreferencesManager.getInstance().getSomeStringValue(ScanTicketActivity.this, AppConstants.TOKEN), postParams).enqueue(new Callback<BaseResponse>()
        {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
            {
                // The dialog is hidden first, so it closes on every outcome, including a non-200
                // HTTP code, which shows nothing.
                hideProgressBar();
                if (response.code() == 200)
                {
                    try
                    {
                        BaseResponse resp = response.body();
                        if (resp.getStatus() == 200)
                        {
                            // parseData runs inside this try, so an exception there, such as a
                            // missing data object, is printed and no dialog appears.
                            parseData(resp);
                        }
                        else
                        {
                            // failed message
                            ToastManager.getInstance().showLongToast(ScanTicketActivity.this, resp.getMessage());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t)
            {
                hideProgressBar();
                // onFailure covers requests that got no HTTP response, and the throwable's message
                // is shown as a long toast.
                ToastManager.getInstance().showLongToast(ScanTicketActivity.this, t.getMessage());
            }
        });
    }

    /**
     * The branch is chosen by comparing the server message, ignoring case, with three fixed texts,
     * and any other message counts as a rejected ticket. Each accepted branch appends a line for
     * each field the data object has and skips fields that are absent.
     */
    private void parseData(BaseResponse resp)
    {
        // 0 = invalid
        // 1 = valid

        if (resp.getMessage().equalsIgnoreCase("Scanned."))
        {
            // scanned
            JsonObject jsonObject = resp.getData();
            // msg starts as the message, but a "title" field replaces it instead of prefixing it.
            // With title "Gala" and ticket_num 7 the text is "Title: Gala\nTicket#: 7\n", and with
            // no title it is "Scanned.Ticket#: 7\n".
            String msg = resp.getMessage();
            if (jsonObject.has("title")) msg = "Title: " + jsonObject.get("title").getAsString() + "\n";
            if (jsonObject.has("time")) msg += "Time: " + jsonObject.get("time").getAsString() + "\n";
            if (jsonObject.has("order_item_id")) msg += "Order#: " + jsonObject.get("order_item_id").getAsString() + "\n";
            if (jsonObject.has("section_name")) msg += "Section Type: " + jsonObject.get("section_name").getAsString() + "\n";
            if (jsonObject.has("ticket_num")) msg += "Ticket#: " + jsonObject.get("ticket_num").getAsString() + "\n";

            // The value 1 marks the result as valid. setCancelable(false) makes the user close the
            // dialog through its own controls, and the class name serves as the fragment tag.
            DialogFragment fragment = ResultDialogFragment.newInstance(1, msg);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), ResultDialogFragment.class.getName());
        }
        else if (resp.getMessage().equalsIgnoreCase("Scanned Back In."))
        {
            // scanned back in
            JsonObject jsonObject = resp.getData();
            String msg = resp.getMessage();
            // A re-entry also lists the data's own message and the out and in times, in addition
            // to the order, section and ticket fields.
            if (jsonObject.has("title")) msg = "Title: " + jsonObject.get("title").getAsString() + "\n";
            if (jsonObject.has("message")) msg += "Message: " + jsonObject.get("message").getAsString() + "\n";
            if (jsonObject.has("out_time")) msg += "Out Time: " + jsonObject.get("out_time").getAsString() + "\n";
            if (jsonObject.has("in_time")) msg += "In Time: " + jsonObject.get("in_time").getAsString() + "\n";
            if (jsonObject.has("order_item_id")) msg += "Order#: " + jsonObject.get("order_item_id").getAsString() + "\n";
            if (jsonObject.has("section_name")) msg += "Section Type: " + jsonObject.get("section_name").getAsString() + "\n";
            if (jsonObject.has("ticket_num")) msg += "Ticket#: " + jsonObject.get("ticket_num").getAsString() + "\n";
            DialogFragment fragment = ResultDialogFragment.newInstance(1, msg);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), ResultDialogFragment.class.getName());
        }
        else if (resp.getMessage().equalsIgnoreCase("This guest may now leave and be able to get back in with their ticket."))
        {
            // scanned out
            JsonObject jsonObject = resp.getData();
            String msg = resp.getMessage();
            // A scan-out uses the same fields and order as the first-scan branch.
            if (jsonObject.has("title")) msg = "Title: " + jsonObject.get("title").getAsString() + "\n";
            if (jsonObject.has("time")) msg += "Time: " + jsonObject.get("time").getAsString() + "\n";
            if (jsonObject.has("order_item_id")) msg += "Order#: " + jsonObject.get("order_item_id").getAsString() + "\n";
            if (jsonObject.has("section_name")) msg += "Section Type: " + jsonObject.get("section_name").getAsString() + "\n";
            if (jsonObject.has("ticket_num")) msg += "Ticket#: " + jsonObject.get("ticket_num").getAsString() + "\n";

            DialogFragment fragment = ResultDialogFragment.newInstance(1, msg);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), ResultDialogFragment.class.getName());
        }
        else
        {
            // not scanned
            JsonObject jsonObject = resp.getData();
            String msg = resp.getMessage();
            // For a rejected ticket, a "message" in the data object replaces the top-level message
            // entirely, and the dialog is opened with 0.
            if (jsonObject.has("message")) msg = jsonObject.get("message").getAsString();
            DialogFragment fragment = ResultDialogFragment.newInstance(0, msg);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), ResultDialogFragment.class.getName());
        }
    }
}
