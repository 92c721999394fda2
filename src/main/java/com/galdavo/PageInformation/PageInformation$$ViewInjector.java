/*
 * Binds each view field of a PageInformation fragment to its widget in an inflated layout by
 * resource id, and later clears those fields. inject looks up each id through the ButterKnife
 * Finder, casts the view to the field's widget type and stores it on the target. The address and
 * website row layouts also get a click listener that forwards to target.onClick. reset sets the
 * same nineteen fields back to null; PageInformation calls it from onDestroyView so that late
 * callbacks find null instead of a dead view.
 */
package com.galdavo.PageInformation;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class PageInformation$$ViewInjector {
    /**
     * The third argument of each findRequiredView call names the field (and the method, where one
     * is bound) so that a missing id fails with a message naming what could not be bound. Each
     * cast must match the widget type in the layout, or a ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final PageInformation target, Object source) {
        // One local is reused for every lookup, because each view is stored on the target before
        // the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_title, "field 'txtPageInformationTitle'");
        target.txtPageInformationTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_subtitle, "field 'txtPageInformationSubtitle'");
        target.txtPageInformationSubtitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_locationLable, "field 'txtPageInformationLocationLable'");
        target.txtPageInformationLocationLable = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_location, "field 'txtPageInformationLocation'");
        target.txtPageInformationLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_addressLable, "field 'txtPageInformationAddressLable'");
        target.txtPageInformationAddressLable = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_address, "field 'txtPageInformationAddress'");
        target.txtPageInformationAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_websiteLable, "field 'txtPageInformationWebsiteLable'");
        target.txtPageInformationWebsiteLable = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInformation_website, "field 'txtPageInformationWebsite'");
        target.txtPageInformationWebsite = (TextView) view;
        view = finder.findRequiredView(source, R.id.web_PageInformation_hmtl, "field 'webPageInformationHmtl'");
        target.webPageInformationHmtl = (WebView) view;
        view = finder.findRequiredView(source, R.id.ll_PageInformation_location, "field 'llPageInformationLocation'");
        target.llPageInformationLocation = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_PageInformation_address, "field 'llPageInformationAddress' and method 'onClick'");
        target.llPageInformationAddress = (LinearLayout) view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap starts onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // The clicked view itself is passed on, because the fragment's single
                        // onClick tells the address and website rows apart by view id.
                        target.onClick(p0);
                    }
                }
        );
        // This row gets the same kind of listener and the same target method as the address row;
        // only the id that onClick switches on differs.
        view = finder.findRequiredView(source, R.id.ll_PageInformation_website, "field 'llPageInformationWebsite' and method 'onClick'");
        target.llPageInformationWebsite = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_PageInformation_main, "field 'llPageInformationMain'");
        target.llPageInformationMain = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_PageInformation_location, "field 'imgPageInformationLocation'");
        target.imgPageInformationLocation = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_PageInformation_address, "field 'imgPageInformationAddress'");
        target.imgPageInformationAddress = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_PageInformation_website, "field 'imgPageInformationWebsite'");
        target.imgPageInformationWebsite = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_PageInformation_locationheader, "field 'imgPageInformationLocationheader'");
        target.imgPageInformationLocationheader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.progressbar_Informationpage, "field 'progressbarInformationpage'");
        target.progressbarInformationpage = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.ll_PageInformation_bg, "field 'llPageInformationBg'");
        target.llPageInformationBg = (LinearLayout) view;
    }

    /**
     * Only the fields are cleared here; the click listeners stay on the views. They reach the
     * fragment through the captured target, not through these fields.
     */
    public static void reset(PageInformation target) {
        target.txtPageInformationTitle = null;
        target.txtPageInformationSubtitle = null;
        target.txtPageInformationLocationLable = null;
        target.txtPageInformationLocation = null;
        target.txtPageInformationAddressLable = null;
        target.txtPageInformationAddress = null;
        target.txtPageInformationWebsiteLable = null;
        target.txtPageInformationWebsite = null;
        target.webPageInformationHmtl = null;
        target.llPageInformationLocation = null;
        target.llPageInformationAddress = null;
        target.llPageInformationWebsite = null;
        target.llPageInformationMain = null;
        target.imgPageInformationLocation = null;
        target.imgPageInformationAddress = null;
        target.imgPageInformationWebsite = null;
        target.imgPageInformationLocationheader = null;
        target.progressbarInformationpage = null;
        target.llPageInformationBg = null;
    }
}
