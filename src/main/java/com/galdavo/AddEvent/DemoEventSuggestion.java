/*
 * Shows a bottom sheet listing demo events that it fetches from a REST endpoint, and passes the
 * code of the tapped event to a listener. Every constructor ends in initializeView, so the request
 * starts when the dialog is constructed, not when it is shown. initializeView inflates the sheet,
 * wires the close icon and calls apiCallDemoEventList. On a successful response that call parses
 * the event list and hands it to setRecyclerView, which installs an anonymous adapter. Having no
 * network, a parse error or a failed request setup dismisses the sheet; a non-OK status or a
 * "status" other than "true" only hides the progress bar.
 */
package com.galdavo.AddEvent;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DemoEventSuggestion extends BottomSheetDialog{

    private Context mContext;
    /**
     * Set only by the two-argument constructor, so it is null for the other three; row clicks
     * check for null and still dismiss.
     */
    private OnDialogSelectionListener mOnDialogClickListener;
    /**
     * The Interface custom listener.
     */
    public interface OnDialogSelectionListener{
        /**
         * Receives the getCode() value of the tapped row's DemoEventModal.
         */
        void OnEventSelected(String eventCode);
    }

    public DemoEventSuggestion(Context mContext,OnDialogSelectionListener mOnDialogClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.mOnDialogClickListener = mOnDialogClickListener;
        // The fields must be assigned before this call, because initializeView reads mContext and
        // immediately starts the network request.
        initializeView();
    }

    public DemoEventSuggestion(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initializeView();
    }

    public DemoEventSuggestion(@NonNull Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initializeView();
    }

    protected DemoEventSuggestion(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initializeView();
    }

    private void initializeView(){
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.content_bottomsheet_add_event_demo,null);
        setContentView(rootView);
        TextView txt_contentBottomSheetAddEventDemo_title = (TextView) rootView.findViewById(R.id.txt_contentBottomSheetAddEventDemo_title);
        ImageView img_contentBottomSheetAddEventDemo_close = (ImageView) rootView.findViewById(R.id.img_contentBottomSheetAddEventDemo_close);
        final ProgressBar pBar_contentBottomSheetAddEventDemo = (ProgressBar) rootView.findViewById(R.id.pBar_contentBottomSheetAddEventDemo);
        RecyclerView resView_contentBottomSheetAddEventDemo = (RecyclerView) rootView.findViewById(R.id.resView_contentBottomSheetAddEventDemo);
        resView_contentBottomSheetAddEventDemo.setLayoutManager(new LinearLayoutManager(mContext));
        txt_contentBottomSheetAddEventDemo_title.setTypeface(AppClass.typeface_roboto_medium);

        img_contentBottomSheetAddEventDemo_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The views are passed in rather than kept as fields, so the response callback captures
        // them as finals.
        apiCallDemoEventList(resView_contentBottomSheetAddEventDemo,pBar_contentBottomSheetAddEventDemo);

    }

    private void apiCallDemoEventList(final RecyclerView resView_contentBottomSheetAddEventDemo,final ProgressBar pBar_contentBottomSheetAddEventDemo){
        // Without a connection the sheet shows the no-network snackbar and closes itself, and no
        // request is made.
        if (AppClass.networkConnectivity.isNetworkAvailable()){
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("user_id",AppClass.preferences.getUserId());
            try{
                // The bar stays visible until onResponse hides it first thing, whatever the status
                // code.
                pBar_contentBottomSheetAddEventDemo.setVisibility(View.VISIBLE);
                new RestAuthApiService("http://events.example/ws/v2/api/demo_event_list", hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        pBar_contentBottomSheetAddEventDemo.setVisibility(View.GONE);
                        if (statuscode==RestApiErrorCode.OK){
                            try{
                                // Expects a body shaped like
                                // {"response":[{"status":"true","event_list":[...]}]}, and only
                                // the first element of "response" is read.
                                JSONObject jsonObject = new JSONObject(response).getJSONArray("response").getJSONObject(0);
                                // "status" is compared as a string, so any value other than "true"
                                // leaves the sheet open with an empty list.
                                if (jsonObject.getString("status").equals("true")){
                                    String mListString = jsonObject.getJSONArray("event_list").toString();
                                    // The anonymous TypeToken subclass keeps the generic element
                                    // type, which Gson needs to build DemoEventModal objects
                                    // instead of maps.
                                    Type mType = new TypeToken<ArrayList<DemoEventModal>>(){}.getType();
                                    ArrayList<DemoEventModal> mList = new Gson().fromJson(mListString, mType);
                                    // An empty list sets no adapter, and the sheet stays open with
                                    // nothing in it.
                                    if (mList.size()>0) setRecyclerView(mList,resView_contentBottomSheetAddEventDemo);
                                }
                            }catch (Exception e){
                                // Any JSON or Gson failure while reading the body closes the
                                // sheet.
                                e.printStackTrace();
                                dismiss();
                            }
                        }
                    }
                });
            }catch (Exception e){
                // A failure while setting up the request closes the sheet, so the visible progress
                // bar does not matter.
                e.printStackTrace();
                dismiss();
            }
        }else {
            AppClass.snackBarView.snackBarShow(mContext,mContext.getString(R.string.nonetwork));
            dismiss();
        }
    }

    private void setRecyclerView(final ArrayList<DemoEventModal> mList,final RecyclerView resView_contentBottomSheetAddEventDemo){
        resView_contentBottomSheetAddEventDemo.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating against the parent without attaching lets the RecyclerView add the row
                // itself while the row's layout params still apply.
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_content_bottomsheet_demo_event_suggestion,parent,Boolean.FALSE);
                // ViewHolder is abstract, so an empty anonymous subclass is needed; it caches no
                // child views, and onBindViewHolder looks them up on every bind.
                return new RecyclerView.ViewHolder(rootView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final ImageView img_rowDemoEventAdapter = (ImageView) holder.itemView.findViewById(R.id.img_rowDemoEventAdapter);
                TextView txt_rowDemoEventAdapter = (TextView) holder.itemView.findViewById(R.id.txt_rowDemoEventAdapter);
                txt_rowDemoEventAdapter.setText(mList.get(holder.getAdapterPosition()).getEvent_name());
                // The bitmap arrives asynchronously and is set on this row's ImageView only when
                // loading completes and the row still shows the same image. A failed or cancelled
                // load leaves the view empty.
                final String imageUrl = mList.get(holder.getAdapterPosition()).getEvent_image();
                // Clearing the drawable stops a recycled row from showing the previous item's
                // picture while the new one loads.
                img_rowDemoEventAdapter.setImageDrawable(null);
                // The tag holds the URL this view wants now. If a row is bound to URL A and then
                // rebound to URL B, A's late completion sees tag B and is dropped.
                img_rowDemoEventAdapter.setTag(imageUrl);
                // loadImage hands the bitmap only to the listener and does not attach it to any
                // view, which is why the tag check below is needed.
                ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (imageUrl != null && imageUrl.equals(img_rowDemoEventAdapter.getTag())) {
                            img_rowDemoEventAdapter.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
                // The listener is replaced on every bind and captures the bind-time position to
                // choose the code that is reported.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDialogClickListener != null) {
                            mOnDialogClickListener.OnEventSelected(mList.get(position).getCode());
                        }
                        // The sheet closes after the callback, or even when no listener was given.
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The list is fixed once the adapter is created, and the adapter is never notified
                // of changes.
                return mList.size();
            }
        });
    }

}
