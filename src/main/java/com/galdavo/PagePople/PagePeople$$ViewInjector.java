/*
 * Connects PagePeople to the views in its inflated layout. inject finds each of the eight views by
 * id in source, casts it to its field's type and stores it, and reset sets all eight fields back
 * to null. The close icon also gets a click listener that forwards to the fragment's onClick.
 * PagePeople calls reset from onDestroyView, so any code that runs after that point must expect
 * these fields to be null.
 */
package com.galdavo.PagePople;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PagePeople$$ViewInjector {
    public PagePeople$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final PagePeople target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is absent, so every one of
        // these ids must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.swiplayout_PagePeople, "field \'swiplayoutPagePeople\'");
        target.swiplayoutPagePeople = (SwipyRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.txt_PagePeople_emptyTitle, "field \'txtPagePeopleEmptyTitle\'");
        target.txtPagePeopleEmptyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PagePeople_emptyTxt, "field \'txtPagePeopleEmptyTxt\'");
        target.txtPagePeopleEmptyTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PagePeople_emptyview, "field \'llPagePeopleEmptyview\'");
        target.llPagePeopleEmptyview = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_PagePeople_close, "field \'imgPagePeopleClose\' and method \'onClick\'");
        target.imgPagePeopleClose = (ImageView) view;
        // DebouncingOnClickListener ignores further clicks until the re-enable it posts has run on
        // the main thread, so a burst of taps on the close icon calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.img_PagePeople_search, "field \'imgPagePeopleSearch\'");
        target.imgPagePeopleSearch = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ed_People_search, "field \'edPeopleSearch\'");
        target.edPeopleSearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.resView_PeopleCode, "field \'resViewPeopleCode\'");
        target.resViewPeopleCode = (RecyclerView) view;
    }

    public static void reset(PagePeople target) {
        target.swiplayoutPagePeople = null;
        target.txtPagePeopleEmptyTitle = null;
        target.txtPagePeopleEmptyTxt = null;
        target.llPagePeopleEmptyview = null;
        target.imgPagePeopleClose = null;
        target.imgPagePeopleSearch = null;
        target.edPeopleSearch = null;
        target.resViewPeopleCode = null;
    }
}
