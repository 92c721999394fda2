/*
 * Binds the views of the multi-track page layout into a PageMultitrack fragment and clears them
 * again. inject looks up each id in the inflated source, casts it to the field's type and stores
 * it. reset sets all eight of those fields back to null, which is why the fragment checks some of
 * them for null in callbacks that can arrive after its view is destroyed.
 */
package com.galdavo.PageMultitrack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageMultitrack$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageMultitrack.PageMultitrack target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.resView_pageMultitrack, "field 'resViewPageMultitrack'");
    target.resViewPageMultitrack = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_pageMultiTrack, "field 'swipePageMultiTrack'");
    target.swipePageMultiTrack = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrack_emptyTitle, "field 'txtPageMultiTrackEmptyTitle'");
    target.txtPageMultiTrackEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrack_emptyTxt, "field 'txtPageMultiTrackEmptyTxt'");
    target.txtPageMultiTrackEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrack_emptyview, "field 'llPageMultiTrackEmptyview'");
    target.llPageMultiTrackEmptyview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_PageMultitrack_color, "field 'imgPageMultitrackColor'");
    target.imgPageMultitrackColor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrack_track, "field 'txtPageMultiTrackTrack'");
    target.txtPageMultiTrackTrack = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrack_header, "field 'llPageMultiTrackHeader' and method 'onClick'");
    target.llPageMultiTrackHeader = (LinearLayout) view;
    // The header is the only bound view that also gets a click handler; the debouncing listener
    // drops repeat clicks that arrive before the current one is handled, so a quick double tap
    // opens one schedule screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(com.galdavo.PageMultitrack.PageMultitrack target) {
    target.resViewPageMultitrack = null;
    target.swipePageMultiTrack = null;
    target.txtPageMultiTrackEmptyTitle = null;
    target.txtPageMultiTrackEmptyTxt = null;
    target.llPageMultiTrackEmptyview = null;
    target.imgPageMultitrackColor = null;
    target.txtPageMultiTrackTrack = null;
    target.llPageMultiTrackHeader = null;
  }
}
