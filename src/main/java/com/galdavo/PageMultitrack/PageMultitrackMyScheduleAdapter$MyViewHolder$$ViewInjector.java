/*
 * Binds the date TextView and the nested RecyclerView of a PageMultitrackMyScheduleAdapter row
 * holder to views found by id, and can clear both references again.
 */
package com.galdavo.PageMultitrack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageMultitrackMyScheduleAdapter$MyViewHolder$$ViewInjector {
    /**
     * Each lookup must find its id in source. The quoted field name is what the finder reports
     * when a required view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final PageMultitrackMyScheduleAdapter.MyViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_PageScheduleAdapter_date, "field 'txtPageScheduleAdapterDate'");
        target.txtPageScheduleAdapterDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.resVIew_PageSchedule, "field 'resVIewPageSchedule'");
        target.resVIewPageSchedule = (RecyclerView) view;
    }

    public static void reset(PageMultitrackMyScheduleAdapter.MyViewHolder target) {
        target.txtPageScheduleAdapterDate = null;
        target.resVIewPageSchedule = null;
    }
}
