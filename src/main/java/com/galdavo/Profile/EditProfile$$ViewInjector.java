/*
 * Binds the EditProfile screen's views to its fields and sends their clicks back to it. inject
 * looks up each view by resource id through the Finder, casts it to the field's type and stores it
 * on the target. The back frame, country-code text, done layout and avatar frame also get a
 * listener that forwards to the target's single onClick. reset nulls every field that inject set,
 * so the activity holds no view references afterwards.
 */
package com.galdavo.Profile;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfile$$ViewInjector
{
    /**
     * ButterKnife's findRequiredView throws when the id is absent from the layout; the description
     * string names the field and method so the failure shows which one needed the view.
     */
    public static void inject(final ButterKnife.Finder finder, final EditProfile target, Object source)
    {
        View view2 = finder.findRequiredView(source, R.id.fl_EditProfile_back, "field 'flEditProfileback' and method 'onClick'");
        target.flEditProfileback = ((FrameLayout)view2);
        // A DebouncingOnClickListener ignores a click that comes too soon after one it already
        // handled, so a quick double tap runs onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.edEditProfileName = ((EditText)finder.findRequiredView(source, R.id.ed_EditProfile_name, "field 'edEditProfileName'"));
        View view3 = finder.findRequiredView(source, R.id.txt_EditProfile_countrycode, "field 'txtEditProfileCountrycode' and method 'onClick'");
        target.txtEditProfileCountrycode = ((TextView)view3);
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.edEditProfilePhone = ((EditText)finder.findRequiredView(source, R.id.ed_EditProfile_phone, "field 'edEditProfilePhone'"));
        // The done text only gets a field; the done button's listener is attached to
        // rlEditProfileDone just below.
        View view = finder.findRequiredView(source, R.id.txt_EditProfile_done, "field 'txtEditProfileDone'");
        target.txtEditProfileDone = ((TextView)view);
        View view1 = finder.findRequiredView(source, R.id.rl_EditProfile_done, "field 'rlEditProfileDone' and method 'onClick'");
        target.rlEditProfileDone = ((RelativeLayout)view1);
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.imgEditProfileUsericon = ((CircleImageView)finder.findRequiredView(source, R.id.img_EditProfile_usericon, "field 'imgEditProfileUsericon'"));
        View view4 = finder.findRequiredView(source, R.id.fl_EditProfile_usericon, "field 'flEditProfileUsericon' and method 'onClick'");
        target.flEditProfileUsericon = ((FrameLayout)view4);
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears the same eight fields that inject assigns; listeners set on the views are not removed
     * here.
     */
    public static void reset(EditProfile target)
    {
        target.flEditProfileback = null;
        target.edEditProfileName = null;
        target.txtEditProfileCountrycode = null;
        target.edEditProfilePhone = null;
        target.txtEditProfileDone = null;
        target.rlEditProfileDone = null;
        target.imgEditProfileUsericon = null;
        target.flEditProfileUsericon = null;
    }
}
