/*
 * Shows the entries of one schedule as rows of a RecyclerView inside the EventPage activity. Each
 * row gets the entry's title, its start time converted from 24-hour "HH:mm:ss" text to "hh:mm a",
 * its location, and a duration that DateUtils computes from the from and to times. Tapping a row
 * replaces the contents of the activity's fl_Event_main container with a PageScheduleInformation
 * fragment. That fragment is built from the whole list, the page title and the tapped position,
 * and the replacement is pushed on the back stack.
 */
package com.galdavo.PageSchedule;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PageScheduleSubAdapter extends RecyclerView.Adapter<PageScheduleSubAdapter.MyViewHolder> {

    private EventPage activity;
    private ArrayList<PageScheduDetailModel> list=new ArrayList<>();
    private String page_tilte="";

    /**
     * detailModels must not be null, because getItemCount calls size on it; the adapter keeps the
     * caller's list object rather than a copy.
     */
    public PageScheduleSubAdapter(EventPage activity, ArrayList<PageScheduDetailModel> detailModels, String page_title)
    {
        this.activity = activity;
        this.list=detailModels;
        this.page_tilte=page_title;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // it to the RecyclerView to add the row.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_sub_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position)
    {
        holder.txtPageScheduleSubAdapterEvent.setText(list.get(position).getTitle());
        holder.txtPageScheduleSubAdapterTime.setText(getTime(position));
        holder.txtPageScheduleSubAdapterLocation.setText(list.get(position).getLocation());

        // Locale.US keeps the parsing of the times independent of the device locale; a new format
        // is created on every bind.
        SimpleDateFormat fort=new SimpleDateFormat("HH:mm:ss", Locale.US);

        try
        {
            // If either time fails to parse, the duration view is cleared so a recycled holder
            // does not keep the text from its previous binding.
            Date from_date=fort.parse(list.get(position).getFrom_time());
            Date to_date=fort.parse(list.get(position).getTo_time());
            holder.txtPageScheduleSubAdapterTimeHour.setText(DateUtils.printDifferenceForHourMinutes(from_date,to_date));
        } catch (ParseException e)
        {
            e.printStackTrace();
            holder.txtPageScheduleSubAdapterTimeHour.setText("");
        }

        holder.llPageScheduleSubAdapterMain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // NO_POSITION means the item was removed or the data changed since binding; the
                // click is then ignored instead of passing -1 to the fragment. The current
                // position is read rather than the bound one because the holder may have moved.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                FragmentManager fm=activity.getSupportFragmentManager();
                FragmentTransaction ft=fm.beginTransaction();
                // With the transaction on the back stack, pressing back pops it and restores the
                // previous fragment in fl_Event_main.
                ft.addToBackStack("PageScheduleInformation");
                ft.replace(R.id.fl_Event_main, PageScheduleInformation.newInstance(list,page_tilte,holder.getAdapterPosition()));
                ft.commit();
            }
        });
    }

    /**
     * Returns "" when from_time cannot be parsed, or is null and parse throws, because
     * processed_time keeps its initial value. For example, "14:30:00" gives "02:30 PM" in an
     * English locale. Both formats here use the default locale, so the AM/PM text follows the
     * device language.
     */
    public String getTime(int position){
        String processed_time="";
        try
        {
            final SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
            final Date dateObj1 = sdf1.parse(list.get(position).getFrom_time());
            final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            processed_time=sdf.format(dateObj1);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return processed_time;
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.img_PageScheduleSubAdapter_color)
        ImageView imgPageScheduleSubAdapterColor;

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

        /**
         * ButterKnife.inject must run before the typeface calls, because the annotated fields stay
         * null until it fills them.
         */
        public MyViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.inject(this, itemView);

            // The colour image is hidden for every row when the holder is created, and
            // onBindViewHolder never makes it visible again.
            imgPageScheduleSubAdapterColor.setVisibility(View.GONE);

            txtPageScheduleSubAdapterEvent.setTypeface(AppClass.typeface_roboto_medium);
            txtPageScheduleSubAdapterTime.setTypeface(AppClass.typeface_roboto_medium);
            txtPageScheduleSubAdapterTimeHour.setTypeface(AppClass.typeface_roboto_light);
            txtPageScheduleSubAdapterLocation.setTypeface(AppClass.typeface_roboto_light);
        }
    }
}
