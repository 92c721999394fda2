/*
 * Binds the sixteen views of one social feed row to the fields of a
 * PageSocialFeedsAdapter.MyViewHolder, and later clears those fields again. inject finds each view
 * by its resource id inside source and casts it to the declared type of the matching field. reset
 * sets the same fields back to null. The holder's constructor calls ButterKnife.inject, which
 * lands in inject here, so every field is filled before that constructor goes on to set typefaces
 * and layout params on them.
 */
package com.galdavo.PageSocialFeeds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PageSocialFeedsAdapter$MyViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is missing from source rather than leaving the field null. The cast after each lookup
   * throws ClassCastException if the layout declares a different view type under that id. The one
   * local view is reused for all sixteen lookups. Their order does not matter because each lookup
   * fills its own field.
   */
  public static void inject(ButterKnife.Finder finder, final PageSocialFeedsAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_PageSocailFeedAdapter_user, "field 'civPageSocailFeedAdapterUser'");
    target.civPageSocailFeedAdapterUser = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeedsAdapetr_name, "field 'txtPageSocialFeedsAdapetrName'");
    target.txtPageSocialFeedsAdapetrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeedsAdapetr_time, "field 'txtPageSocialFeedsAdapetrTime'");
    target.txtPageSocialFeedsAdapetrTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_PageSocailFeed_main, "field 'rlPageSocailFeedMain'");
    target.rlPageSocailFeedMain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeedsAdapetr_dis, "field 'txtPageSocialFeedsAdapetrDis'");
    target.txtPageSocialFeedsAdapetrDis = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageSocialFeedsAdapter_img, "field 'imgPageSocialFeedsAdapterImg'");
    target.imgPageSocialFeedsAdapterImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageSocailFeedAdapter_more, "field 'imgPageSocialFeedsAdapterMore'");
    target.imgPageSocialFeedsAdapterMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeeds_like, "field 'txtPageSocialFeedsLike'");
    target.txtPageSocialFeedsLike = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_PageSocialFeeds_like, "field 'flPageSocialFeedsLike'");
    target.flPageSocialFeedsLike = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeeds_comment, "field 'txtPageSocialFeedsComment'");
    target.txtPageSocialFeedsComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_PageSocialFeeds_comment, "field 'flPageSocialFeedsComment'");
    target.flPageSocialFeedsComment = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeeds_share, "field 'txtPageSocialFeedsShare'");
    target.txtPageSocialFeedsShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_PageSocialFeeds_share, "field 'flPageSocialFeedsShare'");
    target.flPageSocialFeedsShare = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rel_PageSocailFeedsAdapter_img, "field 'relPageSocailFeedsAdapterImg'");
    target.relPageSocailFeedsAdapterImg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeeds_likes, "field 'txtPageSocialFeedsLikes'");
    target.txtPageSocialFeedsLikes = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSocialFeeds_comments, "field 'txtPageSocialFeedsComments'");
    target.txtPageSocialFeedsComments = (TextView) view;
  }

  /**
   * Clears exactly the sixteen fields that inject assigns, so the holder stops referencing the
   * row's views. After this, any use of those fields in the holder would throw
   * NullPointerException until inject runs again.
   */
  public static void reset(PageSocialFeedsAdapter.MyViewHolder target) {
    target.civPageSocailFeedAdapterUser = null;
    target.txtPageSocialFeedsAdapetrName = null;
    target.txtPageSocialFeedsAdapetrTime = null;
    target.rlPageSocailFeedMain = null;
    target.txtPageSocialFeedsAdapetrDis = null;
    target.imgPageSocialFeedsAdapterImg = null;
    target.imgPageSocialFeedsAdapterMore = null;
    target.txtPageSocialFeedsLike = null;
    target.flPageSocialFeedsLike = null;
    target.txtPageSocialFeedsComment = null;
    target.flPageSocialFeedsComment = null;
    target.txtPageSocialFeedsShare = null;
    target.flPageSocialFeedsShare = null;
    target.relPageSocailFeedsAdapterImg = null;
    target.txtPageSocialFeedsLikes = null;
    target.txtPageSocialFeedsComments = null;
  }
}
