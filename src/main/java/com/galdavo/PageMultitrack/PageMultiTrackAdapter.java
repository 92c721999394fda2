/*
 * Lists multi-track entries in a RecyclerView, each row showing a colour swatch and a title.
 * Tapping a row replaces the event page's main container with a PageMultitreckSchedule fragment
 * for that entry and adds the change to the back stack. The constructor keeps the caller's list
 * object itself, so clearData and addAll change that same list, and each one then redraws all
 * rows.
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
import com.galdavo.Utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageMultiTrackAdapter extends RecyclerView.Adapter<PageMultiTrackAdapter.MyViewHolder> {

    ArrayList<PageMultiTrackModel> list = new ArrayList<>();
    EventPage activity;
    /**
     * Passed unchanged to every schedule fragment opened from this list.
     */
    String page_title;

    public PageMultiTrackAdapter(EventPage activity, ArrayList<PageMultiTrackModel> list, String page_title) {
        this.activity = activity;
        this.list = list;
        this.page_title = page_title;
    }

    @Override
    public PageMultiTrackAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multitrackadapter, parent, false);

        return new PageMultiTrackAdapter.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (StringUtils.isNotEmpty(list.get(position).getAndroid_color())) {
            // "r, g, b, a" with alpha given as a fraction of 1
            List<String> items = Arrays.asList(list.get(position).getAndroid_color().split("\\s*,\\s*"));
            // Example: "255, 128, 0, 0.5" splits into four items despite the spaces. Alpha becomes
            // (int)(0.5 * 255) = 127, giving Color.argb(127, 255, 128, 0).
            holder.imgPageMultitrackAdapterColor.setBackgroundColor(Color.argb((int) (Float.parseFloat(items.get(3)) * 255), Integer.parseInt(items.get(0)), Integer.parseInt(items.get(1)), Integer.parseInt(items.get(2))));
        } else {
            // Holders are reused, so an entry without a colour must reset the swatch explicitly,
            // or it would keep the previous row's colour.
            holder.imgPageMultitrackAdapterColor.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.txtPageMultiTrackAdapterTrack.setText(list.get(position).getTitle());
        holder.llPageMultitrackAdapterMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not the position captured at bind time, so a
                // click on a row that is being removed, reported as NO_POSITION, is ignored
                // instead of indexing the list with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack("PageMultitrackSchedule");
                // Both ids are read from the entry at the current adapter position, the same one
                // checked just above.
                ft.replace(R.id.fl_Event_main, PageMultitreckSchedule.newInstance(list.get(holder.getAdapterPosition()).getPage_id(), page_title, list.get(holder.getAdapterPosition()).getPage_multi_track_id()));
                ft.commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing entries rather than replacing them, so callers that need a fresh
     * list call clearData first.
     */
    public void addAll(ArrayList<PageMultiTrackModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Binds its views and sets the title font once per inflated row, which leaves onBindViewHolder
     * to set only per-entry content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_PageMultitrackAdapter_color)
        ImageView imgPageMultitrackAdapterColor;
        @InjectView(R.id.txt_PageMultiTrackAdapter_track)
        TextView txtPageMultiTrackAdapterTrack;
        @InjectView(R.id.PageMultitrack_back)
        ImageView PageMultitrackBack;
        @InjectView(R.id.ll_PageMultitrackAdapter_main)
        LinearLayout llPageMultitrackAdapterMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            txtPageMultiTrackAdapterTrack.setTypeface(AppClass.typeface_roboto_regular);

        }
    }
}
