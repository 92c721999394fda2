/*
 * Shows a poll's results in a RecyclerView, one row per PollDetailResultModel. Each row holds the
 * option text, a percentage label, a people count, a read-only seek bar set to the percentage, and
 * a check mark for the user's own choice. Rows are inflated from row_poll_result and bound through
 * MyViewHolder, whose views ButterKnife fills in. The list passed to the constructor is the one
 * the adapter reads and the one that clearData and addAll change; both then redraw every row.
 */
package com.galdavo.PagePoll;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class PollResultAdapter extends RecyclerView.Adapter<PollResultAdapter.MyViewHolder> {

    ArrayList<PollDetailResultModel> list = new ArrayList<>();
    PollDetail activity;

    public PollResultAdapter(PollDetail activity,ArrayList<PollDetailResultModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public PollResultAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_poll_result, parent, false);
        PollResultAdapter.MyViewHolder vh = new PollResultAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtPollOptionsAdapterOption.setText(list.get(position).getOption());
        // getResult must hold a number in text form, or Float.parseFloat throws
        // NumberFormatException while the row is being bound.
        float progress_temp = Float.parseFloat(list.get(position).getResult());
        // Fixed symbols so the formatted value can be parsed back with Float.valueOf
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The value is rounded to at most two decimals: a result of "33.3333" becomes 33.33 and is
        // shown as "33.33%", while "50" comes back as 50.0 and is shown as "50.0%", because
        // Float's text form keeps one decimal.
        float progress =Float.valueOf(format.format(progress_temp));
        holder.txtPollResultAdapterPersantage.setText(progress + "%");
        holder.txtPollResultAdapterPeople.setText(list.get(position).getPeople());
        // The cast drops the fraction, so 33.33 moves the bar to 33.
        holder.seekbarPollResultAdapter.setProgress((int) progress);

        // Both branches set the visibility because rows are recycled and may still carry an
        // earlier row's state. INVISIBLE keeps the icon's space, so the row layout does not shift.
        if(list.get(position).getUser().equals("1")) {
            holder.imgPollREsultAdapterCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgPollREsultAdapterCheck.setVisibility(View.INVISIBLE);
        }

        // The seek bar only displays the result and must not be dragged
        holder.seekbarPollResultAdapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event before the seek bar can handle it.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.txt_PollOptionsAdapter_option)
        TextView txtPollOptionsAdapterOption;
        @InjectView(R.id.img_PollREsultAdapter_check)
        ImageView imgPollREsultAdapterCheck;
        @InjectView(R.id.seekbar_PollResultAdapter)
        SeekBar seekbarPollResultAdapter;
        @InjectView(R.id.txt_PollResultAdapter_persantage)
        TextView txtPollResultAdapterPersantage;
        @InjectView(R.id.txt_PollResultAdapter_people)
        TextView txtPollResultAdapterPeople;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
            txtPollOptionsAdapterOption.setTypeface(AppClass.typeface_roboto_regular);
            txtPollResultAdapterPeople.setTypeface(AppClass.typeface_roboto_light);
            txtPollResultAdapterPersantage.setTypeface(AppClass.typeface_roboto_light);
        }
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PollDetailResultModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
