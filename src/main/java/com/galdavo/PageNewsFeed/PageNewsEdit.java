/*
 * Shows one page news post with its image, text, relative post time, avatar and user name, and
 * lets the user delete or broadcast it. newInstance stores six strings in the argument Bundle, and
 * onCreateView reads them back, binds views through ButterKnife, sizes the avatar and image area
 * from the screen metrics, and fills the views. The two action rows route through onClick to
 * deleteNews or broadcastNews. Each of those posts user_id and news_feed_id with
 * RestAuthApiService and handles the JSON reply. The host activity must be an EventPage, which
 * supplies the progress dialog, connectivity check, snackbar, logout handling and back navigation.
 */
package com.galdavo.PageNewsFeed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.galdavo.Utils.DateUtils;
import com.galdavo.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PageNewsEdit extends Fragment {

    @InjectView(R.id.civ_PageNewsFeedEdit_user)
    CircleImageView civPageNewsFeedEditUser;
    @InjectView(R.id.txt_PageNewsFeedEdit_name)
    TextView txtPageNewsFeedEditName;
    @InjectView(R.id.txt_PageNewsFeedEdit_title)
    TextView txtPageNewsFeedEditTitle;
    @InjectView(R.id.txt_PageNewsFeedEdit_timeheader)
    TextView txtPageNewsFeedEditTimeheader;
    @InjectView(R.id.ll_PageNewsFeedEdit_name_title)
    LinearLayout llPageNewsFeedEditNameTitle;
    @InjectView(R.id.rl_PageNewsFeed_main)
    RelativeLayout rlPageNewsFeedMain;
    @InjectView(R.id.txt_PageNewsFeedEdit_dis)
    TextView txtPageNewsFeedEditDis;
    @InjectView(R.id.img_PageNewsFeedEdit_img)
    ImageView imgPageNewsFeedEditImg;
    @InjectView(R.id.img_PageNewsFeedEdit_full)
    ImageView imgPageNewsFeedEditFull;
    @InjectView(R.id.fl_PageNewsFeedEdit_full)
    FrameLayout flPageNewsFeedEditFull;
    @InjectView(R.id.rel_PageNewsFeedEdit_img)
    RelativeLayout relPageNewsFeedEditImg;
    @InjectView(R.id.ll_PageNewsFeedEdit_main)
    LinearLayout llPageNewsFeedEditMain;
    @InjectView(R.id.txt_PageNewsFeedEdit_delete)
    TextView txtPageNewsFeedEditDelete;
    @InjectView(R.id.rl_PageNewsFeedEdit_delete)
    RelativeLayout rlPageNewsFeedEditDelete;
    @InjectView(R.id.txt_PageNewsFeedEdit_broadcast)
    TextView txtPageNewsFeedEditBroadcast;
    @InjectView(R.id.rl_PageNewsFeedEdit_broadcast)
    RelativeLayout rlPageNewsFeedEditBroadcast;

    /**
     * Set from getActivity() on every onCreateView. The network callbacks use it later to dismiss
     * the dialog and navigate.
     */
    private EventPage activity;
    private DisplayMetrics metrics;
    private String page_id = "";
    private String news_feed_id = "";
    /**
     * Holds the unescaped form of the argument, not the raw value passed to newInstance.
     */
    private String news_description = "";
    private String news_image = "";
    private String date = "";
    private String profile_pic = "";

    /**
     * Putting values after setArguments still works because the fragment keeps the same Bundle
     * object. Keeping the values in arguments rather than fields lets them survive when the system
     * recreates the fragment. A null argument is stored as null.
     */
    public static PageNewsEdit newInstance(String page_id, String news_feed_id, String news_description, String news_image, String date, String profile_pic) {
        final Bundle args = new Bundle();
        final PageNewsEdit fragment = new PageNewsEdit();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("news_feed_id", news_feed_id);
        args.putString("news_description", news_description);
        args.putString("news_image", news_image);
        args.putString("date", date);
        args.putString("profile_pic", profile_pic);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails with a ClassCastException if the fragment is attached to any activity
        // other than EventPage.
        activity = (EventPage) getActivity();
        activity.isNewsOrEditNews(false);
        View rootView = inflater.inflate(R.layout.fragment_page_news_edit, container, false);
        // This must run before any @InjectView field below is touched, or those fields are still
        // null.
        ButterKnife.inject(this, rootView);
        metrics = new DisplayMetrics();
        // Fills metrics with the default display's pixel size, which the layout sizing below
        // divides down.
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        activity.setManageLeftMenuIcon("PageNewsFeedsEdit");

        page_id = getArguments().getString("page_id");
        news_feed_id = getArguments().getString("news_feed_id");
        // The description arrives with Java-style escapes. unescapeJava turns a two-character
        // backslash-n into a real line break before the text is shown, and it returns null for a
        // null argument.
        news_description = StringEscapeUtils.unescapeJava(getArguments().getString("news_description"));
        news_image = getArguments().getString("news_image");
        date = getArguments().getString("date");
        profile_pic = getArguments().getString("profile_pic");

        // Sizes are scaled from a 480x800 reference screen
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((metrics.widthPixels * 50) / 480,
                (metrics.heightPixels * 50) / 800);
        // For example, on a 1080x1920 screen the avatar is 1080*50/480 = 112 px wide (112.5
        // truncated by integer division) and 1920*50/800 = 120 px tall. Width and height scale
        // separately, so the avatar is not square on screens with a different aspect ratio.
        civPageNewsFeedEditUser.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(
                metrics.widthPixels, (metrics.heightPixels * 360) / 800);
        relPageNewsFeedEditImg.setLayoutParams(layoutParamsOne);

        txtPageNewsFeedEditName.setTypeface(AppClass.typeface_roboto_regular);
        txtPageNewsFeedEditTimeheader.setTypeface(AppClass.typeface_roboto_light);
        txtPageNewsFeedEditDelete.setTypeface(AppClass.typeface_roboto_medium);
        txtPageNewsFeedEditBroadcast.setTypeface(AppClass.typeface_roboto_medium);

        // GONE rather than INVISIBLE, so a post without an image gives up the 360/800-height block
        // entirely.
        if (StringUtils.isNotEmpty(news_image)) {
            relPageNewsFeedEditImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(news_image, imgPageNewsFeedEditImg, AppClass.optionsSocialFeedsImage);
        } else {
            relPageNewsFeedEditImg.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(news_description)) {
            txtPageNewsFeedEditDis.setVisibility(View.VISIBLE);
            txtPageNewsFeedEditDis.setText(news_description);
        } else {
            txtPageNewsFeedEditDis.setVisibility(View.GONE);
        }
        txtPageNewsFeedEditTimeheader.setText(getDisplayTime());
        // The avatar comes from the profile_pic argument, while the name comes from the stored
        // preferences, not from the arguments.
        ImageLoader.getInstance().displayImage(profile_pic, civPageNewsFeedEditUser, AppClass.optionsPeopleImage);
        txtPageNewsFeedEditName.setText(AppClass.preferences.getUserName());
        return rootView;
    }

    /**
     * The clicks actually reach this method through the listeners set by
     * PageNewsEdit$$ViewInjector. Any id other than the two bound ones falls to default and does
     * nothing.
     */
    @OnClick({R.id.rl_PageNewsFeedEdit_delete, R.id.rl_PageNewsFeedEdit_broadcast})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_PageNewsFeedEdit_delete:
                deleteNews();
                break;
            case R.id.rl_PageNewsFeedEdit_broadcast:
                broadcastNews();
                break;
            default:
                break;
        }
    }

    /**
     * Converts the stored UTC post date to local time, then formats the current moment as
     * yyyy-MM-dd HH:mm:ss in the device's default zone. DateUtils then measures the span between
     * the two strings and returns it as display text.
     */
    private String getDisplayTime() {
        Calendar now = Calendar.getInstance();
        String localDateFromUTC = DateUtils.convertUTCtoLocalTimeZone(date);
        String currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
        String time = DateUtils.calculateTimeBetweenTwoDates(localDateFromUTC, currDate, false);
        return time;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields, which are null from here until the next onCreateView.
        ButterKnife.reset(this);
    }

    //region Api Calling Functions
    private void deleteNews() {
        // When offline, only the no-internet message is shown and no request is built. Otherwise
        // the progress dialog opens before the request.
        if (activity.isInernetConnectionIsAvailable()) {
            activity.progressDialog.show();
            String url = "https://newsfeed.example/ws/v2/api/delete_news_feed";
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("news_feed_id", news_feed_id);
            try {
                // The listener gets the HTTP status and raw body. The dialog is dismissed first
                // whatever the status, and a non-OK status does nothing further.
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(final int statuscode, final String serverresponse) {
                        activity.progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jobj = new JSONObject(serverresponse);
                                final JSONArray Jarr_response = jobj.getJSONArray("response");
                                // Only the first element of the response array is read. A status
                                // of "true" pops back off this screen, and any other value hands
                                // the whole array to setLogOut.
                                if (Jarr_response.getJSONObject(0).getString("status").equals("true")) {
                                    activity.onBackPressed();
                                } else {
                                    activity.setLogOut(activity, Jarr_response);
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
            activity.showNoInternetMessage();
        }
    }

    /**
     * Sends the same parameters as deleteNews to a different endpoint. On success it stays on this
     * screen and shows the server's response_msg in a snackbar instead of navigating back.
     */
    private void broadcastNews() {
        if (activity.isInernetConnectionIsAvailable()) {
            activity.progressDialog.show();
            String url = "https://newsfeed.example/ws/v2/api/broadcast_news_feed";
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("news_feed_id", news_feed_id);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(final int statuscode, final String serverresponse) {
                        activity.progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jobj = new JSONObject(serverresponse);
                                final JSONArray Jarr_response = jobj.getJSONArray("response");
                                if (Jarr_response.getJSONObject(0).getString("status").equals("true")) {
                                    activity.showSnackbar(Jarr_response.getJSONObject(0).getString("response_msg"));
                                } else {
                                    // Any status other than "true" goes to setLogOut with the full
                                    // response array, as in deleteNews.
                                    activity.setLogOut(activity, Jarr_response);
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
            activity.showNoInternetMessage();
        }
    }

    //endregion
}
