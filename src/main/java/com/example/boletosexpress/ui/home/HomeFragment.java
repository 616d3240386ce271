/*
 * Shows the user's events in a list split into upcoming and past tabs, with a name search over the
 * active tab. When the view is created it binds the widgets, builds the progress dialog and
 * adapter, then requests events with the stored token and user id. A successful reply is split by
 * date against the current time, sorted, and handed to the adapter. The tab handlers, parseData
 * and searchEvents share tabIndex and filteredList, so the tab last chosen decides which list a
 * reload or a search works on. Tapping a row opens the event details screen with that event's id.
 */
package com.example.boletosexpress.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.EventDetailsActivity;
import com.example.boletosexpress.R;
import com.example.boletosexpress.adapters.EventsAdapter;
import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.EventData;
import com.example.boletosexpress.models.EventsResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements IProgressBar {

    private TextView tvTabUpcoming, tvTabPast;
    private RecyclerView rvEvents;
    private CustomProgressDialog progressDialog;
    private EventsAdapter adapter;
    /**
     * filteredList is whatever the adapter was last given. It is reassigned to upcomingList,
     * pastList or a fresh search result, so it often aliases one of the other two lists.
     */
    private List<EventData> upcomingList, pastList, filteredList;
    /**
     * 0 means the upcoming tab and 1 the past tab; parseData and searchEvents read it to pick
     * their source list.
     */
    private int tabIndex = 0;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTabUpcoming = view.findViewById(R.id.tvTabUpcoming);
        tvTabPast = view.findViewById(R.id.tvTabPast);
        rvEvents = view.findViewById(R.id.rvEvents);

        // Runs after the views are bound because setAdapters needs rvEvents, and before getData,
        // whose callback uses both the dialog and the adapter.
        initProgressBar();
        setAdapters();

        tvTabUpcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTabUpcoming.setBackgroundResource(R.drawable.bg_primary);
                tvTabUpcoming.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvTabPast.setBackground(null);
                tvTabPast.setTextColor(getActivity().getResources().getColor(R.color.black));
                // Hands over the upcoming list itself rather than a copy, which also drops any
                // search filter that was active.
                filteredList = upcomingList;
                adapter.updateList(filteredList);
                tabIndex = 0;
                // Scrolls only when the list is non-empty, so position 0 is never requested on an
                // empty list.
                if (filteredList.size() > 0)
                    rvEvents.scrollToPosition(0);
            }
        });

        tvTabPast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTabPast.setBackgroundResource(R.drawable.bg_primary);
                tvTabPast.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvTabUpcoming.setBackground(null);
                tvTabUpcoming.setTextColor(getActivity().getResources().getColor(R.color.black));
                filteredList = pastList;
                adapter.updateList(filteredList);
                // Recorded so that a later reload or search stays on the past tab.
                tabIndex = 1;
                if (filteredList.size() > 0)
                    rvEvents.scrollToPosition(0);
            }
        });

        getData();
    }

    @Override
    public void initProgressBar() {
        progressDialog = new CustomProgressDialog(getActivity());
        // Not cancelable, so the back key cannot close it while a request runs; only
        // hideProgressBar closes it.
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            // A transparent window background lets only the dialog's own layout show, without the
            // default frame.
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
    }

    @Override
    public void showProgressBar() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        // Dismisses the dialog, which removes its window but keeps the instance, so
        // showProgressBar can show the same instance again.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // hideProgressBar checks isShowing, so calling it here after onDestroyView has already run
        // does nothing more.
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog when the view is torn down, so it does not outlive the screen.
        hideProgressBar();
        super.onDestroyView();
    }

    private void getData() {
        showProgressBar();
        IServices apiService = RetrofitClient.getRetrofit().create(IServices.class);
        // The token and user id are read from stored preferences under the AppConstants keys, and
        // both are sent with the events request.
        Call<EventsResponse> call = apiService.getEvents(SharedPreferencesManager.getInstance().getSomeStringValue(getActivity(), AppConstants.TOKEN),
                SharedPreferencesManager.getInstance().getSomeStringValue(getActivity(), AppConstants.USER_ID));
        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, which is why they can update the views.
        call.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                hideProgressBar();
                // Only HTTP 200 is handled; any other code just closes the dialog. Inside, the
                // body's own status decides between parsing the events and showing its message as
                // a toast.
                if (response.code() == 200) {
                    try {
                        EventsResponse data = response.body();
                        if (data.getStatus() == 200) {
                            parseData(data);
                        } else {
                            ToastManager.getInstance().showLongToast(getActivity(), data.getMessage());
                        }

                    } catch (Exception e) {
                        // A null body or an exception thrown while parsing ends up here and is
                        // only printed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                // A network failure only closes the dialog, and the lists keep their previous
                // contents.
                hideProgressBar();
            }
        });
    }

    private void setAdapters() {
        // The lists are created once per fragment instance. If the view is recreated, the old
        // lists are reused and the new adapter starts with the last filteredList.
        if (upcomingList == null) {
            upcomingList = new ArrayList<>();
            pastList = new ArrayList<>();
            filteredList = new ArrayList<>();
        }

        adapter = new EventsAdapter(getActivity(), filteredList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the field at click time, so position i indexes whatever list was last
                // given to the adapter, including a search result.
                int eventId = filteredList.get(i).getEventId();
                // The id is passed as a String extra, so event 42 becomes "42".
                startActivity(new Intent(getActivity(), EventDetailsActivity.class).putExtra("eventId", "" + eventId));
            }
        });

        rvEvents.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvEvents.setAdapter(adapter);
    }

    private void parseData(EventsResponse responseEvents) {
        // filteredList may alias one of the two lists or hold a search result; all three are
        // emptied before they are refilled.
        upcomingList.clear();
        pastList.clear();
        filteredList.clear();

        Date now = new Date();
        for (int i = 0; i < responseEvents.getData().size(); i++) {
            EventData eventData = responseEvents.getData().get(i);
            // An event dated strictly before now counts as past, and one at or after now counts as
            // upcoming.
            if (eventData.getEventDate().before(now)) {
                pastList.add(eventData);
            } else {
                upcomingList.add(eventData);
            }
        }

        // Sorting uses EventData's natural ordering. The past list is then reversed, so it runs in
        // the opposite order to the upcoming list.
        Collections.sort(upcomingList);
        Collections.sort(pastList);
        Collections.reverse(pastList);

        // Reapplies the current tab so a reload keeps the user on the same tab, dropping any
        // active search.
        if (tabIndex == 0)
            filteredList = upcomingList;
        else
            filteredList = pastList;
        adapter.updateList(filteredList);
    }

    /**
     * Filters the active tab's list by a case-insensitive substring match on the event name. The
     * query must not be null.
     */
    public void searchEvents(String query) {
        System.out.println("searchEvents: " + query);
        List<EventData> searchList = new ArrayList<>();
        if (tabIndex == 0) {
            // Queries of two characters or fewer show the full list. For example, "ro" shows every
            // upcoming event, while "rock" keeps only names containing it, so "Rock Night"
            // matches.
            if (query.length() > 2) {
                for (int i = 0; i < upcomingList.size(); i++) {
                    EventData data = upcomingList.get(i);
                    if (data.getName().toLowerCase().contains(query.toLowerCase())) {
                        searchList.add(data);
                    }
                }
            } else
                searchList = upcomingList;
        } else {
            // Applies the same length rule and name match to the past events.
            if (query.length() > 2) {
                for (int i = 0; i < pastList.size(); i++) {
                    EventData data = pastList.get(i);
                    if (data.getName().toLowerCase().contains(query.toLowerCase())) {
                        searchList.add(data);
                    }
                }
            } else
                searchList = pastList;
        }
        // Either the full list or the new result list becomes filteredList, so item clicks index
        // into what is shown.
        filteredList = searchList;
        adapter.updateList(filteredList);
    }
}
