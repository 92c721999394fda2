/*
 * Lists the users who liked a social feed post, one row each with an avatar and a name. The
 * activity replaces the rows with clearData and then addAll, or appends a page with addAll alone.
 * Each call notifies the view, so rows rebind from the adapter's own list. Row holders size the
 * avatar from screen metrics that are read once, when the adapter is built.
 */
package com.galdavo.PageSocialFeeds;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PageSocialFeedsLikeAdapter extends RecyclerView.Adapter<PageSocialFeedsLikeAdapter.MyViewHolder> {

    ArrayList<PageSocialFeedsLikeModel> list;
    PageSocialFeedsLikes activity;
    DisplayMetrics metrics;

    /**
     * The activity must already have a window, because the display metrics are read here and
     * reused by every view holder.
     */
    public PageSocialFeedsLikeAdapter(PageSocialFeedsLikes pageSocialFeedsLikes, ArrayList<PageSocialFeedsLikeModel> list) {
        this.activity = pageSocialFeedsLikes;
        this.list = list;
        metrics = new DisplayMetrics();
        pageSocialFeedsLikes.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_socialfeeds_comments, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Rows are recycled, so both the name and the avatar are set on every bind, and the image
        // loader replaces any picture left from an earlier position.
        myViewHolder.txtPageSocialFeedsLikeAdapterName.setText(list.get(position).getName());
        ImageLoader.getInstance().displayImage(list.get(position).getProfile_pic(), myViewHolder.civPageSocialFeedsLikeAdapterUser, AppClass.optionsPeopleImage);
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
     * Copies the given models onto the end of the adapter's own list, so the caller's list is not
     * kept; notifyDataSetChanged rebinds every visible row.
     */
    public void addAll(ArrayList<PageSocialFeedsLikeModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so the constructor can read the enclosing adapter's metrics.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_PageSocialFeedsLikeAdapter_user)
        CircleImageView civPageSocialFeedsLikeAdapterUser;
        @InjectView(R.id.txt_PageSocialFeedsLikeAdapter_name)
        TextView txtPageSocialFeedsLikeAdapterName;
        @InjectView(R.id.rl_PageSocialFeedsLikeAdapter_main)
        RelativeLayout rlPageSocialFeedsLikeAdapterMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            txtPageSocialFeedsLikeAdapterName.setTypeface(AppClass.typeface_roboto_regular);
            // The avatar scales with the screen: on a 1080 x 1920 display it becomes 1080*50/480 =
            // 112 by 1920*50/800 = 120 pixels, with integer division dropping the remainder.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels * 50 / 480, metrics.heightPixels * 50 / 800);
            civPageSocialFeedsLikeAdapterUser.setLayoutParams(layoutParams);
        }
    }
}
