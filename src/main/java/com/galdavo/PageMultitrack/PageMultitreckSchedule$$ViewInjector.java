/*
 * Binds the five views of the multi-track schedule fragment's layout to that fragment's fields,
 * and clears them again. inject looks up each id in the source through the Butter Knife finder,
 * casts the view to the field's type and assigns it. reset nulls the same five fields. inject must
 * run after the layout is inflated, and reset runs when the fragment's view is destroyed.
 */
package com.galdavo.PageMultitrack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageMultitreckSchedule$$ViewInjector {
  /**
   * Each quoted string names the field for the error Butter Knife raises when a required view is
   * missing. A wrong widget type in the layout fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageMultitrack.PageMultitreckSchedule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resView_pageMultitrackSchedule, "field 'resViewPageMultitrackSchedule'");
    target.resViewPageMultitrackSchedule = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_pageMultitrackSchedule, "field 'swipePageMultitrackSchedule'");
    target.swipePageMultitrackSchedule = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultitrackSchedule_emptyTitle, "field 'txtPageMultitrackScheduleEmptyTitle'");
    target.txtPageMultitrackScheduleEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultitrackSchedule_emptyTxt, "field 'txtPageMultitrackScheduleEmptyTxt'");
    target.txtPageMultitrackScheduleEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultitrackSchedule_emptyview, "field 'llPageMultitrackScheduleEmptyview'");
    target.llPageMultitrackScheduleEmptyview = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject sets, so the fragment stops referencing views from a destroyed
   * layout.
   */
  public static void reset(com.galdavo.PageMultitrack.PageMultitreckSchedule target) {
    target.resViewPageMultitrackSchedule = null;
    target.swipePageMultitrackSchedule = null;
    target.txtPageMultitrackScheduleEmptyTitle = null;
    target.txtPageMultitrackScheduleEmptyTxt = null;
    target.llPageMultitrackScheduleEmptyview = null;
  }
}
