/*
 * Binds PlayVideo's only WebView field by id on inject and clears it on reset; the lookup throws
 * if the layout lacks that id.
 */
package com.galdavo.PageVideo;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PlayVideo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.PageVideo.PlayVideo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_PlayVideo, "field 'webPlayVideo'");
    target.webPlayVideo = (WebView) view;
  }

  public static void reset(com.galdavo.PageVideo.PlayVideo target) {
    target.webPlayVideo = null;
  }
}
