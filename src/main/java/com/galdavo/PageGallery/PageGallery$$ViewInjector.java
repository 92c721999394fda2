/*
 * Binds the gallery screen's refresh layout, grid and empty-state views to their fields by id, and
 * clears them again. inject finds each view as a required view through the ButterKnife finder and
 * casts it to its field's type. reset nulls the same five fields, so any code that touches them
 * afterwards has to check for null.
 */
package com.galdavo.PageGallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageGallery$$ViewInjector {
  /**
   * A layout missing any one of these ids makes the lookup fail here instead of leaving a field
   * null.
   */
  public static void inject(ButterKnife.Finder finder, final PageGallery target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiplayout_PageGallery, "field 'swiplayoutPageGallery'");
    target.swiplayoutPageGallery = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.resView_pageGallery, "field 'resViewPageGallery'");
    target.resViewPageGallery = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.txt_PageGallery_emptyTitle, "field 'txtPageGalleryEmptyTitle'");
    target.txtPageGalleryEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageGallery_emptyTxt, "field 'txtPageGalleryEmptyTxt'");
    target.txtPageGalleryEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageGallery_emptyview, "field 'llPageGalleryEmptyview'");
    target.llPageGalleryEmptyview = (LinearLayout) view;
  }

  public static void reset(PageGallery target) {
    target.swiplayoutPageGallery = null;
    target.resViewPageGallery = null;
    target.txtPageGalleryEmptyTitle = null;
    target.txtPageGalleryEmptyTxt = null;
    target.llPageGalleryEmptyview = null;
  }
}
