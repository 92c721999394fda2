/*
 * Shows the list of tracks for one event page, fetched from the multi-track list endpoint, with a
 * header that opens the schedule screen. The first onCreateView inflates and caches the layout,
 * sets up the adapter and pull-to-refresh, and a posted refresh starts the first request. Each
 * response is parsed into PageMultiTrackModel items that replace the adapter's contents, and
 * manageVisibility then shows the empty view when the adapter holds no rows. Returning from the
 * back stack reuses the cached view and its rows without fetching again.
 */
package com.galdavo.PageMultitrack;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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

public class PageMultitrack extends Fragment {

    @InjectView(R.id.resView_pageMultitrack)
    RecyclerView resViewPageMultitrack;
    @InjectView(R.id.swipe_pageMultiTrack)
    SwipyRefreshLayout swipePageMultiTrack;
    @InjectView(R.id.txt_PageMultiTrack_emptyTitle)
    TextView txtPageMultiTrackEmptyTitle;
    @InjectView(R.id.txt_PageMultiTrack_emptyTxt)
    TextView txtPageMultiTrackEmptyTxt;
    @InjectView(R.id.ll_PageMultiTrack_emptyview)
    LinearLayout llPageMultiTrackEmptyview;
    @InjectView(R.id.img_PageMultitrack_color)
    ImageView imgPageMultitrackColor;
    @InjectView(R.id.txt_PageMultiTrack_track)
    TextView txtPageMultiTrackTrack;
    @InjectView(R.id.ll_PageMultiTrack_header)
    LinearLayout llPageMultiTrackHeader;
    private EventPage activity;
    /**
     * Kept across view destruction so that returning from the back stack shows the same list
     * without a new request; only the ButterKnife bindings are rebuilt.
     */
    View rootView;

    private PageMultiTrackAdapter adapter;
    private ArrayList<PageMultiTrackModel> list;

    private String page_id = "";
    private String page_title = "";

    public static PageMultitrack newInstance(String page_id, String page_title) {
        // Bundle is used for sending values in the method
        Bundle args = new Bundle();
        PageMultitrack fragment = new PageMultitrack();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached view means this instance is being shown again, for example after the schedule
        // screen is popped; the view still holds its adapter and rows, so no setup or request runs
        // here, and because onDestroyView nulled the bound fields they are bound again to the same
        // view.
        if (rootView != null) {
            // Detach the cached view from its previous parent before reusing it
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            // ButterKnife is used for finding view id. Bind the view target to rootView
            ButterKnife.inject(this, rootView);
        } else {
            // activity is assigned only here, on the first creation, and later calls on it,
            // including those in onActivityCreated, rely on this having run.
            activity = (EventPage) getActivity();
            rootView = inflater.inflate(R.layout.fragment_page_multitrack, container, false);
            // ButterKnife is used for finding view id. Bind the view target to rootView
            ButterKnife.inject(this, rootView);

            page_id = getArguments().getString("page_id");
            page_title = getArguments().getString("page_title");
            activity.changeTitle(page_title);
            activity.setManageLeftMenuIcon("PageMultitrack");

            // The adapter must exist before the refresh is set up, because the posted first load
            // ends in manageVisibility, which reads the adapter's item count.
            setFontAndInitialize();
            swipyRefreshLayoutInitialize();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every view creation, including reuse of the cached view, so the title and menu
        // icon are set again each time this page is shown.
        page_id = getArguments().getString("page_id");
        page_title = getArguments().getString("page_title");
        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageMultitrack");
    }

    private void setFontAndInitialize() {
        // The RecyclerView is a more advanced and flexible version of ListView.
        resViewPageMultitrack.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PageMultiTrackAdapter(activity, new ArrayList<PageMultiTrackModel>(), page_title);
        resViewPageMultitrack.setAdapter(adapter);

        txtPageMultiTrackTrack.setTypeface(AppClass.typeface_roboto_medium);
    }

    private void swipyRefreshLayoutInitialize() {
        swipePageMultiTrack.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipePageMultiTrack.setDistanceToTriggerSync(10);
        swipePageMultiTrack.setColorSchemeResources(R.color.colorPrimary,
                R.color.color_black);

        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getMultiTrackList(page_id, true);
            }
        };

