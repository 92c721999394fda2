/*
 * Binds one row's avatar, text, time and delete views to the fields of a
 * PageTwitterAdapter.MyViewHolder, and can null them again. inject runs from the holder
 * constructor, once for each inflated row. Each lookup throws when its id is missing from the row
 * layout, naming the field in the message. reset clears the same four fields.
 */
package com.galdavo.PageTwitter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PageTwitterAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PageTwitterAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_PageTwitter_user, "field 'civPageTwitterUser'");
    target.civPageTwitterUser = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTwitterAdapter_text, "field 'txtPageTwitterAdapterText'");
    target.txtPageTwitterAdapterText = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTwitterAdapter_time, "field 'txtPageTwitterAdapterTime'");
    target.txtPageTwitterAdapterTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_PageTwitterAdapter_delete, "field 'flPageTwitterAdapterDelete'");
    target.flPageTwitterAdapterDelete = (FrameLayout) view;
  }

  public static void reset(PageTwitterAdapter.MyViewHolder target) {
    target.civPageTwitterUser = null;
    target.txtPageTwitterAdapterText = null;
    target.txtPageTwitterAdapterTime = null;
    target.flPageTwitterAdapterDelete = null;
  }
}
