/*
 * Binds the PageSocialFeeds fragment's seven view fields and routes clicks on its two filter tabs
 * to the fragment's onClick. inject runs after the layout is inflated and reset after the view is
 * destroyed, so callbacks that run later must allow for null fields.
 */
package com.galdavo.PageSocialFeeds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * ButterKnife view injector for the PageSocialFeeds fragment views and click handlers.
 */
public class PageSocialFeeds$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PageSocialFeeds target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in that failure.
        view = finder.findRequiredView(source, R.id.resview_PageSocial, "field 'resviewPageSocial'");
        target.resviewPageSocial = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swiptorefres_PageSocial, "field 'swiptorefresPageSocial'");
        target.swiptorefresPageSocial = (SwipyRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.txt_PageSocialFeeds_emptyTitle, "field 'txtPageSocialFeedsEmptyTitle'");
        target.txtPageSocialFeedsEmptyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageSocialFeeds_emptyTxt, "field 'txtPageSocialFeedsEmptyTxt'");
        target.txtPageSocialFeedsEmptyTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PageSocialFeeds_emptyview, "field 'llPageSocialFeedsEmptyview'");
        target.llPageSocialFeedsEmptyview = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.txt_PaheSocialFeeds_feedsAll, "field 'txtPaheSocialFeedsFeedsAll' and method 'onClick'");
        target.txtPaheSocialFeedsFeedsAll = (TextView) view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been dispatched. It forwards the clicked view itself, so onClick can branch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This tab shares the same onClick as the "all" tab; the view id tells the two apart.
        view = finder.findRequiredView(source, R.id.txt_PaheSocialFeeds_feedsMy, "field 'txtPaheSocialFeedsFeedsMy' and method 'onClick'");
        target.txtPaheSocialFeedsFeedsMy = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }


    /**
     * Listeners set during injection stay on the views. Only the fragment's references are
     * cleared.
     */
    public static void reset(PageSocialFeeds target) {
        target.resviewPageSocial = null;
        target.swiptorefresPageSocial = null;
        target.txtPageSocialFeedsEmptyTitle = null;
        target.txtPageSocialFeedsEmptyTxt = null;
        target.llPageSocialFeedsEmptyview = null;
        target.txtPaheSocialFeedsFeedsAll = null;
        target.txtPaheSocialFeedsFeedsMy = null;
    }
}
