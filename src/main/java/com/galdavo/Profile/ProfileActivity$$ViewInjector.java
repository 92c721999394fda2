/*
 * Binds the profile screen's views to the fields of ProfileActivity, wires up its click handlers,
 * and clears those fields again on reset. inject looks up each id through the ButterKnife Finder
 * on the given source, casts the view to the field's widget type and stores it on the target. Four
 * of the views also get a DebouncingOnClickListener that forwards the click to target.onClick.
 * reset nulls each of the twelve fields that inject sets, so the activity no longer holds the
 * views.
 */
package com.galdavo.Profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.Profile.ProfileActivity target, Object source) {
    View view;
    // If the id is not found in source, the lookup fails, and this description string names the
    // field and method in that error; a missing layout view therefore stops binding here rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.fl_Profle_back, "field 'flProfileBack' and method 'onClick'");
    target.flProfileBack = (FrameLayout) view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so one tap on
    // back leads to a single onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are cast and stored directly, without going through the shared
    // view variable.
    target.txtProfileName = (TextView) finder.findRequiredView(source, R.id.txt_Profile_name, "field 'txtProfileName'");
    view = finder.findRequiredView(source, R.id.txt_Profile_email, "field 'txtProfileEmail'");
    target.txtProfileEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Profile_phone, "field 'txtProfilePhone'");
    target.txtProfilePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Profile_edit, "field 'txtProfileEdit'");
    target.txtProfileEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_Profile_edit, "field 'rlProfileEdit' and method 'onClick'");
    target.rlProfileEdit = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.txtProfileLogout = (TextView) finder.findRequiredView(source, R.id.txt_Profile_logout, "field 'txtProfileLogout'");
    view = finder.findRequiredView(source, R.id.rl_Profile_logout, "field 'rlProfileLogout' and method 'onClick'");
    target.rlProfileLogout = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imgProfilePic = (CircleImageView) finder.findRequiredView(source, R.id.img_Profile_pic, "field 'imgProfilePic'");
    // flProfilePic is bound but gets no listener, so taps on it are not sent to onClick.
    view = finder.findRequiredView(source, R.id.fl_Profile_pic, "field 'flProfilePic'");
    target.flProfilePic = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.txt_Profile_changepass, "field 'txtProfileChangepass'");
    target.txtProfileChangepass = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_Profile_changepass, "field 'rlProfileChangepass' and method 'onClick'");
    target.rlProfileChangepass = (RelativeLayout) view;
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
   * Every field is set back to null, matching the assignments made in inject one for one.
   */
  public static void reset(com.galdavo.Profile.ProfileActivity target) {
    target.flProfileBack = null;
    target.txtProfileName = null;
    target.txtProfileEmail = null;
    target.txtProfilePhone = null;
    target.txtProfileEdit = null;
    target.rlProfileEdit = null;
    target.txtProfileLogout = null;
    target.rlProfileLogout = null;
    target.imgProfilePic = null;
    target.flProfilePic = null;
    target.txtProfileChangepass = null;
    target.rlProfileChangepass = null;
  }
}
