/*
 * Feeds a RecyclerView with gallery images. Each row is inflated, its image view is sized from
 * screen metrics read once in the constructor, and the image URL of the model at that position is
 * loaded through the shared ImageLoader. Tapping a row opens a gallery dialog on the same list,
 * starting at the tapped index. clearData and addAll change the list in place and then redraw
 * every row.
 */
package com.galdavo.PageGallery;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PageGalleryAdapter extends RecyclerView.Adapter<PageGalleryAdapter.MyViewHolder> {

    EventPage activity;
    ArrayList<PageGalleryModel> list = new ArrayList<>();
    DisplayMetrics metrics;

    public PageGalleryAdapter(EventPage activity, ArrayList<PageGalleryModel> list) {
        this.activity = activity;
        // The field initializer is replaced by the caller's list, so clearData and addAll change
        // that same list object.
        this.list = list;
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagegallery_adapter, parent, false);
        return new MyViewHolder(row_view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.imgPageGalleryAdapter, AppClass.optionsSocialFeedsImage);

        holder.imgPageGalleryAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so the
                // index stays right after items move, and a holder already removed from the
                // adapter is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!list.get(holder.getAdapterPosition()).getImage().equals(""))
                    new CustDialogDisplayImageShowGallery(activity, list, holder.getAdapterPosition()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_PageGalleryAdapter)
        ImageView imgPageGalleryAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Scales a 200x200 size from a 480x800 design to the current screen: a 1080x1920
            // display gives 1080*200/480 = 450 by 1920*200/800 = 480 pixels, with integer division
            // dropping any fraction.
            LinearLayout.LayoutParams layoutParams_one = new LinearLayout.LayoutParams((metrics.widthPixels * 200) / 480, (metrics.heightPixels * 200) / 800);
            imgPageGalleryAdapter.setLayoutParams(layoutParams_one);
        }
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PageGalleryModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
