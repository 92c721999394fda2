/*
 * Lists the sponsors of an EventPage, each row showing the sponsor's name, level and logo. Tapping
 * a row opens PageSponsarDetail with the whole list, the tapped position and the page title. The
 * adapter shares the caller's list, which clearData and addAll change in place.
 */
package com.galdavo.PageSponsors;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PageSponsarsAdapter extends RecyclerView.Adapter<PageSponsarsAdapter.MyViewHolder> {

    EventPage activity;
    /**
     * The empty list set here is always replaced in the constructor by the caller's list.
     */
    ArrayList<PageSponsorsModel> list = new ArrayList<>();
    DisplayMetrics metrics;
    String page_title = "";


    public PageSponsarsAdapter(EventPage activity, ArrayList<PageSponsorsModel> list, String page_title) {

        this.activity = activity;
        this.list = list;
        this.page_title = page_title;

        metrics = new DisplayMetrics();
        // The metrics are read once here; every MyViewHolder uses them to size the logo.
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sponsors_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.txtPageSponsorsAdapetrTitle.setText(list.get(position).getSponsor_name());
        holder.txtPageSponsorsAdapetrDis.setText(list.get(position).getSponsor_level());

        // Uses AppClass.optionsSocialFeedsImage as the display options for the sponsor logo.
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.imgPageSponsorsAdaptersponsors, AppClass.optionsSocialFeedsImage);

        holder.rlPageSponsorsMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps on a holder whose item is no longer in the adapter.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                // The position is sent as a String, for example 3 becomes "3", not as an int
                // extra.
                activity.startActivity(new Intent(activity, PageSponsarDetail.class)
                        .putParcelableArrayListExtra("sponsors_list", list)
                        .putExtra("position", holder.getAdapterPosition() + "")
                        .putExtra("page_title", page_title)
                );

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
     * Appends without clearing or checking for duplicates.
     */
    public void addAll(ArrayList<PageSponsorsModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_PageSponsorsAdapter_sponsors)
        ImageView imgPageSponsorsAdaptersponsors;
        @InjectView(R.id.txt_PageSponsorsAdapetr_title)
        TextView txtPageSponsorsAdapetrTitle;
        @InjectView(R.id.txt_PageSponsorsAdapetr_dis)
        TextView txtPageSponsorsAdapetrDis;
        @InjectView(R.id.img_PageSponsorsAdapter_bak)
        ImageView imgPageSponsorsAdapterBak;
        @InjectView(R.id.rl_PageSponsors_main)
        RelativeLayout rlPageSponsorsMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before the typeface and layout calls, which use the injected fields.
            ButterKnife.inject(this, itemView);

            txtPageSponsorsAdapetrTitle.setTypeface(AppClass.typeface_roboto_regular);
            txtPageSponsorsAdapetrDis.setTypeface(AppClass.typeface_roboto_light);

            // Logo size scaled from a 480x800 reference screen
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(80 * metrics.widthPixels / 480, 80 * metrics.heightPixels / 800);
            // On a 1080x1920 screen the logo becomes 80*1080/480 = 180 by 80*1920/800 = 192
            // pixels, and the new params drop any layout rules set in XML.
            imgPageSponsorsAdaptersponsors.setLayoutParams(params);


        }
    }

}
