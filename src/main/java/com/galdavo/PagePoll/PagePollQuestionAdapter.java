/*
 * Supplies the rows of the poll question list. Each row shows a 1-based number and the question
 * text, and tapping a row opens PollDetail for that poll with the page title. The adapter works
 * directly on the list it was given. The fragment adds pages with addAll, or replaces them with
 * clearData followed by addAll, and each of these redraws the whole list.
 */
package com.galdavo.PagePoll;

import android.content.Intent;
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

import java.util.ArrayList;

public class PagePollQuestionAdapter extends RecyclerView.Adapter<PagePollQuestionAdapter.MyViewHolder> {
    ArrayList<PagePollModel> list = new ArrayList<>();
    EventPage activity;
    String page_title = "";

    public PagePollQuestionAdapter(EventPage activity, ArrayList<PagePollModel> list, String page_title) {
        this.activity = activity;
        // Keeps the caller's list itself, so clearData and addAll change that same list.
        this.list = list;
        this.page_title = page_title;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.txt_PollQuestionAdapter_index)
        TextView txtPollQuestionAdapterIndex;
        @InjectView(R.id.txt_PollQuestionAdapter_question)
        TextView txtPollQuestionAdapterQuestion;
        @InjectView(R.id.img_PollQuestionAadpter_next)
        ImageView imgPollQuestionAadpterNext;
        @InjectView(R.id.ll_PollQuestionAdapter_main)
        LinearLayout llPollQuestionAdapterMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            txtPollQuestionAdapterIndex.setTypeface(AppClass.typeface_roboto_medium);
            txtPollQuestionAdapterQuestion.setTypeface(AppClass.typeface_roboto_regular);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_poll_question, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Position 0 shows "1." and position 4 shows "5.".
        holder.txtPollQuestionAdapterIndex.setText((position + 1) + ".");
        holder.txtPollQuestionAdapterQuestion.setText(list.get(position).getQuestion());

        holder.llPollQuestionAdapterMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bound position,
                // which can be stale after the list changes. NO_POSITION means the row is no
                // longer in the adapter's data, so the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                activity.startActivity(new Intent(activity, PollDetail.class)
                        .putExtra("page_poll_id", list.get(pos).getPage_poll_id())
                        .putExtra("page_title", page_title));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearData() {
        list.clear();
        // notifyDataSetChanged rebinds every row, because no per-item change is tracked.
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PagePollModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
