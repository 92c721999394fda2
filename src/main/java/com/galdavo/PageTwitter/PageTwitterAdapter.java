/*
 * Feeds parsed tweets into a RecyclerView and handles deleting a row. Each bind sets a relative
 * time and the avatar, then rebuilds the screen name and text word by word into styled spans,
 * where links open the browser. A delete posts the tweet id to the server and removes the row only
 * after a "true" status. The fragment changes the list through clearData and addAll, removeTweet
 * changes it too, and each of these calls notifyDataSetChanged.
 */
package com.galdavo.PageTwitter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Utils.CustomTypefaceSpan;
import com.galdavo.Utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageTwitterAdapter extends RecyclerView.Adapter<PageTwitterAdapter.MyViewHolder> {


    EventPage activity;
    /**
     * The constructor replaces this initial list with the caller's list without copying it, so
     * clearData and addAll change that caller's list.
     */
    ArrayList<PageTwitterModel> list = new ArrayList<>();
    /**
     * Screen size, read once in the constructor and used to scale every avatar.
     */
    DisplayMetrics metrics;

    public PageTwitterAdapter(EventPage activity, ArrayList<PageTwitterModel> list) {
        this.activity = activity;
        this.list = list;

        metrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_twitter_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // This plain text is replaced by the styled builder at the end of this method.
        holder.txtPageTwitterAdapterText.setText(list.get(position).getScreen_name() + " " + list.get(position).getText());
        holder.txtPageTwitterAdapterTime.setText(getDisplayTime(position));
        ImageLoader.getInstance().displayImage(list.get(position).getUser_image(), holder.civPageTwitterUser, AppClass.optionsPeopleImage);

        // The position is read at click time, not taken from bind, because earlier removals shift
        // rows. NO_POSITION means the row is being removed or is not yet laid out, so the click is
        // ignored.
        holder.flPageTwitterAdapterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    removeTweet(adapterPosition);
                }
            }
        });

        // Splitting on single spaces leaves no space inside any word, and doubled spaces yield
        // empty words. Each word is re-appended with one space, so "a  b" splits into "a", "", "b"
        // and rebuilds as "a  b " with a trailing space.
        String[] words = (list.get(position).getScreen_name() + " " + list.get(position).getText()).split(" ");

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Mentions and hashtags in black, links clickable, other words in grey
        for (int i = 0; i < words.length; i++) {

            final SpannableString space = new SpannableString(" ");

            // No word holds a space, so this branch takes only @-prefixed words. #-prefixed words
            // reach the next branch, which styles them the same way.
            if (words[i].startsWith("@") || (words[i].startsWith("#") && words[i].endsWith(" "))) {

                SpannableString spnStrng = new SpannableString(words[i]);
                spnStrng.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_black)), 0, words[i].length(), 0);
                spnStrng.setSpan(new CustomTypefaceSpan(null, AppClass.typeface_roboto_regular), 0, words[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spnStrng);
                builder.append(space);

            } else if (words[i].startsWith("#") || (words[i].startsWith("#") && words[i].endsWith(" "))) {


                SpannableString spnStrng1 = new SpannableString(words[i]);
                spnStrng1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_black)), 0, words[i].length(), 0);
                spnStrng1.setSpan(new CustomTypefaceSpan(null, AppClass.typeface_roboto_regular), 0, words[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spnStrng1);
                builder.append(space);

            } else if (words[i].contains("https://") || words[i].contains("http:")) {


                SpannableString spnStrng1 = new SpannableString(words[i]);
                spnStrng1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)), 0, words[i].length(), 0);
                spnStrng1.setSpan(new CustomTypefaceSpan(null, AppClass.typeface_roboto_light), 0, words[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int urlStart = words[i].indexOf("https://");
                if (urlStart < 0) {
                    urlStart = words[i].indexOf("http:");
                }
                final String str_url = words[i].substring(urlStart).trim();

                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {

                        Intent intent_browser = new Intent(Intent.ACTION_VIEW);
                        intent_browser.setData(Uri.parse(str_url));
                        activity.startActivity(intent_browser);
                    }

                };

                // The span covers the whole word, but it only receives taps once
                // makeLinksFocusable sets a link movement method.
                spnStrng1.setSpan(clickableSpan, 0, words[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(spnStrng1);
                builder.append(space);

            } else {
                SpannableString spnStrng1 = new SpannableString(words[i]);
                // Plain words, including the empty ones from doubled spaces, get the grey light
                // style.
                spnStrng1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_AAAAAA)), 0, words[i].length(), 0);
                spnStrng1.setSpan(new CustomTypefaceSpan(null, AppClass.typeface_roboto_light), 0, words[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spnStrng1);
                builder.append(space);
            }

        }

        holder.txtPageTwitterAdapterText.setText(builder);
        makeLinksFocusable(holder.txtPageTwitterAdapterText);

    }

    /**
     * Installs LinkMovementMethod unless one is already set, and only when the view allows
     * clickable links; without it ClickableSpan.onClick never fires. A recycled holder that
     * already has the method skips the call.
     */
    public void makeLinksFocusable(TextView tv) {
        MovementMethod m = tv.getMovementMethod();
        if ((m == null || !(m instanceof LinkMovementMethod))) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private void removeTweet(final int adapterPosition) {

        if (activity.isInernetConnectionIsAvailable()) {

            activity.progressDialog.show();

            String url = "http://api.example/ws/v2/api/remove_tweet";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("tweet_id", this.list.get(adapterPosition).getTweet_id());
            // The model object, not the index, is kept so that the later removal targets this
            // tweet even if rows shift while the request runs. If the list was refilled meanwhile,
            // remove finds nothing and the list stays as it is.
            final PageTwitterModel removedTweet = list.get(adapterPosition);

            try {

                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        // Dismissing first closes the dialog on every response, including a non-OK
                        // status and a parse error.
                        activity.progressDialog.dismiss();

                        if (statuscode == RestApiErrorCode.OK) {

                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("response");

                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                    list.remove(removedTweet);
                                    notifyDataSetChanged();

                                } else {

                                    // On a non-"true" status the row stays, and the response array
                                    // goes to the activity's logout handling.
                                    activity.setLogOut(activity, jsonArray);
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                    }
                });
            } catch (Exception e) {
                // The request was never sent, so the dialog opened above is closed here.
                activity.progressDialog.dismiss();
                e.printStackTrace();
            }


        } else {
            activity.showNoInternetMessage();
        }

    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_PageTwitter_user)
        CircleImageView civPageTwitterUser;
        @InjectView(R.id.txt_PageTwitterAdapter_text)
        TextView txtPageTwitterAdapterText;
        @InjectView(R.id.txt_PageTwitterAdapter_time)
        TextView txtPageTwitterAdapterTime;
        @InjectView(R.id.fl_PageTwitterAdapter_delete)
        FrameLayout flPageTwitterAdapterDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must come before the typeface and size calls, which use the bound fields.
            ButterKnife.inject(this, itemView);

            txtPageTwitterAdapterText.setTypeface(AppClass.typeface_roboto_light);
            txtPageTwitterAdapterTime.setTypeface(AppClass.typeface_roboto_light);

            // Scales the avatar against a 480×800 base, multiplying before dividing so integer
            // division keeps precision. Example: on 1080×1920, 1080*50/480 = 112 (112.5 truncated)
            // and 1920*50/800 = 120 pixels. This reads the adapter's metrics, which the inner
            // class allows. The RelativeLayout params need the avatar's parent to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels
                    * 50 / 480, metrics.heightPixels * 50 / 800);
            civPageTwitterUser.setLayoutParams(layoutParams);

        }
    }

    /**
     * The fragment calls this before adding a top-pull batch when rows are already shown.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; the fragment uses it both after clearData and for bottom
     * pulls.
     */
    public void addAll(ArrayList<PageTwitterModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Converts the tweet's stored UTC time to local time, formats the current time as yyyy-MM-dd
     * HH:mm:ss, and returns DateUtils' text for the gap between the two.
     */
    private String getDisplayTime(int position) {

        Calendar now = Calendar.getInstance();
        String localDateFromUTC = DateUtils.convertUTCtoLocalTimeZone(list.get(position).getTweet_time());
        String currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
        String display_txt = DateUtils.calculateTimeBetweenTwoDates(localDateFromUTC, currDate, false);

        return display_txt;

    }

}
