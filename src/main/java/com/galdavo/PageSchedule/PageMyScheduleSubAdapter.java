/*
 * Adapter that shows one row per schedule entry of a single day: the title, the start time on a
 * 12-hour clock, the location and the length of the slot. The activity and list are held as given,
 * and rows read straight from the list at bind time, so the list should not change without a
 * notify call. Tapping a row replaces the activity's main frame container with a
 * PageMyScheduleInformation page for that position, passing the whole list and the page title, and
 * records the transaction on the back stack.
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

public class PageMyScheduleSubAdapter extends RecyclerView.Adapter<PageMyScheduleSubAdapter.MyViewHolder> {

    private EventPage activity;
    private ArrayList<PageMyScheduDetailModel> list;
    /**
     * Page title, passed unchanged to the detail page that opens on tap.
     */
    private String page_tilte = "";

    public PageMyScheduleSubAdapter(EventPage activity, ArrayList<PageMyScheduDetailModel> list, String page_tilte) {
        this.activity = activity;
        this.list = list;
        this.page_tilte = page_tilte;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while inflating against
        // parent still gives the root its layout params.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_sub_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.txtPageScheduleSubAdapterEvent.setText(list.get(position).getTitle());
        // getTime returns an empty string when the start time does not parse, so the time view
        // goes blank instead of the bind failing.
        holder.txtPageScheduleSubAdapterTime.setText(getTime(position));
        holder.txtPageScheduleSubAdapterLocation.setText(list.get(position).getLocation());

        // Both times must be "HH:mm:ss" to work out the duration. If either fails to parse, the
        // duration view is cleared on this bind.
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss",Locale.US);
        try {
            // Both times parse onto the same base day, so 09:00:00 to 10:30:00 reaches the helper
            // as two Dates ninety minutes apart; the text shown is whatever DateUtils makes of
            // that gap.
            Date from_date = outputFormat.parse(list.get(position).getFrom_time());
            Date to_date = outputFormat.parse(list.get(position).getTo_time());
            holder.txtPageScheduleSubAdapterTimeHour.setText(DateUtils.printDifferenceForHourMinutes(from_date,to_date));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.txtPageScheduleSubAdapterTimeHour.setText("");
        }

        holder.llPageScheduleSubAdapterMain.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A click can arrive after the item was removed or during a rebind, when the
                // holder has no adapter position; such clicks are ignored instead of passing -1 to
                // the detail page.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The back-stack entry lets Back return from the detail page to this list.
                ft.addToBackStack("PageMyScheduleInformation");

                // The position is read at click time rather than captured at bind time, so the
                // index still matches the list after items shift.
                ft.replace(R.id.fl_Event_main, PageMyScheduleInformation.newInstance(list,page_tilte,holder.getAdapterPosition()));
                ft.commit();
            }
        });
    }

    /**
     * Converts the entry's 24-hour from time to 12-hour with a marker, e.g. 14:05:00 becomes 02:05
     * PM in an English locale. Any failure, including a null time or bad position, is caught and
     * the result stays empty.
     */
    public String getTime(int position){
        String time = "";
        try {
            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
            Date d = f.parse(list.get(position).getFrom_time());
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            time = sdf.format(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.txt_PageScheduleSubAdapter_event)
        TextView txtPageScheduleSubAdapterEvent;
        @InjectView(R.id.txt_PageScheduleSubAdapter_time)
        TextView txtPageScheduleSubAdapterTime;
        @InjectView(R.id.txt_PageScheduleSubAdapter_location)
        TextView txtPageScheduleSubAdapterLocation;
        @InjectView(R.id.img_PageScheduleSubAdapter_color)
        ImageView imgPageScheduleSubAdapterColor;
        @InjectView(R.id.ll_PageScheduleSubAdapter_main)
        LinearLayout llPageScheduleSubAdapterMain;
        @InjectView(R.id.txt_PageScheduleSubAdapter_timeHour)
        TextView txtPageScheduleSubAdapterTimeHour;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before the calls below, since the view fields are null until inject fills
            // them.
            ButterKnife.inject(this, itemView);

            // The colour image is hidden for every row this adapter creates; no bind code shows it
            // again.
            imgPageScheduleSubAdapterColor.setVisibility(View.GONE);
            txtPageScheduleSubAdapterEvent.setTypeface(AppClass.typeface_roboto_medium);
            txtPageScheduleSubAdapterTime.setTypeface(AppClass.typeface_roboto_medium);
            txtPageScheduleSubAdapterTimeHour.setTypeface(AppClass.typeface_roboto_light);
            txtPageScheduleSubAdapterLocation.setTypeface(AppClass.typeface_roboto_light);

        }
    }

}
