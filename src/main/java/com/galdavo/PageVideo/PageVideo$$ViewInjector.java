/*
 * Binds the five views of the video-list fragment to its fields by resource id, and nulls them
 * again on reset. inject must run after the layout is inflated, and reset once that view is torn
 * down.
 */
package com.galdavo.PageVideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageVideo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageVideo.PageVideo target, Object source) {
    View view;
    // Each lookup throws and names the quoted field when the id is missing from source, so a
    // layout without one of these ids stops injection at that point.
    view = finder.findRequiredView(source, R.id.resView_PageVideo, "field 'resViewPageVideo'");
    target.resViewPageVideo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_PageVideo, "field 'swipePageVideo'");
    target.swipePageVideo = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageVideo_emptyTitle, "field 'txtPageVideoEmptyTitle'");
    target.txtPageVideoEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageVideo_emptyTxt, "field 'txtPageVideoEmptyTxt'");
    target.txtPageVideoEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageVideo_emptyview, "field 'llPageVideoEmptyview'");
    target.llPageVideoEmptyview = (LinearLayout) view;
  }

  public static void reset(com.galdavo.PageVideo.PageVideo target) {
    // Nulling every field drops references to the destroyed view tree, and the fragment's null
    // checks on these fields rely on that.
    target.resViewPageVideo = null;
    target.swipePageVideo = null;
    target.txtPageVideoEmptyTitle = null;
    target.txtPageVideoEmptyTxt = null;
    target.llPageVideoEmptyview = null;
  }
}
