/*
 * Shows the signed-in user's schedule for one page as a list of day rows. A refresh is started as
 * soon as the view is built, and it can be pulled again later. A refresh posts the user id and
 * page id to the schedule endpoint through RestAuthApiService. In the callback it turns off the
 * loading indicator, uses Gson to parse each day object in "myschedule_list" into a
 * PageMyScheduleModel, and replaces the adapter's rows with them. An empty-state panel is shown
 * whenever the adapter holds no rows, including after failures, so old rows stay on screen when a
 * later refresh fails.
 */
package com.galdavo.PageSchedule;

import android.os.Bundle;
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

public class PageMySchedule extends Fragment {

    private EventPage activity;
    private String page_id,offset= "0";
    private String  page_title=  "";
    private PageMyScheduleAdapter adapter;
    private ArrayList<PageMyScheduleModel> list;

    @InjectView(R.id.resView_pageMySchedule)
    RecyclerView resViewPageMySchedule;
    @InjectView(R.id.swipe_pageMySchedule)
    SwipyRefreshLayout swipePageMySchedule;
    @InjectView(R.id.txt_PageMySchedule_emptyTitle)
    TextView txtPageMyScheduleEmptyTitle;
    @InjectView(R.id.txt_PageMySchedule_emptyTxt)
    TextView txtPageMyScheduleEmptyTxt;
    @InjectView(R.id.ll_PageMySchedule_emptyview)
    LinearLayout llPageMyScheduleEmptyview;




    /**
     * setArguments keeps the same Bundle object, so the strings added after it still reach the
     * fragment.
     */
    public static PageMySchedule newInstance(String  page_id,String page_title) {
        Bundle args = new Bundle();
        PageMySchedule fragment = new PageMySchedule();
        fragment.setArguments(args);
        args.putString("page_id",page_id);
        args.putString("page_title",page_title);
        return fragment;
    }


