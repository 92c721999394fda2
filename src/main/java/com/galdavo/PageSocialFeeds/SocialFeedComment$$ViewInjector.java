/*
 * Binds the comment screen's views into the SocialFeedComment activity's fields and routes clicks
 * on the back button, the post button and the post picture to the activity's single onClick
 * method. reset nulls the same fourteen fields so the activity no longer holds view references.
 * inject must run after the layout is set, because every lookup is required; the activity reaches
 * it through ButterKnife.inject right after setContentView.
 */
package com.galdavo.PageSocialFeeds;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SocialFeedComment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws when the id is not in the source; the quoted
   * text names the field, and the method where there is one, so that error says which binding
   * failed. Each result is then cast to its field's type, so a layout element of a different class
   * fails with a ClassCastException here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final SocialFeedComment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // The three click bindings share one target method that switches on the view id. ButterKnife's
    // debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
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
    view = finder.findRequiredView(source, R.id.resView_SocialFeedComment, "field 'resViewSocialFeedComment'");
    target.resViewSocialFeedComment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swtor_SocialFeedComment, "field 'swtorSocialFeedComment'");
    target.swtorSocialFeedComment = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ed_SocialFeedComment_comment, "field 'edSocialFeedCommentComment'");
    target.edSocialFeedCommentComment = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_SocialFeedComment_post, "field 'txtSocialFeedCommentPost' and method 'onClick'");
    target.txtSocialFeedCommentPost = (TextView) view;
    // The post button uses the same onClick, where the id picks the post branch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_SocialFeedComment_footer, "field 'rlSocialFeedCommentFooter'");
    target.rlSocialFeedCommentFooter = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pb_SocialFeedComment_progress, "field 'pbSocialFeedCommentProgress'");
    target.pbSocialFeedCommentProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.img_SocialFeedComment_pic, "field 'imgSocialFeedCommentPic' and method 'onClick'");
    target.imgSocialFeedCommentPic = (ImageView) view;
    // Clicks on the post picture also go to onClick, which opens the picture in a dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_SocialFeedComment_dis, "field 'txtSocialFeedCommentDis'");
    target.txtSocialFeedCommentDis = (TextView) view;
  }

  /**
   * Clears every field that inject assigned, including the three click targets. The listeners stay
   * attached to the views themselves, so this only drops the activity's references to them.
   */
  public static void reset(SocialFeedComment target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.txtToolbarSubtitle = null;
    target.flToolbarDone = null;
    target.toolbarEvent = null;
    target.resViewSocialFeedComment = null;
    target.swtorSocialFeedComment = null;
    target.edSocialFeedCommentComment = null;
    target.txtSocialFeedCommentPost = null;
    target.rlSocialFeedCommentFooter = null;
    target.pbSocialFeedCommentProgress = null;
    target.imgSocialFeedCommentPic = null;
    target.txtSocialFeedCommentDis = null;
  }
}
