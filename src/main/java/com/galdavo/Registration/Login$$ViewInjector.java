/*
 * Binds the views of the login layout onto a Login activity's fields and routes clicks on seven of
 * them to its single onClick(View) handler. inject looks up each view by resource ID in the given
 * source, casts it to the field's widget type and stores it on the target. reset clears the same
 * fields again. inject has to run after the layout is set on the source, because every lookup is
 * required and fails when an ID is missing.
 */
package com.galdavo.Registration;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavo.R;
import com.facebook.login.widget.LoginButton;

/**
 * Static helpers only; the activity passes itself as both target and source.
 */
public class Login$$ViewInjector {
    /**
     * The finder decides how views are searched, so the source can be an Activity or a View.
     * target is final so the anonymous click listeners below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final Login target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the ID is absent. The quoted text
        // names the field, and the method where one is bound, in that error so the broken binding
        // can be located.
        view = finder.findRequiredView(source, R.id.ed_Login_email, "field 'edLoginEmail'");
        // The cast throws ClassCastException if the layout declares a different widget type for
        // this ID.
        target.edLoginEmail = (EditText) view;
        view = finder.findRequiredView(source, R.id.ed_Login_password, "field 'edLoginPassword'");
        target.edLoginPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.txt_Login_login, "field 'txtLoginLogin'");
        target.txtLoginLogin = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_Login_login, "field 'rlLoginLogin' and method 'onClick'");
        target.rlLoginLogin = (RelativeLayout) view;
        // The debouncing listener ignores further clicks while an earlier click is still being
        // dispatched, so a quick double tap on the login row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Every clickable view forwards to the same onClick, which tells them apart by
                // view ID.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_Login_or, "field 'txtLoginOr'");
        target.txtLoginOr = (TextView) view;
        view = finder.findRequiredView(source, R.id.login_Login_fb, "field 'loginLoginFb'");
        target.loginLoginFb = (LoginButton) view;
        view = finder.findRequiredView(source, R.id.txt_Login_fb, "field 'txtLoginFb'");
        target.txtLoginFb = (TextView) view;
        // The Facebook row follows the same pattern: the field is assigned and its clicks are
        // forwarded to onClick.
        view = finder.findRequiredView(source, R.id.rl_Login_fb, "field 'rlLoginFb' and method 'onClick'");
        target.rlLoginFb = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_Login_dont_have_acount, "field 'txtLoginDontHaveAcount'");
        target.txtLoginDontHaveAcount = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_Login_register, "field 'txtLoginRegister'");
        target.txtLoginRegister = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_Login_register, "field 'rlLoginRegister' and method 'onClick'");
        target.rlLoginRegister = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_Login_alreadyhave_account, "field 'idLoginAlreadyhaveAccount'");
        target.idLoginAlreadyhaveAccount = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_Login_forgot, "field 'txtLoginForgot'");
        target.txtLoginForgot = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_Login_password, "field 'txtLoginPassword'");
        target.txtLoginPassword = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_Login_forgotpassword, "field 'llLoginForgotpassword' and method 'onClick'");
        target.llLoginForgotpassword = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_Login_back, "field 'flLoginback' and method 'onClick'");
        target.flLoginback = (FrameLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_SignIn_byclicking, "field 'txtSignInByclicking'");
        target.txtSignInByclicking = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_SignIn_to, "field 'txtSignInTo'");
        target.txtSignInTo = (TextView) view;
        // A text view can also be a click target; the terms text is bound both as a field and to
        // onClick.
        view = finder.findRequiredView(source, R.id.txt_SignIn_tandc, "field 'txtSignInTandc' and method 'onClick'");
        target.txtSignInTandc = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_SignIn_and, "field 'txtSignInAnd'");
        target.txtSignInAnd = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_SignIn_privacypolicy, "field 'txtSignInPrivacypolicy' and method 'onClick'");
        target.txtSignInPrivacypolicy = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that inject assigned, so the activity stops referencing the views.
     * Listeners already set on the views are left in place.
     */
    public static void reset(Login target) {
        target.edLoginEmail = null;
        target.edLoginPassword = null;
        target.txtLoginLogin = null;
        target.rlLoginLogin = null;
        target.txtLoginOr = null;
        target.loginLoginFb = null;
        target.txtLoginFb = null;
        target.rlLoginFb = null;
        target.txtLoginDontHaveAcount = null;
        target.txtLoginRegister = null;
        target.rlLoginRegister = null;
        target.idLoginAlreadyhaveAccount = null;
        target.txtLoginForgot = null;
        target.txtLoginPassword = null;
        target.llLoginForgotpassword = null;
        target.flLoginback = null;
        target.txtSignInByclicking = null;
        target.txtSignInTo = null;
        target.txtSignInTandc = null;
        target.txtSignInAnd = null;
        target.txtSignInPrivacypolicy = null;
    }
}
