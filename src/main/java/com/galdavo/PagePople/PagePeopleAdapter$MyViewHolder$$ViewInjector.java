/*
 * Connects the five views of a people row to the fields of PagePeopleAdapter.MyViewHolder and
 * later lets them go. inject finds each view by resource id through the ButterKnife finder and
 * casts it to the field's type. reset sets the same five fields back to null, so the holder no
 * longer refers to the row's views.
 */
package com.galdavo.PagePople;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PagePeopleAdapter$MyViewHolder$$ViewInjector {
  /**
   * Every lookup is required. If an id is missing from the source view, the quoted field name
   * appears in the error that is raised, and a view of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final PagePeopleAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_PagePeopleAdapter_user, "field 'civPagePeopleAdapterUser'");
    target.civPagePeopleAdapterUser = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.txt_PagePepleAdapetr_name, "field 'txtPagePepleAdapetrName'");
    target.txtPagePepleAdapetrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_PagePepleAdapetr_about, "field 'txtPagePepleAdapetrAbout'");
    target.txtPagePepleAdapetrAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_PagePeopleAdapter_bak, "field 'imgPagePeopleAdapterBak'");
    target.imgPagePeopleAdapterBak = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_PagePeople_main, "field 'rlPagePeopleMain'");
    target.rlPagePeopleMain = (RelativeLayout) view;
  }

  public static void reset(PagePeopleAdapter.MyViewHolder target) {
    target.civPagePeopleAdapterUser = null;
    target.txtPagePepleAdapetrName = null;
    target.txtPagePepleAdapetrAbout = null;
    target.imgPagePeopleAdapterBak = null;
    target.rlPagePeopleMain = null;
  }
}
