/*
 * Binds the toolbar, list, refresh layout, progress bar, post picture and description of the likes
 * screen onto the activity by id, and wires up click handling. The back frame and the post picture
 * both send clicks to the activity's onClick, which picks the action by view id. reset nulls every
 * bound field, so the activity stops holding the views.
 */
package com.galdavo.PageSocialFeeds;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageSocialFeedsLikes$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PageSocialFeedsLikes target, Object source)
  {
    target.imgToolbarManu = ((ImageView)finder.findRequiredView(source, R.id.img_toolbar_manu, "field 'imgToolbarManu'"));
    // The description names both the field and the method, so a missing back view is reported
    // against both bindings.
    View backView = finder.findRequiredView(source, R.id.fl_toolbar_back, "field 'flToolbarBack' and method 'onClick'");
    target.flToolbarBack = ((FrameLayout)backView);
    // ButterKnife's debouncing listener ignores further clicks until the main thread has moved
    // past the first one, so a quick double tap on back runs onClick once.
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.txtToolbarTitle = ((TextView)finder.findRequiredView(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'"));
    target.txtToolbarSubtitle = ((TextView)finder.findRequiredView(source, R.id.txt_Toolbar_subtitle, "field 'txtToolbarSubtitle'"));
    target.flToolbarDone = ((FrameLayout)finder.findRequiredView(source, R.id.fl_Toolbar_done, "field 'flToolbarDone'"));
    target.toolbarEvent = ((Toolbar)finder.findRequiredView(source, R.id.toolbar_Event, "field 'toolbarEvent'"));
    target.resViewPageSocialFeedsLikes = ((RecyclerView)finder.findRequiredView(source, R.id.resView_PageSocialFeedsLikes, "field 'resViewPageSocialFeedsLikes'"));
    target.swtorPageSocialFeedsLikes = ((SwipyRefreshLayout)finder.findRequiredView(source, R.id.swtor_PageSocialFeedsLikes, "field 'swtorPageSocialFeedsLikes'"));
    target.pbPageSocialFeedsLikesProgress = ((ProgressBar)finder.findRequiredView(source, R.id.pb_PageSocialFeedsLikes_progress, "field 'pbPageSocialFeedsLikesProgress'"));
    // Bound the same way as the back view: the picture is kept in a field, and its clicks go to
    // onClick, which opens the image dialog.
    View picView = finder.findRequiredView(source, R.id.img_PageSocialFeedsLike_pic, "field 'imgPageSocialFeedsLikePic' and method 'onClick'");
    target.imgPageSocialFeedsLikePic = ((ImageView)picView);
    picView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.txtPageSocialFeedsLikeDis = ((TextView)finder.findRequiredView(source, R.id.txt_PageSocialFeedsLike_dis, "field 'txtPageSocialFeedsLikeDis'"));
  }
  
  /**
   * Only the activity's references are cleared; the click listeners stay on the views.
   */
  public static void reset(PageSocialFeedsLikes target)
  {
    target.imgToolbarManu = null;
    target.flToolbarBack = null;
    target.txtToolbarTitle = null;
    target.txtToolbarSubtitle = null;
    target.flToolbarDone = null;
    target.toolbarEvent = null;
    target.resViewPageSocialFeedsLikes = null;
    target.swtorPageSocialFeedsLikes = null;
    target.pbPageSocialFeedsLikesProgress = null;
    target.imgPageSocialFeedsLikePic = null;
    target.txtPageSocialFeedsLikeDis = null;
  }
}
