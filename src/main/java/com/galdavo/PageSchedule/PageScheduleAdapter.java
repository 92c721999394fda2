/*
 * Outer adapter for the schedule screen, with one row per date showing a formatted date heading
 * and a nested RecyclerView of that date's entries. The fragment feeds it through clearData and
 * addAll, each of which notifies a full data change. Each bind builds a fresh
 * PageScheduleSubAdapter from the row's entries and the page title.
 */
package com.galdavo.PageSchedule;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PageScheduleAdapter extends RecyclerView.Adapter<PageScheduleAdapter.MyViewHolder> {

    private EventPage activity;
    private ArrayList<PageScheduleModel> list;
    private String page_tilte = "";

    public PageScheduleAdapter(EventPage activity, ArrayList<PageScheduleModel> list, String page_tilte) {
        this.activity = activity;
        this.list = list;
        this.page_tilte = page_tilte;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pageschedule_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtPageScheduleAdapterDate.setText(getTime(position));
        // A new inner adapter is made on every bind, so a recycled row never keeps the previous
        // date's entries.
        holder.resVIewPageSchedule.setAdapter(new PageScheduleSubAdapter(activity,list.get(position).getSchedule(),page_tilte));

    }

    public void clearData() {
        // Clears, in place, the list passed to the constructor.
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PageScheduleModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Turns yyyy-MM-dd input into the weekday name, short month, two-digit day and year. A null or
     * malformed date leaves an empty heading.
     */
    public String getTime(int position){
        String str_date = "";
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date d = f.parse(list.get(position).getSchedule_date());

            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            str_date = sdf.format(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_date;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.txt_PageScheduleAdapter_date)
        TextView txtPageScheduleAdapterDate;
        @InjectView(R.id.resVIew_PageSchedule)
        RecyclerView resVIewPageSchedule;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            txtPageScheduleAdapterDate.setTypeface(AppClass.typeface_roboto_light);
            // Each inner list needs its own layout manager, set once when the holder is made
            // instead of on every bind. It uses the outer adapter's activity as its context.
            resVIewPageSchedule.setLayoutManager(new LinearLayoutManager(activity));

        }
    }

}
