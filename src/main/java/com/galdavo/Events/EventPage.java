/*
 * Hosts an event's screen, made of a left drawer listing the event's pages, a toolbar whose left
 * and right buttons change with the page shown, and a frame into which page fragments are swapped.
 * onCreate binds the views and reads the launching intent's extras, which also starts the
 * page-list request. It then configures the drawer and its list and sets fonts. The request's
 * response fills the drawer list with an EventPageAdapter. Public setters such as setIcon,
 * setManageLeftMenuIcon and setCurrent_user store the shown page's type, id, title and back_event.
 * onClick, onBackPressed and onActivityResult read that state to toggle the drawer or pop the
 * fragment back stack, open the matching editor, and refresh fragments.
 */
package com.galdavo.Events;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.Home.HomeActivity;
import com.galdavo.Notification.NotificationActivity;
import com.galdavo.PageCrowdPicture.PageCrowdPicture;
import com.galdavo.PageMultitrack.PageMultitrackMySchedule;
import com.galdavo.PageNewsFeed.PageNewsFeedAdd;
import com.galdavo.PageSchedule.PageMySchedule;
import com.galdavo.PageSocialFeeds.PageSocialFeeds;
import com.galdavo.PageSocialFeeds.SocialFeedAdd;
import com.galdavo.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calls isInernetConnectionIsAvailable, showNoInternetMessage, isLogin, sendToLogin and setLogOut
 * without qualification, so they come from its superclass chain.
 */
public class EventPage extends BaseActivity {

    @InjectView ( R.id.drawer_layout )
    DrawerLayout drawerLayout;
    @InjectView ( R.id.toolbar_Event )
    Toolbar toolbarEvent;
    @InjectView ( R.id.fl_toolbar_back )
    FrameLayout flToolbarBack;
    @InjectView ( R.id.txt_Toolbar_title )
    TextView txtToolbarTitle;
    @InjectView ( R.id.fl_toolbar_button )
    FrameLayout flToolbarButton;
    @InjectView ( R.id.navigationView_EventPage )
    NavigationView navigationViewEventPage;
    @InjectView ( R.id.fl_Event_main )
    FrameLayout flEventMain;
    @InjectView ( R.id.ll_EventPage_mainlayout )
    LinearLayout llEventPageMainlayout;
    @InjectView ( R.id.txt_EventPage_home )
    TextView txtEventPageHome;
    @InjectView ( R.id.ll_EventPage_home )
    LinearLayout llEventPageHome;
    @InjectView ( R.id.img_toolbar_manu )
    ImageView imgToolbarManu;
    @InjectView(R.id.txt_EventPage_page)TextView txtEventPagePage;
    @InjectView(R.id.resView_EventPage)RecyclerView resViewEventPage;
    @InjectView(R.id.img_toolbar_right)ImageView imgToolbarRight;
    @InjectView(R.id.fl_toolbar_EventPage)FrameLayout flToolbarEventPage;
    @InjectView(R.id.pb_Eventpage_page)ProgressBar pbEventpagePage;


    /**
     * The toggle is created in setNavigationView but only registered as a drawer listener in
     * setEventClickOnDrawer. Its icon-swapping callbacks therefore fire only after the left
     * toolbar button has been tapped once.
     */
    private ActionBarDrawerToggle toggle;
    @InjectView(R.id.txt_EventPage_notification)TextView txtEventPageNotification;
    @InjectView(R.id.ll_EventPage_notification)LinearLayout llEventPageNotification;

    @InjectView(R.id.txt_EventPage_share)TextView txtEventPageShare;
    @InjectView(R.id.ll_EventPage_share)LinearLayout llEventPageShare;
    @InjectView(R.id.txt_EventPage_galdavo_options)TextView txtEventPageGaldavoOptions;

