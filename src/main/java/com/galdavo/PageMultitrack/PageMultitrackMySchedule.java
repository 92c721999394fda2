/*
 * Shows the stored user's own multi-track schedule, grouped by date, for one event page. Unlike
 * PageMultitrack it inflates a fresh view and a fresh adapter on every onCreateView, so each
 * return to this screen runs the posted refresh and requests the list again. The result is parsed
 * into PageMultiTreckScheduleModel entries that replace the adapter's contents, and
 * manageVisibility toggles the empty view from the adapter's item count.
 */
package com.galdavo.PageMultitrack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageMultitrackMySchedule extends Fragment {

    @InjectView(R.id.resView_PageMultitrackMySchedule)
    RecyclerView resViewPageMultitrackMySchedule;
    @InjectView(R.id.swipe_PageMultitrackMySchedule)
    SwipyRefreshLayout swipePageMultitrackMySchedule;
    @InjectView(R.id.ll_PageMultitrackMySchedule_emptyview)
    LinearLayout llPageMultitrackMyScheduleEmptyview;
    @InjectView(R.id.txt_PageMultitrackMySchedule_emptyTitle)
    TextView txtPageMultitrackMyScheduleEmptyTitle;
    @InjectView(R.id.txt_PageMultitrackMySchedule_emptyTxt)
    TextView txtPageMultitrackMyScheduleEmptyTxt;

    private EventPage activity;

    private PageMultitrackMyScheduleAdapter adapter;
    /**
     * Replaced on each successful response and cleared in onCreateView when the fragment instance
     * is reused.
     */
    private ArrayList<PageMultiTreckScheduleModel> list;

    private String page_id = "";
    private String page_title = "";
    private String page_multi_track_id = "";

    public static PageMultitrackMySchedule newInstance(String page_id, String page_title) {
        // Bundle is used for sending values in the method
        Bundle args = new Bundle();
        PageMultitrackMySchedule fragment = new PageMultitrackMySchedule();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every view creation, so callbacks use the activity of the current view.
        activity = (EventPage) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_page_multitrack_my_schedule, container, false);
        // ButterKnife is used for finding view id. Bind the view target to rootView
        ButterKnife.inject(this, rootView);

        page_id = getArguments().getString("page_id");
        // The title comes from this fixed text, not from the page_title argument, and is also
        // handed to the adapter.
        page_title = "My Multi Track";

        page_multi_track_id = getArguments().getString("page_multi_track_id");
        // When the instance is reused, the old adapter and list are emptied before being replaced,
        // so the new view starts with no rows until the request returns.
        if (adapter != null) {
            adapter.clearData();
        }

        if (list != null) {
            list.clear();
        }

        adapter = new PageMultitrackMyScheduleAdapter(activity, new ArrayList<PageMultiTreckScheduleModel>(),
                page_title, page_id);

        // The RecyclerView is a more advanced and flexible version of ListView.
        resViewPageMultitrackMySchedule.setLayoutManager(new LinearLayoutManager(activity));
        resViewPageMultitrackMySchedule.setAdapter(adapter);

        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageMultitrackMySchedule");

        setFont();
        swipyRefreshLayoutInitialize();

        return rootView;
    }

    private void setFont() {
        // here setting Roboto Regular font in Empty title text view
        txtPageMultitrackMyScheduleEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        // here setting Roboto Light font in Empty description text view
        txtPageMultitrackMyScheduleEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
    }

    private void swipyRefreshLayoutInitialize() {
        swipePageMultitrackMySchedule.setDirection(SwipyRefreshLayoutDirection.TOP);
        // No trigger distance is set here, so the library's default pull distance applies.
        swipePageMultitrackMySchedule.setColorSchemeResources(R.color.colorPrimary,
                R.color.color_black);

        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // The listener starts the spinner itself, so both the posted first load and a user
                // pull show it and pass isRefreshing true, which keeps the progress dialog hidden.
                swipePageMultitrackMySchedule.setRefreshing(true);
                getMultitrackMyScheduleList(page_id, page_multi_track_id, true);
            }
        };

        swipePageMultitrackMySchedule.setOnRefreshListener(listener);
        // Posted so the first load begins after the view is laid out.
        swipePageMultitrackMySchedule.post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * isRefreshing picks the indicator: the progress dialog when false, the swipe spinner when
     * true; onResponse closes the one in use before looking at the status, so a non-OK code only
     * ends loading and changes nothing shown.
     */
    private void getMultitrackMyScheduleList(final String page_id, final String page_multi_track_id, final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {

            if (!isRefreshing)
                activity.progressDialog.show();
            // This url is used for getting My Multi Track Schedule data
            String url = "https://events.example/ws/v2/api/my_multi_track_schedule_list";
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);

            Log.e("hashmap", "" + hashMap);
            try {
                // An exception while creating the request is caught below, which stops the spinner
                // and re-checks the empty view.
                new RestAuthApiService(url,
                        hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        if (!isRefreshing)
                            activity.progressDialog.dismiss();
                        else
                            setRefreshigFalse();

                        if (statuscode == RestApiErrorCode.OK) {
                            if (activity != null) {
                                try {
                                    // The first element of the response array carries status,
                                    // myschedule_list and response_msg; a missing key or an empty
                                    // array throws into the catch, which keeps the current rows.
                                    JSONArray jsonArray = new JSONObject(response)
                                            .getJSONArray("response");

                                    // Here checking response status true or not.
                                    // If status true than data fetched... and
                                    // if status false than no data fetched or data not fetched
                                    if (jsonArray.getJSONObject(0).getString("status")
                                            .equals("true")) {
                                        // For
                                        // {"response":[{"status":"true","myschedule_list":[{"schedule_date":...,"schedule":[...]},{...}]}]}
                                        // this array has two elements, giving two date entries in
                                        // the adapter and a hidden empty view; an empty array
                                        // clears the adapter and shows the empty view.
                                        JSONArray multi_track_schedule_list = jsonArray.getJSONObject(0)
                                                .getJSONArray("myschedule_list");

                                        // Here we are fetching the My Multi Track Schedule list data
                                        Gson gson = new Gson();
                                        list = new ArrayList<>();
                                        for (int i = 0; i < multi_track_schedule_list.length(); i++) {
                                            JSONObject multi_track_schedule_list_obj =
                                                    multi_track_schedule_list.getJSONObject(i);
                                            PageMultiTreckScheduleModel model = gson.fromJson(
                                                    multi_track_schedule_list_obj.toString(),
                                                    PageMultiTreckScheduleModel.class);
                                            list.add(model);
                                        }

                                        setRecylerViewAdapter(list);
                                    } else {
                                        // On a false status the adapter keeps its rows; since
                                        // onCreateView gave it a fresh empty adapter, on the first
                                        // load of a view the empty view shows, carrying the
                                        // server's response_msg.
                                        activity.setLogOut(activity, jsonArray);
                                        manageVisibility();
                                        txtPageMultitrackMyScheduleEmptyTxt.setText(
                                                jsonArray.getJSONObject(0)
                                                        .getString("response_msg"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    manageVisibility();
                                }
                            }
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                setRefreshigFalse();
                manageVisibility();
            }

        } else {
            // Without a connection nothing is requested; the spinner started by the listener is
            // stopped and the empty view shows if the adapter has no rows.
            activity.showNoInternetMessage();
            setRefreshigFalse();
            manageVisibility();
        }
    }

    // This method stops the swipe refresh indicator if it is running
    private void setRefreshigFalse() {
        // Guards calls that arrive after onDestroyView, when the reset has nulled the bound field.
        if (swipePageMultitrackMySchedule != null
                && swipePageMultitrackMySchedule.isRefreshing()) {
            swipePageMultitrackMySchedule.setRefreshing(false);
        }
    }

    // This method is used for adding My Multi Track Schedule list data using adapter
    private void setRecylerViewAdapter(ArrayList<PageMultiTreckScheduleModel> list_adapter) {
        if (activity != null) {
            // A null list keeps the adapter's rows and only re-checks the empty view.
            if (list_adapter != null) {
                adapter.clearData();
                adapter.addAll(list_adapter);
            }
            manageVisibility();
        }
    }

    // this method is used for manage empty view and recycler view
    private void manageVisibility() {
        if (activity != null && llPageMultitrackMyScheduleEmptyview != null) {
            // The empty view depends only on the adapter's item count: zero shows it, one or more
            // hides it.
            if (adapter.getItemCount() <= 0) {
                llPageMultitrackMyScheduleEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPageMultitrackMyScheduleEmptyview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields become null here; the next onCreateView inflates a new view and binds
        // again.
        ButterKnife.reset(this);
    }
}
