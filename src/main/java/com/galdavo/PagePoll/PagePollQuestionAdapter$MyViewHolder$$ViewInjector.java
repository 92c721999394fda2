/*
 * Binds the four views of one poll question row into a MyViewHolder and clears them again. inject
 * finds each view by its resource id in the source, casts it and assigns the holder's field, and
 * it fails with the quoted field description if an id is missing. reset nulls the same four
 * fields.
 */
package com.galdavo.PagePoll;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

/**
 * Code Gen
 */
public class PagePollQuestionAdapter$MyViewHolder$$ViewInjector {
    /**
     * Called from MyViewHolder's constructor, so every row layout must contain all four ids.
     */
    public static void inject(ButterKnife.Finder finder, final com.galdavo.PagePoll.PagePollQuestionAdapter.MyViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_PollQuestionAdapter_index, "field 'txtPollQuestionAdapterIndex'");
        target.txtPollQuestionAdapterIndex = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PollQuestionAdapter_question, "field 'txtPollQuestionAdapterQuestion'");
        target.txtPollQuestionAdapterQuestion = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_PollQuestionAadpter_next, "field 'imgPollQuestionAadpterNext'");
        target.imgPollQuestionAadpterNext = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_PollQuestionAdapter_main, "field 'llPollQuestionAdapterMain'");
        target.llPollQuestionAdapterMain = (LinearLayout) view;
    }

    public static void reset(com.galdavo.PagePoll.PagePollQuestionAdapter.MyViewHolder target) {
        target.txtPollQuestionAdapterIndex = null;
        target.txtPollQuestionAdapterQuestion = null;
        target.imgPollQuestionAadpterNext = null;
        target.llPollQuestionAdapterMain = null;
    }
}
