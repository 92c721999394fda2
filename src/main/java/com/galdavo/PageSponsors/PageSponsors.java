/*
 * Shows a paged list of sponsors for one page inside an EventPage activity, loaded from a REST
 * endpoint. newInstance stores the page id and title as arguments, and onCreateView reads them,
 * wires the list and the empty view, and starts a top refresh that fetches the first batch. A
 * pull-down reloads from offset 0 and replaces the adapter's items. A pull-up sends the offset the
 * server last returned and appends to the list. Each successful response updates the shared offset
 * field, and manageVisibility shows the empty view whenever the adapter holds no items.
 */
package com.galdavo.PageSponsors;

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

public class PageSponsors extends Fragment {
    @InjectView(R.id.resView_PageSponsors)
    RecyclerView resViewPageSponsors;
    @InjectView(R.id.swipe_PageSponsors)
    SwipyRefreshLayout swipePageSponsors;
    @InjectView(R.id.txt_PageSponsors_emptyTitle)
    TextView txtPageSponsorsEmptyTitle;
    @InjectView(R.id.txt_PageSponsors_emptyTxt)
    TextView txtPageSponsorsEmptyTxt;
    @InjectView(R.id.ll_PageSponsors_emptyview)
    LinearLayout llPageSponsorsEmptyview;
    private EventPage activity;
    /**
     * Paging cursor sent with each request. It is reset to "0" on a top refresh and replaced by
     * the server's offset after each successful response.
     */
    private String offset = "0";
    private String page_id = "";
    private String page_title = "";
    private PageSponsarsAdapter adapter;


    /**
     * onCreateView reads both values back from these arguments, so the fragment is meant to be
     * built through this method.
     */
    public static PageSponsors newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageSponsors fragment = new PageSponsors();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EventPage, or this cast throws ClassCastException.
        activity=(EventPage) getActivity();
        View view=inflater.inflate(R.layout.fragment_page_sponsors, container, false);
        ButterKnife.inject(this, view);
        page_id = getArguments().getString("page_id");
        page_title = getArguments().getString("page_title");
        activity.changeTitle(getArguments().getString("page_title"));
        activity.setManageLeftMenuIcon("PageSponsors");
        resViewPageSponsors.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty. Items arrive only through the refresh that
        // swipyRefreshLayoutInitialize triggers.
        adapter=new PageSponsarsAdapter(activity,new ArrayList<PageSponsorsModel>(),page_title);
        resViewPageSponsors.setAdapter(adapter);
        txtPageSponsorsEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageSponsorsEmptyTxt.setTypeface(AppClass.typeface_roboto_light);

        swipyRefreshLayoutInitialize();
        return view;
    }
    private void swipyRefreshLayoutInitialize() {
        // BOTH lets the user pull down to reload and pull up to load more. The listener below
        // tells the two apart by direction.
        swipePageSponsors.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipePageSponsors.setDistanceToTriggerSync(10);
        swipePageSponsors.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);

        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A top pull resets offset before fetching, so the request asks for the first
                // batch and the result replaces the list. Any other direction keeps the current
                // offset and appends.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getSponsorsList(page_id,true,true);
                } else {
                    getSponsorsList(page_id,false,true);
                }
            }
        };
        swipePageSponsors.setOnRefreshListener(listener);
        // Posting delays the first load until the view is queued to run. It then shows the spinner
        // and takes the same path as a user's top pull, which is how the initial data is fetched.
        swipePageSponsors.post(new Runnable() {
            @Override
            public void run() {
                swipePageSponsors.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }


    /**
     * isLoadFirstTimem chooses replace or append in setRecylerViewAdapter. isRefreshing chooses
     * between the swipe spinner and the activity's progress dialog for progress. Every call in
     * this file passes true for isRefreshing.
     */
    private void getSponsorsList(String page_id,final boolean isLoadFirstTimem,final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {
            if (!isRefreshing)
                activity.progressDialog.show();

            String url = "https://events-backend.example/ws/v2/api/sponsors_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            hashMap.put("offset", offset);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        // Progress is hidden before parsing, so it goes away even when the body
                        // fails to parse.
                        if (!isRefreshing)
                            activity.progressDialog.dismiss();
                        else
                            setRefreshFalse();

                        try {
                            // Only an OK status is parsed. Any other code just stops progress and
                            // leaves the list and the empty view as they were.
                            if (activity != null && statuscode == RestApiErrorCode.OK) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("response");

                                // Only the first element of the response array is read, and its
                                // status string must equal "true" for the list to load.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    // The server's offset is saved before the list is built, so
                                    // the next pull-up continues from it.
                                    offset = jsonArray.getJSONObject(0).getString("offset");

                                    JSONArray sponsors_list = jsonArray.getJSONObject(0).getJSONArray("sponsors_list");
                                    Gson gson = new Gson();
                                    ArrayList<PageSponsorsModel> list = new ArrayList<>();
                                    for (int i = 0; i < sponsors_list.length(); i++) {
                                        JSONObject sponsors_list_obj = sponsors_list.getJSONObject(i);
                                        // Each sponsor object is turned back into JSON text and
                                        // mapped to PageSponsorsModel with Gson.
                                        PageSponsorsModel model = gson.fromJson(sponsors_list_obj.toString(), PageSponsorsModel.class);
                                        list.add(model);
                                    }
                                    setRecylerViewAdapter(list, isLoadFirstTimem);
                                } else {
                                    // A false status passes the whole array to the activity's
                                    // setLogOut. The server's response_msg is then shown as the
                                    // empty view's text.
                                    activity.setLogOut(activity, jsonArray);
                                    manageVisibility();
                                    txtPageSponsorsEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                }
                            }
                        } catch (Exception e) {
                            // A missing key, an empty array or a body that is not JSON lands here,
                            // and only the empty view is updated.
                            e.printStackTrace();
                            manageVisibility();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                setRefreshFalse();
                manageVisibility();
            }
        } else {
            // With no connection, no request is made. The spinner stops and the empty view
            // reflects what the adapter already holds.
            activity.showNoInternetMessage();
            setRefreshFalse();
            manageVisibility();
        }
    }
    private void setRefreshFalse() {
        // These null checks let this run after onDestroyView has cleared the bound views.
        if (activity != null) {
            if (swipePageSponsors != null && swipePageSponsors.isRefreshing())
                swipePageSponsors.setRefreshing(false);
        }
    }
    /**
     * Example: with 10 items shown, a first-time load of 5 clears the list to 0 and then adds 5,
     * while an append of 5 gives 15. Clearing is skipped when the adapter is already empty.
     */
    private void setRecylerViewAdapter(final ArrayList<PageSponsorsModel> list_adapter, final boolean isLoadDataFirstTime) {
        if (activity != null) {
            if (isLoadDataFirstTime) {
                if (adapter.getItemCount() > 0)
                    adapter.clearData();
                adapter.addAll(list_adapter);
            } else {
                adapter.addAll(list_adapter);
            }
            manageVisibility();
        }
    }
    private void manageVisibility() {
        if (activity != null && llPageSponsorsEmptyview != null) {
            // Zero items shows the empty view. Any items hide it with GONE, so it takes no space
            // in the layout.
            if (adapter.getItemCount() <= 0) {
                llPageSponsorsEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPageSponsorsEmptyview.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so a response that arrives later sees null views. setRefreshFalse
        // and manageVisibility both check for that.
        ButterKnife.reset(this);
    }
}
