/*
 * Shows one page's news feed as a scrolling list, with pull-to-refresh from the top and paging
 * from the bottom. newInstance stores the page values as arguments, and onCreateView reads them,
 * sets up the host EventPage, builds an empty adapter and arms the swipe layout. The swipe layout
 * posts a first TOP refresh. Every refresh calls getNeewFeedList, which sends the shared offset
 * and parses the reply into models. setRecylerViewAdapter then either replaces the list or appends
 * to it, and manageVisibility shows the empty view whenever the adapter has no items.
 */
package com.galdavo.PageNewsFeed;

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

public class PageNewsFeed extends Fragment {

    @InjectView(R.id.resview_PageNews)
    RecyclerView resviewPageNews;
    @InjectView(R.id.swiptorefres_PageNews)
    SwipyRefreshLayout swiptorefresPageNews;
    @InjectView(R.id.txt_PageNewsFeeds_emptyTitle)
    TextView txtPageNewsFeedsEmptyTitle;
    @InjectView(R.id.txt_PageNewsFeeds_emptyTxt)
    TextView txtPageNewsFeedsEmptyTxt;
    @InjectView(R.id.ll_PageNewsFeeds_emptyview)
    LinearLayout llPageNewsFeedsEmptyview;

    /**
     * These values stay empty strings until onCreateView copies them out of the arguments.
     */
    private String page_id = "", admin = "", page_title = "", user = "";
    private EventPage activity;
    private PageNewsFeedAdapter adapter;
    /**
     * This is the paging cursor sent with every request. A TOP refresh resets it to "0", and each
     * successful reply replaces it with the server's offset.
     */
    private String offset = "0";
    /**
     * The listener is kept in a field so that setRefreshTopDirection can call it directly for the
     * first load.
     */
    private SwipyRefreshLayout.OnRefreshListener listener;

    /**
     * Stores the four strings under fixed keys, and onCreateView reads them back under the same
     * keys.
     */
    public static PageNewsFeed newInstance(String page_id, String page_title, String admin, String user) {
        Bundle args = new Bundle();
        PageNewsFeed fragment = new PageNewsFeed();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        args.putString("admin", admin);
        args.putString("user", user);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_page_news_feed, container, false);
        ButterKnife.inject(this, rootView);
        // The host must be an EventPage, or this cast throws; most of the fragment's work goes
        // through this reference.
        activity = ((EventPage) getActivity());
        activity.isNewsOrEditNews(true);

        page_id = getArguments().getString("page_id");
        page_title = getArguments().getString("page_title");
        admin = getArguments().getString("admin");
        user = getArguments().getString("user");

        activity.setIcon("8", page_id, page_title);
        activity.setManageLeftMenuIcon("8");
        activity.changeTitle(page_title);
        // user must be a numeric string, since a null or non-numeric value makes parseInt throw
        // NumberFormatException and the view is never built.
        activity.manageNewwsFeedIcon(Integer.parseInt(user));

        resviewPageNews.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter starts with an empty list that only the network replies fill.
        adapter = new PageNewsFeedAdapter(activity, new ArrayList<PageNewsFeedModel>(), admin);
        resviewPageNews.setAdapter(adapter);

