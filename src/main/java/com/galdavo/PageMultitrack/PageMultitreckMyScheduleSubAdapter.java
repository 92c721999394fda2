/*
 * Lists the sessions of one schedule day inside a row of PageMultitrackMyScheduleAdapter. Each
 * bind fills in the title and location, a 12-hour start time from getTime, a duration computed
 * from the from and to times, and a colour bar parsed from the item's colour text. Tapping a row
 * replaces the fl_Event_main container of the EventPage with a PageMultitrackMyInformation screen
 * for that position. The schedule stays on the back stack.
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

public class PageMultitreckMyScheduleSubAdapter extends RecyclerView.Adapter<PageMultitreckMyScheduleSubAdapter.MyViewHolder> {

    private EventPage activity;
    private ArrayList<PageMultiTreckScheduleDetailModel> list = new ArrayList<>();

    private String page_tilte = "";
    private String page_id = "";


    /**
     * The list is kept by reference and is later passed whole to the detail screen together with
     * the tapped index.
     */
    public PageMultitreckMyScheduleSubAdapter(EventPage activity, ArrayList<PageMultiTreckScheduleDetailModel> list, String page_tilte, String page_id) {
        this.activity = activity;
        this.list = list;
        this.page_tilte = page_tilte;
        this.page_id = page_id;
    }

    @Override
    public PageMultitreckMyScheduleSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_sub_adapter, parent, false);
        return new PageMultitreckMyScheduleSubAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageMultitreckMyScheduleSubAdapter.MyViewHolder holder, int position) {

        holder.txtPageScheduleSubAdapterEvent.setText(list.get(position).getTitle());

        holder.txtPageScheduleSubAdapterTime.setText(getTime(position));

        holder.txtPageScheduleSubAdapterLocation.setText(list.get(position).getLocation());

        // Both times are parsed as 24-hour HH:mm:ss, and DateUtils.printDifferenceForHourMinutes
        // turns the two Dates into the duration label. If either parse fails, the exception is
        // logged and the duration label is not set in this bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        try {
            Date d1 = simpleDateFormat.parse((list.get(position).getFrom_time()));
            Date d2 = simpleDateFormat.parse((list.get(position).getTo_time()));

            String difference = DateUtils.printDifferenceForHourMinutes(d1, d2);

            holder.txtPageScheduleSubAdapterTimeHour.setText(difference);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A row with no colour gets a transparent bar.
        if (StringUtils.isNotEmpty(list.get(position).getAndroid_color())) {

            // "r, g, b, a" with alpha given as 0 or 1
            List<String> items = Arrays.asList(list.get(position).getAndroid_color().split("\\s*,\\s*"));

            // Alpha is scaled from its 0 to 1 value to 0 to 255 and truncated by the int cast. For
            // example, "255, 0, 0, 0.5" gives alpha 127 (from 127.5) with red 255, green 0 and
            // blue 0. The split pattern also strips spaces around each comma.
            holder.imgPageScheduleSubAdapterColor.setBackgroundColor(Color.argb((int) (Float.parseFloat(items.get(3)) * 255), Integer.parseInt(items.get(0)), Integer.parseInt(items.get(1)), Integer.parseInt(items.get(2))));

        } else {
            holder.imgPageScheduleSubAdapterColor.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.llPageScheduleSubAdapterMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, since rows
                // may have moved since then. A row being removed reports NO_POSITION, and the
                // click is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Putting the transaction on the back stack lets the back button bring this
                // schedule back after replace swaps in the detail fragment.
                ft.addToBackStack("PageMultitrackMyScheduleInformation");
                ft.replace(R.id.fl_Event_main, PageMultitrackMyInformation.newInstance(page_tilte, holder.getAdapterPosition(), list, page_id));
                ft.commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fonts and the colour bar's visibility are set once per holder in the constructor, so each
     * bind only changes the content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.txt_PageScheduleSubAdapter_event)
        TextView txtPageScheduleSubAdapterEvent;

        @InjectView(R.id.txt_PageScheduleSubAdapter_time)
        TextView txtPageScheduleSubAdapterTime;

        @InjectView(R.id.img_PageScheduleSubAdapter_color)
        ImageView imgPageScheduleSubAdapterColor;

        @InjectView(R.id.ll_PageScheduleSubAdapter_main)
        LinearLayout llPageScheduleSubAdapterMain;

        @InjectView(R.id.txt_PageScheduleSubAdapter_timeHour)
        TextView txtPageScheduleSubAdapterTimeHour;

        @InjectView(R.id.txt_PageScheduleSubAdapter_location)
        TextView txtPageScheduleSubAdapterLocation;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

            imgPageScheduleSubAdapterColor.setVisibility(View.VISIBLE);
            txtPageScheduleSubAdapterEvent.setTypeface(AppClass.typeface_roboto_medium);

            txtPageScheduleSubAdapterTime.setTypeface(AppClass.typeface_roboto_medium);
            txtPageScheduleSubAdapterTimeHour.setTypeface(AppClass.typeface_roboto_light);

            txtPageScheduleSubAdapterLocation.setTypeface(AppClass.typeface_roboto_light);

        }

    }

    /**
     * Converts the item's HH:mm:ss start time to 12-hour text with an AM/PM marker. For example,
     * 14:30:00 becomes 02:30 PM in an English locale. Any exception is logged and an empty string
     * is returned.
     */
    public String getTime(int position) {
        String time = "";

        try {
            SimpleDateFormat in = new SimpleDateFormat("HH:mm:ss");
            Date date = in.parse((list.get(position).getFrom_time()));

            SimpleDateFormat out = new SimpleDateFormat("hh:mm a");
            time = out.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

}
