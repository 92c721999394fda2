/*
 * A fragment that lists the documents of one event page and loads them a page at a time from a
 * REST endpoint. The newInstance method stores the page id and title as arguments, and
 * onCreateView reads them back, builds an empty adapter and sets up the two-way swipe layout. A
 * pull from the top resets offset to "0" and replaces the list. A pull from the bottom sends the
 * offset the server returned last and appends the results. The response handler updates offset,
 * the adapter and the empty view in that order.
 */
package com.galdavo.PageDocument;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageDocument extends Fragment {

    private EventPage activity;
    private String page_id;
    /**
     * The offset is shared between requests. It starts at "0", is replaced by the server's offset
     * after each successful response, and goes back to "0" on every pull from the top.
     */
    private String offset = "0";
    private PageDocumentAdapter adapter;

    @InjectView(R.id.resView_pageDocument)
    RecyclerView resViewPageDocument;
    @InjectView(R.id.swipe_pageDocument)
    SwipyRefreshLayout swipePageDocument;
    @InjectView(R.id.txt_PageDocument_emptyTitle)
    TextView txtPageDocumentEmptyTitle;
    @InjectView(R.id.txt_PageDocument_emptyTxt)
    TextView txtPageDocumentEmptyTxt;
    @InjectView(R.id.ll_PageDocument_emptyview)
    LinearLayout llPageDocumentEmptyview;

    public static PageDocument newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageDocument fragment = new PageDocument();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_document, container, false);
        ButterKnife.inject(this, rootView);
        activity = (EventPage) getActivity();

        page_id = getArguments().getString("page_id");
        String page_title = getArguments().getString("page_title");

        adapter = new PageDocumentAdapter(activity, new ArrayList<PageDocumentModel>());
        resViewPageDocument.setLayoutManager(new LinearLayoutManager(getActivity()));
        resViewPageDocument.setAdapter(adapter);

        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageDocument");

        swipyRefreshLayoutInitialize();
        setFont();
        return rootView;
    }

    private void swipyRefreshLayoutInitialize() {
        // BOTH enables pulling from the top to reload and from the bottom to load more. The
        // direction decides which path the listener takes.
        swipePageDocument.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipePageDocument.setDistanceToTriggerSync(10);
        swipePageDocument.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);

        final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = "0";
                    getDocumentList(page_id, true, true);
                } else {
                    getDocumentList(page_id, false, true);
                }
            }
        };
        swipePageDocument.setOnRefreshListener(listener);

        // Posting delays the first load until the view is attached. The listener is called
        // directly with TOP, so the initial load follows the same replace-the-list path as a
        // manual pull from the top.
        swipePageDocument.post(new Runnable() {
            @Override
            public void run() {
                swipePageDocument.setRefreshing(true);
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * When isRefreshing is false, the progress dialog is shown and later dismissed; otherwise the
     * swipe indicator is stopped. The isLoadDataFirstTime flag decides between replacing and
     * appending.
     */
    private void getDocumentList(String page_id, final boolean isLoadDataFirstTime, final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {
            if (!isRefreshing) {
                activity.progressDialog.show();
            }

            String url = "https://events.example/ws/v2/api/documents_list";

            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            hashMap.put("offset", offset);

            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The indicator or dialog is cleared before checking the status, so a
                        // non-OK status code still stops the spinner but leaves the list and empty
                        // view unchanged.
                        if (!isRefreshing) {
                            activity.progressDialog.dismiss();
                        } else {
                            setRefreshingFalse();
                        }
                        if (statuscode == RestApiErrorCode.OK) {
                            if (activity != null) {
                                try {
                                    JSONArray jsonArray = new JSONObject(response).getJSONArray("response");

                                    // The status is compared as the string "true". Any other value
                                    // goes to setLogOut and puts the server's response_msg into
                                    // the empty-state text.
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                        // The offset is stored before the document list is parsed,
                                        // so the next pull from the bottom asks for the page after
                                        // this one.
                                        offset = jsonArray.getJSONObject(0).getString("offset");

                                        final JSONArray documents_list = jsonArray.getJSONObject(0).getJSONArray("documents_list");
                                        Gson gson = new Gson();
                                        ArrayList<PageDocumentModel> list = new ArrayList<PageDocumentModel>();
                                        for (int i = 0; i < documents_list.length(); i++) {
                                            JSONObject documents_list_obj = documents_list.getJSONObject(i);

                                            // Each element is turned back into a JSON string and
                                            // mapped onto PageDocumentModel by Gson, so fields
                                            // match by their JSON names.
                                            PageDocumentModel model = gson.fromJson(documents_list_obj.toString(), PageDocumentModel.class);
                                            list.add(model);
                                        }
                                        setRecylerViewAdapter(list, isLoadDataFirstTime);
                                    } else {
                                        activity.setLogOut(activity, jsonArray);

                                        txtPageDocumentEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                        manageVisibility();
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON or a missing key is printed, the list stays
                                    // as it was and the empty view follows it.
                                    e.printStackTrace();
                                    manageVisibility();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while starting the request stops the indicator and refreshes the empty
                // view against the current list.
                e.printStackTrace();
                setRefreshingFalse();
                manageVisibility();
            }
        } else {
            // With no connection, no request is made; the spinner from the first posted refresh is
            // stopped and the empty view shows if the list is empty.
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    private void setFont() {
        txtPageDocumentEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageDocumentEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
    }

    private void setRecylerViewAdapter(ArrayList<PageDocumentModel> list_adapter, boolean isLoadDataFirstTime) {
        if (activity != null) {
            if (isLoadDataFirstTime) {
                // The list is cleared first so that a pull from the top shows only the newest
                // page. An empty reply then leaves the list empty and the empty view visible.
                if (adapter.getItemCount() > 0) {
                    adapter.clearData();
                }
                adapter.addAll(list_adapter);
            } else {
                adapter.addAll(list_adapter);            // add items at last of list
            }
            manageVisibility();
        }
    }

    /**
     * The response can arrive after onDestroyView has nulled the injected views, so both guards
     * return early instead of touching a missing view. The empty view is shown when the adapter
     * holds zero items.
     */
    private void manageVisibility() {
        if (activity == null) {
            return;
        }
        if (llPageDocumentEmptyview == null) {
            return;
        }
        if (adapter.getItemCount() <= 0) {
            llPageDocumentEmptyview.setVisibility(View.VISIBLE);
        } else {
            llPageDocumentEmptyview.setVisibility(View.GONE);
        }
    }

    private void setRefreshingFalse() {
        // This can run after ButterKnife.reset has nulled the layout, which is why it is checked
        // for null.
        if (swipePageDocument != null) {
            if (swipePageDocument.isRefreshing()) {
                swipePageDocument.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls all injected views, and the null checks in manageVisibility and
        // setRefreshingFalse rely on that.
        ButterKnife.reset(this);
    }
}
