/*
 * Connects AddProfilePicActivity's fields to the views in its layout and sends their clicks to its
 * onClick. inject finds each view by id through the Finder in the given source and casts it to the
 * field's type. It then sets a click listener on four of the views: the back frame, the picture
 * frame, the Done row and the Skip row. reset sets all eleven fields back to null. inject must run
 * after the layout is set, because every lookup needs its view.
 */
package com.galdavo.Registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddProfilePicActivity$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the layout fails inside findRequiredView, and
   * the quoted text names the field in that error. The casts fail if the layout uses a different
   * widget class for an id. The target parameter is final because the anonymous listeners below
   * capture it.
   */
  public static void inject(final ButterKnife.Finder finder, final com.galdavo.Registration.AddProfilePicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a fast double tap does not reach onClick twice. onClick tells the views apart
    // by their id.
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
    view = finder.findRequiredView(source, R.id.img_AddProfilePic_usericon, "field 'imgAddProfilePicUsericon'");
    target.imgAddProfilePicUsericon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.fl_AddProfilePic_usericon, "field 'flAddProfilePicUsericon' and method 'onClick'");
    target.flAddProfilePicUsericon = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_AddProfilePic_done, "field 'txtAddProfilePicDone'");
    target.txtAddProfilePicDone = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_AddProfilePic_done, "field 'rlAddProfilePicDone' and method 'onClick'");
    target.rlAddProfilePicDone = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_AddProfilePic_skip, "field 'txtAddProfilePicSkip'");
    target.txtAddProfilePicSkip = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_AddProfilePic_skip, "field 'rlAddProfilePicSkip' and method 'onClick'");
    target.rlAddProfilePicSkip = (RelativeLayout) view;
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
   * Nulling the fields drops the activity's references to the views; any field used after this
   * call throws NullPointerException.
   */
  public static void reset(com.galdavo.Registration.AddProfilePicActivity target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.imgToolbarRight = null;
    target.flToolbarButton = null;
    target.imgAddProfilePicUsericon = null;
    target.flAddProfilePicUsericon = null;
    target.txtAddProfilePicDone = null;
    target.rlAddProfilePicDone = null;
    target.txtAddProfilePicSkip = null;
    target.rlAddProfilePicSkip = null;
  }
}
