/*
 * Binds and clears the two views of a PageScheduleAdapter row holder: the date label and the
 * nested RecyclerView for that date's entries. inject requires both ids in the row, and reset
 * nulls both fields.
 */
package com.galdavo.PageSchedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageScheduleAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageSchedule.PageScheduleAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleAdapter_date, "field 'txtPageScheduleAdapterDate'");
    target.txtPageScheduleAdapterDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.resVIew_PageSchedule, "field 'resVIewPageSchedule'");
    target.resVIewPageSchedule = (RecyclerView) view;
  }

  public static void reset(com.galdavo.PageSchedule.PageScheduleAdapter.MyViewHolder target) {
    target.txtPageScheduleAdapterDate = null;
    target.resVIewPageSchedule = null;
  }
}
