/*
 * Shows the comment thread for one social feed post and lets the user post a new comment or update
 * one chosen for editing. onCreate's order matters: views are bound and set up, intent extras are
 * read, the post's picture and text are shown, and only then does the swipe layout start the first
 * load on the next frame. Loading and posting both call a REST service with the user id and feed
 * id; a successful post clears the edit state and reloads the list, replacing the adapter's
 * contents. On back, the screen either restarts the event page, when OPENFROM is FCM, or hands its
 * caller the current comment count.
 */
package com.galdavo.PageSocialFeeds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class SocialFeedComment extends BaseActivity {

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
    @InjectView(R.id.resView_SocialFeedComment)
    RecyclerView resViewSocialFeedComment;
    @InjectView(R.id.swtor_SocialFeedComment)
    SwipyRefreshLayout swtorSocialFeedComment;
    @InjectView(R.id.ed_SocialFeedComment_comment)
    EditText edSocialFeedCommentComment;
    @InjectView(R.id.txt_SocialFeedComment_post)
    TextView txtSocialFeedCommentPost;
    @InjectView(R.id.rl_SocialFeedComment_footer)
    RelativeLayout rlSocialFeedCommentFooter;
    @InjectView(R.id.pb_SocialFeedComment_progress)
    ProgressBar pbSocialFeedCommentProgress;
    @InjectView(R.id.img_SocialFeedComment_pic)
    ImageView imgSocialFeedCommentPic;
    @InjectView(R.id.txt_SocialFeedComment_dis)
    TextView txtSocialFeedCommentDis;

    private String social_feed_id = "";
    /**
     * Stays empty until setEditComment stores the id of the comment being edited. postComment
     * always sends this value, and a successful post clears it back to empty.
     */
    private String social_feed_comment_id = "";
    private String event_id = "";
    private String page_id = "";

    private String offset = "0";
    private SocialFeedCommentAdapter adapter;
    private SwipyRefreshLayout.OnRefreshListener onRefreshListener;
    private String openfrom = "";
    /**
     * Read as a string from the "position" extra and handed back unchanged in the result intent.
     */
    private String position_for_count;
    private String image = "";
    private String feed_description = "";

    /**
     * Set after a successful post, or from outside through setResultOk. While true, back returns
     * RESULT_OK with the comment count.
     */
    private boolean isResultOk = false;
    private int position;
    /**
     * Replaced by a fresh list on every successful load.
     */
    private ArrayList<SocialFeedCommentModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // manageViews and setMetrics need the injected views, and setDataInToView needs the
        // extras, so getIntentData sits between them. The refresh setup comes last because its
        // first load sends social_feed_id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_feed_comment);
        ButterKnife.inject(this);
        manageViews();
        setMetrics();
        getIntentData();
        setDataInToView();
        swipyRefreshLayoutInitialize();

    }

    /**
     * Extras are read only when the intent has any, and a missing key comes back null. openfrom
     * must not stay null, because onBackPressed calls equals on it, so it and three other fields
     * fall back to empty.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            openfrom = getIntent().getStringExtra("OPENFROM");
            social_feed_id = getIntent().getStringExtra("social_feed_id");
            position_for_count = getIntent().getStringExtra("position");
            event_id = getIntent().getStringExtra("event_id");
            page_id = getIntent().getStringExtra("page_id");
            image = getIntent().getStringExtra("image");
            feed_description = getIntent().getStringExtra("feed_description");
        }
        if (openfrom == null) {
            openfrom = "";
        }
        if (page_id == null) {
            page_id = "";
        }
        if (event_id == null) {
            event_id = "";
        }
        if (image == null) {
            image = "";
        }
    }

    /**
     * Sizes the post picture to the full screen width and 360/800 of the screen height. On a
     * 1080x1920 display that gives 1080 by 1920*360/800 = 864 pixels. Multiplying before dividing
     * keeps the integer result from losing precision.
     */
    private void setMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LinearLayout.LayoutParams allLayoutParamsOne = new LinearLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels * 360 / 800);
        imgSocialFeedCommentPic.setLayoutParams(allLayoutParamsOne);
    }

    /**
     * The description is unescaped from Java escape sequences, the same form postComment uses when
     * it sends a comment. A backslash followed by n becomes a line break. An empty description or
     * image hides its view with GONE, so it takes no space.
     */
    private void setDataInToView() {
        if (StringUtils.isNotEmpty(feed_description)) {
            txtSocialFeedCommentDis.setText((StringEscapeUtils.unescapeJava(feed_description)));
            txtSocialFeedCommentDis.setVisibility(View.VISIBLE);
        } else {
            txtSocialFeedCommentDis.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(image)) {
            imgSocialFeedCommentPic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(image, imgSocialFeedCommentPic, AppClass.optionsSocialFeedsImage);
        } else {
            imgSocialFeedCommentPic.setVisibility(View.GONE);
        }
    }

    /**
     * The input gets focus so the user can type at once. The adapter is created once, with an
     * empty list, and stRecyclerView later clears or extends this same instance.
     */
    private void manageViews() {
        edSocialFeedCommentComment.requestFocus();

        txtToolbarTitle.setText(getString(R.string.comment));
        txtToolbarSubtitle.setVisibility(View.GONE);
        flToolbarDone.setVisibility(View.GONE);

        txtSocialFeedCommentDis.setTypeface(AppClass.typeface_roboto_regular);
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        edSocialFeedCommentComment.setTypeface(AppClass.typeface_roboto_regular);
        txtSocialFeedCommentPost.setTypeface(AppClass.typeface_roboto_medium);

        resViewSocialFeedComment.setNestedScrollingEnabled(false);
        resViewSocialFeedComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SocialFeedCommentAdapter(this, new ArrayList<SocialFeedCommentModel>());
        resViewSocialFeedComment.setAdapter(adapter);

    }

    /**
     * Only a pull from the top can trigger a refresh. The trigger distance is set to 10.
     */
    private void swipyRefreshLayoutInitialize() {
        swtorSocialFeedComment.setDirection(SwipyRefreshLayoutDirection.TOP);
        swtorSocialFeedComment.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);
        swtorSocialFeedComment.setDistanceToTriggerSync(10);
        onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // A top pull counts as a first load: getCommentList(true, true) keeps the
                    // inline progress bar hidden and clears the adapter before adding.
                    offset = "0";
                    getCommentList(true, true);
                } else {
                    getCommentList(true, false);
                }
            }
        };

        swtorSocialFeedComment.setOnRefreshListener(onRefreshListener);

        // Runs once the layout has been posted. It shows the spinner and calls the listener
        // directly, so the first load starts as if the user had pulled down.
        swtorSocialFeedComment.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swtorSocialFeedComment.setRefreshing(true);
                                            onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                                        }
                                    }
        );
    }

    @OnClick({R.id.txt_SocialFeedComment_post, R.id.fl_toolbar_back, R.id.img_SocialFeedComment_pic})
    public void onClick(View view) {
        // The picture opens in a dialog using the stored image URL. Back goes through
        // onBackPressed, so its result logic still runs.
        switch (view.getId()) {
            case R.id.img_SocialFeedComment_pic:
                CustDialogDisplayImage custDialogDisplayImage = new CustDialogDisplayImage(SocialFeedComment.this, image);
                custDialogDisplayImage.show();
                break;
            case R.id.txt_SocialFeedComment_post:
                // A comment made only of spaces, such as "   ", trims to empty and shows a
                // snackbar instead of posting.
                if (!edSocialFeedCommentComment.getText().toString().trim().isEmpty()) {
                    postComment();
                } else {
                    showSnackbar(getString(R.string.add_comment));
                }
                break;
            case R.id.fl_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * isRefreshing means the swipe spinner is already showing, so the inline progress bar is used
     * only when it is false, which is the case after a post. isLoadDtaFirstTime chooses between
     * replacing and appending in stRecyclerView. The request carries only the user and feed ids.
     */
    private void getCommentList(final boolean isRefreshing, final boolean isLoadDtaFirstTime) {
        if (isInernetConnectionIsAvailable()) {
            if (!isRefreshing) {
                pbSocialFeedCommentProgress.setVisibility(View.VISIBLE);
            }
            String url = "https://feeds-host.example/ws/v2/api/social_feed_comment_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("social_feed_id", social_feed_id);

            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // Hides whichever indicator this call relied on; the spinner is turned off
                        // only while it is still running.
                        if (!isRefreshing) {
                            pbSocialFeedCommentProgress.setVisibility(View.GONE);
                        } else if (swtorSocialFeedComment.isRefreshing()) {
                            swtorSocialFeedComment.setRefreshing(false);
                        }
                        // A non-OK status only hides the indicator and leaves the current list in
                        // place.
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                // Success requires response[0].status to equal "true". Any other
                                // status hands the array to setLogOut. A parse error is printed
                                // and the list stays unchanged.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                    JSONArray social_feed_comment_list = jsonArray.getJSONObject(0).getJSONArray("social_feed_comment_list");
                                    Gson gson = new Gson();
                                    list = new ArrayList<>();
                                    for (int i = 0; i < social_feed_comment_list.length(); i++) {
                                        JSONObject social_feed_comment_list_obj = social_feed_comment_list.getJSONObject(i);
                                        SocialFeedCommentModel model = gson.fromJson(social_feed_comment_list_obj.toString(), SocialFeedCommentModel.class);
                                        list.add(model);
                                    }
                                    stRecyclerView(list, isLoadDtaFirstTime);
                                } else {
                                    setLogOut(SocialFeedComment.this, jsonArray);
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
            // With no connection the spinner is stopped here, because no response will arrive to
            // stop it.
            swtorSocialFeedComment.setRefreshing(false);
            showNoInternetMessage();
        }
    }

    /**
     * In replace mode, 5 shown items and 6 returned give 6 items: clear, then add. In append mode
     * they give 11. The list then scrolls toward its end.
     */
    private void stRecyclerView(ArrayList<SocialFeedCommentModel> list, boolean isLoaddataForstTime) {
        if (isLoaddataForstTime) {
            if (adapter.getItemCount() > 0) {
                adapter.clearData();
            }
            adapter.addAll(list);
        } else {
            adapter.addAll(list);
        }
        resViewSocialFeedComment.smoothScrollToPosition(adapter.getItemCount());
    }

    private void postComment() {
        if (isInernetConnectionIsAvailable()) {
            // Uses the progress dialog from BaseActivity, which the response callback dismisses
            // whatever the status code.
            progressDialog.show();
            String url = "https://feeds-host.example/ws/v2/api/social_feed_comment";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("social_feed_id", social_feed_id);
            // Escaping turns a line break into a backslash and n, so multi-line text is sent on
            // one line. setEditComment and setDataInToView reverse this with unescapeJava.
            hashMap.put("comment", StringEscapeUtils.escapeJava(edSocialFeedCommentComment.getText().toString()));
            hashMap.put("social_feed_comment_id", social_feed_comment_id);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    // Marks that the comments changed, so back reports the new
                                    // count. The input, the edit id and the post button label are
                                    // reset, so the next post is not sent as an edit.
                                    isResultOk = true;
                                    edSocialFeedCommentComment.setText("");
                                    edSocialFeedCommentComment.setCursorVisible(false);
                                    txtSocialFeedCommentPost.setText(getString(R.string.post));
                                    social_feed_comment_id = "";
                                    hideSoftKeyBoard();
                                    // Reloads in replace mode with the inline progress bar, so an
                                    // edited comment shows its new text instead of being added a
                                    // second time.
                                    getCommentList(false, true);
                                } else {
                                    setLogOut(SocialFeedComment.this, jsonArray);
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
            showNoInternetMessage();
        }
    }

    /**
     * Loads an existing comment into the input for editing. The text is unescaped, the cursor is
     * placed at the end, the keyboard is shown and the comment's id is stored for the next
     * postComment. The button reads "update" until a successful post resets it.
     */
    public void setEditComment(int int_position, String str_social_feed_comment_id, String comment) {
        edSocialFeedCommentComment.requestFocus();
        edSocialFeedCommentComment.setCursorVisible(true);
        edSocialFeedCommentComment.setText(StringEscapeUtils.unescapeJava(comment));
        edSocialFeedCommentComment.setSelection(edSocialFeedCommentComment.getText().toString().length());
        inputMethodManager.toggleSoftInput(2, 1);
        social_feed_comment_id = str_social_feed_comment_id;
        position = int_position;
        txtSocialFeedCommentPost.setText(getString(R.string.update));
    }


    /**
     * Lets other code mark that the comments changed, so back returns RESULT_OK.
     */
    public void setResultOk(boolean flag) {
        isResultOk = flag;
    }

    @Override
    public void onBackPressed() {

        // When opened with OPENFROM set to FCM, back starts EventPage in a new, cleared task with
        // the event and page ids, and sets no result.
        if (openfrom.equals("FCM")) {
            startActivity(new Intent(SocialFeedComment.this, EventPage.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("OPENFROM", openfrom)
                    .putExtra("event_id", event_id)
                    .putExtra("page_id", page_id)

            );
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        } else if (isResultOk) {
            // The flag is reset before finishing. The caller gets back the position it sent and
            // the number of comments now in the adapter.
            isResultOk = false;
            Intent i = new Intent();
            i.putExtra("position_for_count", position_for_count);
            i.putExtra("count", adapter.getItemCount());
            setResult(RESULT_OK, i);
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        } else {
            // When nothing changed, the screen finishes with no result. All three paths play the
            // same slide animation.
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }
}
