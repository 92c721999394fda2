/*
 * Feeds a RecyclerView with tutorial rows. Each row shows a title and a thumbnail for the YouTube
 * video in the item's URL, and a tap opens that video in YouTubePlayerActivity. The adapter keeps
 * the list it was given and reads from it by position, and addData edits that same list and then
 * refreshes all rows. onBindViewHolder passes each item to bindData for the text and image and to
 * bindClick for the tap. Thumbnails load asynchronously through the shared ImageLoader and are
 * matched to their row through the ImageView tag, because holders are reused while scrolling.
 */
package com.galdavo.apptutorial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.BaseActivity;
import com.galdavo.R;
import com.galdavo.ytpa.YouTubePlayerActivity;
import com.galdavo.ytpa.enums.Orientation;
import com.galdavo.ytpa.utils.YouTubeUrlParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class AppTutorialAdapter extends RecyclerView.Adapter<AppTutorialAdapter.MyViewHolder> {

    private BaseActivity activity;
    /**
     * Holds the list object passed in, not a copy, so changes made by addData also appear in the
     * caller's list.
     */
    private ArrayList<AppTutorialModal> mList;

    public AppTutorialAdapter(BaseActivity activity, ArrayList<AppTutorialModal> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    /**
     * The row is inflated with attachToRoot false so that the RecyclerView can attach it itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tutorialscreen, parent, false);
        MyViewHolder mViewModel = new MyViewHolder(view);

        return mViewModel;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // set the data in items
        int mPositionHolder = holder.getAdapterPosition();
        // The item is looked up by the holder's current adapter position rather than by the
        // position parameter.
        AppTutorialModal mModal = mList.get(mPositionHolder);

        bindData(holder, mModal);
        bindClick(holder, mModal);
    }

    private void bindData(final MyViewHolder holder, AppTutorialModal mModal) {
        holder.txtRowAppTutorialTitle.setText(mModal.getTitle());

        //get the video id
        String video_id = YouTubeUrlParser.getVideoId(mModal.getUrl());
        String mYoutubeThumbNil = "https://img.youtube.com/vi/" + video_id + "/0.jpg";

        /// Set the Thumbnil Youtube Video into ImageView
        holder.imgRowAppTutorialThumbnil.setImageDrawable(null);
        // Clearing the image and then tagging the view with this row's URL before the load starts
        // does two things: a reused holder stops showing the previous picture, and results that
        // arrive for an earlier item can be rejected.
        holder.imgRowAppTutorialThumbnil.setTag(mYoutubeThumbNil);
        ImageLoader.getInstance().loadImage(mYoutubeThumbNil, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // When a load finishes after the holder has been rebound, its URL no longer
                // matches the tag and the bitmap is ignored; failed or cancelled loads leave the
                // image empty.
                if (imageUri.equals(holder.imgRowAppTutorialThumbnil.getTag())) {
                    holder.imgRowAppTutorialThumbnil.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private void bindClick(MyViewHolder holder, final AppTutorialModal mModal) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get the video id
                String video_id = YouTubeUrlParser.getVideoId(mModal.getUrl());
                Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("orientation", Orientation.AUTO);
                intent.putExtra("show_audio_ui", true);
                intent.putExtra("handle_error", true);
                intent.putExtra("anim_enter", android.R.anim.fade_in);
                intent.putExtra("anim_exit", android.R.anim.fade_out);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Add the List
     */
    public void addData(boolean clear, ArrayList<AppTutorialModal> mList) {
        // With clear true the old rows are dropped first; with false the new items are appended,
        // so 5 existing rows plus 3 new ones give 8.
        if (clear) {
            this.mList.clear();
        }

        this.mList.addAll(mList);
        // Refreshes every row at once, with no per-item change events.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_rowAppTutorial_thumbnil)
        ImageView imgRowAppTutorialThumbnil;
        @InjectView(R.id.txt_rowAppTutorial_title)
        TextView txtRowAppTutorialTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binds both row fields inside itemView when the holder is created, so bindData can
            // use them straight away.
            ButterKnife.inject(this, itemView);
        }
    }

}
