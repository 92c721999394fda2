/*
 * Binds the views of the news-edit fragment's layout to its fields, wires two click handlers, and
 * later clears those fields again. inject looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. The
 * delete and broadcast containers also get a click listener that forwards to the target's single
 * onClick. reset nulls every field that inject filled. PageNewsEdit calls inject in onCreateView
 * and reset in onDestroyView, so the two must stay in step with its annotated fields.
 */
package com.galdavo.PageNewsFeed;

import android.view.View;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageNewsEdit$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from source.
   * Each cast fails if the layout declares a different widget class than the field, so the layout
   * and these types must match.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageNewsFeed.PageNewsEdit target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_PageNewsFeedEdit_user, "field 'civPageNewsFeedEditUser'");
    target.civPageNewsFeedEditUser = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedEdit_name, "field 'txtPageNewsFeedEditName'");
    target.txtPageNewsFeedEditName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedEdit_title, "field 'txtPageNewsFeedEditTitle'");
    target.txtPageNewsFeedEditTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedEdit_timeheader, "field 'txtPageNewsFeedEditTimeheader'");
    target.txtPageNewsFeedEditTimeheader = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageNewsFeedEdit_name_title, "field 'llPageNewsFeedEditNameTitle'");
    target.llPageNewsFeedEditNameTitle = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_PageNewsFeed_main, "field 'rlPageNewsFeedMain'");
    target.rlPageNewsFeedMain = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedEdit_dis, "field 'txtPageNewsFeedEditDis'");
    target.txtPageNewsFeedEditDis = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageNewsFeedEdit_img, "field 'imgPageNewsFeedEditImg'");
    target.imgPageNewsFeedEditImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img_PageNewsFeedEdit_full, "field 'imgPageNewsFeedEditFull'");
    target.imgPageNewsFeedEditFull = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_PageNewsFeedEdit_full, "field 'flPageNewsFeedEditFull'");
    target.flPageNewsFeedEditFull = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rel_PageNewsFeedEdit_img, "field 'relPageNewsFeedEditImg'");
    target.relPageNewsFeedEditImg = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_PageNewsFeedEdit_main, "field 'llPageNewsFeedEditMain'");
    target.llPageNewsFeedEditMain = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedEdit_delete, "field 'txtPageNewsFeedEditDelete'");
    target.txtPageNewsFeedEditDelete = (android.widget.TextView) view;
    // The description names both a field and a method because this container is stored and made
    // clickable. ButterKnife's debouncing listener drops a click that arrives while an earlier one
    // is still pending, so a quick double tap does not start two delete requests.
    view = finder.findRequiredView(source, R.id.rl_PageNewsFeedEdit_delete, "field 'rlPageNewsFeedEditDelete' and method 'onClick'");
    target.rlPageNewsFeedEditDelete = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeedEdit_broadcast, "field 'txtPageNewsFeedEditBroadcast'");
    target.txtPageNewsFeedEditBroadcast = (android.widget.TextView) view;
    // Wired the same way as delete, to the same target.onClick, which tells the two apart by the
    // view's id.
    view = finder.findRequiredView(source, R.id.rl_PageNewsFeedEdit_broadcast, "field 'rlPageNewsFeedEditBroadcast' and method 'onClick'");
    target.rlPageNewsFeedEditBroadcast = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Dropping these references lets the destroyed view tree be released while the fragment instance
   * lives on. The listeners set in inject are not removed here. Each field inject assigns is
   * cleared, so a field added there needs a matching line here.
   */
  public static void reset(com.galdavo.PageNewsFeed.PageNewsEdit target) {
    target.civPageNewsFeedEditUser = null;
    target.txtPageNewsFeedEditName = null;
    target.txtPageNewsFeedEditTitle = null;
    target.txtPageNewsFeedEditTimeheader = null;
    target.llPageNewsFeedEditNameTitle = null;
    target.rlPageNewsFeedMain = null;
    target.txtPageNewsFeedEditDis = null;
    target.imgPageNewsFeedEditImg = null;
    target.imgPageNewsFeedEditFull = null;
    target.flPageNewsFeedEditFull = null;
    target.relPageNewsFeedEditImg = null;
    target.llPageNewsFeedEditMain = null;
    target.txtPageNewsFeedEditDelete = null;
    target.rlPageNewsFeedEditDelete = null;
    target.txtPageNewsFeedEditBroadcast = null;
    target.rlPageNewsFeedEditBroadcast = null;
  }
}
