/*
 * A fragment that lists the people of one page, fetched from the backend and filtered locally by
 * name as the user types. newInstance stores the page id and title as arguments. onCreateView
 * reads them, binds the views, sets up the list and the search box, and starts a first load
 * through the pull-to-refresh listener. getPeopleList posts the request, rebuilds the full list
 * from the JSON reply and hands it to the adapter. The text watcher builds a filtered copy of that
 * full list on each change, and manageVisibility shows the empty-state panel whenever the current
 * adapter has no rows.
 */
package com.galdavo.PagePople;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagePeople extends Fragment {


    /**
     * Read from the arguments in onCreateView and sent with every people_list request, including
     * each pull to refresh.
     */
    private String page_id="";
    public PagePeople() {
        // Required empty public constructor
    }

    /**
     * The page_id and page_title keys must match the ones read back in onCreateView; a fragment
     * built only with the empty constructor has no arguments, so getArguments() returns null
     * there.
     */
    public static PagePeople newInstance(String page_id,String page_title) {

        PagePeople fragment = new PagePeople();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("page_id",page_id);
        args.putString("page_title",page_title);

        return fragment;
    }

    @InjectView(R.id.swiplayout_PagePeople)
    SwipyRefreshLayout swiplayoutPagePeople;
    @InjectView(R.id.txt_PagePeople_emptyTitle)
    TextView txtPagePeopleEmptyTitle;
    @InjectView(R.id.txt_PagePeople_emptyTxt)
    TextView txtPagePeopleEmptyTxt;
    @InjectView(R.id.ll_PagePeople_emptyview)
    LinearLayout llPagePeopleEmptyview;
    @InjectView(R.id.img_PagePeople_close)
    ImageView imgPagePeopleClose;
    @InjectView(R.id.img_PagePeople_search)
    ImageView imgPagePeopleSearch;
    @InjectView(R.id.ed_People_search)
    EditText edPeopleSearch;
    @InjectView(R.id.resView_PeopleCode)
    RecyclerView resViewPeopleCode;
    private PagePeopleAdapter adapter;
    /**
     * The full, unfiltered result of the last successful load. It stays null until then, so typing
     * in the search box does nothing before data arrives.
     */
    private ArrayList<PagePeopleModel> list;
    private EventPage activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView= inflater.inflate(R.layout.fragment_page_people, container, false);
        ButterKnife.inject(this, rootView);
        // The cast throws ClassCastException if any other activity type hosts the fragment.
        activity = (EventPage) getActivity();
        page_id= getArguments().getString("page_id");
        String page_title= getArguments().getString("page_title");
        activity.changeTitle(page_title);

        activity.setManageLeftMenuIcon("PagePeople");

        edPeopleSearch.setTypeface(AppClass.typeface_roboto_regular);
        txtPagePeopleEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPagePeopleEmptyTxt.setTypeface(AppClass.typeface_roboto_light);

        resViewPeopleCode.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PagePeopleAdapter(activity,new ArrayList<PagePeopleModel>());
        resViewPeopleCode.setAdapter(adapter);
        // Every change of scroll state, including the start of a drag, hides the soft keyboard.
        resViewPeopleCode.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                activity.inputMethodManager.hideSoftInputFromWindow(edPeopleSearch.getWindowToken(), 0);
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        // The search box starts unfocused with a hidden cursor; the cursor reappears only once the
        // text changes.
        edPeopleSearch.clearFocus();
        edPeopleSearch.setCursorVisible(false);

        addTextChnageLister();
        swipyRefreshLayoutInitialize();
        return rootView;
    }


    private void swipyRefreshLayoutInitialize() {
        swiplayoutPagePeople.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiplayoutPagePeople.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);
        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    getPeopleList(page_id);
                }
            }
        };

        swiplayoutPagePeople.setOnRefreshListener(listener);
        swiplayoutPagePeople.setDistanceToTriggerSync(10);
        // Load the list right away, showing the refresh indicator
        swiplayoutPagePeople.post(new Runnable() {
            @Override
            public void run() {
                swiplayoutPagePeople.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Clears the search box's focus and hides the keyboard, then posts user_id and page_id; the
     * refresh spinner is stopped on every path out.
     */
    private void getPeopleList(String page_id) {

        edPeopleSearch.clearFocus();
        edPeopleSearch.setCursorVisible(false);

        activity.inputMethodManager.hideSoftInputFromWindow(edPeopleSearch.getWindowToken(), 0);

        if (activity.isInernetConnectionIsAvailable()) {
            String url = "http://backend.example/ws/v2/api/people_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The spinner is stopped first, so every reply ends the refresh, whatever
                        // its status.
                        setRefreshingFalse();
                        if (statuscode == RestApiErrorCode.OK && activity != null) {
                            try {
                                // The reply is expected as
                                // {"response":[{"status":"true","people_list":[...]}]}; only the
                                // first element of the response array is read.
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    JSONArray people_list = jsonArray.getJSONObject(0).getJSONArray("people_list");

                                    Gson gson=new Gson();
                                    // A new list replaces the old one, so from here on the search
                                    // filter works on the latest data.
                                    list = new ArrayList<PagePeopleModel>();

                                    for (int i = 0; i < people_list.length(); i++) {

                                        JSONObject people_list_obj=people_list.getJSONObject(i);
                                        PagePeopleModel model= gson.fromJson(people_list_obj.toString(), PagePeopleModel.class);
                                        list.add(model);
                                    }
                                    setRecylerViewAdapter(list, true);

                                } else {
                                    // Any status other than "true" hands the whole array to the
                                    // activity's logout handling, then puts the server's
                                    // response_msg in the empty panel. That panel is visible only
                                    // if the adapter currently has no rows.
                                    activity.setLogOut(activity, jsonArray);
                                    manageVisibility();
                                    txtPagePeopleEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                manageVisibility();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                setRefreshingFalse();
                manageVisibility();
            }
        } else {
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    /**
     * Only the true case does anything: the adapter's rows are swapped for the new list and the
     * empty panel is updated.
     */
    private void setRecylerViewAdapter(ArrayList<PagePeopleModel> list, boolean isLoadDataFirstTime) {
        if(activity != null) {
            if(isLoadDataFirstTime) {
                adapter.clearData();
                adapter.addAll(list);
                manageVisibility();
            }
        }
    }

    private void setRefreshingFalse() {
        if(activity != null) {
            // ButterKnife.reset nulls the view fields in onDestroyView, and a reply can arrive
            // after that, so the layout is checked before use.
            if(swiplayoutPagePeople != null) {
                if(swiplayoutPagePeople.isRefreshing()) {
                    swiplayoutPagePeople.setRefreshing(false);
                }
            }
        }
    }

    public void addTextChnageLister() {
        edPeopleSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


                CharSequence filerString;

                edPeopleSearch.setCursorVisible(true);
                if(list!= null) {
                    // Matching is a case-insensitive substring search on "first last": typing "n
                    // l" matches "Ann Lee", because the lowercased full name is "ann lee".
                    filerString = s.toString().toLowerCase();
                    ArrayList<PagePeopleModel> filter_list = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        String full_name = list.get(i).getFirst_name().toLowerCase() + " " + list.get(i).getLast_name().toLowerCase();
                        if (full_name.contains(filerString)) {
                            filter_list.add(list.get(i));
                        }
                    }
                    // Each text change installs a new adapter in the field, so later refreshes and
                    // manageVisibility act on the filtered adapter.
                    adapter = new PagePeopleAdapter(activity, filter_list);
                    resViewPeopleCode.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // An empty query is contained in every name, so clearing the text restores the
                    // full list and hides the close icon.
                    if(filerString.length()>0) {
                        imgPagePeopleClose.setVisibility(View.VISIBLE);
                    } else {
                        imgPagePeopleClose.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void manageVisibility() {
        if(activity!=null) {
            if (llPagePeopleEmptyview != null) {
                // This counts whichever adapter is in the field, which after typing is the
                // filtered one, so a search with no matches also shows the empty panel.
                if (adapter.getItemCount() <= 0) {
                    llPagePeopleEmptyview.setVisibility(View.VISIBLE);
                } else {
                    llPagePeopleEmptyview.setVisibility(View.GONE);
                }
            }
        }
    }


    @OnClick(R.id.img_PagePeople_close)
    public void onClick() {
        // Setting empty text fires onTextChanged, which rebuilds the adapter from the full list
        // and hides this close icon.
        edPeopleSearch.setText("");
        edPeopleSearch.clearFocus();
        edPeopleSearch.setCursorVisible(false);
        activity.inputMethodManager.hideSoftInputFromWindow(edPeopleSearch.getWindowToken(), 0);
    }
}
