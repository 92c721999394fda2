/*
 * Binds the PageTicket fragment's view fields to the widgets of an inflated layout, and later
 * clears them. inject looks up each widget by id through the Finder, casts it to the field's type
 * and stores it on the target. Three of the widgets also get a click listener that forwards to
 * target.onClick. reset nulls every field that inject sets, so the fragment keeps no reference to
 * a destroyed view tree.
 */
package com.galdavo.PageTicket;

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

public class PageTicket$$ViewInjector {
  /**
   * findRequiredView throws when no view in source has the id, and the description string names
   * the field, so the error points to the binding that failed. The cast after each lookup throws
   * ClassCastException if the layout puts a different widget type at that id. The single local
   * view is reused for every lookup, so each cast must come right after its own lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageTicket.PageTicket target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_PageTicket_title, "field 'txtPageTicketTitle'");
    target.txtPageTicketTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTicket_subtitle, "field 'txtPageTicketSubtitle'");
    target.txtPageTicketSubtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageTicket_header, "field 'llPageTicketHeader'");
    target.llPageTicketHeader = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_PageTicket_address_header, "field 'imgPageTicketAddressHeader'");
    target.imgPageTicketAddressHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTicket_addressLable, "field 'txtPageTicketAddressLable'");
    target.txtPageTicketAddressLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTicket_address, "field 'txtPageTicketAddress'");
    target.txtPageTicketAddress = (TextView) view;
    // The description names both the field and onClick because this one view serves both bindings,
    // and a missing id breaks both.
    view = finder.findRequiredView(source, R.id.ll_PageTicket_address, "field 'llPageTicketAddress' and method 'onClick'");
    target.llPageTicketAddress = (LinearLayout) view;
    // DebouncingOnClickListener filters repeated taps that arrive in quick succession, so a fast
    // double tap reaches onClick once. The tapped view is passed through, so onClick can switch on
    // its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageTicket_address, "field 'imgPageTicketAddress'");
    target.imgPageTicketAddress = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTicket_locationLable, "field 'txtPageTicketLocationLable'");
    target.txtPageTicketLocationLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PageTicket_location, "field 'txtPageTicketLocation'");
    target.txtPageTicketLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_PageTicket_location, "field 'llPageTicketLocation' and method 'onClick'");
    target.llPageTicketLocation = (LinearLayout) view;
    // Same forwarding as the address row; onClick receives the location row itself as p0.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_PageTicket_location, "field 'imgPageTicketLocation'");
    target.imgPageTicketLocation = (ImageView) view;
    view = finder.findRequiredView(source, R.id.web_PageTicket_hmtl, "field 'webPageTicketHmtl'");
    target.webPageTicketHmtl = (WebView) view;
    view = finder.findRequiredView(source, R.id.ll_PageTicket_main, "field 'llPageTicketMain'");
    target.llPageTicketMain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pb_PageTicket, "field 'pbPageTicket'");
    target.pbPageTicket = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.txt_PageTiket_price, "field 'txtPageTiketPrice'");
    target.txtPageTiketPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_PageTickt_price, "field 'rlPageTicktPrice'");
    target.rlPageTicktPrice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_PageTiket_buy_now, "field 'txtPageTiketBuyNow'");
    target.txtPageTiketBuyNow = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_PageTickt_buy_now, "field 'rlPageTicktBuyNow' and method 'onClick'");
    target.rlPageTicktBuyNow = (RelativeLayout) view;
    // The buy-now row is the third and last view wired to onClick; the price row beside it gets no
    // listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_PageTicket_footer, "field 'llPageTicketFooter'");
    target.llPageTicketFooter = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject assigned, in the same order. The listeners set by inject
   * are not removed here; only the fragment's references are dropped.
   */
  public static void reset(com.galdavo.PageTicket.PageTicket target) {
    target.txtPageTicketTitle = null;
    target.txtPageTicketSubtitle = null;
    target.llPageTicketHeader = null;
    target.imgPageTicketAddressHeader = null;
    target.txtPageTicketAddressLable = null;
    target.txtPageTicketAddress = null;
    target.llPageTicketAddress = null;
    target.imgPageTicketAddress = null;
    target.txtPageTicketLocationLable = null;
    target.txtPageTicketLocation = null;
    target.llPageTicketLocation = null;
    target.imgPageTicketLocation = null;
    target.webPageTicketHmtl = null;
    target.llPageTicketMain = null;
    target.pbPageTicket = null;
    target.txtPageTiketPrice = null;
    target.rlPageTicktPrice = null;
    target.txtPageTiketBuyNow = null;
    target.rlPageTicktBuyNow = null;
    target.llPageTicketFooter = null;
  }
}
