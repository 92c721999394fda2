/*
 * Connects the thirteen widget fields of one news-feed row holder to the views in an inflated row,
 * and releases them again. inject looks up each id in source through the finder, casts the view to
 * its field's type and stores it on the holder. reset nulls the same thirteen fields. The holder's
 * constructor relies on inject having run first, because it styles and sizes these views right
 * after injection.
 */
package com.galdavo.PageNewsFeed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PageNewsFeedAdapter$MyViewHolder$$ViewInjector {
  /**
   * Each lookup fails if its id is absent from the row layout, and the quoted field name appears
   * in that failure. Each cast throws if the widget in the layout has another class, so the layout
   * and the holder's field types have to match.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageNewsFeed.PageNewsFeedAdapter.MyViewHolder target, Object source) {
        View view;
    view = finder.findRequiredView(source, R.id.civ_PageNewsFeedAdapter_user, "field 'civPageNewsFeedAdapterUser'");
    target.civPageNewsFeedAdapterUser = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedsAdapetr_name, "field 'txtPageNewsFeedsAdapetrName'");
    target.txtPageNewsFeedsAdapetrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedsAdapetr_title, "field 'txtPageNewsFeedsAdapetrTitle'");
    target.txtPageNewsFeedsAdapetrTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedsAdapetr_timeheader, "field 'txtPageNewsFeedsAdapetrTimeheader'");
    target.txtPageNewsFeedsAdapetrTimeheader = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageNewsFeedAdapter_name_title, "field 'llPageNewsFeedAdapterNameTitle'");
    target.llPageNewsFeedAdapterNameTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_PageNewsFeed_main, "field 'rlPageNewsFeedMain'");
    target.rlPageNewsFeedMain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedsAdapetr_dis, "field 'txtPageNewsFeedsAdapetrDis'");
    target.txtPageNewsFeedsAdapetrDis = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageNewsFeedsAdapter_img, "field 'imgPageNewsFeedsAdapterImg'");
    target.imgPageNewsFeedsAdapterImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageNewsFeedsAdapter_full, "field 'imgPageNewsFeedsAdapterFull'");
    target.imgPageNewsFeedsAdapterFull = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_PageNewsFeedsAdapter_full, "field 'flPageNewsFeedsAdapterFull'");
    target.flPageNewsFeedsAdapterFull = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rel_PageNewsFeedsAdapter_img, "field 'relPageNewsFeedsAdapterImg'");
    target.relPageNewsFeedsAdapterImg = (RelativeLayout) view;
    // These two icons are the ones whose visibility the adapter switches on admin and broadcast.
    view = finder.findRequiredView(source, R.id.PageNewsFeedsAdapetr_bak, "field 'PageNewsFeedsAdapetrBak'");
    target.PageNewsFeedsAdapetrBak = (ImageView) view;
    view = finder.findRequiredView(source, R.id.PageNewsFeedsAdapetr_bCast, "field 'PageNewsFeedsAdapetrBCast'");
    target.PageNewsFeedsAdapetrBCast = (ImageView) view;
  }

  /**
   * After this runs, the holder's fields are null, and binding must not happen on it until inject
   * runs again.
   */
  public static void reset(com.galdavo.PageNewsFeed.PageNewsFeedAdapter.MyViewHolder target) {
    target.civPageNewsFeedAdapterUser = null;
    target.txtPageNewsFeedsAdapetrName = null;
    target.txtPageNewsFeedsAdapetrTitle = null;
    target.txtPageNewsFeedsAdapetrTimeheader = null;
    target.llPageNewsFeedAdapterNameTitle = null;
    target.rlPageNewsFeedMain = null;
    target.txtPageNewsFeedsAdapetrDis = null;
    target.imgPageNewsFeedsAdapterImg = null;
    target.imgPageNewsFeedsAdapterFull = null;
    target.flPageNewsFeedsAdapterFull = null;
    target.relPageNewsFeedsAdapterImg = null;
    target.PageNewsFeedsAdapetrBak = null;
    target.PageNewsFeedsAdapetrBCast = null;
  }
}