    /**
     * These fields start empty, but getIntentData overwrites them with getStringExtra, which
     * returns null for a missing key. Only openfrom is reset to an empty string afterwards.
     */
    private String event_id = "";
    private String event_name = "";
    private String code = "";
    /**
     * Set only by setIcon, and read by setClickOnRightToolbarButton and getCuurentPageId.
     * current_page_type_id stays null until setIcon has handled a listed type.
     */
    private String current_page_id;
    /**
     * setIcon shows the camera button for page type "1" only when this equals "1". It is changed
     * through setCurrent_user.
     */
    private String current_user = "0";
    private String current_page_type_id;
    /**
     * A value of 0 makes the left toolbar button toggle the drawer, and 1 makes it behave as back.
     * It is set by setManageLeftMenuIcon.
     */
    private int back_event = 0;
    private String page_id = "";
    /**
     * Read only in onActivityResult, where it gates the refresh of the news feed fragment after
     * request 88 returns.
     */
    private boolean isNewsOREditNews = true;
    private String current_page_title;
    /**
     * When this equals "FCM", the drawer preselects the page matching page_id, and leaving the
     * screen restarts HomeActivity in a cleared task.
     */
    private String openfrom="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_page);
        // Injection must come first because every helper below touches injected views.
        // getIntentData also starts the request, so event_id is read before the request parameters
        // are built.
        ButterKnife.inject(this);
        getIntentData();
        setNavigationView();
        setRecyclerView();
        setFont();

    }

    /**
     * Extras are read only when the intent carries any. Each missing key becomes null, except
     * openfrom, which is normalised just below.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            openfrom=getIntent().getStringExtra("OPENFROM");
            event_id = getIntent().getStringExtra("event_id");
            page_id  = getIntent().getStringExtra("page_id");
            event_name = getIntent().getStringExtra("event_name");
            code = getIntent().getStringExtra("code");
        }
        // The openfrom.equals calls in the response handler, onBackPressed and FinishEventPage
        // need a non-null value.
        if(openfrom==null){
            openfrom="";
        }
        // Called here, after the extras are read, so the request sends the event_id just taken
        // from the intent.
        getPageList();
    }

    private void setNavigationView() {
        // Zero elevation removes the drawer's shadow over the content, which slides along with the
        // drawer in onDrawerSlide.
        drawerLayout.setDrawerElevation(0);
        // The toggle ties the drawer to the toolbar. Its overrides swap the left toolbar image
        // between the menu and back icons, and push the main layout sideways while the drawer
        // slides.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbarEvent, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                imgToolbarManu.setImageResource(R.drawable.back_icon);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // The content is translated by slideOffset times the drawer width. For example, a
                // 300 px drawer at offset 0.5 shifts the main layout 150 px right, keeping it
                // against the drawer's edge.
                super.onDrawerSlide(drawerView, slideOffset);
                // Move the main content along with the drawer
                llEventPageMainlayout.setTranslationX(slideOffset * drawerView.getWidth());
                // Bringing the drawer to the front and requesting a layout keeps it drawn above
                // the translated content.
                drawerLayout.bringChildToFront(drawerView);
                drawerLayout.requestLayout();
            }
        };
        // The drawer opens as soon as the screen is created, so the page list is the first thing
        // the user sees.
        drawerLayout.openDrawer(Gravity.START);

    }

    private void setRecyclerView() {

        // A vertical LinearLayoutManager lists the event's pages one per row.
        resViewEventPage.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, so the list does not dispatch nested scroll events to a
        // scrolling parent.
        resViewEventPage.setNestedScrollingEnabled(false);

    }

    /**
     * Applies the shared typefaces held in AppClass: medium for the toolbar title and regular for
     * the drawer labels.
     */
    private void setFont() {

        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtEventPageHome.setTypeface(AppClass.typeface_roboto_regular);
        txtEventPagePage.setTypeface(AppClass.typeface_roboto_regular);
        txtEventPageGaldavoOptions.setTypeface(AppClass.typeface_roboto_regular);
        txtEventPageNotification.setTypeface(AppClass.typeface_roboto_regular);
        txtEventPageShare.setTypeface(AppClass.typeface_roboto_regular);

    }

    /**
     * Toggles the drawer from the left toolbar button. Both branches then hide the toggle's own
     * indicator, since the toolbar shows its own menu image. They also remove the toggle as a
     * listener before adding it, so it stays registered exactly once however many times this runs.
     * syncState then aligns the toggle with the drawer.
     */
    private void setEventClickOnDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            toggle.setDrawerIndicatorEnabled(false);
            drawerLayout.removeDrawerListener(toggle);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
        } else {
            drawerLayout.openDrawer(Gravity.START);
            toggle.setDrawerIndicatorEnabled(false);
            drawerLayout.removeDrawerListener(toggle);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
        }
    }

    /**
     * Posts user_id and event_id to the page-list endpoint and shows the progress bar until the
     * callback runs. The body is read as an object whose "response" array's first element carries
     * a "status" string and an "event_page_list" array.
     */
    private void getPageList() {
        // Without a connection, no request is made, showNoInternetMessage runs, and the drawer
        // list stays without an adapter.
        if (isInernetConnectionIsAvailable()) {
            pbEventpagePage.setVisibility(View.VISIBLE);
            String url = "http://eventhub.example/ws/v2/api/event_page_list";
            HashMap<String, String> params = new HashMap<>();
            // The user id comes from the preferences stored on AppClass, so the list is requested
            // for the signed-in user.
            params.put("user_id", AppClass.preferences.getUserId());
            params.put("event_id", event_id);
            try {
                new RestAuthApiService(url, params, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The progress bar is hidden before the status is checked, so it
                        // disappears for failed calls too. A status other than OK leaves the list
                        // untouched.
                        pbEventpagePage.setVisibility(View.GONE);
                        if (statuscode == RestApiErrorCode.OK) {
                            try {

                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                // Only the first array element is read. Its status must be exactly
                                // the string "true"; anything else sends the whole array to
                                // setLogOut.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    JSONArray pageArray = jsonArray.getJSONObject(0).getJSONArray("event_page_list");
                                    Gson gson = new Gson();
                                    ArrayList<EventPageModel> list = new ArrayList<EventPageModel>();
                                    for (int i = 0; i < pageArray.length(); i++) {
                                        JSONObject pageObj = pageArray.getJSONObject(i);
                                        // Gson fills each EventPageModel by matching the page
                                        // object's JSON keys to the model's field names.
                                        EventPageModel model = gson.fromJson(pageObj.toString(), EventPageModel.class);
                                        list.add(model);
                                    }

                                    // An empty page list installs no adapter, so the drawer list
                                    // stays as it was.
                                    if(list.size()>0){
                                        if(openfrom.equals("FCM")){
                                            // The third argument is the starting position.
                                            // Launches from "FCM" start at the page matching
                                            // page_id, and all others start at 0.
                                            resViewEventPage.setAdapter(new EventPageAdapter(EventPage.this,list,getMathcedPosition(list)));
                                        }else{
                                            resViewEventPage.setAdapter(new EventPageAdapter(EventPage.this,list,0));
                                        }
                                    }

                                } else {
                                    setLogOut(EventPage.this, jsonArray);
                                }
                            } catch (Exception e) {
                                // A malformed body, a missing key or an empty response array ends
                                // here with only a stack trace, leaving the list unchanged.
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showNoInternetMessage();
        }
    }

    /**
     * Scans every item and keeps the index of the last one whose page id equals page_id; with no
     * match it returns 0. For example, with page ids "4", "9", "4" and page_id "4", the result is
     * 2.
     */
    private int getMathcedPosition(ArrayList<EventPageModel> list) {

        int position = 0;
        for(int i =0; i<list.size();i++){
            if(page_id.equals(list.get(i).getPage_id())){
                position =i;
            }
        }
        return  position;
    }

    /**
     * Receives every click wired by the injector. Home finishes the screen through
     * FinishEventPage. Notification closes the drawer, then opens NotificationActivity for
     * logged-in users or sends others to login. Share posts plain text through a chooser. The left
     * toolbar button follows back_event, and the right one runs setClickOnRightToolbarButton. Taps
     * on fl_toolbar_EventPage match no case and do nothing here.
     */
    @OnClick({R.id.ll_EventPage_home, R.id.ll_EventPage_notification,R.id.ll_EventPage_share,R.id.fl_toolbar_back,R.id.fl_toolbar_button,R.id.fl_toolbar_EventPage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_EventPage_home:
                new FinishEventPage().execute();
                break;
            case R.id.ll_EventPage_notification:
                drawerLayout.closeDrawer(Gravity.START);
                if (isLogin()) {
                    Intent notification = new Intent(EventPage.this, NotificationActivity.class);
                    notification.putExtra("event_id",event_id);
                    startActivity(notification);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                } else {
                    sendToLogin(EventPage.this);
                }
                break;
            case R.id.ll_EventPage_share:
                BitmapFactory.decodeResource(getResources(), R.drawable.logo_login);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The download link ends with code. A null code, as left by an intent without that
                // extra, is concatenated as the text "null".
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download this mobile app for " + event_name + " created with Galdavo!\nhttp://my.eventhub.example/" + code);
                sendIntent.setType("text/plain");
                Intent openInChooser = Intent.createChooser(sendIntent, "Share : " + event_name);
                startActivity(openInChooser);
                break;

            case R.id.fl_toolbar_back:
                // back_event 0, set for top-level pages, makes the button open or close the
                // drawer. 1, set for detail pages, routes it through onBackPressed.
                if(back_event==0){
                    setEventClickOnDrawer();
                }else {
                    onBackPressed();
                }

                break;

            case R.id.fl_toolbar_button:
                setClickOnRightToolbarButton();
                break;
        }
    }

    /**
     * Builds share text for posts from event_name alone. Unlike the share action in onClick, it
     * does not append code to the link.
     */
    public String getEvaapCodeLink() {
        return "Post shared from the mobile app " + event_name + " created with Galdavo!\nhttp://eventhub.example/";
    }

    /**
     * Dispatches on current_page_type_id as last set by setIcon, and sends users who are not
     * logged in to login instead. Types 11 and 7 swap a schedule fragment into fl_Event_main and
     * add it to the back stack. Types 13 and 8 open an editor for a result with request codes 13
     * and 88, which onActivityResult handles. Type 1 asks the crowd picture fragment to upload.
     * Any other type does nothing, and the transaction begun here is never committed.
     */
    private void  setClickOnRightToolbarButton(){
        if(isLogin()){
            // The drawer close is posted rather than run inline, so it happens after this click
            // handler returns.
            closeDrawer();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            switch (current_page_type_id) {
                case "11":
                    // This check compares the top back stack entry's name. If My Schedule or its
                    // detail page is already on top, nothing is added, so repeated taps do not
                    // stack duplicates.
                    if(!getBackStackName().equals("PageMySchedule") && !getBackStackName().equals("PageMyScheduleInformation")){
                        ft.replace(R.id.fl_Event_main, PageMySchedule.newInstance(current_page_id,current_page_title));
                        ft.addToBackStack("PageMySchedule");// name can be null
                        ft.commit();
                    }

                    break;
                case "13":
                    startActivityForResult(new Intent(EventPage.this,SocialFeedAdd.class).putExtra("page_id", current_page_id).putExtra("page_title",current_page_title).putExtra("openfrom","EVENT_PAGE"),13);
                    overridePendingTransition( R.anim.enter_from_right,R.anim.exit_to_left);
                    break;
                case "1":
                    // The fragment is found by tag, so the crowd picture page must have been added
                    // under the tag "PageCrowdPicture" for the cast and call to succeed.
                    PageCrowdPicture crowdPicture     = (PageCrowdPicture) getSupportFragmentManager().findFragmentByTag("PageCrowdPicture");
                    crowdPicture.perFormUpLoadImage();
                    break;
                case "8":
                    startActivityForResult(new Intent(EventPage.this, PageNewsFeedAdd.class).putExtra("page_id", current_page_id).putExtra("page_title", current_page_title), 88);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    break;
                case "7":
                    ft.replace(R.id.fl_Event_main, PageMultitrackMySchedule.newInstance(current_page_id, current_page_title));
                    ft.addToBackStack("PageMultitrackMySchedule");// name can be null
                    ft.commit();
                    break;
            }
        }else{
            sendToLogin(EventPage.this);
        }
    }

    /**
     * Closes the drawer only if it is open. The close is posted to the calling thread's looper, so
     * it runs after the current event finishes.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            });

        }
    }

    public void changeTitle(String title) {
        txtToolbarTitle.setText(title);
    }

    /**
     * Records the shown page's type, id and title, and sets up the right toolbar button. Types 11
     * and 7 get the add-schedule icon, 13 and 8 the edit icon, and 1 the camera icon, but only
     * when current_user is "1". The other listed types hide the button behind a transparent image.
     * An unlisted type changes nothing. Type 1 for other users hides the button but keeps the
     * earlier current_page_* values.
     */
    public void setIcon(String page_type,String page_id,String page_title){
        switch (page_type){
            case "11":
                current_page_title = page_title;
                current_page_type_id= "11";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.VISIBLE);
                imgToolbarRight.setImageResource(R.drawable.add_schedule_icon);
                break;
            case "5":
                current_page_title = page_title;
                current_page_type_id= "5";
                current_page_id =page_id;
                // INVISIBLE hides the button but keeps its space in the toolbar layout, unlike
                // GONE.
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "13":
                current_page_title = page_title;
                current_page_type_id= "13";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.VISIBLE);
                imgToolbarRight.setImageResource(R.drawable.edite);
                break;
            case "1":
                // current_user must already have been set through setCurrent_user for this check
                // to show the camera button.
                if(current_user.equals("1")){
                    current_page_title = page_title;
                    current_page_type_id= "1";
                    current_page_id =page_id;
                    flToolbarButton.setVisibility(View.VISIBLE);
                    imgToolbarRight.setImageResource(R.drawable.crowupcamer);
                }else {
                    flToolbarButton.setVisibility(View.INVISIBLE);
                    imgToolbarRight.setImageResource(android.R.color.transparent);
                }
                break;
            case "12":
                current_page_title = page_title;
                current_page_type_id= "12";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "6":
                current_page_title = page_title;
                current_page_type_id= "6";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "8":
                current_page_title = page_title;
                current_page_type_id= "8";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.VISIBLE);
                imgToolbarRight.setImageResource(R.drawable.edite);
                break;
            case "10":
                current_page_title = page_title;
                current_page_type_id= "10";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "3":
                current_page_title = page_title;
                current_page_type_id= "3";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "4":
                current_page_title = page_title;
                current_page_type_id= "4";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "2":
                current_page_title = page_title;
                current_page_type_id= "2";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "16":
                current_page_title = page_title;
                current_page_type_id= "16";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "17":
                current_page_title = page_title;
                current_page_type_id= "17";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "14":
                current_page_title = page_title;
                current_page_type_id= "14";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "15":
                current_page_title = page_title;
                current_page_type_id= "15";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.INVISIBLE);
                imgToolbarRight.setImageResource(android.R.color.transparent);
                break;
            case "7":
                current_page_title = page_title;
                current_page_type_id= "7";
                current_page_id =page_id;
                flToolbarButton.setVisibility(View.VISIBLE);
                imgToolbarRight.setImageResource(R.drawable.add_schedule_icon);
                break;
        }
    }


    /**
     * A value of 0 hides the right button, and any other value shows it. Unlike setIcon, it leaves
     * the icon image and the stored page state unchanged.
     */
    public  void manageNewwsFeedIcon(int user){
        if(user == 0 ){
            flToolbarButton.setVisibility(View.INVISIBLE);
        }else {
            flToolbarButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag is only read in onActivityResult. While it is false, a successful result for
     * request 88 does not refresh the news feed fragment.
     */
    public void isNewsOrEditNews(boolean val){
        isNewsOREditNews =val;
    }

    /**
     * Returns null until setIcon has handled a listed page type.
     */
    public String getCuurentPageId(){
        return current_page_id;
    }


    /**
     * Checks three cases in order. An open drawer is closed. With exactly one back stack entry,
     * the whole stack is popped and the activity finishes. Otherwise a single entry is popped,
     * returning to the previous page fragment.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }else if(getSupportFragmentManager().getBackStackEntryCount() == 1){
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            //---Finishing EventPage.
            if(openfrom.equals("FCM")){
                // NEW_TASK combined with CLEAR_TASK empties the task, so HomeActivity becomes its
                // only activity. This screen then finishes as well.
                startActivity(new Intent(this,HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left);
            }else{
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }else{
            getSupportFragmentManager().popBackStack();
        }
    }

    private String getBackStackName() {
        // Returns the name of the top back stack entry, or an empty string when the stack is
        // empty. This lets setClickOnRightToolbarButton call equals on it in the empty case.
        return getSupportFragmentManager().getBackStackEntryCount() == 0 ? "" : getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    /**
     * Maps a page name to the left icon, back_event and the right button's visibility. Detail
     * pages get the back icon with back_event 1, and top-level pages get the menu icon with 0.
     * PageInformation shows the back icon but keeps back_event 0, so its left button still toggles
     * the drawer. PageNewsFeedsEdit and PageDocumentiewer leave the right button's visibility
     * unchanged. Names must match exactly as spelled. Any unknown name falls to default, which
     * shows the menu icon and the right button.
     */
    public void setManageLeftMenuIcon(String name){
        switch (name){
            case "PageInformation":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageScheduleInformation":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageMyScheduleInformation":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageMySchedule":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PagePeople":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageSocialFeed":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.VISIBLE);
                break;
            case "PageCrowdPicture":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.VISIBLE);
                break;
            case "PageSimpleText":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PgaeInvitation":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageNewsFeeds":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.VISIBLE);
                break;
            case "PageNewsFeedsEdit":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                break;
            case "PageGallery":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageImageAndText":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageDocument":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageDocumentiewer":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                break;
            case "PageVideo":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageSponsors":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageTwitter":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PagePoll":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageMultitrack":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.VISIBLE);
                break;
            case "PageMultitrackSchedule":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                flToolbarButton.setVisibility(View.VISIBLE);
                break;
            case "PageMultitrackMySchedule":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageMultitrackScheduleInformation":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageMultitrackMyScheduleInformation":
                imgToolbarManu.setImageResource(R.drawable.back_icon);
                back_event =1;
                flToolbarButton.setVisibility(View.INVISIBLE);
                break;
            case "PageTicket":
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.VISIBLE);
                break;
            default:
                imgToolbarManu.setImageResource(R.drawable.menu_icon);
                back_event =0;
                flToolbarButton.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * A value of "1" lets a later setIcon call for page type "1" show the camera upload button.
     */
    public void setCurrent_user(String current_user) {
        this.current_user = current_user;
    }

    /**
     * Closes the drawer in onPreExecute on the main thread. Its background and completion steps do
     * nothing further.
     */
    class NavigateToNotification extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Closes the drawer, sleeps 100 ms off the main thread, then finishes on the main thread, so
     * the drawer starts closing before the screen leaves.
     */
    class FinishEventPage extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.currentThread().sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Leaves the screen the same way onBackPressed does with one back stack entry: a
            // launch from "FCM" restarts HomeActivity in a cleared task.
            if(openfrom.equals("FCM")){
                startActivity(new Intent(EventPage.this,HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left);
            }else{
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    /**
     * Refreshes the fragment behind a finished child screen by detaching and reattaching it, which
     * rebuilds its view. Request 1 targets PageCrowdPicture, 88 targets PageNewsFeeds only while
     * isNewsOREditNews is true, and 13 targets PageSocialFeed. Request 131 instead passes a
     * comment count to the social feed fragment. Each fragment is found by tag, so it must still
     * be in the manager under that tag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (1) : {
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("PageCrowdPicture");
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.detach(fragment).attach(fragment).commit();
                }
                break;
            }
            case (88) : {
                if (resultCode == RESULT_OK && isNewsOREditNews) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("PageNewsFeeds");
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.detach(fragment).attach(fragment).commit();
                }
                break;
            }

            case (13) : {
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("PageSocialFeed");
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.detach(fragment).attach(fragment).commit();
                }
                break;
            }
            case (131) : {
                if (resultCode == RESULT_OK && data != null) {
                    PageSocialFeeds fragment = (PageSocialFeeds) getSupportFragmentManager().findFragmentByTag("PageSocialFeed");
                    // position_for_count arrives as a string and is parsed to an int, and a
                    // non-numeric value throws NumberFormatException. A missing count defaults to
                    // 0. For example, the extras "3" and 5 give manageCommentount(3, 5).
                    fragment.manageCommentount(Integer.parseInt(data.getStringExtra("position_for_count")),data.getIntExtra("count",0));
                }
                break;
            }
        }
    }
}
