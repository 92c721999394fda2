/*
 * Shows a page's gallery as a two-column grid that loads from the server in pages. Pulling down
 * reloads from the first page and pulling up fetches the next one. Both go through getGallery,
 * which posts the user id, the page id and the current offset, and parses the reply into models
 * with Gson. The offset field is the paging state shared between calls: a top pull resets it to
 * "0", and each successful reply replaces it with the server's value. Results either replace or
 * extend the adapter's items, and manageVisibility shows the empty view whenever the grid has no
 * items.
 */
package com.galdavo.PageGallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Utils.SpacesItemDecoration;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageGallery extends Fragment {


    private EventPage activity;
    @InjectView(R.id.swiplayout_PageGallery)
    SwipyRefreshLayout swiplayoutPageGallery;
    @InjectView(R.id.resView_pageGallery)
    RecyclerView resViewPageGallery;
    @InjectView(R.id.txt_PageGallery_emptyTitle)
    TextView txtPageGalleryEmptyTitle;
    @InjectView(R.id.txt_PageGallery_emptyTxt)
    TextView txtPageGalleryEmptyTxt;
    @InjectView(R.id.ll_PageGallery_emptyview)
    LinearLayout llPageGalleryEmptyview;

    private ArrayList<PageGalleryModel> list;
    private PageGalleryAdapter adapter;
    private String page_id = "";
    private String page_title = "";
    /**
     * The offset is kept as the string the server returns, and "0" means starting from the first
     * page.
     */
    private String offset = "0";

    public static PageGallery newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageGallery fragment = new PageGallery();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_gallery, container, false);
        ButterKnife.inject(this, rootView);
        activity = ((EventPage) getActivity());
        page_id = getArguments().getString("page_id");
        page_title = getArguments().getString("page_title");
        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageGallery");

        resViewPageGallery.setLayoutManager(new GridLayoutManager(activity, 2));
        resViewPageGallery.addItemDecoration(new SpacesItemDecoration(2, 25, true, 0));


        adapter = new PageGalleryAdapter(activity, new ArrayList<PageGalleryModel>());
        resViewPageGallery.setAdapter(adapter);
        swipyRefreshLayoutInitialize();
        return rootView;
    }

    private void swipyRefreshLayoutInitialize() {
        swiplayoutPageGallery.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swiplayoutPageGallery.setDistanceToTriggerSync(10);
        swiplayoutPageGallery.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);

        SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getGallery(page_id, true, true);
                } else {
                    getGallery(page_id, false, true);
                }
            }
        };
        swiplayoutPageGallery.setOnRefreshListener(listener);
        // The first load is posted so that the spinner and the request start after the layout is
        // attached. It runs as a top pull, so it resets the offset and replaces the items.
        swiplayoutPageGallery.post(new Runnable() {
            @Override
            public void run() {
                swiplayoutPageGallery.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    private void getGallery(String page_id, final boolean isLoadDataFirstTime, final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {
            // The blocking dialog is used only when the call is not a pull refresh; otherwise the
            // layout's own spinner is the indicator and it is stopped in the reply.
            if (!isRefreshing) {
                activity.progressDialog.show();
            }

            String url = "http://api.example/ws/v2/api/gallery_list";

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            hashMap.put("offset", offset);
            Log.e("Gallery Hash map", "" + hashMap);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The loading indicator is stopped before the status is checked, so it
                        // also stops on error replies.
                        if (!isRefreshing) {
                            activity.progressDialog.dismiss();
                        } else {
                            setRefreshFalse();
                        }

                        if (statuscode == RestApiErrorCode.OK && activity != null) {
                            try {
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                // Only the first object of the "response" array is read, and its
                                // "status" must be the string "true".
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    // The offset is stored before the items are parsed, so the
                                    // next bottom pull asks for the page after this one.
                                    offset = jsonArray.getJSONObject(0).getString("offset");
                                    JSONArray gallery_list = jsonArray.getJSONObject(0).getJSONArray("gallery_list");
                                    Gson gson = new Gson();
                                    // A fresh list is built for each reply, so only this page's
                                    // items are passed to the adapter.
                                    list = new ArrayList<>();
                                    for (int i = 0; i < gallery_list.length(); i++) {
                                        JSONObject gallery_list_obj = gallery_list.getJSONObject(i);
                                        PageGalleryModel model = gson.fromJson(gallery_list_obj.toString(), PageGalleryModel.class);
                                        list.add(model);
                                    }

                                    setRecylerViewAdapter(list, isLoadDataFirstTime);
                                } else {
                                    // On a false status the server's message goes into the empty
                                    // view's text, and that view appears only if the grid is
                                    // empty.
                                    activity.setLogOut(activity, jsonArray);
                                    txtPageGalleryEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                    manageVisibility();
                                }
                            } catch (Exception e) {
                                // A reply that fails to parse leaves the current items unchanged
                                // and only updates the empty view.
                                e.printStackTrace();
                                manageVisibility();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                setRefreshFalse();
                manageVisibility();
            }
        } else {
            // Without a connection no request is sent; the spinner stops and the empty view
            // follows whatever the grid already holds.
            activity.showNoInternetMessage();
            setRefreshFalse();
            manageVisibility();
        }
    }

    /**
     * A top pull replaces the items and a bottom pull appends them. For example, with 20 items
     * shown and 10 returned, a top pull leaves 10 and a bottom pull leaves 30.
     */
    private void setRecylerViewAdapter(ArrayList<PageGalleryModel> list_adpter, boolean isLoadDataFirstTime) {
        if (activity != null) {
            if (isLoadDataFirstTime) {
                if (adapter.getItemCount() > 0) {
                    adapter.clearData();
                }
                adapter.addAll(list_adpter);
            } else {
                adapter.addAll(list_adpter);
            }
            manageVisibility();
        }
    }

    public void manageVisibility() {
        // The null checks cover replies that arrive after onDestroyView has reset the injected
        // views.
        if (activity != null && llPageGalleryEmptyview != null) {
            if (adapter.getItemCount() <= 0) {
                llPageGalleryEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPageGalleryEmptyview.setVisibility(View.GONE);
            }
        }
    }

    private void setRefreshFalse() {
        if (activity != null && swiplayoutPageGallery != null) {
            if (swiplayoutPageGallery.isRefreshing()) {
                swiplayoutPageGallery.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the injected views, and the null checks in manageVisibility and
        // setRefreshFalse account for that.
        ButterKnife.reset(this);
    }

}
