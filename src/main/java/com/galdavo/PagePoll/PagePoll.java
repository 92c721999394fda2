/*
 * Shows a page's poll questions in a swipe-refreshable list and loads them in pages from a remote
 * poll_list endpoint. Creating the view binds the views, sets up an empty adapter and at once
 * triggers a top refresh. Pulling from the top reloads from offset 0 and replaces the list, while
 * pulling from the bottom asks for the next page with the offset the server last returned and
 * appends it. The offset field carries this paging state between requests, and an empty-state
 * layout shows whenever the adapter holds no items.
 */
package com.galdavo.PagePoll;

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
import com.galdavo.Utils.DeviceUtils;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagePoll extends Fragment {
    private String page_id = "";
    @InjectView(R.id.resview_PagePoll)
    RecyclerView resviewPagePoll;
    @InjectView(R.id.swiptorefres_PagePoll)
    SwipyRefreshLayout swiptorefresPagePoll;
    @InjectView(R.id.txt_PagePollFeeds_emptyTitle)
    TextView txtPagePollFeedsEmptyTitle;
    @InjectView(R.id.txt_PagePollFeeds_emptyTxt)
    TextView txtPagePollFeedsEmptyTxt;
    @InjectView(R.id.ll_PagePollFeeds_emptyview)
    LinearLayout llPagePollFeedsEmptyview;
    private String page_title = "";
    /**
     * Paging cursor sent with each request; it is reset to "0" on a top refresh and replaced by
     * the server's offset after each successful response.
     */
    private String offset = "";

    /**
     * onCreateView reads page_id and page_title back from the arguments, so the fragment must be
     * built through this method or given the same two keys.
     */
    public static PagePoll newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PagePoll fragment = new PagePoll();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    private EventPage activity;

    public PagePoll() {
        // Required empty public constructor
    }

    private PagePollQuestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EventPage, since the cast fails otherwise and its title,
        // connectivity, progress dialog and logout helpers are used throughout.
        activity = (EventPage) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_page_poll, container, false);
        ButterKnife.inject(this, rootView);
        page_id = getArguments().getString("page_id");
        page_title = getArguments().getString("page_title");
        activity.changeTitle(page_title);

        resviewPagePoll.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PagePollQuestionAdapter(activity, new ArrayList<PagePollModel>(), page_title);
        resviewPagePoll.setAdapter(adapter);
        swipyRefreshLayoutInitialize();
        return rootView;
    }

    private void swipyRefreshLayoutInitialize() {
        swiptorefresPagePoll.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swiptorefresPagePoll.setDistanceToTriggerSync(10);// in dp
        swiptorefresPagePoll.setColorSchemeResources(R.color.colorPrimary,
                R.color.color_black);
        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A top pull resets the cursor and passes isLoadingFirstTime true, so the
                // adapter's contents are replaced. Any other direction keeps the current offset
                // and appends the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getPollQuestionList(page_id, true, true);
                } else {
                    getPollQuestionList(page_id, false, true);
                }
            }
        };
        swiptorefresPagePoll.setOnRefreshListener(listener);
        // Posted so it runs once the layout is attached; it shows the spinner and performs the
        // first load exactly as a top pull would.
        swiptorefresPagePoll.post(new Runnable() {
            @Override
            public void run() {
                // Show loading by default
                swiptorefresPagePoll.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * isLoadingFirstTime decides whether the results replace or extend the list. isRefreshing
     * chooses between the swipe spinner and the progress dialog, and both calls in this class pass
     * true.
     */
    private void getPollQuestionList(String page_id, final boolean isLoadingFirstTime, final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {
            if (!isRefreshing) {
                activity.progressDialog.show();
            }
            String URL = "https://polls.example/ws/v2/api/poll_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            hashMap.put("device_id", DeviceUtils.DeviceId(activity));
            hashMap.put("offset", offset);

            Log.e("Hash News", hashMap + "");

            try {
                new RestAuthApiService(URL, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // Loading feedback is cleared for every status code; a non-OK status does
                        // nothing further and leaves the list as it was.
                        if (!isRefreshing) {
                            activity.progressDialog.dismiss();
                        } else {
                            setRefreshingFalse();
                        }
                        if (statuscode == RestApiErrorCode.OK) {
                            if (activity == null) {
                                return;
                            }

                            try {
                                // The expected shape is an object whose "response" array holds one
                                // element with a "status" string and, on "true", an "offset" and a
                                // "poll_list" array. For example, status "true" with offset "10"
                                // and three polls adds three rows, and the next bottom pull sends
                                // offset "10".
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    offset = jsonArray.getJSONObject(0).getString("offset");
                                    JSONArray poll_list = jsonArray.getJSONObject(0).getJSONArray("poll_list");
                                    ArrayList<PagePollModel> list = new ArrayList<>();
                                    Gson gson = new Gson();
                                    for (int i = 0; i < poll_list.length(); i++) {
                                        JSONObject poll_list_obj = poll_list.getJSONObject(i);
                                        PagePollModel model = gson.fromJson(poll_list_obj.toString(), PagePollModel.class);
                                        list.add(model);
                                    }
                                    setRecylerViewAdapter(list, isLoadingFirstTime);
                                } else {
                                    // Any status other than "true" hands the whole response array
                                    // to the activity's setLogOut, then shows the empty view with
                                    // the server's response_msg as its text.
                                    activity.setLogOut(activity, jsonArray);
                                    manageVisibility();
                                    txtPagePollFeedsEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A malformed response leaves the adapter unchanged; only the
                                // empty view is updated from its current item count.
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
        } else {
            // Without a connection no request is made; the spinner stops and the empty view
            // reflects whatever is already loaded.
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    private void setRefreshingFalse() {
        if (activity != null && swiptorefresPagePoll != null) {
            if (swiptorefresPagePoll.isRefreshing()) {
                swiptorefresPagePoll.setRefreshing(false);
            }
        }
    }

    /**
     * With 10 rows shown, a top refresh returning 5 leaves 5 rows, while a bottom load returning 5
     * gives 15.
     */
    private void setRecylerViewAdapter(ArrayList<PagePollModel> list, boolean isLoadDataFirstTime) {
        if (activity != null) {
            if (isLoadDataFirstTime) {
                if (adapter.getItemCount() > 0) {
                    adapter.clearData();
                }
                adapter.addAll(list);
            } else {
                adapter.addAll(list);
            }
            manageVisibility();
        }
    }

    private void manageVisibility() {
        if (activity != null && llPagePollFeedsEmptyview != null) {
            // An empty first page or a failed first load both leave the count at 0, so the empty
            // view shows.
            if (adapter.getItemCount() <= 0) {
                llPagePollFeedsEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPagePollFeedsEmptyview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields, which the null checks in setRefreshingFalse and
        // manageVisibility rely on when a response arrives late.
        ButterKnife.reset(this);
    }
}
