/*
 * Loads a server-paged video list for one page into a RecyclerView inside an EventPage activity.
 * Creating the view binds the widgets, attaches an empty adapter and fires a top refresh at once.
 * Each refresh posts the page id, user id and offset, then maps the reply into models. A top pull
 * resets the offset and replaces the rows, while a bottom pull appends the next page. After each
 * reply, the empty-state panel follows the adapter's row count.
 */
package com.galdavo.PageVideo;

import android.content.Context;
import android.media.AudioManager;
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

public class PageVideo extends Fragment
{
	@InjectView(R.id.resView_PageVideo) RecyclerView resViewPageVideo;
	@InjectView(R.id.swipe_PageVideo) SwipyRefreshLayout swipePageVideo;
	@InjectView(R.id.txt_PageVideo_emptyTitle) TextView txtPageVideoEmptyTitle;
	@InjectView(R.id.txt_PageVideo_emptyTxt) TextView txtPageVideoEmptyTxt;
	@InjectView(R.id.ll_PageVideo_emptyview) LinearLayout llPageVideoEmptyview;

	private EventPage activity;
	private PageVideoAdapter adapter;
	private String page_id = "";
	/**
	 * Paging cursor sent with each request. It is "0" at start and after a top pull, then whatever
	 * "offset" the server returned last, so a bottom pull asks for the page that follows.
	 */
	private String offset = "0";
    ArrayList<PageVideoModel> list;
	/**
	 * Ignores every change; keeping one instance lets onDestroy abandon the focus requested in
	 * onPause.
	 */
	private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange)
		{
			//Not needed
		}
	};

	public PageVideo() { }

	/**
	 * onCreateView reads the id and title back under these keys. Filling the bundle after
	 * setArguments still works, because the same Bundle object is stored.
	 */
	public static PageVideo newInstance(String page_id, String page_title)
	{
		Bundle args = new Bundle();
		PageVideo fragment = new PageVideo();
		fragment.setArguments(args);
		args.putString("page_id", page_id);
		args.putString("page_title", page_title);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		activity = (EventPage) getActivity();
		View rootView = inflater.inflate(R.layout.fragment_page_video,container, false);
		ButterKnife.inject(this, rootView);

		page_id = getArguments().getString("page_id");
		String page_title = getArguments().getString("page_title");
		activity.changeTitle(page_title);
		activity.setManageLeftMenuIcon("PageVideo");

		resViewPageVideo.setLayoutManager(new LinearLayoutManager(activity));
		adapter = new PageVideoAdapter(activity, new ArrayList<PageVideoModel>());
		resViewPageVideo.setAdapter(adapter);

		swipyRefreshLayoutInitialize();

		return rootView;
	}

	private void swipyRefreshLayoutInitialize()
	{
		// BOTH enables pulls at either edge. The listener treats TOP as a reload and any other
		// direction as the next page.
		swipePageVideo.setDirection(SwipyRefreshLayoutDirection.BOTH);
		swipePageVideo.setDistanceToTriggerSync(10);
		swipePageVideo.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);

		final SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				if (direction == SwipyRefreshLayoutDirection.TOP) {
					offset = "0";
					getVideoList(true, page_id, true);
				} else {
					getVideoList(false, page_id, true);
				}
			}
		};

		swipePageVideo.setOnRefreshListener(listener);

		/*Trigger refresh to set refresh view as first time loading*/
		swipePageVideo.post(new Runnable() {
			@Override
			public void run() {
				// Showing the spinner and calling the listener with TOP mimics a user pull, so the
				// first load resets the offset and replaces the list; posting runs it after
				// onCreateView returns.
				swipePageVideo.setRefreshing(true);
				listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
			}
		});
	}

	/**
	 * isLoadingFirstTime chooses replacing over appending rows, so a top pull clears the adapter
	 * first. isRefreshing chooses the swipe spinner over the progress dialog, for both showing and
	 * dismissing.
	 */
	private void getVideoList(final boolean isLoadingFirstTime, String page_id, final boolean isRefreshing)
	{
		if(activity.isInernetConnectionIsAvailable())
		{
			if(!isRefreshing)
			{
				activity.progressDialog.show();
			}

			String url = "http://api.example/ws/v2/api/video_list";
			HashMap<String,String> hashMap = new HashMap<>();
			hashMap.put("page_id",page_id);
			hashMap.put("user_id",AppClass.preferences.getUserId());
			hashMap.put("offset",offset);

			try {
				new RestAuthApiService(url,hashMap,new IRestApiListener() {
					@Override
					public void onResponse(int statuscode, String response)
					{
						// The indicator is cleared before the status check, so it stops even for
						// an error code or an unparsable body.
						if(!isRefreshing)
						{
							activity.progressDialog.dismiss();
						}else {
							setRefreshingFalse();
						}
						
						if (statuscode == RestApiErrorCode.OK && activity != null) {
							try {
								JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
								// Only the first element of "response" is read, and its "status"
								// must be the string "true"; anything else counts as a failure.
								if (jsonArray.getJSONObject(0).getString("status").equals("true"))
								{
									offset = jsonArray.getJSONObject(0).getString("offset");
									
									list = new ArrayList<>();
				  					Gson gson = new Gson();
									JSONArray video_list = jsonArray.getJSONObject(0).getJSONArray("video_list");
									// Each item becomes a PageVideoModel through Gson and is
									// marked closed so its thumbnail shows; three items yield
									// three closed models.
									for(int i = 0; i < video_list.length(); i++)
									{
										JSONObject video_list_obj = video_list.getJSONObject(i);
										PageVideoModel model = gson.fromJson(video_list_obj.toString(), PageVideoModel.class);
										list.add(model);
										list.get(i).setOpen(false);
									}

									setRecyclerView(isLoadingFirstTime, list);

								}else {
									// The activity receives the whole array to decide on logout,
									// and the server's "response_msg" becomes the empty-state
									// text.
									activity.setLogOut(activity, jsonArray);
									manageVisibility();
									txtPageVideoEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
								}
							} catch (Exception e) {
								// Parse errors, such as a missing key or an empty array, leave the
								// current rows untouched and only recheck the empty panel.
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
		}else {
			// Offline, nothing is sent; the spinner stops and the panel reflects the rows already
			// loaded.
			activity.showNoInternetMessage();
			setRefreshingFalse();
			manageVisibility();
		}
	}

	/**
	 * The null checks let late callbacks run after onDestroyView, when reset has cleared
	 * swipePageVideo.
	 */
	private void setRefreshingFalse() 
	{
		if(activity != null)
		{
			if (swipePageVideo != null) {
				if (swipePageVideo.isRefreshing())
				{
					swipePageVideo.setRefreshing(false);
				}
			}
		}
	}

	private void setRecyclerView(boolean isLoadingFirstTime, ArrayList<PageVideoModel> list_adpter)
	{
		if(activity != null)
		{
			if(list_adpter != null)
			{
				if(isLoadingFirstTime)
				{
					adapter.clearData();
					adapter.addAll(list_adpter);
				}else {
					adapter.addAll(list_adpter);
				}
			}

			manageVisibility();
		}
	}
	
	private void manageVisibility() 
	{
		if(activity != null)
		{
			if(llPageVideoEmptyview != null)
			{
				// The panel is visible only while the adapter holds no rows.
				if(adapter.getItemCount() <= 0)
				{
					llPageVideoEmptyview.setVisibility(View.VISIBLE);
				}else {
					llPageVideoEmptyview.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Requests transient music focus on every pause; onDestroy abandons it with the same
		// listener.
		AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		try {
			// Caught so that a failure here cannot skip ButterKnife.reset below.
			resViewPageVideo.removeAllViews();
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(audioFocusListener);
	}
}
