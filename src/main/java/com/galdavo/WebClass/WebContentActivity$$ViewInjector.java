/*
 * Binds WebContentActivity's toolbar, web view and progress bar fields to views found in the given
 * source, and clears them again. inject looks up each id with findRequiredView, casts the view to
 * the field's widget type and stores it on target. The back frame also gets a debouncing click
 * listener that calls target.onClick. reset nulls the same six fields so the activity no longer
 * references the views.
 */
package com.galdavo.WebClass;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

/**
 * ViewInjector for WebContentActivity
 * 1. Called by ButterKnife to bind the views and the back click
 * <p/>
 */
public class WebContentActivity$$ViewInjector {
  /**
   * The description passed with each lookup names the field, and the method where one is bound;
   * ButterKnife puts that name in the exception findRequiredView throws when the id is absent, so
   * each cast below receives a real view.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.WebClass.WebContentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'");
    target.imgToolbarManu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = (FrameLayout) view;
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a fast
    // double tap on back reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // The title is cast inline rather than through the shared view variable; the result is the
    // same.
    target.txtToolbarTitle = (TextView) finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.fl_toolbar_button, "field 'flToolbarButton'");
    target.flToolbarButton = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.webView_WebContent, "field 'webViewWebContent'");
    target.webViewWebContent = (WebView) view;
    view = finder.findRequiredView(source, R.id.pb_WebContent, "field 'pbWebContent'");
    target.pbWebContent = (ProgressBar) view;
  }

  /**
   * Clears every field set by inject, in the same order, so the activity drops its references to
   * the bound views.
   */
  public static void reset(com.galdavo.WebClass.WebContentActivity target) {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.flToolbarButton = null;
    target.webViewWebContent = null;
    target.pbWebContent = null;
  }
}
