/*
 * Binds the views of a PageTwitter layout to its fields and releases them again. inject looks up
 * each id in source through the finder, casts the view to the field's type and assigns it; the
 * fragment calls it right after inflating. reset nulls the same five fields and runs from
 * onDestroyView, so PageTwitter code that may run after that must null-check them.
 */
package com.galdavo.PageTwitter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageTwitter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PageTwitter target, Object source) {
    View view;
    // findRequiredView throws when no view has this id, and the quoted text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.resView_PageTwitter, "field 'resViewPageTwitter'");
    target.resViewPageTwitter = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_PageTwitter, "field 'swipePageTwitter'");
    target.swipePageTwitter = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageTwitter_emptyTitle, "field 'txtPageTwitterEmptyTitle'");
    target.txtPageTwitterEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTwitter_emptyTxt, "field 'txtPageTwitterEmptyTxt'");
    target.txtPageTwitterEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageTwitter_emptyview, "field 'llPageTwitterEmptyview'");
    target.llPageTwitterEmptyview = (LinearLayout) view;
  }

  public static void reset(PageTwitter target) {
    target.resViewPageTwitter = null;
    target.swipePageTwitter = null;
    target.txtPageTwitterEmptyTitle = null;
    target.txtPageTwitterEmptyTxt = null;
    target.llPageTwitterEmptyview = null;
  }
}
