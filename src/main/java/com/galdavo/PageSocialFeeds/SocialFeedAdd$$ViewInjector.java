/*
 * Binds the post-editing screen's views to the fields of a SocialFeedAdd instance, connects its
 * four clickable views to the activity's onClick, and can clear those bindings again. inject looks
 * up each view by resource id through the Finder, casts it to the field's type and stores it on
 * the target. reset sets the same thirteen fields back to null. Both methods cover the same field
 * set, so a field added to one must also be added to the other.
 */
package com.galdavo.PageSocialFeeds;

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

public class SocialFeedAdd$$ViewInjector {
  /**
   * Each findRequiredView call carries a description naming the field, and the method where there
   * is one, so an id missing from the inflated layout can be reported by name. The returned View
   * is cast without a check, so a layout view of a different class fails here with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final SocialFeedAdd target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // Each of the four click listeners forwards to the same target.onClick, which tells the views
    // apart by id. The debouncing base class ignores repeat clicks until the current one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it, which means each listener
          // keeps a reference to the activity for as long as its view holds the listener.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Toolbar_subtitle, "field 'txtToolbarSubtitle'");
    target.txtToolbarSubtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.civ_SocialFeedAdd_user, "field 'civSocialFeedAddUser'");
    target.civSocialFeedAddUser = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_SocialFeedAdd_main, "field 'rlSocialFeedAddMain'");
    target.rlSocialFeedAddMain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_SocialFeedAdd_capturedimg, "field 'imgSocialFeedAddCapturedimg'");
    target.imgSocialFeedAddCapturedimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_SocialFeedAdd_remov, "field 'imgSocialFeedAddRemov' and method 'onClick'");
    target.imgSocialFeedAddRemov = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_SocialFeedAdd_image, "field 'rlSocialFeedAddImage'");
    target.rlSocialFeedAddImage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_SocialFeedAdd_camera, "field 'flSocialFeedAddCamera' and method 'onClick'");
    target.flSocialFeedAddCamera = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_SocialFeedAdd_footer, "field 'llSocialFeedAddFooter'");
    target.llSocialFeedAddFooter = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ed_SocialFeed_feed, "field 'edSocialFeedFeed'");
    target.edSocialFeedFeed = (EditText) view;
    view = finder.findRequiredView(source, R.id.fl_Toolbar_done, "field 'flToolbarDone' and method 'onClick'");
    target.flToolbarDone = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing every bound field lets the views be collected, and any later use of them ends in a
   * null dereference rather than acting on a detached view.
   */
  public static void reset(SocialFeedAdd target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.txtToolbarSubtitle = null;
    target.civSocialFeedAddUser = null;
    target.rlSocialFeedAddMain = null;
    target.imgSocialFeedAddCapturedimg = null;
    target.imgSocialFeedAddRemov = null;
    target.rlSocialFeedAddImage = null;
    target.flSocialFeedAddCamera = null;
    target.llSocialFeedAddFooter = null;
    target.edSocialFeedFeed = null;
    target.flToolbarDone = null;
  }
}
