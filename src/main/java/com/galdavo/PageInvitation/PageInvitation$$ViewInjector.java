/*
 * Connects each view field and click handler of PageInvitation to the views in its inflated
 * layout, and clears them again. inject looks up every id through the ButterKnife Finder, casts
 * the result to the field's declared widget type and stores it on the target. Five of the views
 * also get a listener that forwards clicks to the target's single onClick method, which tells them
 * apart by view id. reset sets the same fields back to null and is reached through
 * ButterKnife.reset when the fragment's view is destroyed, so the fields only hold views between
 * the two calls.
 */
package com.galdavo.PageInvitation;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

/**
 * Binds the views and click handlers of {@link PageInvitation}.
 */
public class PageInvitation$$ViewInjector {
    /**
     * Injects the views annotated with {@link butterknife.InjectView}
     * into the given fragment and wires up its click handlers.
     */
    public static void inject(final ButterKnife.Finder finder, final PageInvitation target, Object source) {
        // A single local is reused for every lookup; each result is cast and stored right after it
        // is found, before the next lookup overwrites it.
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error, so a layout missing any of these ids stops binding at that lookup
        // and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_title, "field 'txtPageInvitationTitle'");
        // The cast must match the widget type in the layout; a mismatch throws ClassCastException
        // here during binding rather than at the field's first use.
        target.txtPageInvitationTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_subtitle, "field 'txtPageInvitationSubtitle'");
        target.txtPageInvitationSubtitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_header, "field 'llPageInvitationHeader'");
        target.llPageInvitationHeader = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_timelable, "field 'txtPageInvitationTimelable'");
        target.txtPageInvitationTimelable = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_time, "field 'txtPageInvitationTime'");
        target.txtPageInvitationTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_time, "field 'llPageInvitationTime'");
        target.llPageInvitationTime = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_PageInvitation_time, "field 'imgPageInvitationTime'");
        target.imgPageInvitationTime = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_locationLable, "field 'txtPageInvitationLocationLable'");
        target.txtPageInvitationLocationLable = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_location, "field 'txtPageInvitationLocation'");
        target.txtPageInvitationLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_location, "field 'llPageInvitationLocation'");
        target.llPageInvitationLocation = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_PageInvitation_location, "field 'imgPageInvitationLocation'");
        target.imgPageInvitationLocation = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_addressLable, "field 'txtPageInvitationAddressLable'");
        target.txtPageInvitationAddressLable = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_address, "field 'txtPageInvitationAddress'");
        target.txtPageInvitationAddress = (TextView) view;
        // The description names both the field and onClick because this one view is stored and
        // also given a click listener.
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_address, "field 'llPageInvitationAddress' and method 'onClick'");
        target.llPageInvitationAddress = (LinearLayout) view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid
        // double tap on the address row reaches onClick once.
        view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View view) {
						// target is final so the anonymous listener can capture it; the clicked
						// view is passed on because onClick chooses its action by that view's id.
						target.onClick(
								view);
					}
				});

        view = finder.findRequiredView(source, R.id.img_PageInvitation_address, "field 'imgPageInvitationAddress'");
        target.imgPageInvitationAddress = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_websiteLable, "field 'txtPageInvitationWebsiteLable'");
        target.txtPageInvitationWebsiteLable = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_website, "field 'txtPageInvitationWebsite'");
        target.txtPageInvitationWebsite = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_website, "field 'llPageInvitationWebsite' and method 'onClick'");
        target.llPageInvitationWebsite = (LinearLayout) view;
        // The website row ends in the same onClick as the address row, and only its view id
        // separates the two cases there.
        view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View view) {
						target.onClick(
								view);
					}
				});

        view = finder.findRequiredView(source, R.id.img_PageInvitation_website, "field 'imgPageInvitationWebsite'");
        target.imgPageInvitationWebsite = (ImageView) view;
        // This WebView is the one PageInvitation later fills with the invitation's HTML text and
        // resizes from script once the page finishes loading.
        view = finder.findRequiredView(source, R.id.web_PageInvitation_hmtl, "field 'webPageInvitationHmtl'");
        target.webPageInvitationHmtl = (WebView) view;
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_main, "field 'llPageInvitationMain'");
        target.llPageInvitationMain = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_PageInvitation_timeheader, "field 'imgPageInvitationTimeheader'");
        target.imgPageInvitationTimeheader = (ImageView) view;
        // The progress bar is shown when the invitation request starts and hidden when its
        // response arrives.
        view = finder.findRequiredView(source, R.id.pb_pageInvitation, "field 'pbPageInvitation'");
        target.pbPageInvitation = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.img_PageInvitation_goingIcon, "field 'imgPageInvitationGoingIcon'");
        target.imgPageInvitationGoingIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_goig, "field 'txtPageInvitationGoig'");
        target.txtPageInvitationGoig = (TextView) view;
        // The three RSVP rows all forward to onClick, which maps each row's id to the attend code
        // it sends.
        view = finder.findRequiredView(source, R.id.rl_PageInvitation_goig, "field 'rlPageInvitationGoig' and method 'onClick'");
        target.rlPageInvitationGoig = (RelativeLayout) view;
        view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View view) {
						target.onClick(
								view);
					}
				});

        view = finder.findRequiredView(source, R.id.img_PageInvitation_mayBeIcon, "field 'imgPageInvitationMayBeIcon'");
        target.imgPageInvitationMayBeIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_mayBe, "field 'txtPageInvitationMayBe'");
        target.txtPageInvitationMayBe = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_PageInvitation_mayBe, "field 'rlPageInvitationMayBe' and method 'onClick'");
        target.rlPageInvitationMayBe = (RelativeLayout) view;
        // Forwarding for the maybe row, with the same debounce as the other rows.
        view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View view) {
						target.onClick(
								view);
					}
				});

        view = finder.findRequiredView(source, R.id.img_PageInvitation_cantGoIcon, "field 'imgPageInvitationCantGoIcon'");
        target.imgPageInvitationCantGoIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_cantGo, "field 'txtPageInvitationCantGo'");
        target.txtPageInvitationCantGo = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_PageInvitation_cantGo, "field 'rlPageInvitationCantGo' and method 'onClick'");
        target.rlPageInvitationCantGo = (RelativeLayout) view;
        // Forwarding for the can't-go row, the last of the five clickable views.
        view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View view) {
						target.onClick(
								view);
					}
				});

        // The RSVP container and the counts container are bound last; PageInvitation makes both
        // visible only after a successful detail response.
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_goingCantGo, "field 'llPageInvitationGoingCantGo'");
        target.llPageInvitationGoingCantGo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_goingCount, "field 'txtPageInvitationGoingCount'");
        target.txtPageInvitationGoingCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_cantGoCount, "field 'txtPageInvitationCantGoCount'");
        target.txtPageInvitationCantGoCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageInvitation_myBeCount, "field 'txtPageInvitationMyBeCount'");
        target.txtPageInvitationMyBeCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_PageInvitation_goingCantGoCount, "field 'llPageInvitationGoingCantGoCount'");
        target.llPageInvitationGoingCantGoCount = (LinearLayout) view;
    }

    /**
     * Clears every field that inject set, so the fragment does not keep views from a destroyed
     * layout; the click listeners attached in inject stay on those old views and are not detached
     * here.
     */
    public static void reset(PageInvitation target) {
        // Once this has run, any later callback in the fragment, such as a network response or a
        // WebView event, sees null fields, which is why those callbacks test for null before
        // touching views.
        target.txtPageInvitationTitle = null;
        target.txtPageInvitationSubtitle = null;
        target.llPageInvitationHeader = null;
        target.txtPageInvitationTimelable = null;
        target.txtPageInvitationTime = null;
        target.llPageInvitationTime = null;
        target.imgPageInvitationTime = null;
        target.txtPageInvitationLocationLable = null;
        target.txtPageInvitationLocation = null;
        target.llPageInvitationLocation = null;
        target.imgPageInvitationLocation = null;
        target.txtPageInvitationAddressLable = null;
        target.txtPageInvitationAddress = null;
        target.llPageInvitationAddress = null;
        target.imgPageInvitationAddress = null;
        target.txtPageInvitationWebsiteLable = null;
        target.txtPageInvitationWebsite = null;
        target.llPageInvitationWebsite = null;
        target.imgPageInvitationWebsite = null;
        target.webPageInvitationHmtl = null;
        target.llPageInvitationMain = null;
        target.imgPageInvitationTimeheader = null;
        target.pbPageInvitation = null;
        target.imgPageInvitationGoingIcon = null;
        target.txtPageInvitationGoig = null;
        target.rlPageInvitationGoig = null;
        target.imgPageInvitationMayBeIcon = null;
        target.txtPageInvitationMayBe = null;
        target.rlPageInvitationMayBe = null;
        target.imgPageInvitationCantGoIcon = null;
        target.txtPageInvitationCantGo = null;
        target.rlPageInvitationCantGo = null;
        target.llPageInvitationGoingCantGo = null;
        target.txtPageInvitationGoingCount = null;
        target.txtPageInvitationCantGoCount = null;
        target.txtPageInvitationMyBeCount = null;
        target.llPageInvitationGoingCantGoCount = null;
    }
}
