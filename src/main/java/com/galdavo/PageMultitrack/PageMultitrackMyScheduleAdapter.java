/*
 * Lists schedule days for an EventPage, with one row per day showing its date as a heading above a
 * nested list of that day's sessions. onBindViewHolder formats the day's date with getTime. It
 * then gives the inner RecyclerView a fresh PageMultitreckMyScheduleSubAdapter over that day's
 * getSchedule() list, passing the page title and id through. clearData and addAll change the list
 * given to the constructor in place, then redraw every row.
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

public class PageMultitrackMyScheduleAdapter extends RecyclerView.Adapter<PageMultitrackMyScheduleAdapter.MyViewHolder> {

    EventPage activity;
    ArrayList<PageMultiTreckScheduleModel> list;

    String page_title="",page_id="";

    /**
     * The caller's list is kept by reference, so changes made through clearData or addAll also
     * show up in the caller's list.
     */
    public PageMultitrackMyScheduleAdapter(EventPage activity, ArrayList<PageMultiTreckScheduleModel> list,String page_title,String page_id) {
        this.activity = activity;
        this.list = list;
        this.page_title=page_title;
        this.page_id=page_id;


    }

    @Override
    public PageMultitrackMyScheduleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pageschedule_adapter, parent, false);
        return new PageMultitrackMyScheduleAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageMultitrackMyScheduleAdapter.MyViewHolder holder, int position) {

        holder.txtPageScheduleAdapterDate.setText(getTime(position));
        // A new sub-adapter is built on every bind, so a recycled row shows the new day's sessions
        // instead of the ones it held before.
        PageMultitreckMyScheduleSubAdapter subAdapter = new PageMultitreckMyScheduleSubAdapter(activity,list.get(position).getSchedule(),page_title,page_id);
        holder.resVIewPageSchedule.setAdapter(subAdapter);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * It is an inner class so the constructor can reach activity for the layout manager. The
     * layout manager is set once per holder, so each bind only swaps the adapter.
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
     * Turns the stored yyyy-MM-dd schedule date into a weekday, month, day and year heading in the
     * default locale. If the lookup or the parse throws, the exception is logged and the heading
     * is an empty string.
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
