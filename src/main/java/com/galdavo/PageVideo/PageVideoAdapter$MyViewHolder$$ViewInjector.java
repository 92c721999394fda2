/*
 * Binds a video row's title, thumbnail, frame and web view to the holder's fields by id, and nulls
 * them on reset. The holder constructor calls inject before touching any of these fields.
 */
package com.galdavo.PageVideo;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageVideoAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageVideo.PageVideoAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_PageVideoAdapter, "field 'titlePageVideoAdapter'");
    target.titlePageVideoAdapter = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageVideoAdapter, "field 'imgPageVideoAdapter'");
    target.imgPageVideoAdapter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_PageVideoAdapter, "field 'flPageVideoAdapter'");
    target.flPageVideoAdapter = (FrameLayout) view;
    // The web view is looked up under the plain id "web", so the row layout must define that id or
    // injection throws.
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = (WebView) view;
  }

  public static void reset(com.galdavo.PageVideo.PageVideoAdapter.MyViewHolder target) {
    target.titlePageVideoAdapter = null;
    target.imgPageVideoAdapter = null;
    target.flPageVideoAdapter = null;
    target.web = null;
  }
}
