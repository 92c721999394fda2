/*
 * Binds the four row views of a document list item onto the holder's fields by resource id, and
 * clears them again. inject looks up each view through the ButterKnife finder from the given
 * source and casts it to its field's type, while reset sets the same fields back to null.
 */
package com.galdavo.PageDocument;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PageDocumentAdapter$MyViewHolder$$ViewInjector {
  /**
   * Each lookup is a required one, so a row layout missing any of these ids fails here instead of
   * leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final PageDocumentAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_PageDocumentAdapter_doc, "field 'civPageDocumentAdapterDoc'");
    target.civPageDocumentAdapterDoc = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PagePepleAdapetr_name, "field 'txtPagePepleAdapetrName'");
    target.txtPagePepleAdapetrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PageDocumentAdapter_bak, "field 'imgPageDocumentAdapterBak'");
    target.imgPageDocumentAdapterBak = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_PageDocument_main, "field 'rlPageDocumentMain'");
    target.rlPageDocumentMain = (RelativeLayout) view;
  }

  public static void reset(PageDocumentAdapter.MyViewHolder target) {
    target.civPageDocumentAdapterDoc = null;
    target.txtPagePepleAdapetrName = null;
    target.imgPageDocumentAdapterBak = null;
    target.rlPageDocumentMain = null;
  }
}
