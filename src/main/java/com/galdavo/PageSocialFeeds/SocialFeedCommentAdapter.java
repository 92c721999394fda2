/*
 * Shows comments in a RecyclerView, each row with the author's name, a relative time, the
 * unescaped comment text and an avatar. The signed-in author can long-press their own comment to
 * edit or delete it. The adapter works directly on the list passed in by the SocialFeedComment
 * activity, so clearData, addAll and deletions also change the caller's list. Deletion is posted
 * through RestAuthApiService. On a "true" status the comment is removed here and the activity gets
 * setResultOk(true); any other status sends the response array to the activity's setLogOut.
 * Editing is handed to activity.setEditComment.
 */
package com.galdavo.PageSocialFeeds;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.R;
import com.galdavo.Utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SocialFeedCommentAdapter extends RecyclerView.Adapter<SocialFeedCommentAdapter.MyViewholder> {


    SocialFeedComment activity;
    ArrayList<SocialFeedCommentModel> list;

    /**
     * Filled once in the constructor with the default display's size, and read by every
     * MyViewholder to scale its avatar.
     */
    DisplayMetrics metrics;

    public SocialFeedCommentAdapter(SocialFeedComment activity, ArrayList<SocialFeedCommentModel> list) {
        this.activity = activity;
        this.list = list;
        metrics = new DisplayMetrics();
        // The metrics are read only here, so a display change after construction, such as a
        // rotation, is not picked up.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_socialfeed_commnet_adapter, parent, false);

        return new MyViewholder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewholder holder, int position) {

        holder.txtPageSocialFeedsAdapetrName.setText(list.get(position).getName());
        holder.txtPageSocialFeedsAdapetrTime.setText(getDisplayTime(position));
        holder.txtPageSocialFeedsAdapetrDis.setText(StringEscapeUtils.unescapeJava(list.get(position).getComment()));


        ImageLoader.getInstance().displayImage(list.get(position).getProfile_pic(), holder.civSocialFeedCommentAdapterUser, AppClass.optionsPeopleImage);


        // A listener is set on every bind, so it replaces the one left by the row's previous item.
        // It reads holder.getAdapterPosition at click time rather than the bound position, which
        // can be stale after removals.
        holder.rlSocialFeedCommentAdapterMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // NO_POSITION means the holder's item was removed or the data changed without a
                // new layout; returning false leaves the long press unconsumed.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                // Only the author of a comment may edit or delete it
                if (list.get(holder.getAdapterPosition()).getUser_id().equals(AppClass.preferences.getUserId()))
                    showDialogToEditRemoveComment(holder.getAdapterPosition());

                // Returns true even for other users' comments, so their long press is consumed
                // without showing anything.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing items and does no duplicate check, so calling it without clearData
     * first keeps the old rows.
     */
    public void addAll(ArrayList<SocialFeedCommentModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Converts the stored UTC date to local time through DateUtils and formats the current time as
     * yyyy-MM-dd HH:mm:ss. It passes both strings to DateUtils.calculateTimeBetweenTwoDates, which
     * builds the label.
     */
    private String getDisplayTime(int position) {

        Calendar c = Calendar.getInstance();
        String startTime = DateUtils.convertUTCtoLocalTimeZone(list.get(position).getDate());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String EndTime = df.format(c.getTime());

        return DateUtils.calculateTimeBetweenTwoDates(startTime, EndTime, false);
    }


    /**
     * Builds a cancelable dialog titled with the author's name. The negative button deletes the
     * comment at posotion and the positive button edits it.
     */
    private void showDialogToEditRemoveComment(final int posotion) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setCancelable(true);
        builder.setTitle(list.get(posotion).getName());
        builder.setMessage(activity.getString(R.string.edt_or_delete));

        builder.setNegativeButton(activity.getString(R.string.delete_comment), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // With no connection the request is never sent, and the activity shows its
                // no-internet message instead.
                if (activity.isInernetConnectionIsAvailable()) {
                    // The model object is captured now, so the success callback removes this exact
                    // comment even if positions shift before the response arrives.
                    final SocialFeedCommentModel comment = list.get(posotion);
                    String url = "http://api.example/ws/v2/api/remove_social_feed_comment";
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("user_id", AppClass.preferences.getUserId());
                    hashMap.put("social_feed_comment_id", list.get(posotion).getSocial_feed_comment_id());
                    try {
                        new RestAuthApiService(url, hashMap, new IRestApiListener() {
                            @Override
                            public void onResponse(int statuscode, String response) {
                                // Status codes other than OK are ignored, and the list stays
                                // unchanged.
                                if (statuscode == RestApiErrorCode.OK) {
                                    try {
                                        JSONArray jsonArray = new JSONObject(response).getJSONArray("response");

                                        // Only the first element of the response array is checked,
                                        // and its status must be the string "true".
                                        if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                            list.remove(comment);
                                            notifyDataSetChanged();
                                            activity.setResultOk(true);

                                        } else {
                                            activity.setLogOut(activity, jsonArray);
                                        }

                                    } catch (Exception e) {
                                        // Malformed JSON or a missing key is only logged, and the
                                        // comment stays in the list.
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

        builder.setPositiveButton(activity.getString(R.string.edit_comment), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                // Passes the raw, still-escaped comment text, not the unescaped text shown in the
                // row.
                activity.setEditComment(posotion, list.get(posotion).getSocial_feed_comment_id(), list.get(posotion).getComment());

            }
        });


        builder.show();
    }

    /**
     * An inner, non-static class, so that its constructor can read the adapter's metrics.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_SocialFeedCommentAdapter_user)
        CircleImageView civSocialFeedCommentAdapterUser;
        @InjectView(R.id.txt_PageSocialFeedsAdapetr_name)
        TextView txtPageSocialFeedsAdapetrName;
        @InjectView(R.id.txt_PageSocialFeedsAdapetr_time)
        TextView txtPageSocialFeedsAdapetrTime;
        @InjectView(R.id.txt_PageSocialFeedsAdapetr_dis)
        TextView txtPageSocialFeedsAdapetrDis;
        @InjectView(R.id.rl_SocialFeedCommentAdapter_main)
        RelativeLayout rlSocialFeedCommentAdapterMain;

        public MyViewholder(View input) {
            super(input);
            // Injection must come first, because the typeface and layout calls below dereference
            // the injected fields.
            ButterKnife.inject(this, input);

            txtPageSocialFeedsAdapetrName.setTypeface(AppClass.typeface_roboto_regular);
            txtPageSocialFeedsAdapetrDis.setTypeface(AppClass.typeface_roboto_regular);
            txtPageSocialFeedsAdapetrTime.setTypeface(AppClass.typeface_roboto_light);

            // Avatar size scaled from a 480x800 reference screen
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50 * metrics.widthPixels / 480, 50 * metrics.heightPixels / 800);
            // On a 1080x1920 screen the params give 50*1080/480 = 112 by 50*1920/800 = 120 pixels,
            // with integer division truncating. The new params carry no rules or margins, so any
            // positioning for this view in the row's layout XML is replaced.
            civSocialFeedCommentAdapterUser.setLayoutParams(params);

        }
    }

}
