/*
 * Backs the video RecyclerView with a list of PageVideoModel rows. Each row shows a title and
 * loads the video URL into an embedded WebView, whose height is set from what the page's
 * JavaScript reports. It also fetches a thumbnail that opens PlayVideo with the same URL when
 * tapped. The fragment fills the list through clearData and addAll, each of which redraws every
 * row. A row's open flag decides whether its thumbnail is hidden.
 */
package com.galdavo.PageVideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class PageVideoAdapter extends RecyclerView.Adapter<PageVideoAdapter.MyViewHolder>
{
    /**
     * Owned list, changed in place by clearData and addAll; the fragment passes a fresh empty list
     * at construction.
     */
    ArrayList<PageVideoModel> list;
    DisplayMetrics metrics;
    EventPage activity;

    public PageVideoAdapter(EventPage activity, ArrayList<PageVideoModel> list)
    {
        this.activity = activity;
        this.list = list;
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_adapter,parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position)
    {
        holder.titlePageVideoAdapter.setText(list.get(position).getTitle());
        holder.web.loadUrl(list.get(position).getVideo_url());

        final String imageUrl = list.get(position).getImage_url();
        // The tag records which URL this holder last asked for, so onLoadingComplete can drop a
        // late bitmap meant for an earlier bind of a recycled holder.
        holder.imgPageVideoAdapter.setTag(imageUrl);
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (holder.imgPageVideoAdapter.getTag() == imageUrl) {
                    holder.imgPageVideoAdapter.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        holder.imgPageVideoAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                list.get(holder.getAdapterPosition()).setOpen(true);
                notifyDataSetChanged();
            }
        });

        holder.imgPageVideoAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since rows can move after binding. NO_POSITION
                // means the holder is being removed, so the tap is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                activity.startActivity(new Intent(activity, PlayVideo.class).putExtra("video",list.get(holder.getAdapterPosition()).getVideo_url()));
            }
        });

        // Open rows hide the thumbnail; fetched models start closed, so thumbnails show by
        // default.
        if(list.get(position).isOpen)
        {
            holder.imgPageVideoAdapter.setVisibility(View.GONE);
        }else {
            holder.imgPageVideoAdapter.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both clearData and addAll redraw the whole list, so every visible row's WebView reloads its
     * URL each time a page is added.
     */
    public void clearData()
    {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given items into the adapter's own list, so the fragment later replacing its own
     * list field does not change these rows.
     */
    public void addAll(ArrayList<PageVideoModel> list)
    {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.title_PageVideoAdapter) TextView titlePageVideoAdapter;
        @InjectView(R.id.img_PageVideoAdapter) ImageView imgPageVideoAdapter;
        @InjectView(R.id.fl_PageVideoAdapter) FrameLayout flPageVideoAdapter;
        @InjectView(R.id.web) WebView web;

        /**
         * Inner class, so it reads the adapter's metrics and activity. It sizes the frame, enables
         * JavaScript and DOM storage, and exposes itself to the page as a script bridge.
         */
        @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
        public MyViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.inject(this,itemView);
            titlePageVideoAdapter.setTypeface(AppClass.typeface_roboto_regular);
            // The frame spans the full screen width and 340/800 of its height; on a 1080×1920
            // screen that is 1080×816. Multiplying before dividing keeps the integer result
            // precise.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels,metrics.heightPixels * 340 / 800);
            flPageVideoAdapter.setLayoutParams(layoutParams);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setDomStorageEnabled(true);

            web.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    if(web != null)
                    {
                        // After each page finishes loading, this script reports the body's height
                        // in CSS pixels back through the "MyApp" bridge to resize.
                        web.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                    }
                    super.onPageFinished(view, url);
                }
            });
            // Registers this holder under "MyApp", the name the script in onPageFinished calls.
            // Only methods marked @JavascriptInterface can be reached from the page.
            web.addJavascriptInterface(this, "MyApp"); // MyApp as a name variable will use in javascript

        }

        /**
         * Called on a WebView background thread, so the layout change is posted to the UI thread.
         * The height is in CSS pixels and is scaled by density: 500 at density 2.0 becomes 1000
         * px.
         */
        @JavascriptInterface
        public void resize(final float height) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.setLayoutParams(new FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, (int)(height * activity.getResources().getDisplayMetrics().density)));
                }
            });
        }
    }
}