        swipePageMultiTrack.setOnRefreshListener(listener);
        // Posted so it runs after the layout is attached; it shows the spinner and calls the
        // listener directly, so the first load takes the same path as a pull, with isRefreshing
        // true and no progress dialog.
        swipePageMultiTrack.post(new Runnable() {
            @Override
            public void run() {
                swipePageMultiTrack.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * isRefreshing chooses the loading indicator: the progress dialog when false, the swipe
     * spinner when true; onResponse closes the one in use before it checks the status, so a non-OK
     * code only ends loading and leaves the list as it was.
     */
    private void getMultiTrackList(final String page_id, final boolean isRefreshing) {

        if (activity.isInernetConnectionIsAvailable()) {

            if (!isRefreshing)
                activity.progressDialog.show();

            // This url is used for getting multi track list data
            String url = "https://events.example/ws/v2/api/multi_track_list";
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);

            try {
                // An exception while creating the request is caught at the end, which stops the
                // spinner and re-checks the empty view.
                new RestAuthApiService(url,
                        hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        if (!isRefreshing)
                            activity.progressDialog.dismiss();
                        else
                            setRefreshingFalse();

                        if (statuscode == RestApiErrorCode.OK) {
                            if (activity != null) {
                                try {
                                    // The first element of the response array carries status,
                                    // multi_track_list and response_msg; a missing key or an empty
                                    // array throws into the catch below.
                                    JSONArray jsonArray = new JSONObject(response)
                                            .getJSONArray("response");
                                    Log.e("Array", "" + jsonArray);

                                    // Check the response status.
                                    if (jsonArray.getJSONObject(0).getString("status")
                                            .equals("true")) {

                                        // rootView is cached, so this works even while the bindings are reset.
                                        rootView.findViewById(R.id.ll_PageMultiTrack_header)
                                                .setVisibility(View.VISIBLE);

                                        // For a body like
                                        // {"response":[{"status":"true","multi_track_list":[{...},{...}]}]}
                                        // this array has two elements, so two models replace the
                                        // adapter's rows and the empty view is hidden; an empty
                                        // array clears the adapter and shows the empty view.
                                        JSONArray multi_track_list = jsonArray.getJSONObject(0)
                                                .getJSONArray("multi_track_list");

                                        Gson gson = new Gson();
                                        // Here we are fetching the multi track list data
                                        list = new ArrayList<>();
                                        for (int i = 0; i < multi_track_list.length(); i++) {
                                            JSONObject multi_track_list_obj = multi_track_list.getJSONObject(i);
                                            PageMultiTrackModel model = gson.fromJson(multi_track_list_obj
                                                    .toString(), PageMultiTrackModel.class);
                                            list.add(model);
                                        }

                                        setRecylerViewAdapter(list);
                                    } else {

                                        // A false status hides the header and puts the server's
                                        // response_msg in the empty view, but the adapter keeps
                                        // its rows, so the empty view appears only if it already
                                        // had none.
                                        rootView.findViewById(R.id.ll_PageMultiTrack_header)
                                                .setVisibility(View.GONE);
                                        // Here we are setting empty view text if the fetched multi track data is empty
                                        if (txtPageMultiTrackEmptyTxt != null)
                                            txtPageMultiTrackEmptyTxt.setText(jsonArray.getJSONObject(0)
                                                    .getString("response_msg"));
                                        manageVisibility();

                                        activity.setLogOut(activity, jsonArray);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A parse failure keeps whatever rows the adapter had and only
                                    // re-evaluates the empty view.
                                    manageVisibility();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                setRefreshingFalse();
                manageVisibility();
            }

        } else {
            // Without a connection no request is made; the spinner started by the posted first
            // load is stopped and the empty view appears if no rows were loaded earlier.
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    // This method stops the swipe refresh indicator if it is running
    private void setRefreshingFalse() {
        if (swipePageMultiTrack != null
                && swipePageMultiTrack.isRefreshing()) {
            swipePageMultiTrack.setRefreshing(false);
        }
    }

    // This method is used for adding multi track list data using adapter
    private void setRecylerViewAdapter(ArrayList<PageMultiTrackModel> list_adapter) {
        if (activity != null) {
            if (list_adapter != null) {
                adapter.clearData();
                adapter.addAll(list_adapter);
            }
            manageVisibility();
        }
    }

    // this method is used for manage empty view and recycler view
    private void manageVisibility() {
        if (activity != null && llPageMultiTrackEmptyview != null) {
            // Visibility follows the adapter's item count, not the list field or the last
            // response.
            if (adapter.getItemCount() <= 0) {
                llPageMultiTrackEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPageMultiTrackEmptyview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields while rootView itself stays cached for the next
        // onCreateView.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.ll_PageMultiTrack_header)
    public void onClick() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Adding the transaction to the back stack lets the back button bring this fragment back,
        // where onCreateView reuses the cached view.
        ft.addToBackStack("PageMultitrackSchedule");
        ft.replace(R.id.fl_Event_main, PageMultitreckSchedule.newInstance(page_id, page_title, ""));
        ft.commit();

    }
}
