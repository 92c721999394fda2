/*
 * Binds and clears `EventPageSplash`'s injected image field. `inject` finds
 * `img_EventSpalsh_event` through the `Finder`'s required-view lookup and casts it to `ImageView`,
 * and `reset` nulls the field.
 */
package com.galdavo.Events;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class EventPageSplash$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdavo.Events.EventPageSplash target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_EventSpalsh_event, "field 'imgEventSpalshEvent'");
    target.imgEventSpalshEvent = (ImageView) view;
  }

  public static void reset(com.galdavo.Events.EventPageSplash target) {
    target.imgEventSpalshEvent = null;
  }
}
