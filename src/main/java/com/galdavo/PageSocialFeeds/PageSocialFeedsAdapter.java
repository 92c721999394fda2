/*
 * Shows a page's social feed posts in a RecyclerView and handles each row's actions.
 * onBindViewHolder fills a row from the model at that index and attaches click handlers. The
 * handlers check the login state on the hosting EventPage, then open other screens, call the like
 * or delete endpoints, or show the share sheet. The adapter owns the mutable model list: server
 * replies and callers such as addAll, clearData and addOrDeleteCommentCount change it in place and
 * then call notifyDataSetChanged. Display metrics are read once in the constructor and reused when
 * each holder sizes its avatar and image area.
 */
package com.galdavo.PageSocialFeeds;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Utils.DateUtils;
import com.galdavo.Utils.StringUtils;
import com.galdavo.Utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PageSocialFeedsAdapter extends RecyclerView.Adapter<PageSocialFeedsAdapter.MyViewHolder> {
    /**
     * Shared with callers: addAll appends to this same list and clearData empties it, so the
     * caller's ArrayList changes too.
     */
    ArrayList<PageSocialFeedsModel> list;
    EventPage activity;
    DisplayMetrics metrics;
    /**
     * Page title, passed on unchanged to the edit-post screen.
     */
    String title = "";

    public PageSocialFeedsAdapter(EventPage activity, ArrayList<PageSocialFeedsModel> list, String title) {
        this.activity = activity;
        this.list = list;
        this.title = title;
        metrics = new DisplayMetrics();
        // Filled once here so every MyViewHolder can size its views from the screen's pixel width
        // and height without querying the display again.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_socialfeed_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The description is stored with Java-style escapes, so it is unescaped before display;
        // the share handler applies the same unescaping.
        holder.txtPageSocialFeedsAdapetrDis.setText(StringEscapeUtils.unescapeJava(list.get(position).getFeed_description()));
        holder.txtPageSocialFeedsAdapetrName.setText(list.get(position).getName());
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.imgPageSocialFeedsAdapterImg, AppClass.optionsSocialFeedsImage);
        ImageLoader.getInstance().displayImage(list.get(position).getProfile_pic(), holder.civPageSocailFeedAdapterUser, AppClass.optionsPeopleImage);
        // Shows the post's age relative to now; see getDisplayTime.
        holder.txtPageSocialFeedsAdapetrTime.setText(getDisplayTime(position));
        // Only the exact string "0" counts as not liked; any other value, such as "1", shows the
        // filled like icon.
        if (list.get(position).getLike().equals("0")) {
            holder.txtPageSocialFeedsLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unlike, 0, 0, 0);
        } else {
            holder.txtPageSocialFeedsLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like, 0, 0, 0);
        }
        holder.txtPageSocialFeedsLikes.setText(list.get(position).getLikes());
        // The count must be a numeric string, or parseInt throws NumberFormatException and binding
        // fails. Example: "1" gives "1 comment", while "0" and "3" take the plural label.
        int comments = Integer.parseInt(list.get(position).getComments());
        if (comments == 0 || comments > 1) {
            holder.txtPageSocialFeedsComments.setText(list.get(position).getComments() + " " + activity.getString(R.string.comments));
        } else {
            holder.txtPageSocialFeedsComments.setText(list.get(position).getComments() + " " + activity.getString(R.string.comment));
        }

        // The more menu is shown only on posts whose user id matches the signed-in user. INVISIBLE
        // keeps its space in the layout, so row alignment stays the same for other users' posts.
        if (list.get(position).getUser_id().equals(AppClass.preferences.getUserId()))
            holder.imgPageSocialFeedsAdapterMore.setVisibility(View.VISIBLE);
        else
            holder.imgPageSocialFeedsAdapterMore.setVisibility(View.INVISIBLE);

        // A post without an image collapses the whole image container with GONE, so no empty
        // 360-unit-high box is left in the row.
        if (list.get(position).getImage().isEmpty()) {
            holder.relPageSocailFeedsAdapterImg.setVisibility(View.GONE);
        } else {
            holder.relPageSocailFeedsAdapterImg.setVisibility(View.VISIBLE);
        }
        holder.flPageSocialFeedsLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every handler first drops clicks whose holder no longer maps to an adapter
                // position, for example while a removed row is animating out, so list.get is never
                // called with NO_POSITION (-1).
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (activity.isLogin()) {
                    // The like request needs a signed-in user; guests are sent to the login screen
                    // instead.
                    setLikeUnLike(holder.getAdapterPosition(), list.get(holder.getAdapterPosition()).getSocial_feed_id());
                } else {
                    activity.sendToLogin(activity);
                }
            }
        });

        holder.flPageSocialFeedsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (activity.isLogin()) {
                    // The feed id is read at the position captured at bind time, while the index
                    // passed on is the holder's current adapter position.
                    setIntentToComment(list.get(position).getSocial_feed_id(), holder.getAdapterPosition());
                } else {
                    activity.sendToLogin(activity);
                }
            }
        });
        holder.txtPageSocialFeedsComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (activity.isLogin()) {
                    setIntentToComment(list.get(position).getSocial_feed_id(), holder.getAdapterPosition());
                } else {
                    activity.sendToLogin(activity);
                }
            }
        });

        // Tapping the image opens it in a dialog, but only when the post has an image URL.
        holder.imgPageSocialFeedsAdapterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!list.get(holder.getAdapterPosition()).getImage().equals("")) {
                    new CustDialogDisplayImage(activity, list.get(holder.getAdapterPosition()).getImage()).show();
                }
            }
        });
        holder.flPageSocialFeedsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // A null result from unescaping becomes an empty string, so the share text is
                // never null.
                String comment = StringEscapeUtils.unescapeJava(list.get(position).getFeed_description());
                comment = comment == null ? "" : comment;
                Uri btmpUri = null;
                // A Uri is built from the bitmap shown in the row's image view only when the post
                // has an image; otherwise null is passed and only the text and the page link are
                // shared.
                if (StringUtils.isNotEmpty(list.get(holder.getAdapterPosition()).getImage())) {
                    btmpUri = Utils.getLocalBitmapUri(activity, holder.imgPageSocialFeedsAdapterImg);
                }
                activity.shareImage(comment, btmpUri, activity.getEvaapCodeLink());
            }
        });
        holder.txtPageSocialFeedsLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (activity.isLogin()) {
                    // Opens the list of users who liked this post, passing its description, image
                    // and feed id as extras.
                    activity.startActivity(new Intent(activity, PageSocialFeedsLikes.class)
                            .putExtra("feed_description", list.get(holder.getAdapterPosition()).getFeed_description())
                            .putExtra("image", list.get(holder.getAdapterPosition()).getImage())
                            .putExtra("social_feed_id", list.get(holder.getAdapterPosition()).getSocial_feed_id())
                    );
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    activity.sendToLogin(activity);
                }
            }
        });
        holder.imgPageSocialFeedsAdapterMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Check this post is created by Current User or not
                if (list.get(position).getUser_id().equals(AppClass.preferences.getUserId())) {
                    PopupMenu popupMenu = new PopupMenu(activity, view);
                    popupMenu.getMenuInflater().inflate(R.menu.menu_socialfeed, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.menu_socialfeed_editpost:
                                    // The edit screen is started for a result with request code
                                    // 13. It receives the post's page id, description, image and
                                    // feed id, plus the page title and an open-from marker.
                                    activity.startActivityForResult(new Intent(activity, SocialFeedAdd.class)
                                                    .putExtra("page_id", list.get(holder.getAdapterPosition()).getPage_id())
                                                    .putExtra("page_title", title)
                                                    .putExtra("openfrom", "SCOCIAL_FEED_PAGE")
                                                    .putExtra("feed_description", list.get(holder.getAdapterPosition()).getFeed_description())
                                                    .putExtra("image", list.get(position).getImage())
                                                    .putExtra("social_feed_id", list.get(holder.getAdapterPosition()).getSocial_feed_id())
                                            , 13);
                                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    break;
                                case R.id.menu_socialfeed_deletepost:
                                    // Passes the current adapter position, so the dialog reads the
                                    // post that is in that row at the moment of the tap.
                                    showDialogForDeleteCofirmation(holder.getAdapterPosition());
                                    break;
                            }
                            // Returning true marks the menu click as handled, including for ids
                            // that match neither case.
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            }
        });
    }

    /**
     * Display The Message for Delete Post Confirmation.
     */
    private void showDialogForDeleteCofirmation(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The post author's name is used as the dialog title.
        builder.setTitle(list.get(position).getName());
        builder.setMessage(activity.getString(R.string.delete_post));
        builder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (activity.isInernetConnectionIsAvailable()) {
                    activity.progressDialog.show();
                    String requestURL = "https://api.example/ws/v2/api/delete_social_feed";
                    HashMap<String, String> postDataParams = new HashMap<>();
                    postDataParams.put("user_id", AppClass.preferences.getUserId());
                    postDataParams.put("social_feed_id", list.get(position).getSocial_feed_id());
                    // The model object is captured before the request, so the reply removes that
                    // exact object with remove(Object) even if rows have shifted in the meantime.
                    // Removing by the old index could delete a different post.
                    final PageSocialFeedsModel deletedItem = list.get(position);
                    try {
                        new RestAuthApiService(requestURL, postDataParams, new IRestApiListener() {
                            @Override
                            public void onResponse(int statuscode, String response) {
                                activity.progressDialog.dismiss();
                                if (statuscode == HttpURLConnection.HTTP_OK) {
                                    try {
                                        JSONObject jobjResponce = new JSONObject(response);
                                        // Any JSON problem, such as a missing "response" key or an
                                        // empty array, is caught below and only printed, leaving
                                        // the list unchanged.
                                        JSONArray jarrResponces = jobjResponce.getJSONArray("response");
                                        if (jarrResponces.getJSONObject(0).getString("status").equals("true")) {
                                            list.remove(deletedItem);
                                            notifyDataSetChanged();
                                        } else {
                                            activity.setLogOut(activity, jarrResponces);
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
        });
        builder.setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens the comment screen for a result with request code 131. The row index is sent as a
     * String extra named "position", along with the description, image and feed id.
     */
    private void setIntentToComment(String social_feed_id, int position) {
        activity.startActivityForResult(new Intent(activity, SocialFeedComment.class)
                .putExtra("feed_description", list.get(position).getFeed_description())
                .putExtra("image", list.get(position).getImage())
                .putExtra("social_feed_id", social_feed_id)
                .putExtra("position", "" + position)
                , 131
        );
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner, non-static class so it can read the adapter's metrics when sizing views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.civ_PageSocailFeedAdapter_user)
        CircleImageView civPageSocailFeedAdapterUser;
        @InjectView(R.id.txt_PageSocialFeedsAdapetr_name)
        TextView txtPageSocialFeedsAdapetrName;
        @InjectView(R.id.txt_PageSocialFeedsAdapetr_time)
        TextView txtPageSocialFeedsAdapetrTime;
        @InjectView(R.id.rl_PageSocailFeed_main)
        RelativeLayout rlPageSocailFeedMain;
        @InjectView(R.id.txt_PageSocialFeedsAdapetr_dis)
        TextView txtPageSocialFeedsAdapetrDis;
        @InjectView(R.id.img_PageSocialFeedsAdapter_img)
        ImageView imgPageSocialFeedsAdapterImg;
        @InjectView(R.id.img_PageSocailFeedAdapter_more)
        ImageView imgPageSocialFeedsAdapterMore;
        @InjectView(R.id.txt_PageSocialFeeds_like)
        TextView txtPageSocialFeedsLike;
        @InjectView(R.id.fl_PageSocialFeeds_like)
        FrameLayout flPageSocialFeedsLike;
        @InjectView(R.id.txt_PageSocialFeeds_comment)
        TextView txtPageSocialFeedsComment;
        @InjectView(R.id.fl_PageSocialFeeds_comment)
        FrameLayout flPageSocialFeedsComment;
        @InjectView(R.id.txt_PageSocialFeeds_share)
        TextView txtPageSocialFeedsShare;
        @InjectView(R.id.fl_PageSocialFeeds_share)
        FrameLayout flPageSocialFeedsShare;
        @InjectView(R.id.rel_PageSocailFeedsAdapter_img)
        RelativeLayout relPageSocailFeedsAdapterImg;
        @InjectView(R.id.txt_PageSocialFeeds_likes)
        TextView txtPageSocialFeedsLikes;
        @InjectView(R.id.txt_PageSocialFeeds_comments)
        TextView txtPageSocialFeedsComments;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run first: the typeface and layout calls below use the injected fields and
            // would throw NullPointerException before injection.
            ButterKnife.inject(this, itemView);
            txtPageSocialFeedsAdapetrName.setTypeface(AppClass.typeface_roboto_regular);
            txtPageSocialFeedsAdapetrTime.setTypeface(AppClass.typeface_roboto_light);
            txtPageSocialFeedsAdapetrDis.setTypeface(AppClass.typeface_roboto_light);
            txtPageSocialFeedsLike.setTypeface(AppClass.typeface_roboto_light);
            txtPageSocialFeedsComment.setTypeface(AppClass.typeface_roboto_light);
            txtPageSocialFeedsShare.setTypeface(AppClass.typeface_roboto_light);
            txtPageSocialFeedsLikes.setTypeface(AppClass.typeface_roboto_light);
            txtPageSocialFeedsComments.setTypeface(AppClass.typeface_roboto_light);

            // Scales a 50-by-50 size from a 480x800 reference screen. Example: on 1080x1920, the
            // width is 50*1080/480 = 112 after integer division and the height is 50*1920/800 =
            // 120. Width and height scale separately, so the avatar is not square unless the
            // screen ratio matches the reference.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50 * metrics.widthPixels / 480, 50 * metrics.heightPixels / 800);
            civPageSocailFeedAdapterUser.setLayoutParams(layoutParams);

            // The image area takes the full screen width and 360/800 of the screen height.
            // Example: on 1920 pixels high this is 360*1920/800 = 864.
            LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(metrics.widthPixels, 360 * metrics.heightPixels / 800);
            relPageSocailFeedsAdapterImg.setLayoutParams(layoutParamsOne);
        }
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing list rather than replacing it; clear it first with clearData to load
     * a fresh page of posts.
     */
    public void addAll(ArrayList<PageSocialFeedsModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Set Like Unlike Post
     */
    private void setLikeUnLike(final int posotion, String social_feed_id) {
        if (activity.isInernetConnectionIsAvailable()) {
            String requestURL = "https://api.example/ws/v2/api/social_feed_like";
            HashMap<String, String> postDataParams = new HashMap<>();
            postDataParams.put("user_id", AppClass.preferences.getUserId());
            postDataParams.put("social_feed_id", social_feed_id);
            // The model is captured now so the reply updates this exact object even if the list
            // has changed before the response arrives.
            final PageSocialFeedsModel likedItem = list.get(posotion);

            try {
                new RestAuthApiService(requestURL, postDataParams, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        try {
                            if (statuscode == HttpURLConnection.HTTP_OK) {
                                JSONObject jobjResponce = new JSONObject(response);
                                JSONArray jarrResponces = jobjResponce.getJSONArray("response");
                                if (jarrResponces.getJSONObject(0).getString("status").equals("true")) {
                                    // The flag and count move together. Example: like "0" with
                                    // likes "4" becomes like "1" with likes "5", and the next
                                    // confirmed toggle returns it to "0" and "4". A non-numeric
                                    // count throws NumberFormatException, which is caught below
                                    // and leaves the flag unchanged.
                                    if (likedItem.getLike().equals("0")) {
                                        likedItem.setLike("1");
                                        int likes = Integer.parseInt(likedItem.getLikes());
                                        likes++;
                                        likedItem.setLikes("" + likes);
                                    } else {
                                        likedItem.setLike("0");
                                        int likes = Integer.parseInt(likedItem.getLikes());
                                        likes--;
                                        likedItem.setLikes("" + likes);
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    // A status other than "true" is handed to the activity's
                                    // logout handling with the full response array.
                                    activity.setLogOut(activity, jarrResponces);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Overwrites the stored comment count of the row at position with comment_count and redraws.
     * position must be a valid index, or list.get throws IndexOutOfBoundsException.
     */
    public void addOrDeleteCommentCount(int position, int comment_count) {
        list.get(position).setComments("" + comment_count);
        notifyDataSetChanged();
    }

    /**
     * Converts the post's stored UTC date to local time and formats the current time with the
     * pattern "yyyy-MM-dd HH:mm:ss" in the default time zone. Both strings are then passed to
     * DateUtils.calculateTimeBetweenTwoDates. Both must use the same layout for the comparison, so
     * the pattern here has to match what convertUTCtoLocalTimeZone returns.
     */
    private String getDisplayTime(int position) {
        Calendar now = Calendar.getInstance();
        String localDateFromUTC = DateUtils.convertUTCtoLocalTimeZone(list.get(position).getDate());
        String currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
        return DateUtils.calculateTimeBetweenTwoDates(localDateFromUTC, currDate, false);
    }

}
