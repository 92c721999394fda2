/*
 * Binds the views of the poll list layout into the PagePoll fragment's fields and clears them
 * again. inject looks up each view by its resource id in the source, casts it to the field's type
 * and assigns it. reset sets the same five fields back to null, so inject must run before the
 * fields are used and reset after the view is gone.
 */
package com.galdavo.PagePoll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Code Gen
 */
public class PagePoll$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galdavo.PagePoll.PagePoll target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so each of
        // these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.resview_PagePoll, "field 'resviewPagePoll'");
        target.resviewPagePoll = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swiptorefres_PagePoll, "field 'swiptorefresPagePoll'");
        target.swiptorefresPagePoll = (SwipyRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.txt_PagePollFeeds_emptyTitle, "field 'txtPagePollFeedsEmptyTitle'");
        target.txtPagePollFeedsEmptyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PagePollFeeds_emptyTxt, "field 'txtPagePollFeedsEmptyTxt'");
        target.txtPagePollFeedsEmptyTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PagePollFeeds_emptyview, "field 'llPagePollFeedsEmptyview'");
        target.llPagePollFeedsEmptyview = (LinearLayout) view;
    }

    public static void reset(com.galdavo.PagePoll.PagePoll target) {
        target.resviewPagePoll = null;
        target.swiptorefresPagePoll = null;
        target.txtPagePollFeedsEmptyTitle = null;
        target.txtPagePollFeedsEmptyTxt = null;
        target.llPagePollFeedsEmptyview = null;
    }
}
