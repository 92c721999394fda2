/*
 * Binds the five view fields of the PageDocument fragment to views found by id in its root view.
 * These are the list, the swipe layout, and the empty-state container with its title and text. The
 * reset method nulls the same five fields, and the fragment's callbacks check for that null after
 * its view is gone.
 */
package com.galdavo.PageDocument;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PageDocument$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PageDocument target, Object source)
  {
    View view;
    // The description string is what the failure message names if this id is missing from
    // fragment_page_document. The cast requires the view to be a RecyclerView.
    view = finder.findRequiredView(source, R.id.resView_pageDocument, "field 'resViewPageDocument'");
    target.resViewPageDocument = (RecyclerView) view;




    view = finder.findRequiredView(source, R.id.swipe_pageDocument, "field 'swipePageDocument'");
    target.swipePageDocument = (SwipyRefreshLayout) view;




    view = finder.findRequiredView(source, R.id.txt_PageDocument_emptyTitle, "field 'txtPageDocumentEmptyTitle'");
    target.txtPageDocumentEmptyTitle = (TextView) view;




    view = finder.findRequiredView(source, R.id.txt_PageDocument_emptyTxt, "field 'txtPageDocumentEmptyTxt'");
    target.txtPageDocumentEmptyTxt = (TextView) view;




    view = finder.findRequiredView(source, R.id.ll_PageDocument_emptyview, "field 'llPageDocumentEmptyview'");
    target.llPageDocumentEmptyview = (LinearLayout) view;



  }

  /**
   * Clears every field that inject sets. PageDocument calls this from onDestroyView.
   */
  public static void reset(PageDocument target)
  {
    target.resViewPageDocument=null;
    target.swipePageDocument=null;
    target.txtPageDocumentEmptyTitle=null;
    target.txtPageDocumentEmptyTxt=null;
    target.llPageDocumentEmptyview=null;

  }
}
