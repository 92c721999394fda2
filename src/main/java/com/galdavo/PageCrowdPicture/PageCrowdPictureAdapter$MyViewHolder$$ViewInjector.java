/*
 * Binds the seven view fields of a PageCrowdPictureAdapter row holder to views found by id in the
 * given source, and can clear them again. The inject method looks up each id through the Finder
 * and casts the result to the field's declared type. The reset method sets the same seven fields
 * back to null, so the holder stops referring to the row's views.
 */
package com.galdavo.PageCrowdPicture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PageCrowdPictureAdapter$MyViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PageCrowdPictureAdapter.MyViewHolder target, Object source)
  {
    View view;
    // The description string is the field name ButterKnife reports if the id is not found, and the
    // cast fails at run time if the layout gives this id a different view type.
    view = finder.findRequiredView(source, R.id.img_PageCrowdPictureAdapter_pic, "field 'imgPageCrowdPictureAdapterPic'");
    target.imgPageCrowdPictureAdapterPic = (ImageView) view;




    view = finder.findRequiredView(source, R.id.civ_PageCrowdPictureAdapter_user, "field 'civPageCrowdPictureAdapterUser'");
    target.civPageCrowdPictureAdapterUser = (CircleImageView) view;




    view = finder.findRequiredView(source, R.id.txt_PagePepleAdapetr_name, "field 'txtPagePepleAdapetrName'");
    target.txtPagePepleAdapetrName = (TextView) view;




    view = finder.findRequiredView(source, R.id.txt_PagePepleAdapetr_time, "field 'txtPagePepleAdapetrtime'");
    target.txtPagePepleAdapetrtime = (TextView) view;




    view = finder.findRequiredView(source, R.id.rl_PageCrowdPictureAdapter_user, "field 'rlPageCrowdPictureAdapterUser'");
    target.rlPageCrowdPictureAdapterUser = (RelativeLayout) view;




    view = finder.findRequiredView(source, R.id.img_PageCrowdPictureAdapter_fullView, "field 'imgPageCrowdPictureAdapterFullView'");
    target.imgPageCrowdPictureAdapterFullView = (ImageView) view;




    view = finder.findRequiredView(source, R.id.rl_PageCrowdPictureAdapter_main, "field 'rlPageCrowdPictureAdapterMain'");
    target.rlPageCrowdPictureAdapterMain = (RelativeLayout) view;



  }

  /**
   * This clears exactly the seven fields that inject assigns. Any field added to one method needs
   * the matching change in the other.
   */
  public static void reset(PageCrowdPictureAdapter.MyViewHolder target)
  {
    target.imgPageCrowdPictureAdapterPic=null;
    target.civPageCrowdPictureAdapterUser=null;
    target.txtPagePepleAdapetrName=null;
    target.txtPagePepleAdapetrtime=null;
    target.rlPageCrowdPictureAdapterUser=null;
    target.imgPageCrowdPictureAdapterFullView=null;
    target.rlPageCrowdPictureAdapterMain=null;

  }
}
