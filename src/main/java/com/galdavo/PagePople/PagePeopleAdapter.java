/*
 * Shows people as RecyclerView rows, each with a round photo loaded through Universal Image
 * Loader, a full name and a title line. The adapter works on the very list it is given, so
 * clearData and addAll also change the caller's list before they ask for a full redraw. Tapping a
 * row opens PeopleProfile and passes that person's fields as Intent extras. The photo size in each
 * row is scaled from the screen metrics, which the constructor reads once.
 */
package com.galdavo.PagePople;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PagePeopleAdapter extends RecyclerView.Adapter<PagePeopleAdapter.MyViewHolder> {
    EventPage activity;
    ArrayList<PagePeopleModel> list;
    DisplayMetrics metrics;


    /**
     * The list reference is stored without copying, so it must not be null, and outside changes
     * show up at the next notify.
     */
    public PagePeopleAdapter(EventPage activity, ArrayList<PagePeopleModel> list_adpter) {
        this.activity = activity;
        this.list = list_adpter;


        // Metrics are filled once here and shared by every holder. A later rotation or resize does
        // not update them.
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagepeople_adapter,
                parent, false);
        MyViewHolder viewholder = new MyViewHolder(rootView);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Recycled holders are rebound here, and every bind replaces the image request and both
        // texts. A null first or last name is printed as the word null by the string
        // concatenation.
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.civPagePeopleAdapterUser, AppClass.optionsPeopleImage);
        holder.txtPagePepleAdapetrName.setText(list.get(position).getFirst_name() + " " + list.get(position).getLast_name());
        holder.txtPagePepleAdapetrAbout.setText(list.get(position).getTitle());

        holder.rlPagePeopleMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can arrive after the row has left the adapter. NO_POSITION is -1, and
                // list.get(-1) would throw.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The position is read again at click time rather than taken from the bound
                // position, so a row that moved since binding still opens the right person. The
                // "about" extra carries getTitle, the same text the row shows, and "dis" carries
                // getAbout.
                activity.startActivity(new Intent(activity, PeopleProfile.class)
                        .putExtra("image", list.get(holder.getAdapterPosition()).getImage())
                        .putExtra("first_name", list.get(holder.getAdapterPosition()).getFirst_name())
                        .putExtra("last_name", list.get(holder.getAdapterPosition()).getLast_name())
                        .putExtra("email", list.get(holder.getAdapterPosition()).getEmail())
                        .putExtra("website", list.get(holder.getAdapterPosition()).getWebsite())
                        .putExtra("phone", list.get(holder.getAdapterPosition()).getPhone())
                        .putExtra("about", list.get(holder.getAdapterPosition()).getTitle())
                        .putExtra("dis", list.get(holder.getAdapterPosition()).getAbout())
                        .putExtra("in", list.get(holder.getAdapterPosition()).getLinkedin())
                        .putExtra("twiter", list.get(holder.getAdapterPosition()).getTwitter())
                        .putExtra("fb", list.get(holder.getAdapterPosition()).getFacebook())
                );
            }
        });


    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PagePeopleModel> list_adpter) {
        list.addAll(list_adpter);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The class is inner rather than static, so its constructor can read the outer adapter's
     * metrics.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_PagePeopleAdapter_user)
        CircleImageView civPagePeopleAdapterUser;
        @InjectView(R.id.txt_PagePepleAdapetr_name)
        TextView txtPagePepleAdapetrName;
        @InjectView(R.id.txt_PagePepleAdapetr_about)
        TextView txtPagePepleAdapetrAbout;
        @InjectView(R.id.img_PagePeopleAdapter_bak)
        ImageView imgPagePeopleAdapterBak;
        @InjectView(R.id.rl_PagePeople_main)
        RelativeLayout rlPagePeopleMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            txtPagePepleAdapetrName.setTypeface(AppClass.typeface_roboto_medium);
            txtPagePepleAdapetrAbout.setTypeface(AppClass.typeface_roboto_light);


            // Width and height are scaled separately against a 480 by 800 base using integer
            // division. For example, a 1080 by 1920 screen gives 1080*70/480 = 157 px wide and
            // 1920*70/800 = 168 px high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((metrics.widthPixels * 70) / 480, (metrics.heightPixels * 70) / 800);

            civPagePeopleAdapterUser.setLayoutParams(layoutParams);


        }
    }

}
