/*
 * Binds the five views of a sponsor row to the fields of PageSponsarsAdapter.MyViewHolder, and
 * clears them again. ButterKnife calls inject when the holder's constructor calls
 * ButterKnife.inject, and reset nulls the same fields.
 */
package com.galdavo.PageSponsors;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageSponsarsAdapter$MyViewHolder$$ViewInjector {
    /**
     * Finds each required view by id in source and casts it to the type of its field. The
     * description names the field, so a missing view can be reported against it.
     */
    public static void inject(ButterKnife.Finder finder, final com.galdavo.PageSponsors.PageSponsarsAdapter.MyViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_PageSponsorsAdapter_sponsors, "field 'imgPageSponsorsAdaptersponsors'");
        target.imgPageSponsorsAdaptersponsors = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageSponsorsAdapetr_title, "field 'txtPageSponsorsAdapetrTitle'");
        target.txtPageSponsorsAdapetrTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageSponsorsAdapetr_dis, "field 'txtPageSponsorsAdapetrDis'");
        target.txtPageSponsorsAdapetrDis = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_PageSponsorsAdapter_bak, "field 'imgPageSponsorsAdapterBak'");
        target.imgPageSponsorsAdapterBak = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_PageSponsors_main, "field 'rlPageSponsorsMain'");
        target.rlPageSponsorsMain = (RelativeLayout) view;
    }

    /**
     * Clears every field that inject assigned, so the holder no longer holds the row's views.
     */
    public static void reset(com.galdavo.PageSponsors.PageSponsarsAdapter.MyViewHolder target) {
        target.imgPageSponsorsAdaptersponsors = null;
        target.txtPageSponsorsAdapetrTitle = null;
        target.txtPageSponsorsAdapetrDis = null;
        target.imgPageSponsorsAdapterBak = null;
        target.rlPageSponsorsMain = null;
    }
}
