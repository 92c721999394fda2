/*
 * Binds and releases the one image view of a gallery row holder: inject finds the required view by
 * id in the source and casts it into the holder's field, and reset sets that field back to null.
 */
package com.galdavo.PageGallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdavo.R;

// Generated code from Butter Knife. Do not modify!
public class PageGalleryAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PageGalleryAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_PageGalleryAdapter, "field 'imgPageGalleryAdapter'");
    target.imgPageGalleryAdapter = (ImageView) view;
  }

  public static void reset(PageGalleryAdapter.MyViewHolder target) {
    target.imgPageGalleryAdapter = null;
  }
}