    /**
     * This can run again for the same fragment instance, for example when it comes back from the
     * back stack, so old rows are cleared and a fresh adapter is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_my_schedule, container, false);
        activity  = (EventPage) getActivity();
        activity.setManageLeftMenuIcon("PageMySchedule");
        ButterKnife.inject(this,rootView);
        page_id = getArguments().getString("page_id");
        // The argument page_title is not read. Both the toolbar and the adapter always get the
        // fixed "My Schedule" text.
        page_title = "My Schedule";

        activity.changeTitle(page_title);


        if (adapter!=null){
            adapter.clearData();
        }
        if (list!=null){
            list.clear();
        }
        // The adapter starts with its own empty list. Rows arrive later through
        // setRecylerViewAdapter, which copies them in with addAll.
        adapter = new PageMyScheduleAdapter(activity,new ArrayList<PageMyScheduleModel>(),page_title);
        resViewPageMySchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        resViewPageMySchedule.setAdapter(adapter);

        setFont();
        swipyRefreshLayoutInitialize();

        return rootView;

    }

    private void setFont(){
        txtPageMyScheduleEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMyScheduleEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
    }
    /**
     * Every pull, in any direction, reloads the whole list with isRefreshing true. This means the
     * swipe spinner is the indicator, not the progress dialog.
     */
    private final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {

            boolean isRefreshing = true;
            getScheduleList(isRefreshing,page_id);
        }
    };

    private void swipyRefreshLayoutInitialize(){
        swipePageMySchedule.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipePageMySchedule.setColorSchemeResources(R.color.colorPrimary,R.color.color_black);
        swipePageMySchedule.setOnRefreshListener(listener);
        // A trigger distance of 10 starts a sync after a very short pull.
        swipePageMySchedule.setDistanceToTriggerSync(10);

        // load the first page right away, showing the refresh spinner
        swipePageMySchedule.post(new Runnable() {
            @Override
            public void run() {
                swipePageMySchedule.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * isRefreshing chooses the indicator: true uses the swipe spinner, false uses the activity's
     * progress dialog. Each path that ends the request turns that indicator off and then updates
     * the empty view.
     */
    private void getScheduleList(final boolean isRefreshing,String page_id){
        if (activity.isInernetConnectionIsAvailable()){
                if(!isRefreshing) {
                    activity.progressDialog.show();
                }

             String url_get_gallery_list = "http://events.example/ws/v2/api/myschedule_list";
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("user_id",AppClass.preferences.getUserId());
                hashMap.put("page_id",page_id);
                try {
                    new RestAuthApiService(url_get_gallery_list, hashMap, new IRestApiListener() {
                        @Override
                        public void onResponse(int statuscode, String response) {
                            // The indicator is turned off before the status code is checked, so a
                            // non-OK response also stops the spinner. In that case rows and the
                            // empty view are left as they were.
                            if (!isRefreshing) {
                                activity.progressDialog.dismiss();
                            }else{
                                setRefreshingFalse();
                            }
                            // Expected shape: an object whose "response" array holds, at index 0,
                            // a "status" string and either "myschedule_list" or "response_msg".
                            // For example, two day objects give an adapter with two rows and a
                            // hidden empty view.
                            if (statuscode==RestApiErrorCode.OK && activity!=null){
                                try {
                                    JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                    // The status is compared as the text "true", not as a JSON
                                    // boolean.
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")){
                                        JSONArray schedule_list =jsonArray.getJSONObject(0).getJSONArray("myschedule_list");
                                        Gson gson = new Gson();
                                        // A new list is built for each response. Its items are
                                        // then copied into the adapter, so this field and the
                                        // adapter's list are separate objects.
                                        list = new ArrayList<>();
                                        for (int i=0;i<schedule_list.length();i++){
                                            JSONObject schedule_list_obj = schedule_list.getJSONObject(i);
                                            PageMyScheduleModel model = gson.fromJson(schedule_list_obj.toString(),PageMyScheduleModel.class);
                                            list.add(model);
                                        }
                                        setRecylerViewAdapter(list);
                                    }else{
                                        // After onDestroyView this field is null, because
                                        // ButterKnife.reset ran before the late response arrived.
                                        if (txtPageMyScheduleEmptyTxt != null) {
                                            txtPageMyScheduleEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                        }
                                        manageVisibility();

                                        // The whole response array is handed to the activity for
                                        // its own status handling, after the message is shown.
                                        activity.setLogOut(activity,jsonArray);
                                    }
                                } catch (Exception e) {
                                    // Parse errors are printed. The indicator is already off, the
                                    // rows stay as they were and the empty view follows them.
                                    e.printStackTrace();
                                    manageVisibility();
                                }

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    setRefreshingFalse();
                    manageVisibility();
                }
        }else{
            // With no connection, no request is made. The spinner started by the first automatic
            // refresh is stopped here.
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    /**
     * A response can arrive after the view is destroyed. The null checks skip views that reset has
     * cleared.
     */
    private void setRefreshingFalse() {
        if (activity != null && swipePageMySchedule != null && swipePageMySchedule.isRefreshing()) {
            swipePageMySchedule.setRefreshing(false);
        }
    }

    /**
     * Clearing before addAll makes each refresh replace the rows instead of appending to them. A
     * null list leaves the rows unchanged, but the empty view is still updated.
     */
    private void setRecylerViewAdapter(ArrayList<PageMyScheduleModel> list_adpter){
        if (activity != null) {
            if (list_adpter != null) {
                adapter.clearData();
                adapter.addAll(list_adpter);
            }
            manageVisibility();
        }
    }

    /**
     * Visibility depends on what the adapter actually holds, not on the last response. So after a
     * failed refresh, earlier rows keep the panel hidden.
     */
    private void manageVisibility() {
        if (activity != null && llPageMyScheduleEmptyview != null) {
            if (adapter.getItemCount()>0){
                llPageMyScheduleEmptyview.setVisibility(View.GONE);
            }else{
                llPageMyScheduleEmptyview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields so that the views can be released. Callbacks that finish
        // later must check them first.
        ButterKnife.reset(this);
    }
}
