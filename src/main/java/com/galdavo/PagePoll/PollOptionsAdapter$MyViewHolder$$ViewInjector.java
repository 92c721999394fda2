/*
 * Binds the check icon, the option text and the root layout of a PollOptionsAdapter.MyViewHolder
 * by looking up each id in the row view, and reset sets all three back to null. The holder's
 * constructor reaches inject through ButterKnife.inject, so the fields exist before it sets the
 * typeface.
 */
package com.galdavo.PagePoll;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PollOptionsAdapter$MyViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.galdavo.PagePoll.PollOptionsAdapter.MyViewHolder target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so row_poll_options must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.img_PollOptionsAdapter_check, "field 'imgPollOptionsAdapterCheck'");
    target.imgPollOptionsAdapterCheck = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PollOptionsAdapter_option, "field 'txtPollOptionsAdapterOption'");
    target.txtPollOptionsAdapterOption = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_PollOptionsAdapter_main, "field 'rlPollOptionsAdapterMain'");
    target.rlPollOptionsAdapterMain = (RelativeLayout) view;
  }

  public static void reset(com.galdavo.PagePoll.PollOptionsAdapter.MyViewHolder target) {
    target.imgPollOptionsAdapterCheck = null;
    target.txtPollOptionsAdapterOption = null;
    target.rlPollOptionsAdapterMain = null;
  }
}
