/*
 * Binds the five views of the my-schedule layout into a PageMultitrackMySchedule fragment and
 * clears them; unlike the multi-track page there is no click handler. inject throws through
 * findRequiredView if any id is missing from the inflated view, and reset nulls the same five
 * fields.
 */
package com.galdavo.PageMultitrack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageMultitrackMySchedule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageMultitrack.PageMultitrackMySchedule target, Object source) {
    View view;
    // Each lookup is cast to the field's declared type, so a view of another class at this id
    // fails with a ClassCastException here.
    view = finder.findRequiredView(source, R.id.resView_PageMultitrackMySchedule, "field 'resViewPageMultitrackMySchedule'");
    target.resViewPageMultitrackMySchedule = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_PageMultitrackMySchedule, "field 'swipePageMultitrackMySchedule'");
    target.swipePageMultitrackMySchedule = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultitrackMySchedule_emptyTitle, "field 'txtPageMultitrackMyScheduleEmptyTitle'");
    target.txtPageMultitrackMyScheduleEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultitrackMySchedule_emptyTxt, "field 'txtPageMultitrackMyScheduleEmptyTxt'");
    target.txtPageMultitrackMyScheduleEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultitrackMySchedule_emptyview, "field 'llPageMultitrackMyScheduleEmptyview'");
    target.llPageMultitrackMyScheduleEmptyview = (LinearLayout) view;
  }

  public static void reset(com.galdavo.PageMultitrack.PageMultitrackMySchedule target) {
    // After this the fragment's callbacks see null fields; setRefreshigFalse and manageVisibility
    // check for that.
    target.resViewPageMultitrackMySchedule = null;
    target.swipePageMultitrackMySchedule = null;
    target.txtPageMultitrackMyScheduleEmptyTitle = null;
    target.txtPageMultitrackMyScheduleEmptyTxt = null;
    target.llPageMultitrackMyScheduleEmptyview = null;
  }
}
