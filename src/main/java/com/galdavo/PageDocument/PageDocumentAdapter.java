/*
 * Shows a list of documents as rows with a title and a type icon, and opens a document when its
 * row is tapped. The adapter displays the list it was given, and clearData and addAll change that
 * list in place and then redraw. A tap starts an OpenDocument task. That task shows the activity's
 * progress dialog, gets a Uri through Utils.getFileUri off the main thread, and then passes it
 * with the type to the activity's openDoc.
 */
package com.galdavo.PageDocument;

import android.net.Uri;
import android.os.AsyncTask;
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
import com.galdavo.Utils.StringUtils;
import com.galdavo.Utils.Utils;

import java.util.ArrayList;

public class PageDocumentAdapter extends RecyclerView
                .Adapter<PageDocumentAdapter.MyViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list object, so the adapter
     * works on that object directly.
     */
    ArrayList<PageDocumentModel> list = new ArrayList<>();
    EventPage activity;
    DisplayMetrics metrics;

    public PageDocumentAdapter(EventPage activity, ArrayList<PageDocumentModel> list) {
        this.activity = activity;
        this.list = list;
        // The screen size is read once here, and every holder uses it to scale the icon.
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootVIew = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_pagedocument_adapter,
                        parent, false);
        return new MyViewHolder(rootVIew);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtPagePepleAdapetrName.setText(list.get(position).getTitle());

        // Matching is exact and case-sensitive, and old and new Office extensions share one icon:
        // "xls" and "xlsx" both give the Excel drawable, while "XLSX" falls to the default.
        switch (list.get(position).getDocument_type()) {
            case "xlsx":
                holder.civPageDocumentAdapterDoc.setImageResource(R.drawable.excel);
                break;
            case "xls":
                holder.civPageDocumentAdapterDoc.setImageResource(R.drawable.excel);
                break;
            case "pdf":
                holder.civPageDocumentAdapterDoc.setImageResource(R.drawable.pdf);
                break;
            case "docx":
                holder.civPageDocumentAdapterDoc.setImageResource(R.drawable.doc);
                break;
            case "doc":
                holder.civPageDocumentAdapterDoc.setImageResource(R.drawable.doc);
                break;
            case "ppt":
                holder.civPageDocumentAdapterDoc.setImageResource(R.drawable.ppt);
                break;
            case "pptx":
                holder.civPageDocumentAdapterDoc.setImageResource(R.drawable.ppt);
                break;
            default:
                // Holders are recycled, so the image must be cleared here; otherwise an unknown
                // type would keep the icon of the row last bound to this holder.
                holder.civPageDocumentAdapterDoc.setImageDrawable(null);
                break;
        }

        holder.rlPageDocumentMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped rather than captured at bind time,
                // so a row that has moved since binding still opens the right item. NO_POSITION
                // means the row is no longer in the data set.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The tap does nothing unless the document, its type and its title are all
                // non-empty.
                if (StringUtils.isNotEmpty(list.get(holder.getAdapterPosition()).getDocument()) &&
                        StringUtils.isNotEmpty(list.get(holder.getAdapterPosition()).getDocument_type()) &&
                        StringUtils.isNotEmpty(list.get(holder.getAdapterPosition()).getTitle())) {
                    new OpenDocument(list.get(holder.getAdapterPosition()).getDocument(),
                            list.get(holder.getAdapterPosition()).getDocument_type(),
                            list.get(holder.getAdapterPosition()).getTitle())
                            .execute();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.txt_PagePepleAdapetr_name)
        TextView txtPagePepleAdapetrName;
        @InjectView(R.id.img_PageDocumentAdapter_bak)
        ImageView imgPageDocumentAdapterBak;
        @InjectView(R.id.civ_PageDocumentAdapter_doc)
        ImageView civPageDocumentAdapterDoc;
        @InjectView(R.id.rl_PageDocument_main)
        RelativeLayout rlPageDocumentMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            txtPagePepleAdapetrName.setTypeface(AppClass.typeface_roboto_regular);
            // The icon size is scaled from a 480x800 reference screen with integer division. For
            // example, a 1080x1920 screen gives 1080*55/480 = 123 pixels wide and 1920*55/800 =
            // 132 pixels high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((metrics.widthPixels * 55) / 480, (metrics.heightPixels * 55) / 800);
            civPageDocumentAdapterDoc.setLayoutParams(layoutParams);
        }
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The items are appended to the list the adapter already displays, so they appear after the
     * existing rows.
     */
    public void addAll(ArrayList<PageDocumentModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The file lookup runs in the background, while the dialog is shown before it and openDoc is
     * called after it, both on the main thread.
     */
    class OpenDocument extends AsyncTask<Void, Uri, Uri> {
        String doc = "";
        String doc_type = "";
        String title = "";

        public OpenDocument(String doc, String doc_type, String title) {
            this.doc = doc;
            this.doc_type = doc_type;
            this.title = title;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.progressDialog.show();
        }

        @Override
        protected Uri doInBackground(Void... params) {
            return Utils.getFileUri(activity, doc, doc_type, title);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            super.onPostExecute(uri);
            activity.openDoc(uri, doc_type);
        }
    }
}
