/*
 * Binds the thumbnail ImageView and title TextView of a tutorial row holder to the views found in
 * source, and clears them again. inject looks each id up with findRequiredView and casts it to the
 * field's type. reset sets both fields back to null.
 */
package com.galdavo.apptutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

/**
 * ViewInjector for AppTutorialAdapter.MyViewHolder
 * 1. Called by ButterKnife to bind the row views
 * <p/>
 */
        public class AppTutorialAdapter$MyViewHolder$$ViewInjector {
                /**
                 * The field names in the description strings appear in the exception
                 * findRequiredView throws when the row layout lacks that id.
                 */
                public static void inject(ButterKnife.Finder finder, final com.galdavo.apptutorial.AppTutorialAdapter.MyViewHolder target, Object source) {View view;
        view = finder.findRequiredView(source, R.id.img_rowAppTutorial_thumbnil, "field 'imgRowAppTutorialThumbnil'");
        target.imgRowAppTutorialThumbnil = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_rowAppTutorial_title, "field 'txtRowAppTutorialTitle'");
        target.txtRowAppTutorialTitle = (TextView) view;
        }

public static void reset(com.galdavo.apptutorial.AppTutorialAdapter.MyViewHolder target) {
        target.imgRowAppTutorialThumbnil = null;
        target.txtRowAppTutorialTitle = null;
        }
        }
