/*
 * Binds each field of a PollDetail to the view found under its id in source, casting it to the
 * field's type, and wires two of those views to the target's onClick. The back button and the
 * submit row each get a DebouncingOnClickListener, which passes the clicked view to
 * PollDetail.onClick; PollDetail then tells them apart by id. reset sets every field that inject
 * filled back to null. ButterKnife.inject(this) in PollDetail.onCreate reaches inject, so all
 * fields are set before the rest of onCreate touches them.
 */
package com.galdavo.PagePoll;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class PollDetail$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.galdavo.PagePoll.PollDetail target, Object source) {
    View view;
    // The quoted text only names the field, and the method where there is one, for the finder's
    // error message; findRequiredView fails instead of returning null when the id is absent, so
    // each cast below is applied to a real view.
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // Both clickable views forward to the single onClick; the clicked view is passed unchanged
        // so its id can pick the branch.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Toolbar_subtitle, "field 'txtToolbarSubtitle'");
    target.txtToolbarSubtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_Toolbar_done, "field 'flToolbarDone'");
    target.flToolbarDone = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_Event, "field 'toolbarEvent'");
    target.toolbarEvent = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.fl_PollDetail_header, "field 'flPollDetailHeader'");
    target.flPollDetailHeader = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.resView_PollDetail, "field 'resViewPollDetail'");
    target.resViewPollDetail = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.img_PollDetail_submit, "field 'imgPollDetailSubmit'");
    target.imgPollDetailSubmit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PollDetail_submit, "field 'txtPollDetailSubmit'");
    target.txtPollDetailSubmit = (TextView) view;
    // The submit row is the second and last clickable view; its listener has the same shape as the
    // back button's.
    view = finder.findRequiredView(source, R.id.rl_PollDetail_submit, "field 'rlPollDetailSubmit' and method 'onClick'");
    target.rlPollDetailSubmit = (RelativeLayout) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_poll_detail, "field 'activityPollDetail'");
    target.activityPollDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PollDetail_index, "field 'txtPollDetailIndex'");
    target.txtPollDetailIndex = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PollDetail_question, "field 'txtPollDetailQuestion'");
    target.txtPollDetailQuestion = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PollDetail, "field 'llPollDetail'");
    target.llPollDetail = (LinearLayout) view;
  }

  /**
   * Clears the same fields inject set, so the activity keeps no view references; after this, any
   * code in PollDetail that touches them would hit null.
   */
  public static void reset(com.galdavo.PagePoll.PollDetail target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.txtToolbarSubtitle = null;
    target.flToolbarDone = null;
    target.toolbarEvent = null;
    target.flPollDetailHeader = null;
    target.resViewPollDetail = null;
    target.imgPollDetailSubmit = null;
    target.txtPollDetailSubmit = null;
    target.rlPollDetailSubmit = null;
    target.activityPollDetail = null;
    target.txtPollDetailIndex = null;
    target.txtPollDetailQuestion = null;
    target.llPollDetail = null;
  }
}
