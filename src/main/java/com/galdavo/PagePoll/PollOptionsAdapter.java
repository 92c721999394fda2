/*
 * Lists poll options as single-choice rows and passes the chosen option's id up to PollDetail.
 * Each option carries a user flag, "1" for checked and "0" otherwise. A row click rewrites every
 * flag so that only the clicked row is "1" and then rebinds all rows, and binding a checked row
 * calls PollDetail.setOptionsId. clearData and addAll change the list in place, and each is
 * followed by a full refresh.
 */
package com.galdavo.PagePoll;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.R;

import java.util.ArrayList;

public class PollOptionsAdapter extends RecyclerView.Adapter<PollOptionsAdapter.MyViewHolder> {

    ArrayList<PollDetailOptionsModel> list =new ArrayList<>();
    PollDetail activity;


    public PollOptionsAdapter(PollDetail activity, ArrayList<PollDetailOptionsModel> list) {
        this.activity =activity;
        // Keeps the caller's list object itself, so clearData and addAll change that same list.
        this.list=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_poll_options, parent, false);

        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.txtPollOptionsAdapterOption.setText(list.get(position).getOption());


        holder.rlPollOptionsAdapterMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder without an adapter position, such as one whose row is being removed,
                // ignores the click.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Example: with three options and the second one clicked, the flags become "0",
                // "1", "0".
                for (int i=0; i<list.size(); i++){
                    if(i==holder.getAdapterPosition()) {
                        list.get(i).setUser("1");
                    }else {
                        list.get(i).setUser("0");
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The check icon is set on every bind, because recycled holders would otherwise keep
        // another row's icon.
        if(list.get(position).getUser().equals("1")){
            // This is how the selection reaches the activity; an option already flagged "1" in the
            // server data also sets the id on its first bind, before any click.
            activity.setOptionsId(list.get(holder.getAdapterPosition()).getOption_id());
            holder.imgPollOptionsAdapterCheck.setImageResource(R.drawable.check_new);
        }else {
            holder.imgPollOptionsAdapterCheck.setImageResource(R.drawable.uncheck_new);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_PollOptionsAdapter_check)
        ImageView imgPollOptionsAdapterCheck;
        @InjectView(R.id.txt_PollOptionsAdapter_option)
        TextView txtPollOptionsAdapterOption;
        @InjectView(R.id.rl_PollOptionsAdapter_main)
        RelativeLayout rlPollOptionsAdapterMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the typeface call, which uses the injected text view.
            ButterKnife.inject(this, itemView);
            txtPollOptionsAdapterOption.setTypeface(AppClass.typeface_roboto_regular);
        }
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PollDetailOptionsModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
