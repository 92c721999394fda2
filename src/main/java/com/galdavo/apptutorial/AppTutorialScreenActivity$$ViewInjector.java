/*
 * Binds AppTutorialScreenActivity's toolbar image and title, its RecyclerView and its
 * SwipyRefreshLayout to the views found in source, and clears them in reset. inject looks each id
 * up with findRequiredView and casts it to the field's type. The left toolbar image also gets a
 * debouncing listener that forwards taps to target.onViewClicked. reset sets all four fields to
 * null so the activity no longer holds the views.
 */
package com.galdavo.apptutorial;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * ViewInjector for AppTutorialScreenActivity
 * 1. Called by ButterKnife to bind the views and the back click
 * <p/>
 */
        public class AppTutorialScreenActivity$$ViewInjector {
                public static void inject(ButterKnife.Finder finder, final com.galdavo.apptutorial.AppTutorialScreenActivity target, Object source) {View view;
        view = finder.findRequiredView(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = (ImageView) view;
        // The listener goes on the same view stored in imgToolbarLeft, so a tap on that image
        // calls onViewClicked; repeated quick taps are dropped by the debouncing base class.
        view.setOnClickListener(
        new DebouncingOnClickListener() {
@Override public void doClick(
        View p0
        ) {
        target.onViewClicked();
        }
        });
        // Cast inline rather than through the shared view variable; the outcome is the same.
        target.txtToolbarTitle = (TextView) finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'");
        view = finder.findRequiredView(source, R.id.resView_TutorialScreen, "field 'resViewTutorialScreen'");
        target.resViewTutorialScreen = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipe_TutorialScreen, "field 'swipeTutorialScreen'");
        target.swipeTutorialScreen = (SwipyRefreshLayout) view;
        }

public static void reset(com.galdavo.apptutorial.AppTutorialScreenActivity target) {
        target.imgToolbarLeft = null;
        target.txtToolbarTitle = null;
        target.resViewTutorialScreen = null;
        target.swipeTutorialScreen = null;
        }
        }
