/*
 * Binds the date TextView and the nested RecyclerView of a PageMultitrackScheduleAdapter row
 * holder to views found by id, and can clear both references again.
 */
package com.galdavo.PageMultitrack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageMultitrackScheduleAdapter$MyViewHolder$$ViewInjector {
    /**
     * Both ids must be present in source. The quoted field name is the description the finder uses
     * when a required view cannot be found.
     */
    public static void inject(ButterKnife.Finder finder, final PageMultitrackScheduleAdapter.MyViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_PageScheduleAdapter_date, "field 'txtPageScheduleAdapterDate'");
        target.txtPageScheduleAdapterDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.resVIew_PageSchedule, "field 'resVIewPageSchedule'");
        target.resVIewPageSchedule = (RecyclerView) view;
    }

    public static void reset(PageMultitrackScheduleAdapter.MyViewHolder target) {
        target.txtPageScheduleAdapterDate = null;
        target.resVIewPageSchedule = null;
    }
}
