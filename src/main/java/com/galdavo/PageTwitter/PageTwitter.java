/*
 * Shows a page's tweets in a fragment that can be pulled at both ends. onCreateView binds the
 * views, reads the page id and title from the arguments, attaches an empty adapter and starts the
 * first load. A top pull reloads from offset zero; a bottom pull fetches the next batch.
 * getTweetList posts the page id and the stored offset, turns each JSON entry into a
 * PageTwitterModel and hands the batch to setRecylerViewAdapter, which replaces or appends rows.
 * The offset field is shared across calls, and each "true" response replaces it with the server's
 * next offset.
 */
package com.galdavo.PageTwitter;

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

public class PageTwitter extends Fragment {

    /**
     * Host activity, cast in onCreateView; it supplies the title bar, the connectivity check, the
     * progress dialog and logout handling.
     */
    private EventPage activity;
    @InjectView(R.id.resView_PageTwitter)
    RecyclerView resViewPageTwitter;
    @InjectView(R.id.swipe_PageTwitter)
    SwipyRefreshLayout swipePageTwitter;
    @InjectView(R.id.txt_PageTwitter_emptyTitle)
    TextView txtPageTwitterEmptyTitle;
    @InjectView(R.id.txt_PageTwitter_emptyTxt)
    TextView txtPageTwitterEmptyTxt;
    @InjectView(R.id.ll_PageTwitter_emptyview)
    LinearLayout llPageTwitterEmptyview;

    private String page_id = "";
    private String page_title = "";

    /**
     * Paging cursor sent with every request. A top pull resets it to "0", and the offset in each
     * successful response overwrites it.
     */
    private String offset = "0";
    private PageTwitterAdapter adapter;
    /**
     * Holds only the batch parsed from the latest response; the adapter keeps the running total.
     */
    private ArrayList<PageTwitterModel> list;

    /**
     * Stores the page id and title in the argument bundle that onCreateView reads back. The keys
     * are put after setArguments, and the fragment still sees them because it holds that same
     * Bundle object.
     */
    public static PageTwitter newInstance(String page_id,String page_title) {

        Bundle args = new Bundle();
        PageTwitter fragment = new PageTwitter();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cast requires an EventPage host; any other host throws ClassCastException here.
        activity = (EventPage) getActivity();
        View rootVIew = inflater.inflate(R.layout.fragment_page_twitter,
                container, false);
        // Every view field used below is null until this call fills the @InjectView fields from
        // rootVIew.
        ButterKnife.inject(this, rootVIew);

        page_id = getArguments().getString("page_id");
        page_title = getArguments().getString("page_title");

        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageTwitter");

        // The adapter starts with its own empty list, so getItemCount is zero until the first
        // response arrives.
        resViewPageTwitter.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PageTwitterAdapter(activity, new ArrayList<PageTwitterModel>());
        resViewPageTwitter.setAdapter(adapter);

        // Must come after the adapter setup, because the first load it posts adds its rows to
        // adapter.
        swipyRefreshLayoutInitialize();

        txtPageTwitterEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageTwitterEmptyTxt.setTypeface(AppClass.typeface_roboto_light);

        return rootVIew;
    }


