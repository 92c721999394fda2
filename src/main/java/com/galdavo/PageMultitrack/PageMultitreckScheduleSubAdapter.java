/*
 * Adapter that renders schedule detail entries as rows showing the title, the start time in
 * 12-hour form, the location, the duration and a color swatch. Each bind reads one model from the
 * shared list. A tap replaces the main container with PageMultitrackInformation, which gets the
 * whole list and the tapped position.
 */
package com.galdavo.PageMultitrack;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Utils.DateUtils;
import com.galdavo.Utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PageMultitreckScheduleSubAdapter extends RecyclerView.Adapter<PageMultitreckScheduleSubAdapter.MyViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, which is passed on unchanged
     * to the detail fragment on tap.
     */
    private ArrayList<PageMultiTreckScheduleDetailModel> list = new ArrayList<>();
    private com.galdavo.Events.EventPage activity;
    private String page_tilte = "";
    private String page_id = "";

    public PageMultitreckScheduleSubAdapter(EventPage activity, ArrayList<PageMultiTreckScheduleDetailModel> list, String page_tilte, String page_id) {
        this.activity = activity;
        this.list = list;
        this.page_tilte = page_tilte;
        this.page_id = page_id;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_sub_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        holder.txtPageScheduleSubAdapterEvent.setText(list.get(position).getTitle());

        holder.txtPageScheduleSubAdapterTime.setText(getTime(position));

        holder.txtPageScheduleSubAdapterTime.setText(getTime(position));

        holder.txtPageScheduleSubAdapterLocation.setText(list.get(position).getLocation());

        // from_time and to_time must be "HH:mm:ss". For example, "09:30:00" and "11:00:00" are
        // handed to DateUtils for the duration text. On a parse failure the duration text is not
        // set during this bind.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        try {
            Date from_date = format.parse(list.get(position).getFrom_time());
            Date to_date = format.parse(list.get(position).getTo_time());
            holder.txtPageScheduleSubAdapterTimeHour.setText(DateUtils.printDifferenceForHourMinutes(from_date, to_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // android_color is read as "r, g, b, a", with integer channels and a fractional alpha. For
        // example, "255, 128, 0, 0.5" gives alpha (int)(0.5*255)=127, so argb(127,255,128,0).
        // Fewer than four parts or non-numeric parts throw, and this code does not catch them.
        if (StringUtils.isNotEmpty(list.get(position).getAndroid_color())) {
            List<String> items = Arrays.asList(list.get(position).getAndroid_color().split("\\s*,\\s*"));
            holder.imgPageScheduleSubAdapterColor.setBackgroundColor(Color.argb((int) (Float.parseFloat(items.get(3)) * 255), Integer.parseInt(items.get(0)), Integer.parseInt(items.get(1)), Integer.parseInt(items.get(2))));
        } else {
            holder.imgPageScheduleSubAdapterColor.setBackgroundColor(Color.TRANSPARENT);
        }


        holder.llPageScheduleSubAdapterMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects later changes to the list. A
                // holder that is being removed reports NO_POSITION and is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Adding to the back stack lets the back button return to the schedule.
                ft.addToBackStack("PageMultitrackScheduleInformation");
                ft.replace(R.id.fl_Event_main, PageMultitrackInformation.newInstance(page_tilte, holder.getAdapterPosition(), list, page_id));
                ft.commit();
            }
        });

    }

    /**
     * Converts from_time to 12-hour form, for example "14:05:00" to "02:05 PM" (the AM/PM marker
     * follows the default locale). It returns "" if parsing fails.
     */
    public String getTime(int position) {
        String time = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            Date date = format.parse(list.get(position).getFrom_time());
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Typefaces are set once per holder at creation, not on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.txt_PageScheduleSubAdapter_event)
        TextView txtPageScheduleSubAdapterEvent;
        @InjectView(R.id.txt_PageScheduleSubAdapter_time)
        TextView txtPageScheduleSubAdapterTime;
        @InjectView(R.id.ll_PageScheduleSubAdapter_main)
        LinearLayout llPageScheduleSubAdapterMain;
        @InjectView(R.id.txt_PageScheduleSubAdapter_timeHour)
        TextView txtPageScheduleSubAdapterTimeHour;
        @InjectView(R.id.txt_PageScheduleSubAdapter_location)
        TextView txtPageScheduleSubAdapterLocation;
        @InjectView(R.id.img_PageScheduleSubAdapter_color)
        ImageView imgPageScheduleSubAdapterColor;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            imgPageScheduleSubAdapterColor.setVisibility(View.VISIBLE);


            txtPageScheduleSubAdapterEvent.setTypeface(AppClass.typeface_roboto_medium);
            txtPageScheduleSubAdapterTime.setTypeface(AppClass.typeface_roboto_medium);
            txtPageScheduleSubAdapterTimeHour.setTypeface(AppClass.typeface_roboto_light);
            txtPageScheduleSubAdapterLocation.setTypeface(AppClass.typeface_roboto_light);
        }
    }


}
