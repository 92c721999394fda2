/*
 * Connects the news-feed fragment's view fields to the widgets of an inflated layout, and releases
 * them again. inject looks up five resource ids in source through the finder, casts each view to
 * its field's type and stores it on the target. reset sets the same five fields back to null, so
 * the fragment's code that runs after reset has to check those fields for null.
 */
package com.galdavo.PageNewsFeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageNewsFeed$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted text names the field
   * in that failure; a widget of another class makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageNewsFeed.PageNewsFeed target, Object source) {
        View view;
    view = finder.findRequiredView(source, R.id.resview_PageNews, "field 'resviewPageNews'");
    target.resviewPageNews = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swiptorefres_PageNews, "field 'swiptorefresPageNews'");
    target.swiptorefresPageNews = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeeds_emptyTitle, "field 'txtPageNewsFeedsEmptyTitle'");
    target.txtPageNewsFeedsEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageNewsFeeds_emptyTxt, "field 'txtPageNewsFeedsEmptyTxt'");
    target.txtPageNewsFeedsEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageNewsFeeds_emptyview, "field 'llPageNewsFeedsEmptyview'");
    target.llPageNewsFeedsEmptyview = (LinearLayout) view;
  }

  /**
   * This runs through ButterKnife.reset in the fragment's onDestroyView, so the fragment never
   * holds widgets of a view it has destroyed.
   */
  public static void reset(com.galdavo.PageNewsFeed.PageNewsFeed target) {
    target.resviewPageNews = null;
    target.swiptorefresPageNews = null;
    target.txtPageNewsFeedsEmptyTitle = null;
    target.txtPageNewsFeedsEmptyTxt = null;
    target.llPageNewsFeedsEmptyview = null;
  }
}
