/*
 * Binds the change-password screen's views to the activity's fields and wires its two clickable
 * views. inject looks up each view in source by resource id through the Finder, casts it to the
 * field's widget type and stores it on target. The back frame and the submit layout each get a
 * debouncing listener that forwards the clicked view to target.onClick. reset sets all nine fields
 * back to null. inject has to run before any code reads these fields.
 */
package com.galdavo.Registration;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class ChangePassword$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.Registration.ChangePassword target, Object source) {
    View view;
    // findRequiredView is given a description naming the field and method. The lookup reports that
    // description when the id is absent from the layout, instead of handing back a missing view.
    view = finder.findRequiredView(source, R.id.fl_ChangePassword_back, "field 'flChangePasswordBack' and method 'onClick'");
    target.flChangePasswordBack = (FrameLayout) view;
    // The debouncing wrapper drops taps that arrive before the first tap is handled, so a quick
    // double tap reaches onClick once. The clicked view is passed on so that onClick can switch on
    // its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without listeners are cast and stored straight away, without going through the local
    // variable.
    target.txtChangePasswordSubmit = (TextView) finder.findRequiredView(source, R.id.txt_ChangePassword_submit, "field 'txtChangePasswordSubmit'");
    view = finder.findRequiredView(source, R.id.rl_ChangePassword_submit, "field 'rlChangePasswordSubmit' and method 'onClick'");
    target.rlChangePasswordSubmit = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edChangePasswordPassword = (EditText) finder.findRequiredView(source, R.id.ed_ChangePassword_password, "field 'edChangePasswordPassword'");
    view = finder.findRequiredView(source, R.id.ed_ChangePassword_cpassword, "field 'edChangePasswordCpassword'");
    target.edChangePasswordCpassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.img_ChangePassword_header_logo, "field 'imgChangePasswordHeaderLogo'");
    target.imgChangePasswordHeaderLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_ChangePassword_header_border, "field 'imgChangePasswordHeaderBorder'");
    target.imgChangePasswordHeaderBorder = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_ChangePassword_logo, "field 'imgChangePasswordLogo'");
    target.imgChangePasswordLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_Changepassword_message, "field 'txtChangepasswordMessage'");
    target.txtChangepasswordMessage = (TextView) view;
  }

  /**
   * After this runs, every view field on the activity is null. Nothing may touch them until inject
   * runs again.
   */
  public static void reset(com.galdavo.Registration.ChangePassword target) {
    target.flChangePasswordBack = null;
    target.txtChangePasswordSubmit = null;
    target.rlChangePasswordSubmit = null;
    target.edChangePasswordPassword = null;
    target.edChangePasswordCpassword = null;
    target.imgChangePasswordHeaderLogo = null;
    target.imgChangePasswordHeaderBorder = null;
    target.imgChangePasswordLogo = null;
    target.txtChangepasswordMessage = null;
  }
}
