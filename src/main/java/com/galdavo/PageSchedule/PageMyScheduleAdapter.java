/*
 * Shows one row per schedule day: a formatted date heading over a nested RecyclerView that lists
 * that day's items through PageMyScheduleSubAdapter. Like the people adapter, it changes the list
 * it was given in place and redraws everything after clearData or addAll.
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

public class PageMyScheduleAdapter extends RecyclerView.Adapter<PageMyScheduleAdapter.MyViewHolder> {
    private EventPage activity;
    private String  page_tilte =  "";
    private ArrayList<PageMyScheduleModel> list;

    /**
     * The list is kept by reference, not copied. PageMySchedule passes a fresh empty list here.
     */
    public PageMyScheduleAdapter(EventPage activity, ArrayList<PageMyScheduleModel> list, String page_tilte) {
        this.activity = activity;
        this.list = list;
        this.page_tilte = page_tilte;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_page_myschedule_adapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtPageMyScheduleAdapterDate.setText(getTime(position));

        // A new sub-adapter is made on every bind, so a recycled row always shows the detail list
        // of its current day. That list is the model's own list object.
        holder.resVIewPageMyScheduleAdapter.setAdapter(new PageMyScheduleSubAdapter(activity,list.get(position).getSchedule(),page_tilte));
    }
    /**
     * Parses the day text as yyyy-MM-dd and formats it as the full weekday name, short month,
     * two-digit day and year, using the default locale. If the text cannot be parsed, the
     * exception is printed and an empty label is returned.
     */
    public String getTime(int position) {
        String str_date = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(list.get(position).getSchedule_date());
            SimpleDateFormat format = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            str_date = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_date;
    }


    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PageMyScheduleModel> list_adpter) {
        list.addAll(list_adpter);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.resVIew_PageMyScheduleAdapter)
        RecyclerView resVIewPageMyScheduleAdapter;
        @InjectView(R.id.txt_PageMyScheduleAdapter_date)
        TextView txtPageMyScheduleAdapterDate;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            // The nested list gets its layout manager once per holder, because a RecyclerView lays
            // out no rows without one. Only its adapter changes on rebinding.
            resVIewPageMyScheduleAdapter.setLayoutManager(new LinearLayoutManager(activity));

            txtPageMyScheduleAdapterDate.setTypeface(AppClass.typeface_roboto_light);


        }

    }
}
