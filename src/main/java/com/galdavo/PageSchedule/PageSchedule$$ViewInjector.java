/*
 * Binds the five view fields of the PageSchedule fragment to their views in its layout and clears
 * them again. inject looks up each id through the Finder and casts it to the field type, and reset
 * nulls the same five fields.
 */
package com.galdavo.PageSchedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageSchedule$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here rather than leaving a
   * field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageSchedule.PageSchedule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resView_pageSchedule, "field 'resViewPageSchedule'");
    target.resViewPageSchedule = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_pageSchedule, "field 'swipePageSchedule'");
    target.swipePageSchedule = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageSchedule_emptyTitle, "field 'txtPageScheduleEmptyTitle'");
    target.txtPageScheduleEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSchedule_emptyTxt, "field 'txtPageScheduleEmptyTxt'");
    target.txtPageScheduleEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageSchedule_emptyview, "field 'llPageScheduleEmptyview'");
    target.llPageScheduleEmptyview = (LinearLayout) view;
  }

  /**
   * PageSchedule reaches this through ButterKnife.reset in onDestroyView. Afterwards the null
   * checks in its callbacks keep late network replies from touching these views.
   */
  public static void reset(com.galdavo.PageSchedule.PageSchedule target) {
    target.resViewPageSchedule = null;
    target.swipePageSchedule = null;
    target.txtPageScheduleEmptyTitle = null;
    target.txtPageScheduleEmptyTxt = null;
    target.llPageScheduleEmptyview = null;
  }
}
