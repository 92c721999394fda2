/*
 * Binds the five views of one poll result row to a MyViewHolder and unbinds them again. inject
 * looks up each view by its id in source through the finder, casts it to the field's widget type
 * and stores it on the target. reset sets those same five fields back to null.
 */
package com.galdavo.PagePoll;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class PollResultAdapter$MyViewHolder$$ViewInjector {
    public PollResultAdapter$MyViewHolder$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final PollResultAdapter.MyViewHolder target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // source, so a row layout without any one of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.txt_PollOptionsAdapter_option, "field \'txtPollOptionsAdapterOption\'");
        target.txtPollOptionsAdapterOption = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_PollREsultAdapter_check, "field \'imgPollREsultAdapterCheck\'");
        target.imgPollREsultAdapterCheck = (ImageView) view;
        view = finder.findRequiredView(source, R.id.seekbar_PollResultAdapter, "field \'seekbarPollResultAdapter\'");
        target.seekbarPollResultAdapter = (SeekBar) view;
        view = finder.findRequiredView(source, R.id.txt_PollResultAdapter_persantage, "field \'txtPollResultAdapterPersantage\'");
        target.txtPollResultAdapterPersantage = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_PollResultAdapter_people, "field \'txtPollResultAdapterPeople\'");
        target.txtPollResultAdapterPeople = (TextView) view;
    }

    public static void reset(PollResultAdapter.MyViewHolder target) {
        target.txtPollOptionsAdapterOption = null;
        target.imgPollREsultAdapterCheck = null;
        target.seekbarPollResultAdapter = null;
        target.txtPollResultAdapterPersantage = null;
        target.txtPollResultAdapterPeople = null;
    }
}
