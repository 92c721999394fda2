/*
 * Binds the account-creation screen's views into a CreateAccount instance and undoes that binding.
 * inject looks up each view by its layout id in source through the finder, casts it to the field's
 * widget type and stores it on target. Seven of the views also get a click listener that forwards
 * to target.onClick, which tells them apart by view id. reset sets the same twenty-two fields back
 * to null. inject must run after the layout is set, since every lookup expects the view to already
 * exist in source.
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
import com.facebook.login.widget.LoginButton;

public class CreateAccount$$ViewInjector {
  /**
   * The finder resolves ids against source. findRequiredView fails with an error naming the quoted
   * field if an id is not in the layout, so a layout edit that drops a view breaks here rather
   * than leaving a null field. A view of another class at that id fails the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final CreateAccount target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_CreateAccount_user_acount, "field 'idCreateAccountUserAcount'");
    target.idCreateAccountUserAcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_CreateAcount_name, "field 'edCreateAcountName'");
    target.edCreateAcountName = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_CreateAcount_email, "field 'edCreateAcountEmail'");
    target.edCreateAcountEmail = (EditText) view;
    // The country-code label is bound to a field and is also clickable, so it gets a listener
    // right after the cast.
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_countrycode, "field 'txtCreateAccountCountrycode' and method 'onClick'");
    target.txtCreateAccountCountrycode = (TextView) view;
    // DebouncingOnClickListener ignores further taps until the main thread has finished handling
    // the current one, so a double tap does not open the country picker twice. doClick passes the
    // tapped view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_CeateAcount_password, "field 'edCeateAcountPassword'");
    target.edCeateAcountPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_CreateAccount_cpassword, "field 'edCreateAccountcPassword'");
    target.edCreateAccountcPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_signup, "field 'txtCreateAccountSignup'");
    target.txtCreateAccountSignup = (TextView) view;
    // Sign-up is wired on the layout rl_CreateAccount_signup, while txtCreateAccountSignup gets no
    // listener. The Facebook and sign-in rows follow the same pattern.
    view = finder.findRequiredView(source, R.id.rl_CreateAccount_signup, "field 'rlCreateAccountSignup' and method 'onClick'");
    target.rlCreateAccountSignup = (RelativeLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_or, "field 'txtCreateAccountOr'");
    target.txtCreateAccountOr = (TextView) view;
    // The Facebook LoginButton is bound but gets no listener here; CreateAccount registers its
    // callback and clicks it in code.
    view = finder.findRequiredView(source, R.id.login_CreateAccount_fb, "field 'loginCreateAccountFb'");
    target.loginCreateAccountFb = (LoginButton) view;
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_fb, "field 'txtCreateAccountFb'");
    target.txtCreateAccountFb = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_CreateAccount_fb, "field 'rlCreateAccountFb' and method 'onClick'");
    target.rlCreateAccountFb = (RelativeLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_alreadyhvae_account, "field 'txtCreateAccountAlreadyhvaeAccount'");
    target.txtCreateAccountAlreadyhvaeAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.txts_CreateAccount_signin, "field 'txtsCreateAccountSignin'");
    target.txtsCreateAccountSignin = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_CreateAccount_signin, "field 'rlCreateAccountSignin' and method 'onClick'");
    target.rlCreateAccountSignin = (RelativeLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_CreateAccount_phone, "field 'edCreateAccountPhone'");
    target.edCreateAccountPhone = (EditText) view;
    // The back FrameLayout shares the single onClick entry point; its id selects the back branch
    // there.
    view = finder.findRequiredView(source, R.id.fl_CreateAccount_back, "field 'flCreateAccountback' and method 'onClick'");
    target.flCreateAccountback = (FrameLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_byclicking, "field 'txtCreateAccountByclicking'");
    target.txtCreateAccountByclicking = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_to, "field 'txtCreateAccountTo'");
    target.txtCreateAccountTo = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_tandc, "field 'txtCreateAccountTandc' and method 'onClick'");
    target.txtCreateAccountTandc = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_and, "field 'txtCreateAccountAnd'");
    target.txtCreateAccountAnd = (TextView) view;
    // Terms and privacy links are the last two click targets. Together with the five above, they
    // match the seven ids in the @OnClick annotation on CreateAccount.onClick.
    view = finder.findRequiredView(source, R.id.txt_CreateAccount_privacypolicy, "field 'txtCreateAccountPrivacypolicy' and method 'onClick'");
    target.txtCreateAccountPrivacypolicy = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the activity stops referencing
   * its views. The click listeners stay set on the views themselves.
   */
  public static void reset(CreateAccount target) {
    target.idCreateAccountUserAcount = null;
    target.edCreateAcountName = null;
    target.edCreateAcountEmail = null;
    target.txtCreateAccountCountrycode = null;
    target.edCeateAcountPassword = null;
    target.edCreateAccountcPassword = null;
    target.txtCreateAccountSignup = null;
    target.rlCreateAccountSignup = null;
    target.txtCreateAccountOr = null;
    target.loginCreateAccountFb = null;
    target.txtCreateAccountFb = null;
    target.rlCreateAccountFb = null;
    target.txtCreateAccountAlreadyhvaeAccount = null;
    target.txtsCreateAccountSignin = null;
    target.rlCreateAccountSignin = null;
    target.edCreateAccountPhone = null;
    target.flCreateAccountback = null;
    target.txtCreateAccountByclicking = null;
    target.txtCreateAccountTo = null;
    target.txtCreateAccountTandc = null;
    target.txtCreateAccountAnd = null;
    target.txtCreateAccountPrivacypolicy = null;
  }
}
