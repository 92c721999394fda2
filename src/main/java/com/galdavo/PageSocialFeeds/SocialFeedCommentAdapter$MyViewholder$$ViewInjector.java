/*
 * Binds the five views of a comment row to the fields of SocialFeedCommentAdapter.MyViewholder,
 * and clears those fields again. ButterKnife finds this class for the holder when the holder's
 * constructor calls ButterKnife.inject, and then calls inject here. reset undoes that work by
 * setting the same five fields to null.
 */
package com.galdavo.PageSocialFeeds;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SocialFeedCommentAdapter$MyViewholder$$ViewInjector {
    /**
     * Looks up each view id in source through finder and casts the view to the type of its field.
     * The description string names the field, so a missing view can be reported against it. A view
     * of the wrong type fails at its cast with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.galdavo.PageSocialFeeds.SocialFeedCommentAdapter.MyViewholder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_SocialFeedCommentAdapter_user, "field 'civSocialFeedCommentAdapterUser'");
        target.civSocialFeedCommentAdapterUser = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.txt_PageSocialFeedsAdapetr_name, "field 'txtPageSocialFeedsAdapetrName'");
        target.txtPageSocialFeedsAdapetrName = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageSocialFeedsAdapetr_time, "field 'txtPageSocialFeedsAdapetrTime'");
        target.txtPageSocialFeedsAdapetrTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PageSocialFeedsAdapetr_dis, "field 'txtPageSocialFeedsAdapetrDis'");
        target.txtPageSocialFeedsAdapetrDis = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_SocialFeedCommentAdapter_main, "field 'rlSocialFeedCommentAdapterMain'");
        target.rlSocialFeedCommentAdapterMain = (RelativeLayout) view;
    }

    /**
     * Sets to null the same five fields that inject assigns, so the holder no longer holds
     * references to the row's views.
     */
    public static void reset(com.galdavo.PageSocialFeeds.SocialFeedCommentAdapter.MyViewholder target) {
        target.civSocialFeedCommentAdapterUser = null;
        target.txtPageSocialFeedsAdapetrName = null;
        target.txtPageSocialFeedsAdapetrTime = null;
        target.txtPageSocialFeedsAdapetrDis = null;
        target.rlSocialFeedCommentAdapterMain = null;
    }
}
