/*
 * Connects the schedule fragment's list, pull-to-refresh layout and empty-state views to the
 * fields of PageMySchedule, and clears them again. inject runs while the fragment builds its view.
 * reset runs from onDestroyView, and after that these fields are null, which is why some of the
 * fragment's late network callbacks check them first.
 */
package com.galdavo.PageSchedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageMySchedule$$ViewInjector {
  /**
   * Each view is required. If its id is absent from the source, the quoted name is used in the
   * error.
   */
  public static void inject(ButterKnife.Finder finder, final PageMySchedule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resView_pageMySchedule, "field 'resViewPageMySchedule'");
    target.resViewPageMySchedule = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_pageMySchedule, "field 'swipePageMySchedule'");
    target.swipePageMySchedule = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageMySchedule_emptyTitle, "field 'txtPageMyScheduleEmptyTitle'");
    target.txtPageMyScheduleEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMySchedule_emptyTxt, "field 'txtPageMyScheduleEmptyTxt'");
    target.txtPageMyScheduleEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMySchedule_emptyview, "field 'llPageMyScheduleEmptyview'");
    target.llPageMyScheduleEmptyview = (LinearLayout) view;
  }

  public static void reset(PageMySchedule target) {
    target.resViewPageMySchedule = null;
    target.swipePageMySchedule = null;
    target.txtPageMyScheduleEmptyTitle = null;
    target.txtPageMyScheduleEmptyTxt = null;
    target.llPageMyScheduleEmptyview = null;
  }
}