    private void swipyRefreshLayoutInitialize() {

        // BOTH enables pulls at the top and at the bottom; onRefresh tells them apart by
        // direction.
        swipePageTwitter.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipePageTwitter.setDistanceToTriggerSync(10);
        swipePageTwitter.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);

        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A top pull restarts paging from "0" and lets the result replace the list. Any
                // other direction sends the current offset and appends.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getTweetList(page_id, true,true);
                } else {

                    getTweetList(page_id,true,false);
                }
            }
        };

        swipePageTwitter.setOnRefreshListener(listener);
        // Posting runs the first load on a later main-thread pass, after the view is set up.
        // Calling the listener with TOP sends the first load through the same path as a top pull,
        // with the spinner already on.
        swipePageTwitter.post(new Runnable() {
            @Override
            public void run() {
                swipePageTwitter.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });

    }

    /**
     * isRefreshing chooses the indicator: true leaves the swipe spinner in charge, and false shows
     * and later dismisses the activity's dialog. Both callers here pass true. isLoadingFirstTime
     * is passed on to setRecylerViewAdapter to choose between replacing and appending.
     */
    private void getTweetList(String page_id, final boolean isRefreshing, final boolean isLoadingFirstTime) {

        if (activity.isInernetConnectionIsAvailable()) {

            if (!isRefreshing) {
                activity.progressDialog.show();
            }

            String url = "http://api.example/ws/v2/api/tweet_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            // Example: the first request sends "0"; if its response carries offset "20", the next
            // bottom pull sends "20".
            hashMap.put("offset", offset);

            try {

                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        // The indicator is stopped before parsing, so it still stops when the
                        // parsing below throws.
                        if (!isRefreshing) {
                            activity.progressDialog.dismiss();
                        } else {
                            setRefreshingFalse();
                        }

                        try {

                            if (statuscode == RestApiErrorCode.OK && activity != null) {

                                // Expected body: an object whose "response" array's first entry
                                // holds "status" and, on success, "offset" and "tweet_list", or
                                // otherwise "response_msg".
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("response");

                                // status is compared as the string "true"; any other value takes
                                // the else branch.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                    offset = jsonArray.getJSONObject(0).getString("offset");
                                    JSONArray tweet_list = jsonArray.getJSONObject(0).getJSONArray("tweet_list");

                                    JSONObject tweet_list_obj;
                                    Gson gson = new Gson();

                                    list = new ArrayList<>();

                                    for (int i = 0; i < tweet_list.length(); i++) {

                                        tweet_list_obj = tweet_list.getJSONObject(i);
                                        PageTwitterModel model = gson.fromJson(tweet_list_obj.toString(), PageTwitterModel.class);
                                        list.add(model);

                                    }

                                    setRecylerViewAdapter(list, isLoadingFirstTime);

                                } else {

                                    // On a non-"true" status the activity receives the response
                                    // array for its logout handling, the empty panel is
                                    // re-evaluated, and the server's response_msg becomes the
                                    // panel text.
                                    activity.setLogOut(activity, jsonArray);
                                    manageVisibility();
                                    txtPageTwitterEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));

                                }

                            } else {
                                // A non-OK status leaves the rows untouched and only re-evaluates
                                // the empty panel.
                                manageVisibility();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                // The request was never created, so no response will arrive to stop the spinner;
                // it is stopped here.
                setRefreshingFalse();
                manageVisibility();
            }

        } else {
            // When offline nothing is sent. The spinner is stopped here, and the empty panel
            // appears if no rows are loaded.
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }

    }

    private void setRefreshingFalse() {

        // swipePageTwitter is null after onDestroyView resets the bindings, so a response that
        // arrives later skips the view instead of throwing.
        if (activity != null && swipePageTwitter != null && swipePageTwitter.isRefreshing()) {
            swipePageTwitter.setRefreshing(false);
        }
    }

    private void setRecylerViewAdapter(ArrayList<PageTwitterModel> list_adpater, boolean isLoadDataFirstTime) {

        if (activity != null) {

            if (list_adpater != null) {

                // Replaces rows on a top pull and appends otherwise. Example: with 20 rows shown,
                // a bottom pull returning 10 leaves 30, and a top pull returning 20 leaves just
                // those 20.
                if (isLoadDataFirstTime) {

                    if (adapter.getItemCount() > 0) {

                        adapter.clearData();
                    }

                    adapter.addAll(list_adpater);

                } else {
                    adapter.addAll(list_adpater);
                }
            }

            // Runs even for a null batch, so the empty panel matches the rows currently loaded.
            manageVisibility();
        }
    }

    private void manageVisibility() {

        if (activity != null && llPageTwitterEmptyview!=null) {

            // Zero rows shows the panel. One or more rows hides it with GONE, so it takes no
            // space.
            if (adapter.getItemCount() <= 0) {

                llPageTwitterEmptyview.setVisibility(View.VISIBLE);
            } else {

                llPageTwitterEmptyview.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the null checks in setRefreshingFalse and manageVisibility
        // rely on this.
        ButterKnife.reset(this);
    }
}
