/*
 * Binds the six views of a PageMultitreckMyScheduleSubAdapter session row by id: the title, start
 * time, duration and location texts, the clickable main layout and the colour bar image. reset
 * sets all six back to null.
 */
package com.galdavo.PageMultitrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageMultitreckMyScheduleSubAdapter$MyViewHolder$$ViewInjector {
    /**
     * Each view is looked up in source by id and cast to the holder field's type. The quoted field
     * name is what the finder reports if an id is absent, so the row layout must hold all six ids.
     */
    public static void inject(ButterKnife.Finder finder, final PageMultitreckMyScheduleSubAdapter.MyViewHolder target, Object source) {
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
     * Clears every bound field so the holder stops referring to the row's views.
     */
    public static void reset(PageMultitreckMyScheduleSubAdapter.MyViewHolder target) {
        target.txtPageScheduleSubAdapterEvent = null;
        target.txtPageScheduleSubAdapterTime = null;
        target.llPageScheduleSubAdapterMain = null;
        target.txtPageScheduleSubAdapterTimeHour = null;
        target.txtPageScheduleSubAdapterLocation = null;
        target.imgPageScheduleSubAdapterColor = null;
    }
}
