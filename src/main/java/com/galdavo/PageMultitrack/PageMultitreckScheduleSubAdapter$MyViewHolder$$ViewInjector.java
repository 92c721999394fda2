/*
 * Binds the six views of one schedule row to a MyViewHolder and clears them again. inject finds
 * each id in the source through the Butter Knife finder, casts it to the field's type and assigns
 * it, and reset nulls the same fields. inject runs from the holder's constructor.
 */
package com.galdavo.PageMultitrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageMultitreckScheduleSubAdapter$MyViewHolder$$ViewInjector {
  /**
   * The row view passed to the holder is the source. A missing id makes Butter Knife raise an
   * error naming the quoted field, and a wrong widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageMultitrack.PageMultitreckScheduleSubAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleSubAdapter_event, "field 'txtPageScheduleSubAdapterEvent'");
    target.txtPageScheduleSubAdapterEvent = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleSubAdapter_time, "field 'txtPageScheduleSubAdapterTime'");
    target.txtPageScheduleSubAdapterTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageScheduleSubAdapter_main, "field 'llPageScheduleSubAdapterMain'");
    target.llPageScheduleSubAdapterMain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleSubAdapter_timeHour, "field 'txtPageScheduleSubAdapterTimeHour'");
    target.txtPageScheduleSubAdapterTimeHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleSubAdapter_location, "field 'txtPageScheduleSubAdapterLocation'");
    target.txtPageScheduleSubAdapterLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleSubAdapter_color, "field 'imgPageScheduleSubAdapterColor'");
    target.imgPageScheduleSubAdapterColor = (ImageView) view;
  }

  /**
   * Nulls all six fields that inject sets, releasing the row's views.
   */
  public static void reset(com.galdavo.PageMultitrack.PageMultitreckScheduleSubAdapter.MyViewHolder target) {
    target.txtPageScheduleSubAdapterEvent = null;
    target.txtPageScheduleSubAdapterTime = null;
    target.llPageScheduleSubAdapterMain = null;
    target.txtPageScheduleSubAdapterTimeHour = null;
    target.txtPageScheduleSubAdapterLocation = null;
    target.imgPageScheduleSubAdapterColor = null;
  }
}
