/*
 * Binds the views of NotificationActivity's layout to its fields and wires up click handling.
 * inject finds each view by resource id in source through the ButterKnife Finder, casts it to the
 * field's type and stores it on target. For the toolbar back and action frames and the four option
 * rows, it also installs a debouncing listener that forwards each click to target.onClick. reset
 * sets every bound field back to null, so inject must run again before any field is read.
 */
package com.galdavo.Notification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

/**
 * Holds only static methods; target's fields must be non-private and of exactly the types cast to
 * here, because inject writes them directly.
 */
public class NotificationActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is not found in source, using the quoted description in
   * its message, so a layout missing any of these ids fails here rather than later with a null
   * field. Lookups run in sequence and stop at the first failure, leaving the fields before it
   * already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.Notification.NotificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    // The cast throws ClassCastException if the element under this id is not an ImageView; the
    // same holds for every cast below.
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not run onClick twice in quick succession.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the view just bound, so onClick sees the fl_toolbar_back id and switches to back
          // navigation.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight'");
    target.imgToolbarRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_button, "field 'flToolbarButton' and method 'onClick'");
    target.flToolbarButton = (FrameLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // For fl_toolbar_button, onClick sends the current settings to the server.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Notification_general, "field 'txtNotificationGeneral'");
    target.txtNotificationGeneral = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_Notification_general, "field 'cbNotificationGeneral'");
    target.cbNotificationGeneral = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.fl_Notification_general, "field 'flNotificationGeneral'");
    target.flNotificationGeneral = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rl_Notification_general, "field 'rlNotificationGeneral'");
    target.rlNotificationGeneral = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_Notification_all_app_activity, "field 'txtNotificationAllAppActivity'");
    target.txtNotificationAllAppActivity = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_Notification_all_app_activity, "field 'cbNotificationAllAppActivity'");
    target.cbNotificationAllAppActivity = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.txt_Notification_creatorsbroadcast, "field 'txtNotificationCreatorsbroadcast'");
    target.txtNotificationCreatorsbroadcast = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_Notification_creatorsbroadcast, "field 'cbNotificationCreatorsbroadcast'");
    target.cbNotificationCreatorsbroadcast = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_Notification_contentofGeneral, "field 'llNotificationContentofGeneral'");
    target.llNotificationContentofGeneral = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_Notification_interaction, "field 'txtNotificationInteraction'");
    target.txtNotificationInteraction = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_Notification_interaaction, "field 'cbNotificationInteraaction'");
    target.cbNotificationInteraaction = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.txt_Notification_interactionmessage, "field 'txtNotificationInteractionmessage'");
    target.txtNotificationInteractionmessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_Notification_interaction, "field 'rlNotificationInteraction'");
    target.rlNotificationInteraction = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_Notification_commentsandlikes, "field 'txtNotificationCommentsandlikes'");
    target.txtNotificationCommentsandlikes = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_Notification_commentsandlikes, "field 'cbNotificationCommentsandlikes'");
    target.cbNotificationCommentsandlikes = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.txt_Notification_commentsonly, "field 'txtNotificationCommentsonly'");
    target.txtNotificationCommentsonly = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_Notification_commentsonly, "field 'cbNotificationCommentsonly'");
    target.cbNotificationCommentsonly = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_Notification_contentInteraction, "field 'llNotificationContentInteraction'");
    target.llNotificationContentInteraction = (LinearLayout) view;
    // Each of the four option rows gets the click handler, so a tap anywhere on a row reaches
    // onClick with the row's own view, and onClick branches on that id.
    view = finder.findRequiredView(source, R.id.rl_Notification_all_app_activity, "field 'rlNotificationAllAppActivity' and method 'onClick'");
    target.rlNotificationAllAppActivity = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_Notification_creatorsbroadcast, "field 'rlNotificationCreatorsbroadcast' and method 'onClick'");
    target.rlNotificationCreatorsbroadcast = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_Notification_commentsandlikes, "field 'rlNotificationCommentsandlikes' and method 'onClick'");
    target.rlNotificationCommentsandlikes = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_Notification_commentsonly, "field 'rlNotificationCommentsonly' and method 'onClick'");
    target.rlNotificationCommentsonly = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound as a field only, with no listener.
    view = finder.findRequiredView(source, R.id.activity_notification, "field 'activityNotification'");
    target.activityNotification = (LinearLayout) view;
  }

  /**
   * Clears every reference inject assigned; it does not remove the click listeners already set on
   * the views, which still refer to target through their anonymous classes.
   */
  public static void reset(com.galdavo.Notification.NotificationActivity target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.imgToolbarRight = null;
    target.flToolbarButton = null;
    target.txtNotificationGeneral = null;
    target.cbNotificationGeneral = null;
    target.flNotificationGeneral = null;
    target.rlNotificationGeneral = null;
    target.txtNotificationAllAppActivity = null;
    target.cbNotificationAllAppActivity = null;
    target.txtNotificationCreatorsbroadcast = null;
    target.cbNotificationCreatorsbroadcast = null;
    target.llNotificationContentofGeneral = null;
    target.txtNotificationInteraction = null;
    target.cbNotificationInteraaction = null;
    target.txtNotificationInteractionmessage = null;
    target.rlNotificationInteraction = null;
    target.txtNotificationCommentsandlikes = null;
    target.cbNotificationCommentsandlikes = null;
    target.txtNotificationCommentsonly = null;
    target.cbNotificationCommentsonly = null;
    target.llNotificationContentInteraction = null;
    target.rlNotificationAllAppActivity = null;
    target.rlNotificationCreatorsbroadcast = null;
    target.rlNotificationCommentsandlikes = null;
    target.rlNotificationCommentsonly = null;
    target.activityNotification = null;
  }
}
