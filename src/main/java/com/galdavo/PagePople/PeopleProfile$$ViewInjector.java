/*
 * Binds each view of the people profile layout to its matching field on a PeopleProfile and
 * connects the clickable ones to that activity's single onClick handler. inject looks up each view
 * by resource id through the Finder and casts it to the field's declared type. For the seven
 * clickable ids it also installs a listener that passes the tapped View to target.onClick. reset
 * nulls the same 28 fields that inject fills. inject needs the layout to be in place on the source
 * first, since every lookup is a required one.
 */
package com.galdavo.PagePople;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PeopleProfile$$ViewInjector {
  /**
   * target and finder are final because the anonymous listeners below capture target. source is
   * the object the views are searched in. Each findRequiredView call fails, quoting its
   * description string, when the id is absent, so a layout missing any of these ids stops
   * injection at that view while the fields already assigned keep their values.
   */
  public static void inject(final ButterKnife.Finder finder, final PeopleProfile target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick hands
    // the view to target.onClick, so one switch on the view id in the activity dispatches all
    // seven clickable views.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Fields with no listener are cast straight from the lookup instead of going through the
    // shared view variable; the result is the same.
    target.txtToolbarTitle = (TextView) finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight'");
    target.imgToolbarRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_button, "field 'flToolbarButton'");
    target.flToolbarButton = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_Event, "field 'toolbarEvent'");
    target.toolbarEvent = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.img_PeopleProfile_pic, "field 'imgPeopleProfilePic'");
    target.imgPeopleProfilePic = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.fl_PeopleProfile_pic, "field 'flPeopleProfilePic'");
    target.flPeopleProfilePic = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_name, "field 'txtPeopleProfileName'");
    target.txtPeopleProfileName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_about, "field 'txtPeopleProfileAbout'");
    target.txtPeopleProfileAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_emaillable, "field 'txtPeopleProfileEmaillable'");
    target.txtPeopleProfileEmaillable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_email, "field 'txtPeopleProfileEmail'");
    target.txtPeopleProfileEmail = (TextView) view;
    // The email row carries the listener; the email image fetched right after it gets none of its
    // own.
    view = finder.findRequiredView(source, R.id.ll_PeopleProfile_email, "field 'llPeopleProfileEmail' and method 'onClick'");
    target.llPeopleProfileEmail = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imgPeopleProfileEmail = (ImageView) finder.findRequiredView(source, R.id.img_PeopleProfile_email, "field 'imgPeopleProfileEmail'");
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_websitelable, "field 'txtPeopleProfileWebsitelable'");
    target.txtPeopleProfileWebsitelable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_website, "field 'txtPeopleProfileWebsite'");
    target.txtPeopleProfileWebsite = (TextView) view;
    // Same pattern as the email row: the website row is clickable and its image is not.
    view = finder.findRequiredView(source, R.id.ll_PeopleProfile_website, "field 'llPeopleProfileWebsite' and method 'onClick'");
    target.llPeopleProfileWebsite = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imgPeopleProfileWebsite = (ImageView) finder.findRequiredView(source, R.id.img_PeopleProfile_website, "field 'imgPeopleProfileWebsite'");
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_phonelable, "field 'txtPeopleProfilePhonelable'");
    target.txtPeopleProfilePhonelable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_phone, "field 'txtPeopleProfilePhone'");
    target.txtPeopleProfilePhone = (TextView) view;
    // Same pattern again for the phone row and its image.
    view = finder.findRequiredView(source, R.id.ll_PeopleProfile_phone, "field 'llPeopleProfilePhone' and method 'onClick'");
    target.llPeopleProfilePhone = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imgPeopleProfilePhone = (ImageView) finder.findRequiredView(source, R.id.img_PeopleProfile_phone, "field 'imgPeopleProfilePhone'");
    view = finder.findRequiredView(source, R.id.img_PeopleProfile_emailne, "field 'imgPeopleProfileEmailne'");
    target.imgPeopleProfileEmailne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PeopleProfile_dis, "field 'txtPeopleProfileDis'");
    target.txtPeopleProfileDis = (TextView) view;
    // The three link images are clickable themselves, unlike the images of the contact rows, and
    // all route to the same onClick.
    view = finder.findRequiredView(source, R.id.img_PeopleProfile_lin, "field 'imgPeopleProfileLin' and method 'onClick'");
    target.imgPeopleProfileLin = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PeopleProfile_fb, "field 'imgPeopleProfileFb' and method 'onClick'");
    target.imgPeopleProfileFb = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PeopleProfile_twiter, "field 'imgPeopleProfileTwiter' and method 'onClick'");
    target.imgPeopleProfileTwiter = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.txtPeopleProfileConnect = (TextView) finder.findRequiredView(source, R.id.txt_PeopleProfile_connect, "field 'txtPeopleProfileConnect'");
  }

  /**
   * Clears every field that inject set, in the same order, so the activity keeps no view
   * references after unbinding. The listeners installed on the views are not removed here.
   */
  public static void reset(PeopleProfile target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.imgToolbarRight = null;
    target.flToolbarButton = null;
    target.toolbarEvent = null;
    target.imgPeopleProfilePic = null;
    target.flPeopleProfilePic = null;
    target.txtPeopleProfileName = null;
    target.txtPeopleProfileAbout = null;
    target.txtPeopleProfileEmaillable = null;
    target.txtPeopleProfileEmail = null;
    target.llPeopleProfileEmail = null;
    target.imgPeopleProfileEmail = null;
    target.txtPeopleProfileWebsitelable = null;
    target.txtPeopleProfileWebsite = null;
    target.llPeopleProfileWebsite = null;
    target.imgPeopleProfileWebsite = null;
    target.txtPeopleProfilePhonelable = null;
    target.txtPeopleProfilePhone = null;
    target.llPeopleProfilePhone = null;
    target.imgPeopleProfilePhone = null;
    target.imgPeopleProfileEmailne = null;
    target.txtPeopleProfileDis = null;
    target.imgPeopleProfileLin = null;
    target.imgPeopleProfileFb = null;
    target.imgPeopleProfileTwiter = null;
    target.txtPeopleProfileConnect = null;
  }
}
