/*
 * Binds the three views of one like row from the row's view onto its holder: inject finds each
 * view by id in the source, casts it to the field's type and stores it, and reset clears those
 * fields again. The holder's constructor reaches this class through ButterKnife.inject.
 */
package com.galdavo.PageSocialFeeds;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PageSocialFeedsLikeAdapter$MyViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PageSocialFeedsLikeAdapter.MyViewHolder target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is absent, so a row
    // layout without one of these views breaks when the holder is created.
    View view = finder.findRequiredView(source, R.id.civ_PageSocialFeedsLikeAdapter_user, "field 'civPageSocialFeedsLikeAdapterUser'");
    target.civPageSocialFeedsLikeAdapterUser = ((CircleImageView)view);
    target.rlPageSocialFeedsLikeAdapterMain = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_PageSocialFeedsLikeAdapter_main, "field 'rlPageSocialFeedsLikeAdapterMain'"));
    target.txtPageSocialFeedsLikeAdapterName = ((TextView)finder.findRequiredView(source, R.id.txt_PageSocialFeedsLikeAdapter_name, "field 'txtPageSocialFeedsLikeAdapterName'"));
  }
  
  public static void reset(PageSocialFeedsLikeAdapter.MyViewHolder target)
  {
    target.civPageSocialFeedsLikeAdapterUser = null;
    target.rlPageSocialFeedsLikeAdapterMain = null;
    target.txtPageSocialFeedsLikeAdapterName = null;
  }
}
