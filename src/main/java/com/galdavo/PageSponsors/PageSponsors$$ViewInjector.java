/*
 * Binds the five view fields of PageSponsors to views found under a given source, and clears them
 * again. inject looks up each id as a required view and casts it to the field's type, and reset
 * sets the same five fields back to null.
 */
package com.galdavo.PageSponsors;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageSponsors$$ViewInjector {
	/**
	 * Each lookup is required, so a layout missing any of these ids fails here rather than leaving
	 * a field null. The string names the field for that failure's message.
	 */
	public static void inject(ButterKnife.Finder finder, final PageSponsors target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.resView_PageSponsors, "field 'resViewPageSponsors'");
		target.resViewPageSponsors = (RecyclerView) view;
		view = finder.findRequiredView(source, R.id.swipe_PageSponsors, "field 'swipePageSponsors'");
		target.swipePageSponsors = (SwipyRefreshLayout) view;
		view = finder.findRequiredView(source, R.id.txt_PageSponsors_emptyTitle, "field 'txtPageSponsorsEmptyTitle'");
		target.txtPageSponsorsEmptyTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.txt_PageSponsors_emptyTxt, "field 'txtPageSponsorsEmptyTxt'");
		target.txtPageSponsorsEmptyTxt = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_PageSponsors_emptyview, "field 'llPageSponsorsEmptyview'");
		target.llPageSponsorsEmptyview = (LinearLayout) view;
	}

	/**
	 * Clears every field that inject set. After this, code that touches these views must check for
	 * null first.
	 */
	public static void reset(PageSponsors target) {
		target.resViewPageSponsors = null;
		target.swipePageSponsors = null;
		target.txtPageSponsorsEmptyTitle = null;
		target.txtPageSponsorsEmptyTxt = null;
		target.llPageSponsorsEmptyview = null;
	}
}
