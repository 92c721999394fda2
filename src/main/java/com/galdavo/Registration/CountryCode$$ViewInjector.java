/*
 * Binds the country picker's title, done button, list and search box onto the CountryCode fields.
 * The done frame gets a debouncing listener that calls target.onClick() with no argument, matching
 * that method's signature. reset clears the four fields to null.
 */
package com.galdavo.Registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class CountryCode$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.Registration.CountryCode target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_Country_title, "field 'txtCountryTitle'");
    target.txtCountryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_Country_done, "field 'flCountrydone' and method 'onClick'");
    target.flCountrydone = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    // The list is cast to RecyclerView. Its layout manager and adapter are attached later by the
    // activity.
    target.resViewCountryCode = (RecyclerView) finder.findRequiredView(source, R.id.resView_CountryCode, "field 'resViewCountryCode'");
    view = finder.findRequiredView(source, R.id.ed_Country_search, "field 'edCountrySearch'");
    target.edCountrySearch = (EditText) view;
  }

  public static void reset(com.galdavo.Registration.CountryCode target) {
    target.txtCountryTitle = null;
    target.flCountrydone = null;
    target.resViewCountryCode = null;
    target.edCountrySearch = null;
  }
}
