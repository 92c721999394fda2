/*
 * Fragment that lists a page's schedule grouped by date and reloads it from the server on
 * pull-down. The view is inflated once, and the same root is returned when the view is created
 * again, so the adapter and loaded data survive. On first creation it sets up the list and the
 * refresh layout, then starts a load at once with the spinner showing. Each load posts the user id
 * and page id, turns the JSON reply into PageScheduleModel objects with Gson and swaps them into
 * the adapter. manageVisibility then shows the empty view when the adapter holds no items, after a
 * success, a parse error, a false status or no connection.
 */
package com.galdavo.PageSchedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class PageSchedule extends Fragment {


    @InjectView(R.id.resView_pageSchedule)
    RecyclerView resViewPageSchedule;
    @InjectView(R.id.swipe_pageSchedule)
    SwipyRefreshLayout swipePageSchedule;
    @InjectView(R.id.txt_PageSchedule_emptyTitle)
    TextView txtPageScheduleEmptyTitle;
    @InjectView(R.id.txt_PageSchedule_emptyTxt)
    TextView txtPageScheduleEmptyTxt;
    @InjectView(R.id.ll_PageSchedule_emptyview)
    LinearLayout llPageScheduleEmptyview;

    /**
     * Kept across view recreation so onCreateView can hand back the same tree instead of inflating
     * again.
     */
    View rootView;
    private EventPage activity;
    private String page_id;
    private PageScheduleAdapter adapter;
    /**
     * Holds the last parsed reply. The adapter keeps its own list, filled by copying items from
     * this one.
     */
    private ArrayList<PageScheduleModel> list;

    /**
     * Stores page_id and page_title under those keys; onCreateView and onActivityCreated read them
     * back.
     */
    public static PageSchedule newInstance(String page_id,String page_tilte){
        Bundle args = new Bundle();
        PageSchedule fragment = new PageSchedule();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_tilte);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated, the kept root may still sit in its former container. It must
        // be detached first, since a view can have only one parent and adding it again would
        // throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);

            // onDestroyView nulled the injected fields, so they are bound again to the kept views.
            // The data is not reloaded on this path.
            ButterKnife.inject(this, rootView);

            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_page_schedule, container, false);
        ButterKnife.inject(this, rootView);

        // The cast means only an EventPage can host this fragment; any other host throws
        // ClassCastException here.
        activity = (EventPage)getActivity();
        page_id = getArguments().getString("page_id");
        String page_title = getArguments().getString("page_title");
        // The adapter starts empty and is filled by setRecylerViewAdapter when the first load
        // returns.
        adapter = new PageScheduleAdapter(activity,new ArrayList<PageScheduleModel>(),page_title);
        resViewPageSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        resViewPageSchedule.setAdapter(adapter);
        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageSchedule");

        setFont();
        swipyRefreshLayoutInitialize();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reapplies the title and left-menu state each time, including when onCreateView took the
        // early-return path that skips these calls.
        page_id = getArguments().getString("page_id");
        String page_title = getArguments().getString("page_title");
        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageSchedule");
    }

    private void setFont() {
        txtPageScheduleEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageScheduleEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
    }

    private void swipyRefreshLayoutInitialize(){
        // Only a pull from the top edge triggers a refresh.
        swipePageSchedule.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipePageSchedule.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);

        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getScheduleList(page_id,true);
            }
        };
        swipePageSchedule.setOnRefreshListener(listener);
        // A small trigger distance of 10 lets a short pull start a refresh.
        swipePageSchedule.setDistanceToTriggerSync(10);
        // Posted so the spinner is set once the view is attached. The listener is then called
        // directly to start the first load with the spinner already showing.
        swipePageSchedule.post(new Runnable() {
            @Override
            public void run() {
                swipePageSchedule.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * isRefreshing picks the indicator: true means the swipe spinner, false means the activity's
     * progress dialog. onResponse takes either down before it looks at the reply, so the indicator
     * closes whatever the status code.
     */
    private void getScheduleList(String page_id, final boolean isRefreshing) {

        if(activity.isInernetConnectionIsAvailable()){

            if (!isRefreshing)
                activity.progressDialog.show();

            String url = "https://schedule-host.example/ws/v2/api/schedule_list";
            HashMap<String, String> hashMap = new HashMap<>();
            // The request body is the user id from stored preferences plus the page id.
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);

            try {
                RestAuthApiService restApiService = new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        if (!isRefreshing)
                            activity.progressDialog.dismiss();
                        else
                            setRefreshingFalse();

                        // A non-OK status code leaves the list and the empty view as they were.
                        if (statuscode == RestApiErrorCode.OK && activity != null) {
                            try {
                                // The reply is expected to be an object whose response array
                                // holds, in its first element, status as the string true and a
                                // schedule_list array, or a response_msg otherwise. A missing key
                                // or non-JSON body throws and lands in the catch below.
                                JSONObject mainJson = new JSONObject(response);
                                JSONArray jsonArray = mainJson.getJSONArray("response");
                                String status = jsonArray.getJSONObject(0).getString("status");
                                if (status.equals("true")) {

                                    JSONArray schedule_list = jsonArray.getJSONObject(0).getJSONArray("schedule_list");

                                    Gson gson = new Gson();
                                    // A fresh list is built on each success, and the adapter
                                    // copies its items.
                                    list = new ArrayList<>();

                                    for(int i = 0 ; i < schedule_list.length() ; i++){
                                        JSONObject schedule_list_obj = schedule_list.getJSONObject(i);
                                        // Each element round-trips through a string into Gson, so
                                        // the model's field names must match the JSON keys, such
                                        // as schedule_date and schedule.
                                        PageScheduleModel model = gson.fromJson(schedule_list_obj.toString(), PageScheduleModel.class);
                                        list.add(model);
                                    }

                                    setRecylerViewAdapter(list);
                                } else {
                                    // When status is not true, the server's response_msg becomes
                                    // the empty-view text, and the array is handed to the
                                    // activity's setLogOut.
                                    manageVisibility();
                                    if (txtPageScheduleEmptyTxt != null)
                                        txtPageScheduleEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                    activity.setLogOut(activity,jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                manageVisibility();
                            }

                        }
                    }
                });

            } catch (Exception e) {
                // Reached if building the request throws; the spinner is stopped and the empty
                // view updated.
                e.printStackTrace();
                setRefreshingFalse();
                manageVisibility();
            }

        }else {
            //no internet connection
            activity.showNoInternetMessage();
            // With no connection the spinner started in swipyRefreshLayoutInitialize is stopped,
            // and the empty view shows if nothing was loaded before.
            setRefreshingFalse();
            manageVisibility();
        }

    }

    /**
     * The null check covers replies that arrive after onDestroyView has reset the views.
     */
    private void setRefreshingFalse(){
        if (swipePageSchedule != null && swipePageSchedule.isRefreshing()) {
            swipePageSchedule.setRefreshing(false);
        }
    }

    /**
     * A null list leaves the adapter unchanged. Otherwise the items are cleared before adding, so
     * repeated refreshes replace the data instead of appending duplicates.
     */
    private void setRecylerViewAdapter(ArrayList<PageScheduleModel> list_adapter){
        if(activity != null){

            if (list_adapter != null) {
                adapter.clearData();
                adapter.addAll(list_adapter);
            }

            manageVisibility();
        }
    }

    private void manageVisibility(){
        if(activity != null && llPageScheduleEmptyview != null){
            // Only the empty view toggles; the RecyclerView itself stays visible.
            if (adapter.getItemCount() <= 0) {
                llPageScheduleEmptyview.setVisibility(View.VISIBLE);
            }else{
                llPageScheduleEmptyview.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, while rootView and the adapter are kept for the next
        // onCreateView.
        ButterKnife.reset(this);
    }
}
