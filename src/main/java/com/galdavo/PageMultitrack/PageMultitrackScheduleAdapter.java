/*
 * Lists schedule days for an EventPage, with each row showing a formatted date heading over a
 * nested RecyclerView of that day's sessions. Binding a row formats its date through getTime and
 * sets a new PageMultitreckScheduleSubAdapter on the inner list, built from that day's
 * getSchedule() and the page title and id. clearData and addAll edit the constructor's list in
 * place and then refresh all rows.
 */
package com.galdavo.PageMultitrack;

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

public class PageMultitrackScheduleAdapter extends RecyclerView.Adapter<PageMultitrackScheduleAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the one passed in.
     */
    ArrayList<PageMultiTreckScheduleModel> list = new ArrayList<>();
    EventPage activity;


    String page_title = "", page_id = "";

    /**
     * The list is held by reference, so later edits through clearData or addAll reach the caller's
     * list as well.
     */
    public PageMultitrackScheduleAdapter(EventPage activity, ArrayList<PageMultiTreckScheduleModel> list, String page_title, String page_id) {
        this.activity = activity;
        this.list = list;
        this.page_title = page_title;
        this.page_id = page_id;
    }

    @Override
    public PageMultitrackScheduleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pageschedule_adapter, parent, false);
        return new PageMultitrackScheduleAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageMultitrackScheduleAdapter.MyViewHolder holder, int position) {

        holder.txtPageScheduleAdapterDate.setText(getTime(position));

        // The sub-adapter is recreated per bind, so a reused row never keeps the sessions of the
        // day it showed before.
        PageMultitreckScheduleSubAdapter subAdapter = new PageMultitreckScheduleSubAdapter(activity, list.get(position).getSchedule(), page_title, page_id);
        holder.resVIewPageSchedule.setAdapter(subAdapter);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * It is an inner class because the constructor needs activity for the LinearLayoutManager.
     * Fonts and the layout manager are set once per holder, not per bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.txt_PageScheduleAdapter_date)
        TextView txtPageScheduleAdapterDate;

        @InjectView(R.id.resVIew_PageSchedule)
        RecyclerView resVIewPageSchedule;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.inject(this, view);

            txtPageScheduleAdapterDate.setTypeface(AppClass.typeface_roboto_light);
            resVIewPageSchedule.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    public void clearData() {

        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PageMultiTreckScheduleModel> list) {

        this.list.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Parses the yyyy-MM-dd schedule date and reformats it as weekday, month name, day and year,
     * with names in the default locale. Any exception is logged and leaves the result as an empty
     * string.
     */
    public String getTime(int position) {

        String str_date = "";

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse((list.get(position).getSchedule_date()));
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            str_date = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str_date;
    }

}
