/*
 * Binds the schedule-detail fragment's widgets from an inflated layout and later releases them.
 * inject looks up each required view by resource id through the supplied finder, casts it to the
 * field's declared type and stores it on the target. It also wires three of those views to the
 * target's single onClick handler. reset clears every field inject assigned, so the calls must
 * come in order: inject after the layout exists and before any field is used, and reset when that
 * view hierarchy goes away.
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

/**
 * Holds no state; both static methods act only on the target passed in, so one class serves every
 * instance of the fragment.
 */
public class PageScheduleInformation$$ViewInjector {
  /**
   * source is the object the finder searches, here the inflated root view, and target is final so
   * the anonymous listeners below can capture it. A missing id makes findRequiredView fail, and
   * the quoted description names the field in that failure. A layout change that drops any of
   * these ids therefore stops binding here instead of leaving a null field to fail later.
   */
  public static void inject(ButterKnife.Finder finder, final PageScheduleInformation target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_ratingLable, "field 'txtPageScheduleInformationRatingLable'");
    target.txtPageScheduleInformationRatingLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_PageSchedule, "field 'ratingPageSchedule'");
    target.ratingPageSchedule = (RatingBar) view;
    // The description names both the field and onClick because this view is stored in a field and
    // also receives the click listener that follows.
    view = finder.findRequiredView(source, R.id.ll_PageScheduleInformation_rating, "field 'llPageScheduleInformationRating' and method 'onClick'");
    target.llPageScheduleInformationRating = (LinearLayout) view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // work, so a quick double tap reaches onClick once; doClick passes on the tapped view, whose
    // id onClick switches on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each cast must match the widget type the layout declares for that id; otherwise binding
    // stops with a ClassCastException and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.ll_PageScheduleInformation_webcontent, "field 'llPageScheduleInformationWebcontent'");
    target.llPageScheduleInformationWebcontent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_date, "field 'imgPageScheduleInformationDate'");
    target.imgPageScheduleInformationDate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_time, "field 'imgPageScheduleInformationTime'");
    target.imgPageScheduleInformationTime = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_location, "field 'imgPageScheduleInformationLocation'");
    target.imgPageScheduleInformationLocation = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_rating, "field 'imgPageScheduleInformationRating'");
    target.imgPageScheduleInformationRating = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_address, "field 'imgPageScheduleInformationAddress'");
    target.imgPageScheduleInformationAddress = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_date_header, "field 'imgPageScheduleInformationDateHeader'");
    target.imgPageScheduleInformationDateHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_web, "field 'imgPageScheduleInformationWeb'");
    target.imgPageScheduleInformationWeb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_title, "field 'txtPageScheduleInformationTitle'");
    target.txtPageScheduleInformationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_date_lable, "field 'txtPageScheduleInformationDateLable'");
    target.txtPageScheduleInformationDateLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_date, "field 'txtPageScheduleInformationDate'");
    target.txtPageScheduleInformationDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageScheduleInformation_date, "field 'llPageScheduleInformationDate'");
    target.llPageScheduleInformationDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_timelable, "field 'txtPageScheduleInformationTimelable'");
    target.txtPageScheduleInformationTimelable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_time, "field 'txtPageScheduleInformationTime'");
    target.txtPageScheduleInformationTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageScheduleInformation_time, "field 'llPageScheduleInformationTime'");
    target.llPageScheduleInformationTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_locationLable, "field 'txtPageScheduleInformationLocationLable'");
    target.txtPageScheduleInformationLocationLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_location, "field 'txtPageScheduleInformationLocation'");
    target.txtPageScheduleInformationLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageScheduleInformation_location, "field 'llPageScheduleInformationLocation'");
    target.llPageScheduleInformationLocation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_addressLable, "field 'txtPageScheduleInformationAddressLable'");
    target.txtPageScheduleInformationAddressLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_address, "field 'txtPageScheduleInformationAddress'");
    target.txtPageScheduleInformationAddress = (TextView) view;
    // Tapping the address row is routed to the same onClick as the rating row, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_PageScheduleInformation_address, "field 'llPageScheduleInformationAddress' and method 'onClick'");
    target.llPageScheduleInformationAddress = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the WebView the fragment later sets up for script, link handling and resizing, so it
    // must be bound before that setup runs.
    view = finder.findRequiredView(source, R.id.web_PageScheduleInformation_address, "field 'webPageScheduleInformationAddress'");
    target.webPageScheduleInformationAddress = (WebView) view;
    view = finder.findRequiredView(source, R.id.img_PageScheduleInformation_add, "field 'imgPageScheduleInformationAdd'");
    target.imgPageScheduleInformationAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageScheduleInformation_add, "field 'txtPageScheduleInformationAdd'");
    target.txtPageScheduleInformationAdd = (TextView) view;
    // Third clickable view; onClick picks its action purely by view id, so a new clickable view
    // needs both a listener here and a case in that switch.
    view = finder.findRequiredView(source, R.id.rl_PageScheduleInformation_add, "field 'rlPageScheduleInformationAdd' and method 'onClick'");
    target.rlPageScheduleInformationAdd = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Undoes inject by nulling every view field, so the view hierarchy can be collected while the
   * fragment instance lives on. After this call, code that touches these fields must check for
   * null, as the fragment's WebView callbacks do.
   */
  public static void reset(PageScheduleInformation target) {
    target.txtPageScheduleInformationRatingLable = null;
    target.ratingPageSchedule = null;
    target.llPageScheduleInformationRating = null;
    target.llPageScheduleInformationWebcontent = null;
    target.imgPageScheduleInformationDate = null;
    target.imgPageScheduleInformationTime = null;
    target.imgPageScheduleInformationLocation = null;
    target.imgPageScheduleInformationRating = null;
    target.imgPageScheduleInformationAddress = null;
    target.imgPageScheduleInformationDateHeader = null;
    target.imgPageScheduleInformationWeb = null;
    target.txtPageScheduleInformationTitle = null;
    target.txtPageScheduleInformationDateLable = null;
    target.txtPageScheduleInformationDate = null;
    target.llPageScheduleInformationDate = null;
    target.txtPageScheduleInformationTimelable = null;
    target.txtPageScheduleInformationTime = null;
    target.llPageScheduleInformationTime = null;
    target.txtPageScheduleInformationLocationLable = null;
    target.txtPageScheduleInformationLocation = null;
    target.llPageScheduleInformationLocation = null;
    target.txtPageScheduleInformationAddressLable = null;
    target.txtPageScheduleInformationAddress = null;
    target.llPageScheduleInformationAddress = null;
    target.webPageScheduleInformationAddress = null;
    target.imgPageScheduleInformationAdd = null;
    target.txtPageScheduleInformationAdd = null;
    target.rlPageScheduleInformationAdd = null;
  }
}
