/*
 * Turns a list of news-feed models into rows: an author picture, a name, a relative time, an
 * optional description and an optional image. The fragment passes in an empty list and grows it
 * through clearData and addAll, and each change redraws every row. onBindViewHolder fills a row
 * and attaches its click handlers. Tapping the image opens it in a dialog, and when admin is "1",
 * tapping the row replaces the event container with PageNewsEdit. Display metrics are read once in
 * the constructor, and the holder uses them to size the avatar and the image area.
 */
package com.galdavo.PageNewsFeed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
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

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.PageSocialFeeds.CustDialogDisplayImage;
import com.galdavo.R;
import com.galdavo.Utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringEscapeUtils;

public class PageNewsFeedAdapter extends RecyclerView.Adapter<PageNewsFeedAdapter.MyViewHolder> {

    /**
     * The constructor replaces this default with the caller's list object, so clearData and addAll
     * change that same list.
     */
    ArrayList<PageNewsFeedModel> list = new ArrayList<>();
    EventPage activity;
    /**
     * The screen size is captured once here, and every holder's layout sizes derive from it.
     */
    DisplayMetrics metrics;
    /**
     * Only the value "1" counts as admin: it shows the PageNewsFeedsAdapetrBak icon and enables
     * editing on a row tap.
     */
    String admin = "";

