/*
 * Binds the PageSimpleText fragment's six view fields to views in its inflated layout, and clears
 * them again. The fragment calls inject after inflating and reset when its view is destroyed, so
 * between those two calls every field is non-null.
 */
package com.galdavo.PageSimpleText;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

/**
 * ButterKnife view injector for the PageSimpleText fragment views.
 */
public class PageSimpleText$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PageSimpleText target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source view, and the quoted
        // description names the field in that failure. Each result is then cast to the field's
        // declared widget type.
        view = finder.findRequiredView(source, R.id.txt_PageSimpleText_title, "field 'txtPageSimpleTextTitle'");
        target.txtPageSimpleTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageSimpleText_subtitle, "field 'txtPageSimpleTextSubtitle'");
        target.txtPageSimpleTextSubtitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.web_PageSimpleText_hmtl, "field 'webPageSimpleTextHmtl'");
        target.webPageSimpleTextHmtl = (WebView) view;
        view = finder.findRequiredView(source, R.id.ll_PageSimpleText_main, "field 'llPageSimpleTextMain'");
        target.llPageSimpleTextMain = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_PageSimpleText_header, "field 'llPageSimpleTextHeader'");
        target.llPageSimpleTextHeader = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pb_PageSimpleText, "field 'pbPageSimpleText'");
        target.pbPageSimpleText = (ProgressBar) view;
    }


    /**
     * Setting every field to null stops the fragment from holding views after its view is
     * destroyed. This is why the fragment's callbacks check these fields for null.
     */
    public static void reset(PageSimpleText target) {
        target.txtPageSimpleTextTitle = null;
        target.txtPageSimpleTextSubtitle = null;
        target.webPageSimpleTextHmtl = null;
        target.llPageSimpleTextMain = null;
        target.llPageSimpleTextHeader = null;
        target.pbPageSimpleText = null;
    }
}
