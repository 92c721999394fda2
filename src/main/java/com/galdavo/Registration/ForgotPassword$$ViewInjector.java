/*
 * Connects ForgotPassword's five view fields to views looked up by id in source, and routes clicks
 * on the back frame and the submit layout to the activity's single onClick method. The last
 * argument of each findRequiredView call describes the binding being made for that lookup. reset
 * undoes inject by nulling the same five fields.
 */
package com.galdavo.Registration;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;

public class ForgotPassword$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final ForgotPassword target, Object source)
    {
        View view;
        (view = finder.findRequiredView(source, R.id.fl_ForgotPassword_back, "field 'flForgotPasswordBack' and method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View p1) {
                target.onClick(p1);
            }
        });
        target.flForgotPasswordBack = (FrameLayout)view;
        target.txtForgotPasswordMessage = (TextView)finder.findRequiredView(source, R.id.txt_ForgotPassword_message, "field 'txtForgotPasswordMessage'");
        target.edForgotPasswordEmail = (EditText)(view = finder.findRequiredView(source, R.id.ed_ForgotPassword_email, "field 'edForgotPasswordEmail'"));
        target.txtForgotPasswordSubmit = (TextView)(view = finder.findRequiredView(source, R.id.txt_ForgotPassword_submit, "field 'txtForgotPasswordSubmit'"));
        (view = finder.findRequiredView(source, R.id.rl_ForgotPassword_submit, "field 'rlForgotPasswordSubmit' and method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View p1) {
                target.onClick(p1);
            }
        });
        target.rlForgotPasswordSubmit = (RelativeLayout)view;
    }

    /**
     * Clears exactly the fields that inject assigns, so the activity keeps no view references
     * afterwards; the listeners set on the views are not removed here.
     */
    public static void reset(ForgotPassword target)
    {
        target.flForgotPasswordBack = null;
        target.txtForgotPasswordMessage = null;
        target.edForgotPasswordEmail = null;
        target.txtForgotPasswordSubmit = null;
        target.rlForgotPasswordSubmit = null;
    }
}
