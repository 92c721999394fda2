/*
 * Binds each view field of MultitrackRating to the view found under its layout id in the given
 * source, and routes clicks on the back area and the submit area to the activity's onClick. inject
 * has to run after the layout is set, because every lookup is required and fails when its id is
 * absent. reset nulls the same fields so the activity no longer holds those views.
 */
package com.galdavo.PageMultitrack;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class MultitrackRating$$ViewInjector {
  /**
   * Looks up each view in turn and casts it to its field's type, so a layout view of a different
   * class makes the cast throw ClassCastException. The quoted description names the field, and for
   * the two clickable views the method, in the error raised when an id is missing. The target is
   * final so the anonymous listeners can call its onClick.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageMultitrack.MultitrackRating target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a rapid
    // double tap on the back area is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight'");
    target.imgToolbarRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_button, "field 'flToolbarButton'");
    target.flToolbarButton = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_Event, "field 'toolbarEvent'");
    target.toolbarEvent = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.txt_MultiTrackRating_title, "field 'txtMultiTrackRatingTitle'");
    target.txtMultiTrackRatingTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Rting_ratingLable, "field 'txtRtingRatingLable'");
    target.txtRtingRatingLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_MultiTrackRating, "field 'ratingbarMultiTrackRating'");
    target.ratingbarMultiTrackRating = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.ll_MultiTrackRating_rating, "field 'llMultiTrackRatingRating'");
    target.llMultiTrackRatingRating = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_MultiTrackRating_additional, "field 'txtMultiTrackRatingAdditional'");
    target.txtMultiTrackRatingAdditional = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_MultiTrackRating_review, "field 'edMultiTrackRatingReview'");
    target.edMultiTrackRatingReview = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_MultiTrackRating_submit, "field 'txtMultiTrackRatingSubmit'");
    target.txtMultiTrackRatingSubmit = (TextView) view;
    // The submit area uses the same listener type, which keeps a double tap from sending the
    // feedback request twice.
    view = finder.findRequiredView(source, R.id.rl_MultiTrackRating_submit, "field 'rlMultiTrackRatingSubmit' and method 'onClick'");
    target.rlMultiTrackRatingSubmit = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_multitrack_rating, "field 'activityMultitrackRating'");
    target.activityMultitrackRating = (LinearLayout) view;
  }

  /**
   * Clears every field that inject assigned. The listeners set on the two clickable views are not
   * removed here; only the activity's references to the views are dropped.
   */
  public static void reset(com.galdavo.PageMultitrack.MultitrackRating target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.imgToolbarRight = null;
    target.flToolbarButton = null;
    target.toolbarEvent = null;
    target.txtMultiTrackRatingTitle = null;
    target.txtRtingRatingLable = null;
    target.ratingbarMultiTrackRating = null;
    target.llMultiTrackRatingRating = null;
    target.txtMultiTrackRatingAdditional = null;
    target.edMultiTrackRatingReview = null;
    target.txtMultiTrackRatingSubmit = null;
    target.rlMultiTrackRatingSubmit = null;
    target.activityMultitrackRating = null;
  }
}
