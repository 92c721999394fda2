/*
 * Binds the views of the schedule information screen to the matching fields of a
 * PageMyScheduleInformation fragment and clears them again. inject looks up each view by resource
 * id in the given source, casts it to the field's declared type and stores it on the target. Three
 * of the containers (address row, add/remove row and rating row) also get a click listener that
 * forwards to the target's onClick, which tells them apart by view id. reset sets every bound
 * field back to null. The fragment calls these through ButterKnife.inject when its view is created
 * and ButterKnife.reset when the view is destroyed, so its fields are only usable between those
 * two calls.
 */
package com.galdavo.PageSchedule;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class PageMyScheduleInformation$$ViewInjector {
  /**
   * Stores one view into each annotated field of target, found in source through finder. A single
   * local variable is reused for every lookup, and each result is cast right away. The cast must
   * match the widget type declared in the layout, or a ClassCastException is thrown here. The
   * final target parameter is captured by the anonymous click listeners below, so each of them
   * calls back into this same fragment instance.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageSchedule.PageMyScheduleInformation target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source. The
    // quoted text names the field so that failure can say which binding was missing.
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_title, "field 'txtPageMyScheduleInformationTitle'");
    target.txtPageMyScheduleInformationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_date_lable, "field 'txtPageMyScheduleInformationDateLable'");
    target.txtPageMyScheduleInformationDateLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_date, "field 'txtPageMyScheduleInformationDate'");
    target.txtPageMyScheduleInformationDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMyScheduleInformation_date, "field 'llPageMyScheduleInformationDate'");
    target.llPageMyScheduleInformationDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_timelable, "field 'txtPageMyScheduleInformationTimelable'");
    target.txtPageMyScheduleInformationTimelable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_time, "field 'txtPageMyScheduleInformationTime'");
    target.txtPageMyScheduleInformationTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMyScheduleInformation_time, "field 'llPageMyScheduleInformationTime'");
    target.llPageMyScheduleInformationTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_locationLable, "field 'txtPageMyScheduleInformationLocationLable'");
    target.txtPageMyScheduleInformationLocationLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_location, "field 'txtPageMyScheduleInformationLocation'");
    target.txtPageMyScheduleInformationLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMyScheduleInformation_location, "field 'llPageMyScheduleInformationLocation'");
    target.llPageMyScheduleInformationLocation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_addressLable, "field 'txtPageMyScheduleInformationAddressLable'");
    target.txtPageMyScheduleInformationAddressLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_address, "field 'txtPageMyScheduleInformationAddress'");
    target.txtPageMyScheduleInformationAddress = (TextView) view;
    // The description mentions both the field and the method because this view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.ll_PageMyScheduleInformation_address, "field 'llPageMyScheduleInformationAddress' and method 'onClick'");
    target.llPageMyScheduleInformationAddress = (LinearLayout) view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not start the address action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view itself, so the fragment's switch on getId() sees the address
          // row's id.
          target.onClick(p0);
        }
      });
    // The WebView that shows the description HTML. The fragment later resizes it to fit its
    // content.
    view = finder.findRequiredView(source, R.id.web_PageMyScheduleInformation_address, "field 'webPageMyScheduleInformationAddress'");
    target.webPageMyScheduleInformationAddress = (WebView) view;
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_add, "field 'imgPageMyScheduleInformationAdd'");
    target.imgPageMyScheduleInformationAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_remove, "field 'txtPageMyScheduleInformationRemove'");
    target.txtPageMyScheduleInformationRemove = (TextView) view;
    // The add/remove row gets the same forwarding listener. A fast double tap is collapsed, so the
    // schedule request is not sent twice from one gesture.
    view = finder.findRequiredView(source, R.id.rl_PageMyScheduleInformation_add, "field 'rlPageMyScheduleInformationAdd' and method 'onClick'");
    target.rlPageMyScheduleInformationAdd = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Delivers the add/remove row's id to onClick, which sends the schedule request or
          // redirects to login.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_date, "field 'imgPageMyScheduleInformationDate'");
    target.imgPageMyScheduleInformationDate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_time, "field 'imgPageMyScheduleInformationTime'");
    target.imgPageMyScheduleInformationTime = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_location, "field 'imgPageMyScheduleInformationLocation'");
    target.imgPageMyScheduleInformationLocation = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMyScheduleInformation_ratingLable, "field 'txtPageMyScheduleInformationRatingLable'");
    target.txtPageMyScheduleInformationRatingLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_PageMySchedule, "field 'ratingPageMySchedule'");
    target.ratingPageMySchedule = (RatingBar) view;
    // The rating row is the third and last clickable binding. Its clicks open the rating screen
    // through onClick.
    view = finder.findRequiredView(source, R.id.ll_PageMyScheduleInformation_rating, "field 'llPageMyScheduleInformationRating' and method 'onClick'");
    target.llPageMyScheduleInformationRating = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the rating row's view, whose id onClick matches before opening the rating
          // screen.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_rating, "field 'imgPageMyScheduleInformationRating'");
    target.imgPageMyScheduleInformationRating = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_addresss, "field 'imgPageMyScheduleInformationAddresss'");
    target.imgPageMyScheduleInformationAddresss = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMyScheduleInformation_web, "field 'llPageMyScheduleInformationWeb'");
    target.llPageMyScheduleInformationWeb = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_dateheader, "field 'imgPageMyScheduleInformationDateheader'");
    target.imgPageMyScheduleInformationDateheader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageMyScheduleInformation_web, "field 'imgPageMyScheduleInformationWeb'");
    target.imgPageMyScheduleInformationWeb = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the fragment no longer holds
   * views after its view is torn down. Click listeners set in inject stay on the views themselves.
   * Any code that runs after this, such as WebView callbacks, has to check the fields for null.
   */
  public static void reset(com.galdavo.PageSchedule.PageMyScheduleInformation target) {
    target.txtPageMyScheduleInformationTitle = null;
    target.txtPageMyScheduleInformationDateLable = null;
    target.txtPageMyScheduleInformationDate = null;
    target.llPageMyScheduleInformationDate = null;
    target.txtPageMyScheduleInformationTimelable = null;
    target.txtPageMyScheduleInformationTime = null;
    target.llPageMyScheduleInformationTime = null;
    target.txtPageMyScheduleInformationLocationLable = null;
    target.txtPageMyScheduleInformationLocation = null;
    target.llPageMyScheduleInformationLocation = null;
    target.txtPageMyScheduleInformationAddressLable = null;
    target.txtPageMyScheduleInformationAddress = null;
    target.llPageMyScheduleInformationAddress = null;
    target.webPageMyScheduleInformationAddress = null;
    target.imgPageMyScheduleInformationAdd = null;
    target.txtPageMyScheduleInformationRemove = null;
    target.rlPageMyScheduleInformationAdd = null;
    target.imgPageMyScheduleInformationDate = null;
    target.imgPageMyScheduleInformationTime = null;
    target.imgPageMyScheduleInformationLocation = null;
    target.txtPageMyScheduleInformationRatingLable = null;
    target.ratingPageMySchedule = null;
    target.llPageMyScheduleInformationRating = null;
    target.imgPageMyScheduleInformationRating = null;
    target.imgPageMyScheduleInformationAddresss = null;
    target.llPageMyScheduleInformationWeb = null;
    target.imgPageMyScheduleInformationDateheader = null;
    target.imgPageMyScheduleInformationWeb = null;
  }
}
