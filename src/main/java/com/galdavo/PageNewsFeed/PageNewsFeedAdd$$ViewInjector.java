/*
 * Binds each view field of PageNewsFeedAdd from the layout that the given finder searches, and
 * connects four of those views to the activity's one onClick handler through debouncing listeners.
 * inject has to run after the layout is in place, because every lookup is required. reset nulls
 * the same sixteen fields so that the activity stops holding the views.
 */
package com.galdavo.PageNewsFeed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PageNewsFeedAdd$$ViewInjector {
  /**
   * Looks up each view by id in source. findRequiredView fails when an id is absent, and its
   * description string names the field (and method) in that failure. Each cast follows the
   * declared field type, so a layout element of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final PageNewsFeedAdd target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // doClick is the hook the debouncing listener calls in place of onClick, so a tap that follows
    // another too closely is dropped. It passes on the clicked view so the activity can switch on
    // its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The back, remove, camera and done views all reach this one onClick, which tells them
          // apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Toolbar_subtitle, "field 'txtToolbarSubtitle'");
    target.txtToolbarSubtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_Event, "field 'toolbarEvent'");
    target.toolbarEvent = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_NewsFeedAdd, "field 'toolbarNewsFeedAdd'");
    target.toolbarNewsFeedAdd = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.civ_NewsFeedAdd_user, "field 'civNewsFeedAddUser'");
    target.civNewsFeedAddUser = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ed_NewsFeed_feed, "field 'edNewsFeedFeed'");
    target.edNewsFeedFeed = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_NewsFeedAdd_main, "field 'rlNewsFeedAddMain'");
    target.rlNewsFeedAddMain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_NewsFeedAdd_capturedimg, "field 'imgNewsFeedAddCapturedimg'");
    target.imgNewsFeedAddCapturedimg = (ImageView) view;
    // The remove button shares the handler; the field type must match the ImageView in the layout
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.img_NewsFeedAdd_remov, "field 'imgNewsFeedAddRemov' and method 'onClick'");
    target.imgNewsFeedAddRemov = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_NewsFeedAdd_image, "field 'rlNewsFeedAddImage'");
    target.rlNewsFeedAddImage = (RelativeLayout) view;
    // The camera button shares the handler; in the activity it starts the permission check and
    // then the photo source dialog.
    view = finder.findRequiredView(source, R.id.fl_NewsFeedAdd_camera, "field 'flNewsFeedAddCamera' and method 'onClick'");
    target.flNewsFeedAddCamera = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_NewsFeedAdd_footer, "field 'llNewsFeedAddFooter'");
    target.llNewsFeedAddFooter = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_page_news_feed_add, "field 'activityPageNewsFeedAdd'");
    target.activityPageNewsFeedAdd = (RelativeLayout) view;
    // The done button, which posts, is also routed to onClick; the activity shows and hides it,
    // and this binding only wires the click.
    view = finder.findRequiredView(source, R.id.fl_Toolbar_done, "field 'flToolbarDone' and method 'onClick'");
    target.flToolbarDone = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned. The click listeners stay on the views, and they still
   * hold the target.
   */
  public static void reset(PageNewsFeedAdd target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.txtToolbarSubtitle = null;
    target.toolbarEvent = null;
    target.toolbarNewsFeedAdd = null;
    target.civNewsFeedAddUser = null;
    target.edNewsFeedFeed = null;
    target.rlNewsFeedAddMain = null;
    target.imgNewsFeedAddCapturedimg = null;
    target.imgNewsFeedAddRemov = null;
    target.rlNewsFeedAddImage = null;
    target.flNewsFeedAddCamera = null;
    target.llNewsFeedAddFooter = null;
    target.activityPageNewsFeedAdd = null;
    target.flToolbarDone = null;
  }
}
