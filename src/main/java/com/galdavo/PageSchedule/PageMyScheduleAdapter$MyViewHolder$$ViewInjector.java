/*
 * Connects a schedule day row's nested RecyclerView and date label to
 * PageMyScheduleAdapter.MyViewHolder by resource id, and reset nulls both fields again.
 */
package com.galdavo.PageSchedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageMyScheduleAdapter$MyViewHolder$$ViewInjector {
  /**
   * Both lookups are required, so the row layout must contain both ids.
   */
  public static void inject(ButterKnife.Finder finder, final PageMyScheduleAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resVIew_PageMyScheduleAdapter, "field 'resVIewPageMyScheduleAdapter'");
    target.resVIewPageMyScheduleAdapter = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleAdapter_date, "field 'txtPageMyScheduleAdapterDate'");
    target.txtPageMyScheduleAdapterDate = (TextView) view;
  }

  public static void reset(PageMyScheduleAdapter.MyViewHolder target) {
    target.resVIewPageMyScheduleAdapter = null;
    target.txtPageMyScheduleAdapterDate = null;
  }
}
