/*
 * Binds the five bound view fields of PageCrowdPicture to the views with matching ids in a source,
 * and clears them again. inject must run before the fragment touches those fields. reset sets each
 * field back to null, so code running after the view is gone finds null instead of a stale view.
 */
package com.galdavo.PageCrowdPicture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageCrowdPicture$$ViewInjector {
    /**
     * findRequiredView gets a field description for its error message, so a layout missing any of
     * the five ids fails here rather than at first use. Each found view is then cast to the
     * field's declared type.
     */
    public static void inject(ButterKnife.Finder finder, final com.galdavo.PageCrowdPicture.PageCrowdPicture target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swiplayout_PageCrowdPicture, "field 'swiplayoutPageCrowdPicture'");
        target.swiplayoutPageCrowdPicture = (SwipyRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.resView_PeopleCode, "field 'resViewPeopleCode'");
        target.resViewPeopleCode = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.txt_PageCrowdPicture_emptyTitle, "field 'txtPageCrowdPictureEmptyTitle'");
        target.txtPageCrowdPictureEmptyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageCrowdPicture_emptyTxt, "field 'txtPageCrowdPictureEmptyTxt'");
        target.txtPageCrowdPictureEmptyTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PageCrowdPicture_emptyview, "field 'llPageCrowdPictureEmptyview'");
        target.llPageCrowdPictureEmptyview = (LinearLayout) view;
    }

    /**
     * Called through ButterKnife.reset from onDestroyView; the fragment's null checks on these
     * fields depend on it.
     */
    public static void reset(com.galdavo.PageCrowdPicture.PageCrowdPicture target) {
        target.swiplayoutPageCrowdPicture = null;
        target.resViewPeopleCode = null;
        target.txtPageCrowdPictureEmptyTitle = null;
        target.txtPageCrowdPictureEmptyTxt = null;
        target.llPageCrowdPictureEmptyview = null;
    }
}
