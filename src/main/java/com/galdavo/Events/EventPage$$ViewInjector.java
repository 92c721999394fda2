/*
 * Binds each view field of an EventPage activity to its view in the layout, and routes taps on six
 * of those views to the activity's single onClick handler; reset clears the same fields. inject
 * looks up each id through the ButterKnife Finder, casts the result to the field's declared type
 * and stores it on the target. It must run after the activity's layout is set and before any of
 * those fields are read. The description string passed with each id names the field, and the
 * method where one is wired. ButterKnife's Finder reports that string when a required view cannot
 * be found.
 */
package com.galdavo.Events;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

/**
 * Holds only the two static methods, inject and reset, each of which takes the activity explicitly
 * as its target.
 */
public class EventPage$$ViewInjector
{
  /**
   * Walks the required views in a fixed order, reusing the local view variable for lookups that
   * also need a listener. target is final so the anonymous listeners below can capture it and call
   * its onClick later.
   */
  public static void inject(ButterKnife.Finder finder, final EventPage target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = ((DrawerLayout)view);
    view = finder.findRequiredView(source, R.id.toolbar_Event, "field 'toolbarEvent'");
    target.toolbarEvent = ((Toolbar)view);
    view = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = ((FrameLayout)view);
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, then hands
    // the tapped view to doClick. Passing the view on lets EventPage.onClick tell the sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // The lookup result is cast inline without keeping it in view, because no listener needs to be
    // attached to this one.
    target.txtToolbarTitle = ((TextView)finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'"));
    view = finder.findRequiredView(source, R.id.fl_toolbar_button, "field 'flToolbarButton' and method 'onClick'");
    target.flToolbarButton = ((FrameLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.navigationViewEventPage = ((NavigationView)finder.findRequiredView(source, R.id.navigationView_EventPage, "field 'navigationViewEventPage'"));
    view = finder.findRequiredView(source, R.id.fl_Event_main, "field 'flEventMain'");
    target.flEventMain = ((FrameLayout)view);
    view = finder.findRequiredView(source, R.id.ll_EventPage_mainlayout, "field 'llEventPageMainlayout'");
    target.llEventPageMainlayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.txt_EventPage_home, "field 'txtEventPageHome'");
    target.txtEventPageHome = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_EventPage_home, "field 'llEventPageHome' and method 'onClick'");
    target.llEventPageHome = ((LinearLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.imgToolbarManu = ((ImageView)finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'"));
    view = finder.findRequiredView(source, R.id.txt_EventPage_page, "field 'txtEventPagePage'");
    target.txtEventPagePage = ((TextView)view);
    view = finder.findRequiredView(source, R.id.resView_EventPage, "field 'resViewEventPage'");
    target.resViewEventPage = ((RecyclerView)view);
    view = finder.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight'");
    target.imgToolbarRight = ((ImageView)view);
    // This frame gets the same forwarding listener, so its taps reach onClick, which switches on
    // the view id.
    view = finder.findRequiredView(source, R.id.fl_toolbar_EventPage, "field 'flToolbarEventPage' and method 'onClick'");
    target.flToolbarEventPage = ((FrameLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.pbEventpagePage = ((ProgressBar)finder.findRequiredView(source, R.id.pb_Eventpage_page, "field 'pbEventpagePage'"));
    view = finder.findRequiredView(source, R.id.txt_EventPage_notification, "field 'txtEventPageNotification'");
    target.txtEventPageNotification = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_EventPage_notification, "field 'llEventPageNotification' and method 'onClick'");
    target.llEventPageNotification = ((LinearLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_EventPage_share, "field 'txtEventPageShare'");
    target.txtEventPageShare = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_EventPage_share, "field 'llEventPageShare' and method 'onClick'");
    target.llEventPageShare = ((LinearLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_EventPage_galdavo_options, "field 'txtEventPageGaldavoOptions'");
    target.txtEventPageGaldavoOptions = ((TextView)view);
  }

  /**
   * Sets every field that inject filled back to null, so the activity no longer holds those views.
   * Any of these fields read after this call is null.
   */
  public static void reset(EventPage target)
  {
    target.drawerLayout = null;
    target.toolbarEvent = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.flToolbarButton = null;
    target.navigationViewEventPage = null;
    target.flEventMain = null;
    target.llEventPageMainlayout = null;
    target.txtEventPageHome = null;
    target.llEventPageHome = null;
    target.imgToolbarManu = null;
    target.txtEventPagePage = null;
    target.resViewEventPage = null;
    target.imgToolbarRight = null;
    target.flToolbarEventPage = null;
    target.pbEventpagePage = null;
    target.txtEventPageNotification = null;
    target.llEventPageNotification = null;
    target.txtEventPageShare = null;
    target.llEventPageShare = null;
    target.txtEventPageGaldavoOptions = null;
  }
}
