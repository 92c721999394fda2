/*
 * Shows the tutorial videos for the current user in a pull-to-refresh list and fetches them from
 * the server when the screen opens and on each pull. onCreate binds the views and sets the title
 * font, then calls setSwipeView, which posts the first refresh. serviceCallGetTutorialList sends
 * the user id, and on an OK status it reads the first entry of the response array. When that
 * entry's status is true, Gson turns its list into AppTutorialModal objects and a new adapter
 * replaces the RecyclerView's contents. Otherwise the server's message goes to a snackbar. With no
 * connection it shows the no-internet message and stops the spinner.
 */
package com.galdavo.apptutorial;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Screen has one toolbar and a pull-to-refresh list of tutorial videos
 * <p>
 */

public class AppTutorialScreenActivity extends BaseActivity {

    @InjectView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;

    @InjectView(R.id.resView_TutorialScreen)
    RecyclerView resViewTutorialScreen;
    @InjectView(R.id.swipe_TutorialScreen)
    SwipyRefreshLayout swipeTutorialScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tutorialscreen);
        // Must follow setContentView so the annotated fields find their views before initialize
        // and setSwipeView use them.
        ButterKnife.inject(this);

        initialize();
        setSwipeView();
    }

    private void initialize() {
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
    }

    private void setSwipeView() {
        // One listener serves both the automatic first load below and each later pull.
        final SwipyRefreshLayout.OnRefreshListener onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                serviceCallGetTutorialList();
            }
        };
        swipeTutorialScreen.setDistanceToTriggerSync(10);
        // TOP means only a downward pull from the top of the list starts a refresh.
        swipeTutorialScreen.setDirection(SwipyRefreshLayoutDirection.TOP);
        // Posting delays the first refresh until the view's message queue runs it after setup. The
        // listener is called by hand there, so the first load does not wait for a pull.
        swipeTutorialScreen.post(new Runnable() {
            @Override
            public void run() {
                swipeTutorialScreen.setRefreshing(true);
                onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
        // The posted Runnable uses the local listener directly, so registering it after the post
        // does not affect the first load.
        swipeTutorialScreen.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Service call for get tutorial list
     */
    private void serviceCallGetTutorialList() {
        if (isInernetConnectionIsAvailable()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The user id from stored preferences is the only parameter sent.
            hashMap.put("user_id", AppClass.preferences.getUserId());

            try {
                new RestAuthApiService("http://api-host.example/ws/v2/api/tutorial_list", hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // listening for response code
                        swipeTutorialScreen.setRefreshing(false);
                        // The spinner is stopped for every status, but only RestApiErrorCode.OK is
                        // parsed; any other code leaves the list as it was.
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonResult = new JSONObject(response);
                                JSONArray response_code = jsonResult.getJSONArray("response");
                                // Expects a body such as response: [ { status: "true", list: [...]
                                // } ], with status compared as the string true; a missing key
                                // raises JSONException, which is caught below.
                                if (response_code.getJSONObject(0).getString("status").equals("true")) {

                                    // Get the Array list
                                    String mListJSONSTring = response_code.getJSONObject(0).getJSONArray("list").toString();

                                    // TypeToken keeps the generic ArrayList<AppTutorialModal> type
                                    // for Gson, which a plain class literal would lose to type
                                    // erasure.
                                    Type type = new TypeToken<ArrayList<AppTutorialModal>>() {
                                    }.getType();
                                    ArrayList<AppTutorialModal> mList = new Gson().fromJson(mListJSONSTring, type);

                                    // only show the list when it has items
                                    if (mList.size() > 0) {
                                        // An empty list keeps the current adapter, so rows from an
                                        // earlier load stay on screen.
                                        setRecyclerView(mList);
                                    }

                                } else {
                                    // show the server's message
                                    String mResponseMsg = response_code.getJSONObject(0).getString("response_msg");
                                    // With status not true, the server's response_msg is shown as
                                    // it is.
                                    showSnackbar(mResponseMsg);
                                }
                            } catch (JSONException e) {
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
            // Stops the spinner started by the first posted refresh or by a pull, since no
            // response will come to stop it.
            if (swipeTutorialScreen.isRefreshing()) {
                swipeTutorialScreen.setRefreshing(false);
            }
        }
    }

    /**
     * set the RecyclerView List items
     *
     * @param mList
     */
    private void setRecyclerView(ArrayList<AppTutorialModal> mList) {
        //RecyclerView mLayoutManger
        LinearLayoutManager mLayoutManger = new LinearLayoutManager(this);
        resViewTutorialScreen.setLayoutManager(mLayoutManger);
        // Each successful load sets a new layout manager and a new adapter over the fresh list
        // instead of calling addData.
        resViewTutorialScreen.setAdapter(new AppTutorialAdapter(this, mList));
    }

    @OnClick(R.id.img_Toolbar_left)
    public void onViewClicked() {
        // Closes the screen the same way as the system back key.
        onBackPressed();
    }
}
