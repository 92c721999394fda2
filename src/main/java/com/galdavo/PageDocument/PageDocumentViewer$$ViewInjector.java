/*
 * Binds the viewer's progress bar field to its view by id through the ButterKnife finder, and
 * reset sets that field back to null.
 */
package com.galdavo.PageDocument;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageDocumentViewer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PageDocumentViewer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_PageDocumentViewer, "field 'pbPageDocumentViewer'");
    target.pbPageDocumentViewer = (ProgressBar) view;
  }

  public static void reset(PageDocumentViewer target) {
    target.pbPageDocumentViewer = null;
  }
}
