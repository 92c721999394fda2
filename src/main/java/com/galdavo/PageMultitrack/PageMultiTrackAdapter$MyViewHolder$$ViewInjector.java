/*
 * Binds the four view fields of a PageMultiTrackAdapter row holder to the views found under their
 * ids in the row view. reset nulls the same four fields. The holder's constructor starts the
 * binding through ButterKnife.inject(this, itemView).
 */
package com.galdavo.PageMultitrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageMultiTrackAdapter$MyViewHolder$$ViewInjector {
  /**
   * Each cast must match the view's class in the row layout, and each id must exist there, or
   * inflating a row fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageMultitrack.PageMultiTrackAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_PageMultitrackAdapter_color, "field 'imgPageMultitrackAdapterColor'");
    target.imgPageMultitrackAdapterColor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackAdapter_track, "field 'txtPageMultiTrackAdapterTrack'");
    target.txtPageMultiTrackAdapterTrack = (TextView) view;
    view = finder.findRequiredView(source, R.id.PageMultitrack_back, "field 'PageMultitrackBack'");
    target.PageMultitrackBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultitrackAdapter_main, "field 'llPageMultitrackAdapterMain'");
    target.llPageMultitrackAdapterMain = (LinearLayout) view;
  }

  public static void reset(com.galdavo.PageMultitrack.PageMultiTrackAdapter.MyViewHolder target) {
    target.imgPageMultitrackAdapterColor = null;
    target.txtPageMultiTrackAdapterTrack = null;
    target.PageMultitrackBack = null;
    target.llPageMultitrackAdapterMain = null;
  }
}
