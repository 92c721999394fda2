/*
 * Fragment that shows the schedule list for one page and multi-track id, fetched from a REST
 * endpoint. newInstance packs the ids and the title into the arguments. onCreateView inflates the
 * layout once and reuses the kept rootView later. On first creation it builds the adapter and sets
 * up pull-to-refresh, whose posted runnable starts the first load at once.
 * getMultitrackScheduleList posts the user, page and track ids, maps the returned schedule_list
 * entries through Gson into models, and hands them to the adapter. After success, a server-side
 * failure, a parse error or no connection, manageVisibility shows or hides the empty view from the
 * adapter's item count.
 */
package com.galdavo.PageMultitrack;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class PageMultitreckSchedule extends Fragment {


    /**
     * These view fields are set by ButterKnife.inject and nulled by reset in onDestroyView, so
     * they can be null while a request is still pending; later callbacks check for that.
     */
    @InjectView(R.id.resView_pageMultitrackSchedule)
    RecyclerView resViewPageMultitrackSchedule;
    @InjectView(R.id.swipe_pageMultitrackSchedule)
    SwipyRefreshLayout swipePageMultitrackSchedule;
    @InjectView(R.id.txt_PageMultitrackSchedule_emptyTitle)
    TextView txtPageMultitrackScheduleEmptyTitle;
    @InjectView(R.id.txt_PageMultitrackSchedule_emptyTxt)
    TextView txtPageMultitrackScheduleEmptyTxt;
    @InjectView(R.id.ll_PageMultitrackSchedule_emptyview)
    LinearLayout llPageMultitrackScheduleEmptyview;
    /**
     * Cast from getActivity in onCreateView, so the host activity must be an EventPage or that
     * cast throws ClassCastException.
     */
    private EventPage activity;

    /**
     * Kept across view destruction so the inflated layout, the adapter and its rows survive, for
     * example when the fragment returns from the back stack.
     */
    View rootView;
    private PageMultitrackScheduleAdapter adapter;
    private ArrayList<PageMultiTreckScheduleModel> list;
    private String page_id = "";
    private String page_title = "";
    private String page_multi_track_id = "";

    /**
     * The Bundle is attached before it is filled, but it is the same object, so the three entries
     * are still visible through getArguments later.
     */
    public static PageMultitreckSchedule newInstance(String page_id, String page_title, String page_multi_track_id) {
        Bundle args = new Bundle();
        PageMultitreckSchedule fragment = new PageMultitreckSchedule();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        args.putString("page_multi_track_id", page_multi_track_id);
        return fragment;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Reuse path: the kept view is detached from its old parent, because a view can have only
        // one parent. It is then re-injected because reset nulled the fields.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
            ButterKnife.inject(this, rootView);
        } else {
            // First-creation path only: reads the arguments, builds the adapter and starts
            // loading.
            activity = (EventPage) getActivity();
            rootView = inflater.inflate(R.layout.fragment_page_multitreck_schedule, container, false);
            ButterKnife.inject(this, rootView);
            page_id = getArguments().getString("page_id");
            this.page_title = getArguments().getString("page_title");
            this.page_multi_track_id = getArguments().getString("page_multi_track_id");

            // The adapter starts empty and is filled later by setRecylerViewAdapter.
            adapter = new PageMultitrackScheduleAdapter(activity, new ArrayList<PageMultiTreckScheduleModel>(), page_title, page_id);
            resViewPageMultitrackSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
            resViewPageMultitrackSchedule.setAdapter(adapter);
            activity.changeTitle(page_title);
            activity.setManageLeftMenuIcon("PageMultitrackSchedule");
            setFont();
            // Runs last because it triggers a load that needs the adapter, the ids and the bound
            // views to exist.
            swipyRefreshLayoutInitialize();
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-reads the arguments and reapplies the title and menu icon on every activity creation,
        // including the reuse path, where onCreateView skips them. The title goes into a local, so
        // the page_title field is not changed.
        page_id = getArguments().getString("page_id");

        page_multi_track_id = getArguments().getString("page_multi_track_id");
        final String page_title = getArguments().getString("page_title");
        activity.changeTitle(page_title);

        activity.setManageLeftMenuIcon("PageMultitrackSchedule");
    }


    private void setFont() {
        txtPageMultitrackScheduleEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMultitrackScheduleEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
    }


    private void swipyRefreshLayoutInitialize() {
        swipePageMultitrackSchedule.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipePageMultitrackSchedule.setDistanceToTriggerSync(10);
        swipePageMultitrackSchedule.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);
        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(
                    SwipyRefreshLayoutDirection direction) {
                getMultitrackScheduleList(page_id, page_multi_track_id, true);
            }
        };
        swipePageMultitrackSchedule.setOnRefreshListener(listener);
        // Posting defers the start until the layout is attached, so the spinner can show. The
        // listener is then called directly, because setRefreshing(true) alone does not fire it.
        swipePageMultitrackSchedule.post(new Runnable() {
            @Override
            public void run() {
                swipePageMultitrackSchedule.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * isRefreshing picks the busy indicator. When false, the progress dialog is shown and later
     * dismissed; when true, the swipe spinner is stopped instead. The only caller shown passes
     * true.
     */
    private void getMultitrackScheduleList(String page_id, String page_multi_track_id, final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {
            if (!isRefreshing)
                activity.progressDialog.show();
            String url = "http://galdavo.example/ws/v2/api/multi_track_schedule_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            hashMap.put("page_multi_track_id", page_multi_track_id);
            Log.e("hashmap", "" + hashMap);

            try {
                // The listener receives the HTTP status code and the response body.
                RestAuthApiService restAuthApiService = new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(
                            int statuscode,
                            String response) {

                        // The indicator is cleared before the status check, so it stops whatever
                        // status comes back.
                        if (!isRefreshing)
                            activity.progressDialog.dismiss();
                        else
                            setRefrshingFalse();
                        // For any status other than OK, only the indicator is cleared; the list
                        // and the empty view stay as they were.
                        if (statuscode == RestApiErrorCode.OK) {

                            if (activity != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                                    // Expects a body like
                                    // {"response":[{"status":"true","schedule_list":[...]}]}. The
                                    // status is compared as the string "true", so a boolean true
                                    // still passes through getString, while any other value goes
                                    // to the else branch.
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {


                                        JSONArray multi_track_schedule_list = jsonArray.getJSONObject(0).getJSONArray("schedule_list");
                                        JSONObject multi_track_schedule_list_obj;
                                        Gson gson = new Gson();
                                        // A fresh list is built for each response, and
                                        // setRecylerViewAdapter clears the adapter before adding,
                                        // so a refresh replaces rows rather than appending. An
                                        // empty schedule_list leaves the adapter empty, and the
                                        // empty view then shows.
                                        list = new ArrayList<>();
                                        for (int i = 0; i < multi_track_schedule_list.length(); i++) {
                                            multi_track_schedule_list_obj = multi_track_schedule_list.getJSONObject(i);
                                            PageMultiTreckScheduleModel model = gson.fromJson(multi_track_schedule_list_obj.toString(), PageMultiTreckScheduleModel.class);
                                            list.add(model);
                                        }
                                        setRecylerViewAdapter(list);
                                    } else {
                                        // The server's response_msg becomes the empty-view text,
                                        // and the parsed array is passed to setLogOut.
                                        if (txtPageMultitrackScheduleEmptyTxt != null)
                                            txtPageMultitrackScheduleEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                        manageVisibility();
                                        activity.setLogOut(activity, jsonArray);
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
                setRefrshingFalse();
                manageVisibility();
            }
        } else {
            // With no connection nothing is sent, and the spinner posted at startup is stopped
            // here.
            activity.showNoInternetMessage();
            setRefrshingFalse();
            manageVisibility();
        }

    }


    /**
     * A null list skips the replace but still updates the empty view.
     */
    private void setRecylerViewAdapter(ArrayList<PageMultiTreckScheduleModel> list_adapter) {
        if (activity != null) {
            if (list_adapter != null) {
                adapter.clearData();
                adapter.addAll(list_adapter);
            }
            manageVisibility();
        }
    }

    /**
     * Shows the empty layout when the adapter has zero items and hides it otherwise. It does
     * nothing once the activity or the bound view is gone.
     */
    private void manageVisibility() {
        if (activity != null && llPageMultitrackScheduleEmptyview != null) {
            if (adapter.getItemCount() <= 0) {
                llPageMultitrackScheduleEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPageMultitrackScheduleEmptyview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the spinner only if it is currently running.
     */
    private void setRefrshingFalse() {
        if (activity != null && swipePageMultitrackSchedule != null)
            if (swipePageMultitrackSchedule.isRefreshing()) {
                swipePageMultitrackSchedule.setRefreshing(false);
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields; rootView is kept for reuse by onCreateView.
        ButterKnife.reset(this);
    }
}
