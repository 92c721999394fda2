/*
 * Shows a paged list of social feed items for one page, loaded through swipe-to-refresh, with an
 * "all" or "my" filter. The filter is the static Utils.type, sent with each request and switched
 * by the two tab views. A swipe from the top resets offset to "0" and replaces the list; a swipe
 * from the bottom sends the current offset and appends. After each successful response, offset
 * takes the value the server returns. The first load starts by posting a simulated top refresh
 * once the layout exists. manageVisibility shows the empty view whenever the adapter holds no
 * items.
 */
package com.galdavo.PageSocialFeeds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galdavo.Utils.Utils;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageSocialFeeds extends Fragment {
    private String page_id = "";
    private String page_title = "";
    private EventPage activity;
    private PageSocialFeedsAdapter adapter;
    /**
     * This is the paging cursor sent as the "offset" parameter. It is reset to "0" on a top
     * refresh and then replaced by the server's value after each successful response.
     */
    private String offset = "0";
    private ArrayList<PageSocialFeedsModel> list;
    /**
     * The listener is kept in a field so the initial load and the tab clicks can trigger the same
     * refresh logic directly.
     */
    private SwipyRefreshLayout.OnRefreshListener listener;


    @InjectView(R.id.resview_PageSocial)
    RecyclerView resviewPageSocial;
    @InjectView(R.id.swiptorefres_PageSocial)
    SwipyRefreshLayout swiptorefresPageSocial;
    @InjectView(R.id.txt_PageSocialFeeds_emptyTitle)
    TextView txtPageSocialFeedsEmptyTitle;
    @InjectView(R.id.txt_PageSocialFeeds_emptyTxt)
    TextView txtPageSocialFeedsEmptyTxt;
    @InjectView(R.id.ll_PageSocialFeeds_emptyview)
    LinearLayout llPageSocialFeedsEmptyview;

    @InjectView(R.id.txt_PaheSocialFeeds_feedsAll)
    TextView txtPaheSocialFeedsFeedsAll;
    @InjectView(R.id.txt_PaheSocialFeeds_feedsMy)
    TextView txtPaheSocialFeedsFeedsMy;

    public static PageSocialFeeds newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageSocialFeeds fragment = new PageSocialFeeds();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_social_feeds, container, false);
        ButterKnife.inject(this, rootView);
        activity = (EventPage) getActivity();
        // Unlike PageSimpleText, no default is given here, so a missing key leaves these null.
        page_id = getArguments().getString("page_id");
        page_title = getArguments().getString("page_title");

        activity.setManageLeftMenuIcon("13");
        activity.changeTitle(page_title);
        resviewPageSocial.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty and stays the same instance. Later responses go through
        // clearData and addAll.
        adapter = new PageSocialFeedsAdapter(activity, new ArrayList<PageSocialFeedsModel>(), page_title);
        resviewPageSocial.setAdapter(adapter);

        setManageView();
        swipyRefreshLayoutInitialize();
        setFont();

        return rootView;
    }

    /**
     * Highlights the tab that matches the static filter. A value other than "all" or "my" leaves
     * both colours unchanged.
     */
    private void setManageView() {
        switch (Utils.type) {
            case "all":
                txtPaheSocialFeedsFeedsAll.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                txtPaheSocialFeedsFeedsMy.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_AAAAAA));
                break;
            case "my":
                txtPaheSocialFeedsFeedsAll.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_AAAAAA));
                txtPaheSocialFeedsFeedsMy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                break;
        }
    }

    private void setFont() {
        txtPageSocialFeedsEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageSocialFeedsEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
        txtPaheSocialFeedsFeedsAll.setTypeface(AppClass.typeface_roboto_medium);
        txtPaheSocialFeedsFeedsMy.setTypeface(AppClass.typeface_roboto_medium);
    }

    private void swipyRefreshLayoutInitialize() {
        // BOTH allows a pull at the top, which reloads, and a pull at the bottom, which fetches
        // the next page.
        swiptorefresPageSocial.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swiptorefresPageSocial.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);
        listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Each call in this class passes true for isRefreshing, so the swipe indicator,
                // not the progress dialog, shows activity.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getSocialFeedList(page_id, true, true);
                } else {
                    getSocialFeedList(page_id, false, true);
                }
            }
        };
        swiptorefresPageSocial.setOnRefreshListener(listener);
        swiptorefresPageSocial.setDistanceToTriggerSync(10);
        // Posting delays the first load until the layout has been attached. setRefreshing shows
        // the spinner that the callback later clears.
        swiptorefresPageSocial.post(new Runnable() {
            public void run() {
                swiptorefresPageSocial.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }


    //==============================Get Social Feeds=======================================
    private void getSocialFeedList(String page_id, final boolean isLoadingFirstTime, final boolean isRefreshing) {
        // Without a connection, the spinner is stopped and the empty view is shown if the adapter
        // has no items.
        if (activity.isInernetConnectionIsAvailable()) {
            if (!isRefreshing)
                activity.progressDialog.show();
            String url = "https://api.example/ws/v2/api/social_feed_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            hashMap.put("offset", offset);
            // Utils.type is static and shared, so the filter chosen persists across instances of
            // this fragment.
            hashMap.put("type", Utils.type);

            try {

                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        if (activity != null) {
                            if (statuscode == RestApiErrorCode.OK) {
                                // The indicator is cleared before parsing, so it also stops when
                                // parsing fails.
                                if (!isRefreshing)
                                    activity.progressDialog.dismiss();
                                else
                                    setRefreshingFalse();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                        JSONArray social_feed_list = jsonArray.getJSONObject(0).getJSONArray("social_feed_list");
                                        // The next page's cursor is taken from the response before
                                        // the items are parsed. For example, a first request sent
                                        // with "0" stores whatever offset the server returns for
                                        // the bottom swipe.
                                        offset = jsonArray.getJSONObject(0).getString("offset");
                                        list = new ArrayList<>();
                                        Gson gson = new Gson();
                                        PageSocialFeedsModel pageSocialFeedsModel;
                                        for (int i = 0; i < social_feed_list.length(); i++) {
                                            JSONObject social_feed_list_obj = social_feed_list.getJSONObject(i);
                                            // Each array entry is serialised back to a string and
                                            // mapped by Gson onto PageSocialFeedsModel fields.
                                            pageSocialFeedsModel = gson.fromJson(social_feed_list_obj.toString(), PageSocialFeedsModel.class);
                                            list.add(pageSocialFeedsModel);
                                        }

                                        setRecylerViewAdapter(list, isLoadingFirstTime);
                                    } else {
                                        // When the status is not "true", the activity may log the
                                        // user out. The message is only visible if the adapter is
                                        // empty, because manageVisibility shows the empty view in
                                        // that case alone.
                                        activity.setLogOut(activity, jsonArray);
                                        manageVisibility();
                                        txtPageSocialFeedsEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                    }
                                } catch (Exception e) {
                                    // A parse failure keeps the current items and only updates the
                                    // empty-view visibility.
                                    e.printStackTrace();
                                    manageVisibility();
                                }
                            } else {
                                if (!isRefreshing)
                                    activity.progressDialog.dismiss();
                                else
                                    setRefreshingFalse();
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
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The activity and view checks matter because a response can arrive after onDestroyView has
     * nulled the field.
     */
    private void setRefreshingFalse() {
        if (activity != null)
            if (swiptorefresPageSocial != null)
                if (swiptorefresPageSocial.isRefreshing())
                    swiptorefresPageSocial.setRefreshing(false);
    }

    /**
     * When isLoadDataFirstTime is true, a top refresh clears the old items and then adds the new
     * page. A bottom load appends. A null list changes nothing but still updates visibility.
     */
    private void setRecylerViewAdapter(ArrayList<PageSocialFeedsModel> list_adpater, boolean isLoadDataFirstTime) {
        if (activity != null) {
            if (list_adpater != null) {
                if (isLoadDataFirstTime) {
                    if (adapter.getItemCount() > 0)
                        adapter.clearData();
                    adapter.addAll(list_adpater);
                } else
                    adapter.addAll(list_adpater);
            }
            manageVisibility();
        }
    }

    /**
     * The empty view is visible exactly when the adapter has zero items. Its text is left as it
     * is, so an earlier response_msg can remain.
     */
    private void manageVisibility() {
        if (activity != null)
            if (llPageSocialFeedsEmptyview != null)
                if (adapter.getItemCount() <= 0)
                    llPageSocialFeedsEmptyview.setVisibility(View.VISIBLE);
                else
                    llPageSocialFeedsEmptyview.setVisibility(View.GONE);
    }


    /**
     * Updates the comment count of the feed item at the given position in the adapter.
     */
    public void manageCommentount(int position, int comment_counts) {
        // position indexes the adapter's current list, which grows as pages are appended.
        adapter.addOrDeleteCommentCount(position, comment_counts);
    }

    @OnClick({R.id.txt_PaheSocialFeeds_feedsAll, R.id.txt_PaheSocialFeeds_feedsMy})
    public void onClick(View view) {
        // Both branches set the shared filter, clear the adapter at once so items from the old
        // filter disappear, and post a top refresh that resets offset and reloads. They then
        // recolour the tabs to match.
        switch (view.getId()) {
            case R.id.txt_PaheSocialFeeds_feedsAll:
                Utils.type = "all";
                adapter.clearData();
                swiptorefresPageSocial.post(new Runnable() {
                    public void run() {
                        swiptorefresPageSocial.setRefreshing(true);
                        listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                    }
                });
                setManageView();
                break;
            case R.id.txt_PaheSocialFeeds_feedsMy:
                Utils.type = "my";
                adapter.clearData();
                swiptorefresPageSocial.post(new Runnable() {
                    public void run() {
                        swiptorefresPageSocial.setRefreshing(true);
                        listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                    }
                });
                setManageView();
                break;
        }
    }
}