        // for swypy refresh layout
        swipyRefreshLayoutInitialize();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void swipyRefreshLayoutInitialize() {
        // Pulling in BOTH directions gives two actions: the top reloads from offset "0", and the
        // bottom fetches the next page.
        swiptorefresPageNews.setDistanceToTriggerSync(10);
        swiptorefresPageNews.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swiptorefresPageNews.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);
        listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A TOP pull resets the offset and replaces the list. Any other direction keeps
                // the current offset and appends the reply.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getNeewFeedList(page_id, true, true);
                } else {
                    getNeewFeedList(page_id, false, true);
                }
            }
        };
        swiptorefresPageNews.setOnRefreshListener(listener);
        // Starts the first load as soon as the layout is ready.
        setRefreshTopDirection();
    }

    /**
     * isRefreshing picks which indicator is used, the progress dialog or the swipe spinner; both
     * callers in this class pass true. isLoadingFirstTime decides whether the results replace the
     * list or are appended to it.
     */
    private void getNeewFeedList(String page_id, final boolean isLoadingFirstTime, final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {
            if (!isRefreshing)
                activity.progressDialog.show();

            String networkUrl = "http://newsfeed.example/ws/v2/api/news_feed_list";
            HashMap<String, String> hashMap = new HashMap<>();
            // The server pages by offset, so the same page_id with a different offset returns a
            // different slice of the feed.
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            hashMap.put("offset", offset);


            Log.e("Hash News", "" + hashMap);


            try {
                // The reply arrives in onResponse, which first stops the indicator that was
                // started for this request.
                new RestAuthApiService(networkUrl, hashMap,
                        new IRestApiListener() {

                            @Override
                            public void onResponse(int statuscode, String response) {
                                // The indicator stops before the status is checked, so it also
                                // stops on error codes and on replies that fail to parse.
                                if (!isRefreshing)
                                    activity.progressDialog.dismiss();
                                else
                                    setRefreshingFalse();

                                // Only an OK reply is parsed, and only while the activity
                                // reference is set; any other status just stops the indicator.
                                if (statuscode == RestApiErrorCode.OK && activity != null) {
                                    try {
                                        JSONObject res_obj = new JSONObject(response);
                                        JSONArray res_arr1 = res_obj
                                                .getJSONArray("response");

                                        // The expected shape is
                                        // {"response":[{"status":"true","offset":"10","news_feed_list":[...]}]}.
                                        // With that reply, offset becomes "10", and the next
                                        // bottom pull sends offset=10.
                                        if (res_arr1.getJSONObject(0)
                                                .getString("status")
                                                .equals("true")) {

                                            offset = res_arr1.getJSONObject(0).getString("offset");

                                            JSONArray news_feed_list = res_arr1
                                                    .getJSONObject(0)
                                                    .getJSONArray("news_feed_list");

                                            ArrayList<PageNewsFeedModel> list = new ArrayList<PageNewsFeedModel>();
                                            Gson gson = new Gson();

                                            for (int i = 0; i < news_feed_list.length(); i++) {
                                                JSONObject news_feed_list_obj = news_feed_list.getJSONObject(i);
                                                // Gson maps each JSON object onto PageNewsFeedModel
                                                // by field name.
                                                PageNewsFeedModel model = gson.fromJson(news_feed_list_obj.toString(), PageNewsFeedModel.class);
                                                list.add(model);
                                            }
                                            setRecylerViewAdapter(list, isLoadingFirstTime);
                                        } else {
                                            // For any status other than "true", the code updates
                                            // the empty view, shows the server's response_msg in
                                            // it and hands the array to the activity's setLogOut.
                                            manageVisibility();
                                            if (txtPageNewsFeedsEmptyTxt != null)
                                                txtPageNewsFeedsEmptyTxt.setText(res_arr1.getJSONObject(0).getString("response_msg"));
                                            activity.setLogOut(activity, res_arr1);
                                        }

                                    } catch (Exception e) {
                                        // A missing key, or an empty response array where
                                        // getJSONObject(0) throws, ends up here, and the list is
                                        // left as it was.
                                        e.printStackTrace();
                                        manageVisibility();
                                    }
                                }

                            }
                        });
            } catch (Exception e) {
                // If the request cannot be started, the spinner is stopped and the empty view is
                // updated.
                e.printStackTrace();
                manageVisibility();
                setRefreshingFalse();
            }

        } else {
            // Without a connection, no request is sent; the current items stay, and the empty view
            // shows only if the list is already empty.
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    /**
     * Example: with 10 items shown, a TOP reload that returns 10 leaves 10 items, and a bottom
     * pull that then returns 5 leaves 15.
     */
    private void setRecylerViewAdapter(ArrayList<PageNewsFeedModel> list, boolean isLoadDataFirstTime) {
        if (activity != null) {
            if (isLoadDataFirstTime) {
                if (adapter.getItemCount() > 0)
                    adapter.clearData();
                adapter.addAll(list);
            } else
                adapter.addAll(list);
            manageVisibility();
        }
    }

    private void manageVisibility() {
        // The view fields are null after onDestroyView, so a late reply must not touch them.
        if (activity != null && llPageNewsFeedsEmptyview != null) {
            if (adapter.getItemCount() <= 0) {
                llPageNewsFeedsEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPageNewsFeedsEmptyview.setVisibility(View.GONE);
            }
        }
    }

    private void setRefreshingFalse() {
        // setRefreshing(false) is only called while the spinner is actually running.
        if (activity != null && swiptorefresPageNews != null && swiptorefresPageNews.isRefreshing())
            swiptorefresPageNews.setRefreshing(false);
    }

    private void setRefreshTopDirection() {
        if (listener != null) {
            // post defers the work until the layout has been attached, then shows the spinner and
            // starts a TOP load through the stored listener.
            swiptorefresPageNews.post(new Runnable() {
                @Override
                public void run() {
                    swiptorefresPageNews.setRefreshing(true);
                    listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            });
        }
    }

}