    public PageNewsFeedAdapter(EventPage activity, ArrayList<PageNewsFeedModel> list, String admin) {
        this.activity = activity;
        this.list = list;
        this.admin = admin;

        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_page_news_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Both images load through the shared ImageLoader, with display options taken from
        // AppClass.
        ImageLoader.getInstance().displayImage(list.get(position).getNews_image(), holder.imgPageNewsFeedsAdapterImg, AppClass.optionsSocialFeedsImage);
        ImageLoader.getInstance().displayImage(list.get(position).getProfile_pic(), holder.civPageNewsFeedAdapterUser, AppClass.optionsPeopleImage);

        holder.txtPageNewsFeedsAdapetrName.setText(list.get(position).getName());
        holder.txtPageNewsFeedsAdapetrTimeheader.setText(getDisplayTime(position));

        // An empty image URL hides the whole image container, and a null URL would throw here.
        if (list.get(position).getNews_image().isEmpty()) {
            holder.relPageNewsFeedsAdapterImg.setVisibility(View.GONE);
        } else {
            holder.relPageNewsFeedsAdapterImg.setVisibility(View.VISIBLE);
        }

        if (list.get(position).getNews_description().equals("")) {
            holder.txtPageNewsFeedsAdapetrDis.setVisibility(View.GONE);
        } else {
            holder.txtPageNewsFeedsAdapetrDis.setVisibility(View.VISIBLE);
            // unescapeJava turns escape sequences in the stored text into real characters; for
            // example, a literal backslash followed by n becomes a line break.
            holder.txtPageNewsFeedsAdapetrDis.setText(StringEscapeUtils.unescapeJava(list.get(position).getNews_description()));
        }

        // INVISIBLE keeps the icon's space in the layout, so the row keeps the same width for
        // admins and non-admins.
        if (admin.equals("1")) {
            holder.PageNewsFeedsAdapetrBak.setVisibility(View.VISIBLE);
        } else {
            holder.PageNewsFeedsAdapetrBak.setVisibility(View.INVISIBLE);
        }

        // The broadcast icon appears only when the item's broadcast value is "1", and takes no
        // space otherwise.
        if (list.get(position).getBroadcast().equals("1")) {
            holder.PageNewsFeedsAdapetrBCast.setVisibility(View.VISIBLE);
        } else {
            holder.PageNewsFeedsAdapetrBCast.setVisibility(View.GONE);
        }

        holder.imgPageNewsFeedsAdapterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time because the bound position can be stale
                // after the list changes. NO_POSITION means the row is being removed.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!list.get(holder.getAdapterPosition()).getNews_image().equals("")) {
                    CustDialogDisplayImage dialog = new CustDialogDisplayImage(activity,
                            list.get(holder.getAdapterPosition()).getNews_image());
                    dialog.show();
                }

            }
        });

        holder.rlPageNewsFeedMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The edit screen replaces the content of fl_Event_main and is added to the back
                // stack, so Back returns to this feed.
                if (admin.equals("1")) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.addToBackStack("PageNewsFeedsEdit");
                    ft.replace(R.id.fl_Event_main, PageNewsEdit.newInstance(list.get(holder.getAdapterPosition()).getPage_id(),
                            list.get(holder.getAdapterPosition()).getNews_feed_id(),
                            list.get(holder.getAdapterPosition()).getNews_description(),
                            list.get(holder.getAdapterPosition()).getNews_image(),
                            list.get(holder.getAdapterPosition()).getDate(),
                            list.get(holder.getAdapterPosition()).getProfile_pic()));
                    ft.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * for swipe set data into recyclerview
     */
    public void clearData() {
        // The row views are told to redraw after clearing, so none of them keeps showing items
        // that were removed.
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PageNewsFeedModel> list) {
        // New items go at the end of the list, which matches bottom-pull paging.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, applies the app's typefaces and scales the avatar and the image area
     * to the screen.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_PageNewsFeedAdapter_user)
        CircleImageView civPageNewsFeedAdapterUser;
        @InjectView(R.id.txt_PageNewsFeedsAdapetr_name)
        TextView txtPageNewsFeedsAdapetrName;
        @InjectView(R.id.txt_PageNewsFeedsAdapetr_title)
        TextView txtPageNewsFeedsAdapetrTitle;
        @InjectView(R.id.txt_PageNewsFeedsAdapetr_timeheader)
        TextView txtPageNewsFeedsAdapetrTimeheader;
        @InjectView(R.id.ll_PageNewsFeedAdapter_name_title)
        LinearLayout llPageNewsFeedAdapterNameTitle;
        @InjectView(R.id.rl_PageNewsFeed_main)
        RelativeLayout rlPageNewsFeedMain;
        @InjectView(R.id.txt_PageNewsFeedsAdapetr_dis)
        TextView txtPageNewsFeedsAdapetrDis;
        @InjectView(R.id.img_PageNewsFeedsAdapter_img)
        ImageView imgPageNewsFeedsAdapterImg;
        @InjectView(R.id.img_PageNewsFeedsAdapter_full)
        ImageView imgPageNewsFeedsAdapterFull;
        @InjectView(R.id.fl_PageNewsFeedsAdapter_full)
        FrameLayout flPageNewsFeedsAdapterFull;
        @InjectView(R.id.rel_PageNewsFeedsAdapter_img)
        RelativeLayout relPageNewsFeedsAdapterImg;
        @InjectView(R.id.PageNewsFeedsAdapetr_bak)
        ImageView PageNewsFeedsAdapetrBak;
        @InjectView(R.id.PageNewsFeedsAdapetr_bCast)
        ImageView PageNewsFeedsAdapetrBCast;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            txtPageNewsFeedsAdapetrName.setTypeface(AppClass.typeface_roboto_regular);
            txtPageNewsFeedsAdapetrTitle.setTypeface(AppClass.typeface_roboto_light);
            txtPageNewsFeedsAdapetrTimeheader.setTypeface(AppClass.typeface_roboto_light);
            txtPageNewsFeedsAdapetrDis.setTypeface(AppClass.typeface_roboto_light);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    metrics.widthPixels * 50 / 480, metrics.heightPixels * 50 / 800);
            civPageNewsFeedAdapterUser.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(
                    metrics.widthPixels, metrics.heightPixels * 360 / 800);
            relPageNewsFeedsAdapterImg.setLayoutParams(layoutParamsOne);
        }
    }

    /**
     * Converts the item's UTC date to local time and formats the current time with the same
     * pattern. It returns DateUtils' text for the gap between the two.
     */
    private String getDisplayTime(int position) {
        Calendar now = Calendar.getInstance();
        String localDateFromUTC = DateUtils.convertUTCtoLocalTimeZone(list.get(position).getDate());
        String currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());

        return DateUtils.calculateTimeBetweenTwoDates(localDateFromUTC, currDate, false);
    }

}
