/*
 * Shows one social feed post's image and description above a paged list of the users who liked it.
 * onCreate binds the views, builds an empty adapter, sizes the picture, reads the post from the
 * intent extras and starts the first load through the refresh layout. A pull from the top resets
 * offset to "0" and replaces the rows. A pull from the bottom requests the page after the offset
 * the server last returned and appends it. Each successful response is parsed into models and
 * handed to stRecyclerView. Going back when OPENFROM is "FCM" opens the event page in a fresh
 * task.
 */
package com.galdavo.PageSocialFeeds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Utils.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PageSocialFeedsLikes extends BaseActivity {
    /**
     * Holds only the most recent page parsed from a response; the rows on screen live in the
     * adapter's own list.
     */
    private ArrayList<PageSocialFeedsLikeModel> list;
    private String social_feed_id = "";
    private String event_id = "";
    private String page_id = "";
    /**
     * Paging cursor sent with each request: a top pull resets it to "0", and each successful
     * response overwrites it with the server's value.
     */
    private String offset = "0";
    private String image = "";
    private String feed_description = "";
    /**
     * Source marker taken from the intent, compared with "FCM" when the screen is left.
     */
    private String openfrom = "";
    private PageSocialFeedsLikeAdapter adapter;
    private SwipyRefreshLayout.OnRefreshListener onRefreshListener;
    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.txt_Toolbar_subtitle)
    TextView txtToolbarSubtitle;
    @InjectView(R.id.fl_Toolbar_done)
    FrameLayout flToolbarDone;
    @InjectView(R.id.toolbar_Event)
    Toolbar toolbarEvent;
    @InjectView(R.id.resView_PageSocialFeedsLikes)
    RecyclerView resViewPageSocialFeedsLikes;
    @InjectView(R.id.swtor_PageSocialFeedsLikes)
    SwipyRefreshLayout swtorPageSocialFeedsLikes;
    @InjectView(R.id.pb_PageSocialFeedsLikes_progress)
    ProgressBar pbPageSocialFeedsLikesProgress;
    @InjectView(R.id.img_PageSocialFeedsLike_pic)
    ImageView imgPageSocialFeedsLikePic;
    @InjectView(R.id.txt_PageSocialFeedsLike_dis)
    TextView txtPageSocialFeedsLikeDis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_social_feeds_likes);
        // Views must be bound before the calls below. manageViews must create the adapter before
        // swipyRefreshLayoutInitialize posts the first load that fills it. getIntentData must run
        // before setDataInToView reads the image and the description.
        ButterKnife.inject(this);
        manageViews();
        setMetrics();
        getIntentData();
        setDataInToView();
        swipyRefreshLayoutInitialize();
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            openfrom = getIntent().getStringExtra("OPENFROM");
            social_feed_id = getIntent().getStringExtra("social_feed_id");
            event_id = getIntent().getStringExtra("event_id");
            page_id = getIntent().getStringExtra("page_id");
            image = getIntent().getStringExtra("image");
            feed_description = getIntent().getStringExtra("feed_description");
        }
        // openfrom, page_id, event_id and image fall back to "" when the extra is missing or the
        // intent has no extras, so later equals calls and emptiness checks see a string.
        if (openfrom == null) openfrom = "";
        if (page_id == null) page_id = "";
        if (event_id == null) event_id = "";
        if (image == null) image = "";
    }

    private void setDataInToView() {
        if (StringUtils.isNotEmpty(feed_description)) {
            txtPageSocialFeedsLikeDis.setText(StringEscapeUtils.unescapeJava(feed_description));
            txtPageSocialFeedsLikeDis.setVisibility(View.VISIBLE);
        } else {
            txtPageSocialFeedsLikeDis.setVisibility(View.GONE);
        }
        // The picture is hidden when no image URL was passed; otherwise the image loader fetches
        // it with the social-feed display options.
        if (StringUtils.isNotEmpty(image)) {
            imgPageSocialFeedsLikePic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(image, imgPageSocialFeedsLikePic, AppClass.optionsSocialFeedsImage);
        } else {
            imgPageSocialFeedsLikePic.setVisibility(View.GONE);
        }
    }

    private void manageViews() {
        txtToolbarTitle.setText(getString(R.string.likes));
        txtToolbarSubtitle.setVisibility(View.GONE);
        flToolbarDone.setVisibility(View.GONE);
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageSocialFeedsLikeDis.setTypeface(AppClass.typeface_roboto_regular);
        resViewPageSocialFeedsLikes.setNestedScrollingEnabled(false);
        resViewPageSocialFeedsLikes.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and rows arrive only through stRecyclerView after a response.
        adapter = new PageSocialFeedsLikeAdapter(this, new ArrayList<PageSocialFeedsLikeModel>());
        resViewPageSocialFeedsLikes.setAdapter(adapter);
    }

    private void setMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The picture takes the full screen width and 360/800 of its height; on a 1920-pixel-tall
        // screen that is 1920*360/800 = 864 pixels.
        LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels * 360 / 800);
        imgPageSocialFeedsLikePic.setLayoutParams(layoutParamsOne);
    }

    private void swipyRefreshLayoutInitialize() {
        // BOTH lets a pull at either end start a load, and onRefresh tells the two ends apart by
        // the direction it receives.
        swtorPageSocialFeedsLikes.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swtorPageSocialFeedsLikes.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);
        swtorPageSocialFeedsLikes.setDistanceToTriggerSync(10);

        onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts paging at offset "0" and asks for the rows to be replaced;
                // any other direction keeps the server's offset and appends.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getLikeList(true, true);
                } else {
                    getLikeList(true, false);
                }
            }
        };
        swtorPageSocialFeedsLikes.setOnRefreshListener(onRefreshListener);
        // Posted so it runs after the layout is attached; the spinner is shown by hand and the
        // listener is called directly with TOP to do the first load.
        swtorPageSocialFeedsLikes.post(new Runnable() {
            @Override
            public void run() {
                swtorPageSocialFeedsLikes.setRefreshing(true);
                onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * isRefreshing picks which indicator is shown and later hidden, the swipe spinner when true or
     * the progress bar when false; isLoadatafisrTime picks replace over append in stRecyclerView.
     */
    private void getLikeList(final boolean isRefreshing, final boolean isLoadatafisrTime) {
        if (isInernetConnectionIsAvailable()) {
            if (!isRefreshing) pbPageSocialFeedsLikesProgress.setVisibility(View.VISIBLE);
            String url = "http://api.example/ws/v2/api/social_feed_like_list";
            HashMap<String, String> mapdata = new HashMap<>();
            // The request carries the current user, the feed post whose likes are listed and the
            // paging offset.
            mapdata.put("user_id", AppClass.preferences.getUserId());
            mapdata.put("social_feed_id", social_feed_id);
            mapdata.put("offset", offset);
            try {
                new RestAuthApiService(url, mapdata, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The indicator is cleared before the status is checked, so it stops even
                        // on an error status or a body that fails to parse.
                        if (!isRefreshing) {
                            pbPageSocialFeedsLikesProgress.setVisibility(View.GONE);
                        } else if (swtorPageSocialFeedsLikes.isRefreshing()) {
                            swtorPageSocialFeedsLikes.setRefreshing(false);
                        }
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject mainjson = new JSONObject(response);
                                JSONArray jsonArray = mainjson.getJSONArray("response");
                                // Only the first element of the response array is read, and its
                                // "status" must be exactly the string "true"; any other value
                                // passes the array to setLogOut.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    // The new offset is stored before the entries are parsed, so
                                    // the next bottom pull asks for the following page even if a
                                    // later entry throws.
                                    offset = jsonArray.getJSONObject(0).getString("offset");
                                    Log.e("Likes", "" + jsonArray);
                                    JSONArray social_feed_like_list = jsonArray.getJSONObject(0).getJSONArray("social_feed_like_list");
                                    JSONObject social_feed_like_list_obj;
                                    PageSocialFeedsLikeModel pageSocialFeedsLikeModel;
                                    Gson gson = new Gson();
                                    list = new ArrayList<>();
                                    for (int i = 0; i < social_feed_like_list.length(); i++) {
                                        social_feed_like_list_obj = social_feed_like_list.getJSONObject(i);
                                        // Gson maps each like entry onto the model by field name.
                                        pageSocialFeedsLikeModel = gson.fromJson(social_feed_like_list_obj.toString(), PageSocialFeedsLikeModel.class);
                                        list.add(pageSocialFeedsLikeModel);
                                    }
                                    stRecyclerView(list, isLoadatafisrTime);
                                } else {
                                    setLogOut(PageSocialFeedsLikes.this, jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no connection no request is made, and the spinner is stopped so the user can
            // pull again.
            if (isRefreshing) swtorPageSocialFeedsLikes.setRefreshing(false);
            showNoInternetMessage();
        }
    }

    /**
     * Example: with 20 rows shown, a top pull clears them and adds the new page, while a bottom
     * pull that returns 20 more leaves 40.
     */
    private void stRecyclerView(ArrayList<PageSocialFeedsLikeModel> list, boolean isLoadatafisrTime) {
        if (isLoadatafisrTime) {
            if (adapter.getItemCount() > 0) adapter.clearData();
            adapter.addAll(list);
        } else {
            adapter.addAll(list);
        }
        // Scrolls toward the end of the rows after every update, the first load included.
        resViewPageSocialFeedsLikes.smoothScrollToPosition(adapter.getItemCount());
    }

    @Override
    public void onBackPressed() {
        // openfrom is never null here, because getIntentData turns a missing value into "".
        if (openfrom.equals("FCM")) {
            // For "FCM", the event page starts as the root of a new task that clears the existing
            // one, carrying the event and page ids, and then this screen finishes.
            startActivity(new Intent(PageSocialFeedsLikes.this, EventPage.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("OPENFROM", openfrom)
                    .putExtra("event_id", event_id)
                    .putExtra("page_id", page_id)
            );
            finish();
            // Both branches finish with the same slide transition.
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else {
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick({R.id.img_PageSocialFeedsLike_pic, R.id.fl_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_toolbar_back:
                onBackPressed();
                break;
            case R.id.img_PageSocialFeedsLike_pic:
                // The dialog gets the same image URL that the header picture shows, and the
                // picture can only be tapped when that URL was not empty.
                CustDialogDisplayImage image_dialog = new CustDialogDisplayImage(PageSocialFeedsLikes.this, image);
                image_dialog.show();
                break;
        }
    }
}
