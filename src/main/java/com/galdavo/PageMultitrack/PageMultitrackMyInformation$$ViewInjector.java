/*
 * Binds the fragment's view fields to views in its inflated layout and wires its clickable rows to
 * one click handler. inject looks up each id under the given source, casts the result to the
 * field's widget type and stores it on the target. For the seven row containers it also attaches a
 * listener that forwards the click to target.onClick. reset later sets the same 33 fields back to
 * null. The fragment calls inject right after inflating its layout and reset from onDestroyView,
 * so the fields hold views between those two calls.
 */
package com.galdavo.PageMultitrack;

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

public class PageMultitrackMyInformation$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
   * fail with an exception at the first missing one instead of leaving a null field. The quoted
   * description names the field, and the method where one is bound, for that failure message. The
   * single local view is reused for each lookup. Each cast must match the widget type in the
   * layout or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageMultitrack.PageMultitrackMyInformation target, Object source) {
    View view;
    // Title text; the fragment sets its typeface and fills it with the selected item's title.
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_title, "field 'txtPageMultiTrackScheduleInformationTitle'");
    target.txtPageMultiTrackScheduleInformationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_track_header, "field 'imgPageMultiTrackScheduleInformationTrackHeader'");
    target.imgPageMultiTrackScheduleInformationTrackHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_track_lable, "field 'txtPageMultiTrackScheduleInformationTrackLable'");
    target.txtPageMultiTrackScheduleInformationTrackLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_track, "field 'txtPageMultiTrackScheduleInformationTrack'");
    target.txtPageMultiTrackScheduleInformationTrack = (TextView) view;
    // First of the seven clickable containers. Besides storing the field, it receives a listener,
    // which is why its description names both the field and method 'onClick'.
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrackScheduleInformation_track, "field 'llPageMultiTrackScheduleInformationTrack' and method 'onClick'");
    target.llPageMultiTrackScheduleInformationTrack = (LinearLayout) view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches doClick once. doClick then passes the clicked view on, and
    // onClick switches on that view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is the final parameter captured by this anonymous listener, so each listener
          // keeps a reference to the fragment for as long as the view holds the listener.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_track, "field 'imgPageMultiTrackScheduleInformationTrack'");
    target.imgPageMultiTrackScheduleInformationTrack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_date_lable, "field 'txtPageMultiTrackScheduleInformationDateLable'");
    target.txtPageMultiTrackScheduleInformationDateLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_date, "field 'txtPageMultiTrackScheduleInformationDate'");
    target.txtPageMultiTrackScheduleInformationDate = (TextView) view;
    // Same pattern as the track row: the field is stored and a debounced listener forwards to the
    // shared onClick.
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrackScheduleInformation_date, "field 'llPageMultiTrackScheduleInformationDate' and method 'onClick'");
    target.llPageMultiTrackScheduleInformationDate = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_date, "field 'imgPageMultiTrackScheduleInformationDate'");
    target.imgPageMultiTrackScheduleInformationDate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_timelable, "field 'txtPageMultiTrackScheduleInformationTimelable'");
    target.txtPageMultiTrackScheduleInformationTimelable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_time, "field 'txtPageMultiTrackScheduleInformationTime'");
    target.txtPageMultiTrackScheduleInformationTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrackScheduleInformation_time, "field 'llPageMultiTrackScheduleInformationTime' and method 'onClick'");
    target.llPageMultiTrackScheduleInformationTime = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_time, "field 'imgPageMultiTrackScheduleInformationTime'");
    target.imgPageMultiTrackScheduleInformationTime = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_locationLable, "field 'txtPageMultiTrackScheduleInformationLocationLable'");
    target.txtPageMultiTrackScheduleInformationLocationLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_location, "field 'txtPageMultiTrackScheduleInformationLocation'");
    target.txtPageMultiTrackScheduleInformationLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrackScheduleInformation_location, "field 'llPageMultiTrackScheduleInformationLocation' and method 'onClick'");
    target.llPageMultiTrackScheduleInformationLocation = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_location, "field 'imgPageMultiTrackScheduleInformationLocation'");
    target.imgPageMultiTrackScheduleInformationLocation = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_ratingLable, "field 'txtPageMultiTrackScheduleInformationRatingLable'");
    target.txtPageMultiTrackScheduleInformationRatingLable = (TextView) view;
    // The rating bar only displays a value here. Its row container, bound just after it, is what
    // takes the click that opens the rating screen.
    view = finder.findRequiredView(source, R.id.rating_PageSchedule, "field 'ratingPageSchedule'");
    target.ratingPageSchedule = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrackScheduleInformation_rating, "field 'llPageMultiTrackScheduleInformationRating' and method 'onClick'");
    target.llPageMultiTrackScheduleInformationRating = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_rating, "field 'imgPageMultiTrackScheduleInformationRating'");
    target.imgPageMultiTrackScheduleInformationRating = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_addressLable, "field 'txtPageMultiTrackScheduleInformationAddressLable'");
    target.txtPageMultiTrackScheduleInformationAddressLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_address, "field 'txtPageMultiTrackScheduleInformationAddress'");
    target.txtPageMultiTrackScheduleInformationAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrackScheduleInformation_address, "field 'llPageMultiTrackScheduleInformationAddress' and method 'onClick'");
    target.llPageMultiTrackScheduleInformationAddress = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_address, "field 'imgPageMultiTrackScheduleInformationAddress'");
    target.imgPageMultiTrackScheduleInformationAddress = (ImageView) view;
    // The WebView that the fragment sets up with JavaScript, loads the item's HTML description
    // into and resizes to the content height.
    view = finder.findRequiredView(source, R.id.web_PageMultiTrackScheduleInformation_address, "field 'webPageMultiTrackScheduleInformationAddress'");
    target.webPageMultiTrackScheduleInformationAddress = (WebView) view;
    // Container for the WebView; the fragment shows or hides it together with the web icon,
    // depending on whether the description is empty.
    view = finder.findRequiredView(source, R.id.ll_PageMultiTrackScheduleInformation_webcontent, "field 'llPageMultiTrackScheduleInformationWebcontent'");
    target.llPageMultiTrackScheduleInformationWebcontent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_add, "field 'imgPageMultiTrackScheduleInformationAdd'");
    target.imgPageMultiTrackScheduleInformationAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageMultiTrackScheduleInformation_add, "field 'txtPageMultiTrackScheduleInformationAdd'");
    target.txtPageMultiTrackScheduleInformationAdd = (TextView) view;
    // The add row is a RelativeLayout, so its field and cast differ from the LinearLayout rows.
    // Its click adds the item to the user's schedule or removes it when they are logged in.
    view = finder.findRequiredView(source, R.id.rl_PageMultiTrackScheduleInformation_add, "field 'rlPageMultiTrackScheduleInformationAdd' and method 'onClick'");
    target.rlPageMultiTrackScheduleInformationAdd = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_web, "field 'imgPageMultiTrackScheduleInformationWeb'");
    target.imgPageMultiTrackScheduleInformationWeb = (ImageView) view;
    // Colour swatch whose background the fragment sets from the item's comma-separated colour
    // value.
    view = finder.findRequiredView(source, R.id.img_PageMultiTrackScheduleInformation_color, "field 'imgPageMultiTrackScheduleInformationColor'");
    target.imgPageMultiTrackScheduleInformationColor = (ImageView) view;
  }

  /**
   * Clears every field inject set, letting go of the views of a destroyed hierarchy. The fragment
   * checks the WebView field for null in its callbacks because the field can be cleared while a
   * page load or script call is still pending. Listeners are not removed here; they stay attached
   * to the views themselves.
   */
  public static void reset(com.galdavo.PageMultitrack.PageMultitrackMyInformation target) {
    target.txtPageMultiTrackScheduleInformationTitle = null;
    target.imgPageMultiTrackScheduleInformationTrackHeader = null;
    target.txtPageMultiTrackScheduleInformationTrackLable = null;
    target.txtPageMultiTrackScheduleInformationTrack = null;
    target.llPageMultiTrackScheduleInformationTrack = null;
    target.imgPageMultiTrackScheduleInformationTrack = null;
    target.txtPageMultiTrackScheduleInformationDateLable = null;
    target.txtPageMultiTrackScheduleInformationDate = null;
    target.llPageMultiTrackScheduleInformationDate = null;
    target.imgPageMultiTrackScheduleInformationDate = null;
    target.txtPageMultiTrackScheduleInformationTimelable = null;
    target.txtPageMultiTrackScheduleInformationTime = null;
    target.llPageMultiTrackScheduleInformationTime = null;
    target.imgPageMultiTrackScheduleInformationTime = null;
    target.txtPageMultiTrackScheduleInformationLocationLable = null;
    target.txtPageMultiTrackScheduleInformationLocation = null;
    target.llPageMultiTrackScheduleInformationLocation = null;
    target.imgPageMultiTrackScheduleInformationLocation = null;
    target.txtPageMultiTrackScheduleInformationRatingLable = null;
    target.ratingPageSchedule = null;
    target.llPageMultiTrackScheduleInformationRating = null;
    target.imgPageMultiTrackScheduleInformationRating = null;
    target.txtPageMultiTrackScheduleInformationAddressLable = null;
    target.txtPageMultiTrackScheduleInformationAddress = null;
    target.llPageMultiTrackScheduleInformationAddress = null;
    target.imgPageMultiTrackScheduleInformationAddress = null;
    target.webPageMultiTrackScheduleInformationAddress = null;
    target.llPageMultiTrackScheduleInformationWebcontent = null;
    target.imgPageMultiTrackScheduleInformationAdd = null;
    target.txtPageMultiTrackScheduleInformationAdd = null;
    target.rlPageMultiTrackScheduleInformationAdd = null;
    target.imgPageMultiTrackScheduleInformationWeb = null;
    target.imgPageMultiTrackScheduleInformationColor = null;
  }
}
