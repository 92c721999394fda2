/*
 * Shows the home screen's events as image tiles and lets the user open or remove one. Each bound
 * row loads the event image. A tap opens EventPageSplash with the event's id, image, name and
 * code. A long press offers a removal dialog. Removal either asks the server to delete the event
 * for the user or rewrites the locally stored event JSON, then drops the item from the backing
 * list and calls back into HomeActivity.manageVisibility so the empty view follows the list. The
 * list passed in is mutated in place by clearData, addAll and removal.
 */
package com.galdavo.Home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AddEvent.EventDetailModel;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPageSplash;
import com.galdavo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.MyviewHolder> {

    /**
     * Backing list, held by reference rather than copied, so every add, clear or remove here
     * changes the caller's list too.
     */
    ArrayList<EventDetailModel> list;
    /**
     * Owning screen, used for dialogs, starting activities, its progressDialog, the connectivity
     * check, setLogOut and the empty-view refresh.
     */
    HomeActivity activity;

    /**
     * Screen size in pixels, filled once in the constructor and read by every view holder to size
     * its image.
     */
    DisplayMetrics metrics;
    public EventsAdapter(HomeActivity activity, ArrayList<EventDetailModel> list) {
        this.list = list;
        this.activity = activity;

        //get resolution of device
        metrics = new DisplayMetrics();
        // This must run before any holder is created, because MyviewHolder's constructor reads
        // widthPixels and heightPixels from these metrics.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }


    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_adapter, parent, false);
        return new MyviewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, int position) {

        // The image is fetched by URL with the shared display options kept on AppClass.
        ImageLoader.getInstance().displayImage(list.get(position).getEvent_image(), holder.img_EventAdaper, AppClass.optionsEventImageHome);

        holder.ll_EventAdapter_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // removals shift items. While a holder is being removed it reports NO_POSITION
                // (-1), and list.get(-1) would throw.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                shoeDialogToRemoveEventt(holder.getAdapterPosition(),list.get(holder.getAdapterPosition()).getEvent_id(),list.get(holder.getAdapterPosition()).getEvent_name());
                // Returning true consumes the long press, so the click listener does not also open
                // the event.
                return true;
            }
        });
        holder.ll_EventAdapter_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                activity.startActivity(new Intent(activity, EventPageSplash.class)
                        .putExtra("event_id",list.get(holder.getAdapterPosition()).getEvent_id())
                        .putExtra("event_images",list.get(holder.getAdapterPosition()).getEvent_image())
                        .putExtra("event_name",list.get(holder.getAdapterPosition()).getEvent_name())
                        .putExtra("code",list.get(holder.getAdapterPosition()).getCode()));
            }
        });
    }

    /**
     * Builds a cancelable dialog titled with the event name, and its positive button performs the
     * removal. posotion is the adapter position at the moment of the long press.
     */
    private void shoeDialogToRemoveEventt(final int posotion, final String event_id,String event_name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(event_name);
        builder.setMessage(activity.getString(R.string.remove_event));
        builder.setPositiveButton(activity.getString(R.string.remove_galdavo), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The server path is taken when either the stored user id or the token is
                // non-empty. The local guest store is edited only when both are empty.
                if(AppClass.preferences.getUserId().length() > 0 || AppClass.preferences.getToken().length() > 0){
                    if(activity.isInernetConnectionIsAvailable()){

                        // Dismissed as the first step of the response callback, whatever the
                        // status.
                        activity.progressDialog.show();
                        String url = "http://api.example/ws/v2/api/delete_event_user";
                        HashMap<String , String> hashMap = new HashMap<>();
                        hashMap.put("user_id" ,AppClass.preferences.getUserId());
                        hashMap.put("event_id",list.get(posotion).getEvent_id());
                        // The model is captured before the asynchronous request, so the success
                        // path removes this object rather than whatever sits at the old index once
                        // the response arrives.
                        final EventDetailModel removedEvent = list.get(posotion);

                        try {
                            new RestAuthApiService(url, hashMap, new IRestApiListener() {
                                @Override
                                public void onResponse(int statuscode, String response) {
                                    activity.progressDialog.dismiss();
                                    // Any non-OK status only dismisses the dialog and leaves the
                                    // list untouched.
                                    if (statuscode == RestApiErrorCode.OK) {
                                        try {
                                            JSONObject jobj = new JSONObject(response);
                                            JSONArray jsonArray = jobj.getJSONArray("response");
                                            // Expected shape is
                                            // {"response":[{"status":"true",...}]}, and the status
                                            // is compared as a string.
                                            if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                                list.remove(removedEvent);
                                                notifyDataSetChanged();
                                                activity.manageVisibility();
                                            }else{
                                                // Any status other than "true" hands the response
                                                // array to the activity's setLogOut.
                                                activity.setLogOut(activity,jsonArray);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        activity.showNoInternetMessage();
                    }
                }else{
                    // Guest path: events are kept in preferences as a JSON array string, parsed
                    // into models, edited and written back.
                    try{
                        String str_list =AppClass.preferences.getEvents();
                        if(str_list.length() > 0) {
                            Gson gson = new Gson();
                            JSONArray array = new JSONArray(str_list);
                            ArrayList<EventDetailModel> list_guest = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                EventDetailModel model = gson.fromJson(object.toString(), EventDetailModel.class);
                                list_guest.add(model);
                            }
                            // Removal is by index, so stored order must match adapter order. For
                            // example, with stored [A,B,C] and posotion 1, [A,C] is saved.
                            list_guest.remove(posotion);
                            // The TypeToken keeps the generic element type so Gson serializes the
                            // list as EventDetailModel objects.
                            String str_list_one = gson.toJson(list_guest, new TypeToken<ArrayList<EventDetailModel>>() {
                            }.getType());
                            AppClass.preferences.storeEvents(str_list_one);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                        // This sits outside the try, so the on-screen item is removed even if
                        // parsing or saving the stored events failed.
                        list.remove(posotion);
                        notifyDataSetChanged();
                        activity.manageVisibility();
                }
            }
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Empties the backing list and redraws. HomeActivity calls this before replacing contents on a
     * first load.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the existing items, which is how the next page from a bottom swipe is
     * added.
     */
    public void addAll(ArrayList<EventDetailModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one tile's views. Its constructor sizes the image from the adapter's metrics, so every
     * tile has the same size.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_EventAdapter;
        ImageView img_EventAdaper;
        LinearLayout ll_EventAdapter_main;
        public MyviewHolder(View itemView) {
            super(itemView);
            fl_EventAdapter = (FrameLayout) itemView.findViewById(R.id.fl_EventAdapter);
            img_EventAdaper = (ImageView) itemView.findViewById(R.id.img_EventAdaper);

            ll_EventAdapter_main = (LinearLayout) itemView.findViewById(R.id.ll_EventAdapter_main);

            //size the image relative to the device resolution
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(metrics.widthPixels * 200 / 480, metrics.heightPixels * 270 / 800);
            // Integer math scales a 200×270 tile from a 480×800 base. For example, a 1080×1920
            // screen gives 1080*200/480 = 450 wide and 1920*270/800 = 648 high.
            img_EventAdaper.setLayoutParams(params);
        }
    }
}
