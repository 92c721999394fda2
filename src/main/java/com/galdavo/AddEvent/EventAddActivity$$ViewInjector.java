/*
 * Binds the views of EventAddActivity's layout into its fields and routes clicks on four of them
 * to the activity's single onClick. ButterKnife.inject(this) in the activity looks up this class
 * by its name and calls inject, and reset clears the same ten fields. Each click goes through a
 * DebouncingOnClickListener, so a rapid second tap does not call onClick twice.
 */
package com.galdavo.AddEvent;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class EventAddActivity$$ViewInjector {
  /**
   * The Finder abstracts over what source is, so the same lookups work on an Activity or a View.
   * findRequiredView throws when an id is missing from the layout, and the quoted string names the
   * field or method in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdavo.AddEvent.EventAddActivity target, Object source) {
    View view;
    // The back frame, the link row, the add text and the download-demo text all share
    // target.onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.fl_EventAdd_back, "field 'flEventAddBack' and method 'onClick'");
    target.flEventAddBack = (FrameLayout) view;
    // The debouncing base class ignores a click that arrives while its shared flag is still set
    // from a previous click, and calls doClick only otherwise.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views that only need a field are cast directly, with no listener.
    target.txtEventAddInviteapp = (TextView) finder.findRequiredView(source, R.id.txt_EventAdd_inviteapp, "field 'txtEventAddInviteapp'");
    view = finder.findRequiredView(source, R.id.txt_EventAdd_enterEvpp, "field 'txtEventAddEnterEvpp'");
    target.txtEventAddEnterEvpp = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_EventAdd_linkfirst, "field 'txtEventAddLinkfirst'");
    target.txtEventAddLinkfirst = (TextView) view;
    // The cast throws ClassCastException if the layout declares a different widget type under this
    // id.
    view = finder.findRequiredView(source, R.id.ed_EventAdd_linksecond, "field 'edEventAddLinksecond'");
    target.edEventAddLinksecond = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_EventAdd_link, "field 'llEventAddLink' and method 'onClick'");
    target.llEventAddLink = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_EventAdd_add, "field 'txtEventAddAdd' and method 'onClick'");
    target.txtEventAddAdd = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.txtEventAddOr = (TextView) finder.findRequiredView(source, R.id.txt_EventAdd_or, "field 'txtEventAddOr'");
    view = finder.findRequiredView(source, R.id.txt_EventAdd_downloaddemo, "field 'txtEventAddDownloaddemo' and method 'onClick'");
    target.txtEventAddDownloaddemo = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.txtEventAddToSee = (TextView) finder.findRequiredView(source, R.id.txt_EventAdd_toSee, "field 'txtEventAddToSee'");
  }

  /**
   * Only the field references are nulled, and the click listeners set in inject remain on the
   * views.
   */
  public static void reset(com.galdavo.AddEvent.EventAddActivity target) {
    target.flEventAddBack = null;
    target.txtEventAddInviteapp = null;
    target.txtEventAddEnterEvpp = null;
    target.txtEventAddLinkfirst = null;
    target.edEventAddLinksecond = null;
    target.llEventAddLink = null;
    target.txtEventAddAdd = null;
    target.txtEventAddOr = null;
    target.txtEventAddDownloaddemo = null;
    target.txtEventAddToSee = null;
  }
}
