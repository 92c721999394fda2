/*
 * Home screen that lists the user's events in a two-column grid and keeps that grid filled. On
 * resume, after a successful return from EventAddActivity, and on pull-to-refresh, it either
 * redeems a pending event code through add_user_event first or fetches event_list directly with a
 * paging offset. Results replace the adapter's contents on a first load and are appended
 * otherwise. When the stored user id or token is missing, events come from locally stored JSON
 * instead. manageVisibility shows the empty view whenever the adapter is empty, and EventsAdapter
 * also calls it after a removal.
 */
package com.galdavo.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AddEvent.EventAddActivity;
import com.galdavo.AddEvent.EventDetailModel;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.Profile.ProfileActivity;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.galdavo.Utils.SpacesItemDecoration;
import com.galdavo.apptutorial.AppTutorialScreenActivity;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
    @InjectView(R.id.resView_HomeActivity)
    RecyclerView resViewHomeActivity;
    @InjectView(R.id.swipe_HomeAtivity)
    SwipyRefreshLayout swipeHomeAtivity;
    @InjectView(R.id.rl_HomeAcivity_emptyview)
    RelativeLayout rlHomeAcivityEmptyview;
    @InjectView(R.id.rl_HomeAcivity_main)
    RelativeLayout rlHomeAcivityMain;
    @InjectView(R.id.fl_HomeActivity_user)
    FrameLayout flHomeActivityUser;
    @InjectView(R.id.txt_HomeActivity_emptyviewOne)
    TextView txtHomeActivityEmptyviewOne;
    @InjectView(R.id.txt_HomeActivity_emptyviewTwo)
    TextView txtHomeActivityEmptyviewTwo;
    @InjectView(R.id.txt_HomeActivity_emptyviewThree)
    TextView txtHomeActivityEmptyviewThree;
    @InjectView(R.id.fl_HomeActivity_info)
    FrameLayout flHomeActivityInfo;
    @InjectView(R.id.card_HomeActivity_add)
    CardView cardHomeActivityAdd;


    /**
     * Backed by its own list, created empty in onCreate and filled only through stRecyclerView.
     */
    private EventsAdapter adapter;
    /**
     * Paging cursor sent to event_list. It is reset to "0" for first loads and top refreshes, and
     * replaced by the server's returned offset after each successful page.
     */
    private String offset = "0";
    /**
     * Holds only the most recently parsed page, rebuilt on every successful response.
     */
    private ArrayList<EventDetailModel> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Injection must follow setContentView so the views exist, otherwise findRequiredView
        // fails.
        ButterKnife.inject(this);


        adapter = new EventsAdapter(HomeActivity.this, new ArrayList<EventDetailModel>());
        resViewHomeActivity.setLayoutManager(new GridLayoutManager(this, 2));
        resViewHomeActivity.setAdapter(adapter);


        resViewHomeActivity.addItemDecoration(new SpacesItemDecoration(2, 25, true, 0));
        setFont();
        swipyRefreshLayoutInitialize();

    }

    private void setFont() {
        txtHomeActivityEmptyviewOne.setTypeface(AppClass.typeface_roboto_light);
        txtHomeActivityEmptyviewTwo.setTypeface(AppClass.typeface_roboto_light);
        txtHomeActivityEmptyviewThree.setTypeface(AppClass.typeface_roboto_light);
    }

    @OnClick({R.id.fl_HomeActivity_user, R.id.fl_HomeActivity_info, R.id.card_HomeActivity_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_HomeActivity_user:
                // Login opens only when both id and token are empty. Either one present counts as
                // signed in here.
                if (AppClass.preferences.getUserId().isEmpty() && AppClass.preferences.getToken().isEmpty()) {
                    startActivity(new Intent(this, Login.class).putExtra("OPENFROM", "HOME"));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    startActivity(new Intent(this, ProfileActivity.class));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
                break;
            case R.id.fl_HomeActivity_info:
                startActivity(new Intent(this, AppTutorialScreenActivity.class));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.card_HomeActivity_add:
                // Request code 115 is matched in onActivityResult to reload after an event is
                // added.
                startActivityForResult(new Intent(this, EventAddActivity.class), 115);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing, so this screen and its loaded
        // list stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDeviceToken();
        // Loads only while the adapter is empty, so coming back from other screens does not
        // refetch and append duplicates. A pending event code is redeemed before fetching.
        if (adapter.getItemCount() <= 0) {
            if (!AppClass.preferences.getEventCode().isEmpty()) {
                addEvent(true, false);
            } else {
                getEventDetail(true, false);
            }
        }
    }

    private void swipyRefreshLayoutInitialize() {

        // BOTH lets a pull at the top reload the first page and a pull at the bottom fetch the
        // next one.
        swipeHomeAtivity.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipeHomeAtivity.setDistanceToTriggerSync(10);
        swipeHomeAtivity.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);

        swipeHomeAtivity.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Refresh requires both id and token. Otherwise the spinner is stopped at once and
                // nothing loads.
                if (AppClass.preferences.getUserId().length() > 0 && AppClass.preferences.getToken().length() > 0) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        offset = "0";
                        if (!AppClass.preferences.getEventCode().isEmpty()) {
                            addEvent(true, true);
                        } else {
                            getEventDetail(true, true);
                        }
                    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {

                        // Bottom pull passes isLoadingFirstTime=false, so the current offset is
                        // kept and the new page is appended.
                        if (!AppClass.preferences.getEventCode().isEmpty()) {
                            addEvent(false, true);
                        } else {
                            getEventDetail(false, true);
                        }
                    }
                } else {
                    swipeHomeAtivity.setRefreshing(false);
                }
            }
        });

    }

    /**
     * isLoadingFirstTime resets the offset and makes the result replace the grid. isRefreshing
     * means the swipe spinner, not progressDialog, shows progress, so the matching indicator is
     * stopped on every exit.
     */
    private void getEventDetail(final boolean isLoadingFirstTime, final boolean isRefreshing) {
        if (AppClass.preferences.getUserId().length() > 0 && AppClass.preferences.getToken().length() > 0) {
            if (isInernetConnectionIsAvailable()) {

                if (!isRefreshing) {
                    progressDialog.show();
                }

                if (isLoadingFirstTime) {
                    offset = "0";
                }

                String url = "http://api.example/ws/v2/api/event_list";
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", AppClass.preferences.getUserId());
                hashMap.put("offset", offset);

                // Request parameters are written to the log at error level.
                Log.e("Event List", "" + hashMap);
                try {
                    new RestAuthApiService(url, hashMap, new IRestApiListener() {
                        @Override
                        public void onResponse(int statuscode, String response) {
                            // Stops whichever indicator this call started before looking at the
                            // status.
                            if (!isRefreshing) {
                                progressDialog.dismiss();
                            } else {
                                setRefreshingFalse();
                            }

                            if (statuscode == RestApiErrorCode.OK) {
                                try {
                                    JSONObject jobj = new JSONObject(response);
                                    JSONArray jsonArray = jobj.getJSONArray("response");
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                        // The next offset is stored before the events are parsed,
                                        // so the following bottom pull continues from where the
                                        // server says.
                                        offset = jsonArray.getJSONObject(0).getString("offset");

                                        list = new ArrayList<>();
                                        JSONArray evArray = jsonArray.getJSONObject(0).getJSONArray("event_list");
                                        Gson gson = new Gson();
                                        for (int i = 0; i < evArray.length(); i++) {
                                            JSONObject evObject = evArray.getJSONObject(i);

                                            EventDetailModel model = gson.fromJson(evObject.toString(), EventDetailModel.class);
                                            list.add(model);
                                        }
                                        stRecyclerView(list, isLoadingFirstTime);

                                    } else {
                                        // A status other than "true" is passed to setLogOut with
                                        // the response array.
                                        setLogOut(HomeActivity.this, jsonArray);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    });
                } catch (Exception e) {
                    // Reached when building the request throws, so the indicator is stopped here
                    // because no callback will come.
                    e.printStackTrace();
                    if (!isRefreshing) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        setRefreshingFalse();
                    }
                }

            } else {
                showNoInternetMessage();
                if (!isRefreshing) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    setRefreshingFalse();
                }
            }
        } else {

            // Guest path: both indicators' roles collapse to the spinner. An empty stored string
            // or an empty array leaves the grid unchanged.
            try {
                swipeHomeAtivity.setRefreshing(false);
                String str_list = AppClass.preferences.getEvents();
                if (str_list.length() > 0) {
                    Gson gson = new Gson();
                    JSONArray array = new JSONArray(str_list);
                    ArrayList<EventDetailModel> list_guest = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        EventDetailModel model = gson.fromJson(object.toString(), EventDetailModel.class);
                        list_guest.add(model);
                    }
                    if (list_guest.size() > 0) {
                        stRecyclerView(list_guest, isLoadingFirstTime);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs immediately, before any network response. stRecyclerView calls it again once data
        // arrives.
        manageVisibility();
    }

    /**
     * Null and isRefreshing checks keep this callable from any path, including ones where no swipe
     * started.
     */
    private void setRefreshingFalse() {
        if (swipeHomeAtivity != null) {
            if (swipeHomeAtivity.isRefreshing()) {
                swipeHomeAtivity.setRefreshing(false);
            }
        }
    }


    /**
     * A null list is ignored. A first load clears existing items and then adds; any other load
     * appends. Either way the empty view is re-evaluated.
     */
    private void stRecyclerView(ArrayList<EventDetailModel> list_adapter, boolean isLoaddataForstTime) {
        if (list_adapter != null) {
            if (isLoaddataForstTime) {
                if (adapter.getItemCount() > 0) {
                    adapter.clearData();
                }
                adapter.addAll(list_adapter);
            } else {
                adapter.addAll(list_adapter);
            }
        }
        manageVisibility();

        // Hides the add card while the grid scrolls and shows it again when scrolling stops. The
        // listener is attached on each call.
        resViewHomeActivity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cardHomeActivityAdd.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Downward scrolls (dy > 0) always hide the card. Upward scrolls hide it only if
                // it is currently shown.
                if (dy > 0 || (dy < 0 && cardHomeActivityAdd.isShown())) {
                    cardHomeActivityAdd.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Redeems the stored event code for the user, then loads events with the same flags.
     * progressDialog is shown even for swipe refreshes.
     */
    private void addEvent(final boolean isLocadindataFirstTime, final boolean isRefreshing) {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();

            String url = "http://api.example/ws/v2/api/add_user_event";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("code", AppClass.preferences.getEventCode());

            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        progressDialog.dismiss();

                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                JSONArray jsonArray = jobj.getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                    // Clearing the code before fetching means later resumes and
                                    // refreshes go straight to getEventDetail instead of redeeming
                                    // again.
                                    AppClass.preferences.storeEventCode("");
                                    getEventDetail(isLocadindataFirstTime, isRefreshing);
                                } else {
                                    // On failure the code stays stored, so the next resume or
                                    // refresh tries the redemption again.
                                    setRefreshingFalse();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setRefreshingFalse();
                            }
                        } else {
                            setRefreshingFalse();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                setRefreshingFalse();
            }
        } else {
            showNoInternetMessage();
            // No request was sent, so the swipe spinner is stopped here.
            setRefreshingFalse();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 115 with RESULT_OK triggers a reload, as a first load that replaces the
        // grid.
        switch (requestCode) {
            case 115:
                if (resultCode == RESULT_OK) {
                    if (!AppClass.preferences.getEventCode().isEmpty()) {
                        addEvent(true, false);
                    } else {
                        getEventDetail(true, false);
                    }
                }
                break;

        }
    }

    /**
     * Public so EventsAdapter can refresh the empty view after removing an item. It depends only
     * on the adapter's current count.
     */
    public void manageVisibility() {
        if (adapter.getItemCount() <= 0) {
            rlHomeAcivityEmptyview.setVisibility(View.VISIBLE);
        } else {
            rlHomeAcivityEmptyview.setVisibility(View.GONE);
        }
    }
}
