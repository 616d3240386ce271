/*
 * Lists one event's attendees so they can be checked in or out by hand. onCreate needs an
 * "eventId" extra and builds the adapter over empty lists; getData then fetches attendees with the
 * stored token and user id. Two lists are kept: attendeesList holds everything from the server,
 * and filteredList holds what the adapter shows. filteredList is narrowed by the search text
 * against the order item id (tabIndex 0) or the name (tabIndex 1). Tapping a row sends a toggle
 * request for that attendee; on a 200 status it flips the attendee's checked-in flag and refreshes
 * the adapter.
 */
package com.example.boletosexpress;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.adapters.AttendeesAdapter;
import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.ManualCheckInResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualCheckingActivity extends AppCompatActivity implements IProgressBar{

    private TextView tvTabOrder, tvTabName,tvNoData;
    private RecyclerView rvCheckIn;
    private AttendeesAdapter adapter;
    private CustomProgressDialog progressDialog;
    private String eventId;
    private EditText edSearch;
    /**
     * 0 searches by order item id and 1 by name; any other value also falls into the name branch
     * of filterOnSearch.
     */
    private int tabIndex = 0;
    private List<ManualCheckInResponse.Attendees> attendeesList;
    /**
     * Holds the rows the adapter currently shows. Click positions index into this list, not into
     * attendeesList.
     */
    private List<ManualCheckInResponse.Attendees> filteredList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_checking);

        initViews();
        initListeners();
        initProgressBar();
        // getExtras() is dereferenced directly, so the activity must be started with an "eventId"
        // extra. It is read before getData, which sends it.
        eventId = getIntent().getExtras().getString("eventId");
        setAdapter();
        getData();
    }

    private void initViews() {
        tvNoData = findViewById(R.id.tvNoData);
        tvTabOrder = findViewById(R.id.tvTabOrder);
        tvTabName = findViewById(R.id.tvTabName);
        rvCheckIn = findViewById(R.id.rvCheckIn);
        edSearch = findViewById(R.id.edSearch);
    }

    public void onBackPress(View view) {
        onBackPressed();
    }

    private void initListeners() {

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Filtering starts at three characters. For example, "ab" restores the full list,
                // while "abc" keeps only rows whose selected field contains "abc", ignoring case.
                // Deleting back below three characters restores everything again.
                if (str.length()>2){
                    filterOnSearch(str);
                }else {
                    filteredList = attendeesList;
                    adapter.updateList(attendeesList);
                }
            }
        });

        tvTabName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTabName.setBackgroundResource(R.drawable.bg_primary);
                tvTabName.setTextColor(getResources().getColor(R.color.white));
                tvTabOrder.setBackgroundResource(R.drawable.border_white);
                tvTabOrder.setTextColor(getResources().getColor(R.color.white));
                tabIndex = 1;
                edSearch.setHint(getString(R.string.search_by_name));
                // Switching tabs refilters with the current text at any length. With an empty box,
                // contains("") matches every row, so all attendees stay listed.
                filterOnSearch(edSearch.getText().toString());
            }
        });

        tvTabOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTabOrder.setBackgroundResource(R.drawable.bg_primary);
                tvTabOrder.setTextColor(getResources().getColor(R.color.white));
                tvTabName.setBackgroundResource(R.drawable.border_white);
                tvTabName.setTextColor(getResources().getColor(R.color.white));
                tabIndex = 0;
                edSearch.setHint(getString(R.string.search_by_order_number));
                filterOnSearch(edSearch.getText().toString());
            }
        });
    }

    @Override
    public void initProgressBar() {
        progressDialog = new CustomProgressDialog(ManualCheckingActivity.this);
        progressDialog.setCancelable(false);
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
        hideProgressBar();
        super.onDestroy();
    }

    private void setAdapter() {
        // Runs before getData returns, so the adapter starts on empty lists. parseData later swaps
        // in the server data through updateList.
        if (attendeesList == null){
            attendeesList = new ArrayList<>();
            filteredList = new ArrayList<>();
        }

        adapter = new AttendeesAdapter(filteredList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position refers to filteredList, the list last passed to the adapter, so a
                // row tapped while filtering maps to the attendee shown in it.
                ManualCheckInResponse.Attendees attendees = filteredList.get(position);
                onCheckInCheckOut(attendees,position);
            }
        });

        rvCheckIn.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        rvCheckIn.setAdapter(adapter);
    }

    private void onCheckInCheckOut(ManualCheckInResponse.Attendees attendees, int position) {
        showProgressBar();
        HashMap<String,Object> map = new HashMap<>();
        map.put("event_id",eventId);
        map.put("order_item_id",attendees.getOrder_item_id());
        map.put("email",attendees.getEmail());
        map.put("index",attendees.getIndex());
        // The status sent is the opposite of the current flag: 0 when the attendee is checked in,
        // 1 when not.
        map.put("status",attendees.isIs_checked_in() ? 0 : 1);

        RetrofitClient.getRetrofit().create(IServices.class).ticketCheckIn(SharedPreferencesManager.getInstance().getSomeStringValue(ManualCheckingActivity.this, AppConstants.TOKEN),map)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideProgressBar();
                        // An HTTP code other than 200 is ignored apart from hiding the dialog.
                        if (response.code()==200){
                            try {
                                JsonObject jsonObject = response.body();
                                // Status is read as a string and then parsed. A missing field or a
                                // non-numeric value throws and is caught below, which leaves the
                                // row unchanged.
                                String status = jsonObject.get("status").getAsString();
                                String message = jsonObject.get("message").getAsString();
                                if (Integer.parseInt(status)==200){
                                    // The local flag flips only after the server's status parses
                                    // to 200, so a row changes state only on success.
                                    filteredList.get(position).setIs_checked_in(!attendees.isIs_checked_in());
                                    adapter.updateList(filteredList);
                                }
                                else {
                                    ToastManager.getInstance().showLongToast(ManualCheckingActivity.this,message);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A network failure only hides the dialog; no message is shown and the row
                        // keeps its state.
                        hideProgressBar();
                    }
                });
    }

    private void getData() {
        showProgressBar();
        // Sends the token and user id that the login screen stored, together with this event's id.
        RetrofitClient.getRetrofit().create(IServices.class).getAttendeesList(SharedPreferencesManager.getInstance().getSomeStringValue(ManualCheckingActivity.this, AppConstants.TOKEN),
                        SharedPreferencesManager.getInstance().getSomeStringValue(ManualCheckingActivity.this, AppConstants.USER_ID),eventId)
                        .enqueue(new Callback<ManualCheckInResponse>() {
                            @Override
                            public void onResponse(Call<ManualCheckInResponse> call, Response<ManualCheckInResponse> response) {
                                hideProgressBar();
                                if (response.code()==200){
                                    try {
                                        ManualCheckInResponse attendeesResponse = response.body();
                                        if (attendeesResponse.getStatus()==200){
                                            parseData(attendeesResponse);
                                        }else {
                                            ToastManager.getInstance().showLongToast(ManualCheckingActivity.this,attendeesResponse.getMessage());
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ManualCheckInResponse> call, Throwable t) {
                                hideProgressBar();
                                ToastManager.getInstance().showLongToast(ManualCheckingActivity.this,t.getMessage());
                            }
                        });
    }

    private void parseData(ManualCheckInResponse attendeesResponse) {
        // Both fields take the response's data. Earlier search text is not reapplied here, so the
        // full list is shown.
        attendeesList = attendeesResponse.getData();
        filteredList = attendeesResponse.getData();
        adapter.updateList(filteredList);
        // tvNoData is made visible only here and is never hidden again in this class.
        if (filteredList.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void filterOnSearch(String query){
        // Builds a new list rather than editing filteredList. Because filteredList may reference
        // attendeesList, filtering this way leaves attendeesList unchanged.
        List<ManualCheckInResponse.Attendees> filterList = new ArrayList<>();
        if (tabIndex==0){
            for (int i=0; i<attendeesList.size(); i++){
                ManualCheckInResponse.Attendees attendees = attendeesList.get(i);
                // Both sides are lowercased, so an order item id of "AB12" matches the query
                // "ab1".
                if (attendees.getOrder_item_id().toLowerCase().contains(query.toLowerCase())){
                    filterList.add(attendees);
                }
            }
        }else {
            for (int i=0; i<attendeesList.size(); i++){
                ManualCheckInResponse.Attendees attendees = attendeesList.get(i);
                if (attendees.getName().toLowerCase().contains(query.toLowerCase())){
                    filterList.add(attendees);
                }
            }
        }
        filteredList = filterList;
        adapter.updateList(filteredList);
    }
}
