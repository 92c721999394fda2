/*
 * Attaches and detaches the eight views used by the image-and-text page fragment. inject looks up
 * each view by its id in the source, passing findRequiredView a description that names the target
 * field, casts the view to the field's type and stores it. reset sets all eight fields to null,
 * and the fragment's asynchronous callbacks check for that null once its view is destroyed.
 */
package com.galdavo.PageImageAndText;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

// Generated code from Butter Knife. Do not modify!
public class PageImageAndText$$ViewInjector {
  /**
   * Each cast assumes the layout declares that id with the matching widget type; a mismatch fails
   * here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PageImageAndText target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_PageImageAndText_img, "field 'imgPageImageAndTextImg'");
    target.imgPageImageAndTextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageImageAndText_tite, "field 'txtPageImageAndTextTite'");
    target.txtPageImageAndTextTite = (TextView) view;
    view = finder.findRequiredView(source, R.id.web_PageInformation_htmls, "field 'webPageInformationHtmls'");
    target.webPageInformationHtmls = (WebView) view;
    view = finder.findRequiredView(source, R.id.nested_PageImageAndText, "field 'nestedPageImageAndText'");
    target.nestedPageImageAndText = (NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.txt_PageeImageAndTex_emptyTitle, "field 'txtPageeImageAndTexEmptyTitle'");
    target.txtPageeImageAndTexEmptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageeImageAndTex_emptyTxt, "field 'txtPageeImageAndTexEmptyTxt'");
    target.txtPageeImageAndTexEmptyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageeImageAndTex_emptyview, "field 'llPageeImageAndTexEmptyview'");
    target.llPageeImageAndTexEmptyview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pb_PageImageAndText, "field 'pbPageImageAndText'");
    target.pbPageImageAndText = (ProgressBar) view;
  }

  /**
   * Runs when the fragment's view is destroyed, so later callbacks find null fields instead of
   * stale views.
   */
  public static void reset(PageImageAndText target) {
    target.imgPageImageAndTextImg = null;
    target.txtPageImageAndTextTite = null;
    target.webPageInformationHtmls = null;
    target.nestedPageImageAndText = null;
    target.txtPageeImageAndTexEmptyTitle = null;
    target.txtPageeImageAndTexEmptyTxt = null;
    target.llPageeImageAndTexEmptyview = null;
    target.pbPageImageAndText = null;
  }
}
