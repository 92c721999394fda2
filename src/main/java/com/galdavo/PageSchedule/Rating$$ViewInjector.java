/*
 * Connects the views of the Rating activity to its fields and wires its two click handlers. inject
 * finds fourteen views by id in source, casts each to its field type and stores it. On the toolbar
 * back area and the submit area it also installs a DebouncingOnClickListener that forwards the
 * click to Rating.onClick, which tells the two apart by view id. reset sets all fourteen fields
 * back to null.
 */
package com.galdavo.PageSchedule;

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

public class Rating$$ViewInjector {
  /**
   * target is final so that the anonymous listeners can capture it; each listener keeps a
   * reference to the activity for as long as its view holds it. Every findRequiredView call passes
   * a description of the field so that a missing id can be reported by name.
   */
  public static void inject(ButterKnife.Finder finder, final Rating target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // processed the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Cast straight from the lookup without going through view, so view still refers to
    // flToolbarBack until the next assignment.
    target.txtToolbarTitle = (TextView) finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight'");
    target.imgToolbarRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_button, "field 'flToolbarButton'");
    target.flToolbarButton = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_Event, "field 'toolbarEvent'");
    target.toolbarEvent = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.txt_Rating_title, "field 'txtRatingTitle'");
    target.txtRatingTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Rting_ratingLable, "field 'txtRtingRatingLable'");
    target.txtRtingRatingLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_Rating, "field 'ratingbarRating'");
    target.ratingbarRating = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.ll_Rating_rating, "field 'llRatingRating'");
    target.llRatingRating = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ed_Rating_review, "field 'edRatingReview'");
    target.edRatingReview = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_Rating_submit, "field 'txtRatingSubmit'");
    target.txtRatingSubmit = (TextView) view;
    // The description names both the field and the handler method, because this view is bound to a
    // field and also to onClick.
    view = finder.findRequiredView(source, R.id.rl_Rating_submit, "field 'rlRatingSubmit' and method 'onClick'");
    target.rlRatingSubmit = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.txtRatingAdditional = (TextView) finder.findRequiredView(source, R.id.txt_Rating_additional, "field 'txtRatingAdditional'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on flToolbarBack and
   * rlRatingSubmit.
   */
  public static void reset(Rating target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.imgToolbarRight = null;
    target.flToolbarButton = null;
    target.toolbarEvent = null;
    target.txtRatingTitle = null;
    target.txtRtingRatingLable = null;
    target.ratingbarRating = null;
    target.llRatingRating = null;
    target.edRatingReview = null;
    target.txtRatingSubmit = null;
    target.rlRatingSubmit = null;
    target.txtRatingAdditional = null;
  }
}
