/*
 * Binds the views of the PageSponsarDetail layout to that activity's fields, and later drops those
 * references. inject looks up each id through the Finder in source, casts the View it finds to the
 * field's type and stores it on target. For ids that also have a click handler, inject attaches a
 * DebouncingOnClickListener that forwards the tap to one of target's onClick methods. reset clears
 * the same 36 fields in the same order. inject can only succeed once the layout holding these ids
 * has been set on source.
 */
package com.galdavo.PageSponsors;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

/**
 * Has only static methods and keeps no state of its own, so one class serves every
 * PageSponsarDetail instance.
 */
public class PageSponsarDetail$$ViewInjector {
  /**
   * source is the object the Finder searches, such as the activity itself. findRequiredView is
   * expected to fail with the quoted description when an id is missing, which names the field in
   * the error. target is final because the anonymous listeners below capture it and use it after
   * inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageSponsors.PageSponsarDetail target, Object source) {
    // One local View is reused for every lookup. The cast right after each lookup must match both
    // the field type and the view's real class in the layout, or a ClassCastException is thrown.
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    // The description names both the field and onClick because this view gets a field and a click
    // listener.
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a double
    // tap on the back area calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the view that was tapped. The activity's onClick(View) switches on its id to
          // pick the action.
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
    view = finder.findRequiredView(source, R.id.img_PageSponsorsDetail, "field 'imgPageSponsorsDetail'");
    target.imgPageSponsorsDetail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_name, "field 'txtPageSponsorsDetailName'");
    target.txtPageSponsorsDetailName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_discription, "field 'txtPageSponsorsDetailDiscription'");
    target.txtPageSponsorsDetailDiscription = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_websitelable, "field 'txtPageSponsorsDetailWebsitelable'");
    target.txtPageSponsorsDetailWebsitelable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_website, "field 'txtPageSponsorsDetailWebsite'");
    target.txtPageSponsorsDetailWebsite = (TextView) view;
    // The website row both fills a field and forwards taps to onClick(View), like the email, phone
    // and address rows below.
    view = finder.findRequiredView(source, R.id.ll_PageSponsorsDetail_website, "field 'llPageSponsorsDetailWebsite' and method 'onClick'");
    target.llPageSponsorsDetailWebsite = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgs_PageSponsorsDetail_website, "field 'imgsPageSponsorsDetailWebsite'");
    target.imgsPageSponsorsDetailWebsite = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_email_lable, "field 'txtPageSponsorsDetailEmailLable'");
    target.txtPageSponsorsDetailEmailLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_email, "field 'txtPageSponsorsDetailEmail'");
    target.txtPageSponsorsDetailEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageSponsorsDetail_email, "field 'llPageSponsorsDetailEmail' and method 'onClick'");
    target.llPageSponsorsDetailEmail = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgs_PageSponsorsDetail_email, "field 'imgsPageSponsorsDetailEmail'");
    target.imgsPageSponsorsDetailEmail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_phone_lable, "field 'txtPageSponsorsDetailPhoneLable'");
    target.txtPageSponsorsDetailPhoneLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_phone, "field 'txtPageSponsorsDetailPhone'");
    target.txtPageSponsorsDetailPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageSponsorsDetail_phone, "field 'llPageSponsorsDetailPhone' and method 'onClick'");
    target.llPageSponsorsDetailPhone = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgs_PageSponsorsDetail_phone, "field 'imgsPageSponsorsDetailPhone'");
    target.imgsPageSponsorsDetailPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_address_lable, "field 'txtPageSponsorsDetailAddressLable'");
    target.txtPageSponsorsDetailAddressLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_address, "field 'txtPageSponsorsDetailAddress'");
    target.txtPageSponsorsDetailAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageSponsorsDetail_address, "field 'llPageSponsorsDetailAddress' and method 'onClick'");
    target.llPageSponsorsDetailAddress = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgs_PageSponsorsDetail_addrress, "field 'imgsPageSponsorsDetailAddrress'");
    target.imgsPageSponsorsDetailAddrress = (ImageView) view;
    // The Facebook and Twitter icons are ImageViews, not rows, but they take clicks the same way.
    view = finder.findRequiredView(source, R.id.img_PageSponsorsDetail_fb, "field 'imgPageSponsorsDetailFb' and method 'onClick'");
    target.imgPageSponsorsDetailFb = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageSponsorsDetail_twiter, "field 'imgPageSponsorsDetailTwiter' and method 'onClick'");
    target.imgPageSponsorsDetailTwiter = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The root layout of the screen is bound like any other view, with no listener.
    view = finder.findRequiredView(source, R.id.activity_page_sponsar_detail, "field 'activityPageSponsarDetail'");
    target.activityPageSponsarDetail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponsorsDetail_connect, "field 'txtPageSponsorsDetailConnect'");
    target.txtPageSponsorsDetailConnect = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageSponsorsDetail_header, "field 'imgPageSponsorsDetailHeader'");
    target.imgPageSponsorsDetailHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponserDetail_about, "field 'txtPageSponserDetailAbout'");
    target.txtPageSponserDetailAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageSponser_location_header, "field 'imgPageSponserLocationHeader'");
    target.imgPageSponserLocationHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponserDetail_locationLable, "field 'txtPageSponserDetailLocationLable'");
    target.txtPageSponserDetailLocationLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageSponserDetail_location, "field 'txtPageSponserDetailLocation'");
    target.txtPageSponserDetailLocation = (TextView) view;
    // The location row is bound to a field and, unlike the other clickable rows, to the
    // no-argument onClick.
    view = finder.findRequiredView(source, R.id.ll_PageSponserDetail_location, "field 'llPageSponserDetailLocation' and method 'onClick'");
    target.llPageSponserDetailLocation = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // This forwards to the no-argument overload, so the tapped view is not passed on and the
          // View-based switch never sees the location row.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageSponserDetail_location, "field 'imgPageSponserDetailLocation'");
    target.imgPageSponserDetailLocation = (ImageView) view;
  }

  /**
   * Sets every field that inject assigned back to null, so target no longer refers to the views.
   * Listeners set in inject stay on the views themselves, because only target's references are
   * cleared.
   */
  public static void reset(com.galdavo.PageSponsors.PageSponsarDetail target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.txtToolbarSubtitle = null;
    target.flToolbarDone = null;
    target.toolbarEvent = null;
    target.imgPageSponsorsDetail = null;
    target.txtPageSponsorsDetailName = null;
    target.txtPageSponsorsDetailDiscription = null;
    target.txtPageSponsorsDetailWebsitelable = null;
    target.txtPageSponsorsDetailWebsite = null;
    target.llPageSponsorsDetailWebsite = null;
    target.imgsPageSponsorsDetailWebsite = null;
    target.txtPageSponsorsDetailEmailLable = null;
    target.txtPageSponsorsDetailEmail = null;
    target.llPageSponsorsDetailEmail = null;
    target.imgsPageSponsorsDetailEmail = null;
    target.txtPageSponsorsDetailPhoneLable = null;
    target.txtPageSponsorsDetailPhone = null;
    target.llPageSponsorsDetailPhone = null;
    target.imgsPageSponsorsDetailPhone = null;
    target.txtPageSponsorsDetailAddressLable = null;
    target.txtPageSponsorsDetailAddress = null;
    target.llPageSponsorsDetailAddress = null;
    target.imgsPageSponsorsDetailAddrress = null;
    target.imgPageSponsorsDetailFb = null;
    target.imgPageSponsorsDetailTwiter = null;
    target.activityPageSponsarDetail = null;
    target.txtPageSponsorsDetailConnect = null;
    target.imgPageSponsorsDetailHeader = null;
    target.txtPageSponserDetailAbout = null;
    target.imgPageSponserLocationHeader = null;
    target.txtPageSponserDetailLocationLable = null;
    target.txtPageSponserDetailLocation = null;
    target.llPageSponserDetailLocation = null;
    target.imgPageSponserDetailLocation = null;
  }
}
