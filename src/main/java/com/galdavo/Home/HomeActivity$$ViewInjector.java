/*
 * Binds HomeActivity's annotated view fields and click handler, in the form Butter Knife calls
 * from ButterKnife.inject. inject looks up each required view by id, casts it to the field's type
 * and assigns it. For the user, info and add views it also installs a listener that forwards to
 * HomeActivity.onClick. reset nulls every field that inject set. The fields are package-private in
 * HomeActivity, so this class in the same package can write them directly.
 */
package com.galdavo.Home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HomeActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the layout, and the string names the field
   * and method for that error. A wrong cast here throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resView_HomeActivity, "field 'resViewHomeActivity'");
    target.resViewHomeActivity = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_HomeAtivity, "field 'swipeHomeAtivity'");
    target.swipeHomeAtivity = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rl_HomeAcivity_emptyview, "field 'rlHomeAcivityEmptyview'");
    target.rlHomeAcivityEmptyview = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_HomeAcivity_main, "field 'rlHomeAcivityMain'");
    target.rlHomeAcivityMain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_HomeActivity_user, "field 'flHomeActivityUser' and method 'onClick'");
    target.flHomeActivityUser = (FrameLayout) view;
    // Butter Knife's debouncing listener ignores rapid repeated taps, so a double tap does not
    // start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_HomeActivity_emptyviewOne, "field 'txtHomeActivityEmptyviewOne'");
    target.txtHomeActivityEmptyviewOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_HomeActivity_emptyviewTwo, "field 'txtHomeActivityEmptyviewTwo'");
    target.txtHomeActivityEmptyviewTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_HomeActivity_emptyviewThree, "field 'txtHomeActivityEmptyviewThree'");
    target.txtHomeActivityEmptyviewThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_HomeActivity_info, "field 'flHomeActivityInfo' and method 'onClick'");
    target.flHomeActivityInfo = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.card_HomeActivity_add, "field 'cardHomeActivityAdd' and method 'onClick'");
    target.cardHomeActivityAdd = (CardView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears all ten view references set by inject. The click listeners stay on the views
   * themselves.
   */
  public static void reset(HomeActivity target) {
    target.resViewHomeActivity = null;
    target.swipeHomeAtivity = null;
    target.rlHomeAcivityEmptyview = null;
    target.rlHomeAcivityMain = null;
    target.flHomeActivityUser = null;
    target.txtHomeActivityEmptyviewOne = null;
    target.txtHomeActivityEmptyviewTwo = null;
    target.txtHomeActivityEmptyviewThree = null;
    target.flHomeActivityInfo = null;
    target.cardHomeActivityAdd = null;
  }
}
