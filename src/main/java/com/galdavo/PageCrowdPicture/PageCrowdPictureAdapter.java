/*
 * A RecyclerView adapter that shows the crowd pictures of an event page. Each row has the picture,
 * the poster's round profile image, their name and the time elapsed since the post. The
 * constructor reads the display metrics once, and every row holder is sized from them. Binding
 * loads both images with the Universal Image Loader. Tapping a picture opens
 * CustDialogDisplayImageShow with the whole list and the tapped position. The clearData and addAll
 * methods edit the shared list in place and redraw all rows.
 */
package com.galdavo.PageCrowdPicture;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PageCrowdPictureAdapter extends RecyclerView.Adapter<PageCrowdPictureAdapter.MyViewHolder> {

    /**
     * The caller's list is held by reference, so clearData and addAll change the same list object
     * the caller passed in.
     */
    ArrayList<PageCrowdPictureModel> list;
    EventPage activity;

    DisplayMetrics metrics;

    public PageCrowdPictureAdapter(EventPage activity, ArrayList<PageCrowdPictureModel> list) {
        this.activity = activity;
        this.list = list;

        // This must run before any holder is created, because the holder constructor computes row
        // sizes from these metrics.
        metrics=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public PageCrowdPictureAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagecroed_adapter,parent,false);
        PageCrowdPictureAdapter.MyViewHolder holder=new PageCrowdPictureAdapter.MyViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(final PageCrowdPictureAdapter.MyViewHolder holder, int position) {

        // An empty crowd_pic still goes to the loader here; only the click handler below checks
        // for it.
        ImageLoader.getInstance().displayImage(list.get(position).getCrowd_pic(),holder.imgPageCrowdPictureAdapterPic, AppClass.optionsSocialFeedsImage);
        ImageLoader.getInstance().displayImage(list.get(position).getProfile_pic(),holder.civPageCrowdPictureAdapterUser, AppClass.optionsCrowdPictureUser);

        holder.txtPagePepleAdapetrName.setText(list.get(position).getName());
        holder.txtPagePepleAdapetrtime.setText(getDisplayTime(position));

        holder.imgPageCrowdPictureAdapterPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time rather than captured at bind time, because
                // later inserts or clears can move the row. NO_POSITION means the holder is no
                // longer attached to an item.
                int pos = holder.getAdapterPosition();
                // An empty picture URL means there is nothing to enlarge, so no dialog is opened.
                if(pos != RecyclerView.NO_POSITION && !list.get(pos).getCrowd_pic().equals(""))
                {
                    new CustDialogDisplayImageShow(activity,list, pos).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This is a non-static inner class so it can read the adapter's metrics field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.img_PageCrowdPictureAdapter_pic)
        ImageView imgPageCrowdPictureAdapterPic;
        @InjectView(R.id.civ_PageCrowdPictureAdapter_user)
        CircleImageView civPageCrowdPictureAdapterUser;
        @InjectView(R.id.txt_PagePepleAdapetr_name)
        TextView txtPagePepleAdapetrName;
        @InjectView(R.id.txt_PagePepleAdapetr_time)
        TextView txtPagePepleAdapetrtime;
        @InjectView(R.id.rl_PageCrowdPictureAdapter_user)
        RelativeLayout rlPageCrowdPictureAdapterUser;
        @InjectView(R.id.img_PageCrowdPictureAdapter_fullView)
        ImageView imgPageCrowdPictureAdapterFullView;
        @InjectView(R.id.rl_PageCrowdPictureAdapter_main)
        RelativeLayout rlPageCrowdPictureAdapterMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            txtPagePepleAdapetrName.setTypeface(AppClass.typeface_roboto_regular);
            txtPagePepleAdapetrtime.setTypeface(AppClass.typeface_roboto_light);

            // Sizes are scaled from a 480x800 reference with integer division. On a 1080x1920
            // display the avatar becomes 1080*50/480 = 112 px wide and 1920*50/800 = 120 px high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels * 50 / 480, metrics.heightPixels * 50 / 800);
            civPageCrowdPictureAdapterUser.setLayoutParams(layoutParams);

            // On the same 1080x1920 display the row becomes 1080*195/480 = 438 px wide and
            // 1920*250/800 = 600 px high.
            LinearLayout.LayoutParams layoutParams_one = new LinearLayout.LayoutParams(metrics.widthPixels * 195 / 480, metrics.heightPixels * 250 / 800);
            rlPageCrowdPictureAdapterMain.setLayoutParams(layoutParams_one);

        }
    }


    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PageCrowdPictureModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Converts the item's UTC date to local time, then formats the current time with the same
     * yyyy-MM-dd HH:mm:ss pattern so that DateUtils compares two strings of one format.
     */
    private String getDisplayTime(int position) {
        Calendar now = Calendar.getInstance();
        String localDateFromUTC = DateUtils.convertUTCtoLocalTimeZone(list.get(position).getDate());
        String currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
        return DateUtils.calculateTimeBetweenTwoDates(localDateFromUTC, currDate, false);
    }

}
