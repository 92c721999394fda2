/*
 * Shows one person's profile from strings passed in the launching Intent and turns taps on its
 * contact rows and link icons into outside actions. onCreate sets the layout and binds the
 * annotated view fields through ButterKnife. getIntentData then fills the string fields and shows
 * or hides each section, and setToolbar and setFont style the header and text. onClick dispatches
 * by view id: back finishes, the email and website rows launch mail and browser intents, the three
 * link icons open their stored address, and the phone row places a call only once CALL_PHONE is
 * held. When that permission is missing, isCallPermission requests it, and
 * onRequestPermissionsResult either completes the call or shows a dialog pointing to the app's
 * settings.
 */
package com.galdavo.PagePople;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.AppClass;
import com.galdavo.R;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class PeopleProfile extends AppCompatActivity {

    /**
     * Each annotated field is filled when ButterKnife.inject runs and cleared by the injector's
     * reset, so the fields are null before onCreate's inject step and must not be touched before
     * it.
     */
    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @InjectView(R.id.fl_toolbar_button)
    FrameLayout flToolbarButton;
    @InjectView(R.id.toolbar_Event)
    Toolbar toolbarEvent;
    @InjectView(R.id.img_PeopleProfile_pic)
    CircleImageView imgPeopleProfilePic;
    @InjectView(R.id.fl_PeopleProfile_pic)
    FrameLayout flPeopleProfilePic;
    @InjectView(R.id.txt_PeopleProfile_name)
    TextView txtPeopleProfileName;
    @InjectView(R.id.txt_PeopleProfile_about)
    TextView txtPeopleProfileAbout;
    @InjectView(R.id.txt_PeopleProfile_emaillable)
    TextView txtPeopleProfileEmaillable;
    @InjectView(R.id.txt_PeopleProfile_email)
    TextView txtPeopleProfileEmail;
    @InjectView(R.id.ll_PeopleProfile_email)
    LinearLayout llPeopleProfileEmail;
    @InjectView(R.id.img_PeopleProfile_email)
    ImageView imgPeopleProfileEmail;
    @InjectView(R.id.txt_PeopleProfile_websitelable)
    TextView txtPeopleProfileWebsitelable;
    @InjectView(R.id.txt_PeopleProfile_website)
    TextView txtPeopleProfileWebsite;
    @InjectView(R.id.ll_PeopleProfile_website)
    LinearLayout llPeopleProfileWebsite;
    @InjectView(R.id.img_PeopleProfile_website)
    ImageView imgPeopleProfileWebsite;
    @InjectView(R.id.txt_PeopleProfile_phonelable)
    TextView txtPeopleProfilePhonelable;
    @InjectView(R.id.txt_PeopleProfile_phone)
    TextView txtPeopleProfilePhone;
    @InjectView(R.id.ll_PeopleProfile_phone)
    LinearLayout llPeopleProfilePhone;
    @InjectView(R.id.img_PeopleProfile_phone)
    ImageView imgPeopleProfilePhone;
    @InjectView(R.id.img_PeopleProfile_emailne)
    ImageView imgPeopleProfileEmailne;
    @InjectView(R.id.txt_PeopleProfile_dis)
    TextView txtPeopleProfileDis;
    @InjectView(R.id.img_PeopleProfile_lin)
    ImageView imgPeopleProfileLin;
    @InjectView(R.id.img_PeopleProfile_fb)
    ImageView imgPeopleProfileFb;
    @InjectView(R.id.img_PeopleProfile_twiter)
    ImageView imgPeopleProfileTwiter;
    @InjectView(R.id.txt_PeopleProfile_connect)
    TextView txtPeopleProfileConnect;

    /**
     * The empty defaults survive only when the Intent carries no extras at all. With extras
     * present, every field is overwritten by getStringExtra, which yields null for a key that was
     * not put.
     */
    private String image = "", first_name = "", last_name = "", email = "", website = "", phone = "", about = "";
    private String dis = "", in = "",twiter="",fb="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_profile);

        // Must come after setContentView, because the lookups search the content view. It must
        // also come before getIntentData, which writes to the bound views.
        ButterKnife.inject(this);

        getIntentData();

        setToolbar();

        setFont();



    }



    private void getIntentData() {
        // The check covers only a missing extras bundle; a bundle that lacks some keys still
        // passes and produces nulls for those keys.
        if (getIntent().getExtras() != null) {
            image = getIntent().getStringExtra("image");
            first_name = getIntent().getStringExtra("first_name");
            last_name = getIntent().getStringExtra("last_name");

            email = getIntent().getStringExtra("email");
            website = getIntent().getStringExtra("website");
            phone = getIntent().getStringExtra("phone");
            about = getIntent().getStringExtra("about");
            dis = getIntent().getStringExtra("dis");
            in = getIntent().getStringExtra("in");
            twiter=getIntent().getStringExtra("twiter");
            fb=getIntent().getStringExtra("fb");
        }

        // Only the seven fields later read with length() or concatenated are reset from null to
        // empty here. dis, in, twiter and fb can stay null and are tested only through
        // StringUtils.isNotEmpty.
        if (email==null) email="";
        if (image==null) image="";
        if (first_name==null) first_name="";
        if (last_name==null) last_name="";
        if (website==null) website="";
        if (phone==null) phone="";
        if (about==null) about="";

        // The two email images and the email row share one visibility. The address text is set
        // only when shown, so an empty email hides all three and leaves the text view as the
        // layout had it.
        if (email.length() > 0) {
            imgPeopleProfileEmailne.setVisibility(View.VISIBLE);
            imgPeopleProfileEmail.setVisibility(View.VISIBLE);
            llPeopleProfileEmail.setVisibility(View.VISIBLE);
            txtPeopleProfileEmail.setText(email);
        } else {
            imgPeopleProfileEmailne.setVisibility(View.GONE);
            imgPeopleProfileEmail.setVisibility(View.GONE);
            llPeopleProfileEmail.setVisibility(View.GONE);
        }
        // The website and phone sections follow the same rule with one image and one row each:
        // length 0 hides both, and any non-empty value is shown as given.
        if (website.length() > 0) {
            imgPeopleProfileWebsite.setVisibility(View.VISIBLE);
            llPeopleProfileWebsite.setVisibility(View.VISIBLE);
            txtPeopleProfileWebsite.setText(website);
        } else {
            imgPeopleProfileWebsite.setVisibility(View.GONE);
            llPeopleProfileWebsite.setVisibility(View.GONE);
        }
        if (phone.length() > 0) {
            imgPeopleProfilePhone.setVisibility(View.VISIBLE);
            llPeopleProfilePhone.setVisibility(View.VISIBLE);
            txtPeopleProfilePhone.setText(phone);
        } else {
            imgPeopleProfilePhone.setVisibility(View.GONE);
            llPeopleProfilePhone.setVisibility(View.GONE);
        }

        // The description text is set and shown only when the check passes; otherwise it is
        // removed from the layout with GONE.
        if (StringUtils.isNotEmpty(dis)) {
            txtPeopleProfileDis.setText(dis);
            txtPeopleProfileDis.setVisibility(View.VISIBLE);
        } else {
            txtPeopleProfileDis.setVisibility(View.GONE);
        }

        // Each link icon is visible only when its own string passes the check, so a tap in onClick
        // always has a value to open.
        if (StringUtils.isNotEmpty(in)) {
            imgPeopleProfileLin.setVisibility(View.VISIBLE);
        } else {
            imgPeopleProfileLin.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(fb)) {
            imgPeopleProfileFb.setVisibility(View.VISIBLE);
        } else {
            imgPeopleProfileFb.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(twiter)) {
            imgPeopleProfileTwiter.setVisibility(View.VISIBLE);
        } else {
            imgPeopleProfileTwiter.setVisibility(View.GONE);
        }

        // The connect label needs all three links. For example, with LinkedIn and Facebook links
        // but no Twitter link, the two icons show while the label stays hidden.
        if (StringUtils.isNotEmpty(in) && StringUtils.isNotEmpty(fb) && StringUtils.isNotEmpty(twiter)) {
            txtPeopleProfileConnect.setVisibility(View.VISIBLE);
        } else {
            txtPeopleProfileConnect.setVisibility(View.GONE);
        }

        // The name is joined with a single space, so an empty last name leaves a trailing space,
        // and both empty show just one space.
        txtPeopleProfileName.setText(first_name + " " + last_name);
        txtPeopleProfileAbout.setText(about);

        // Loads the picture from the image string into the circular view, using the shared display
        // options held by AppClass.
        ImageLoader.getInstance().displayImage(image, imgPeopleProfilePic, AppClass.optionsPrifilePic);



    }

    private void setToolbar() {

        // The menu-slot image is reused to show a back icon. The tap itself is handled on the
        // fl_toolbar_back frame in onClick.
        imgToolbarManu.setImageResource(R.drawable.back_icon);
        txtToolbarTitle.setText(getString(R.string.people));

    }



    /**
     * Uses the static typefaces held by AppClass: medium for the toolbar title, the name and the
     * connect label; light for the about text and the three contact values; regular for the three
     * contact labels and the description.
     */
    private void setFont() {
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPeopleProfileName.setTypeface(AppClass.typeface_roboto_medium);
        txtPeopleProfileAbout.setTypeface(AppClass.typeface_roboto_light);
        txtPeopleProfileEmail.setTypeface(AppClass.typeface_roboto_light);
        txtPeopleProfileWebsite.setTypeface(AppClass.typeface_roboto_light);
        txtPeopleProfilePhone.setTypeface(AppClass.typeface_roboto_light);
        txtPeopleProfileEmaillable.setTypeface(AppClass.typeface_roboto_regular);
        txtPeopleProfileWebsitelable.setTypeface(AppClass.typeface_roboto_regular);
        txtPeopleProfilePhonelable.setTypeface(AppClass.typeface_roboto_regular);
        txtPeopleProfileDis.setTypeface(AppClass.typeface_roboto_regular);
        txtPeopleProfileConnect.setTypeface(AppClass.typeface_roboto_medium);
    }



    /**
     * The id list matches the seven views the injector wires to this method. An id that reaches it
     * without a case does nothing.
     */
    @OnClick({R.id.fl_toolbar_back, R.id.ll_PeopleProfile_email, R.id.ll_PeopleProfile_website, R.id.ll_PeopleProfile_phone, R.id.img_PeopleProfile_lin, R.id.img_PeopleProfile_fb, R.id.img_PeopleProfile_twiter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_toolbar_back:
                finish();
                break;
            case R.id.ll_PeopleProfile_email:
                setIntentEmail();
                break;
            case R.id.ll_PeopleProfile_website:
                setIntentToBrowSer();
                break;
            case R.id.ll_PeopleProfile_phone:
                // When the permission is not yet held, nothing is dialed here. The call is placed
                // later from onRequestPermissionsResult, if the user grants it.
                if(isCallPermission())
                    setIntentToPhoneCall();
                break;
            case R.id.img_PeopleProfile_lin:
                // Each link icon parses its stored string as the data of an ACTION_VIEW intent.
                // Any exception from parsing or from starting the activity, such as no app
                // handling the address, is printed and swallowed, and the screen stays as it is.
                try{
                    Intent intent_browser = new Intent(Intent.ACTION_VIEW);
                    intent_browser.setData(Uri.parse(in));
                    startActivity(intent_browser);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.img_PeopleProfile_fb:
                try{
                    Intent intent_browser = new Intent(Intent.ACTION_VIEW);
                    intent_browser.setData(Uri.parse(fb));
                    startActivity(intent_browser);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.img_PeopleProfile_twiter:
                try{
                    Intent intent_browser = new Intent(Intent.ACTION_VIEW);
                    intent_browser.setData(Uri.parse(twiter));
                    startActivity(intent_browser);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * The same constant is matched in onRequestPermissionsResult, which is how the answer to this
     * request gets routed back to the phone call.
     */
    private final int PERMISSION_PHONE_RESULT_CODE = 4;
    private String[] PERMISSION_CALL = {Manifest.permission.CALL_PHONE};

    /**
     * Returns true right away when the helper reports CALL_PHONE as held. Otherwise it starts the
     * system request with the code above and returns false, so the caller does not dial. The
     * actual call then depends on the asynchronous result callback. Both branches of the rationale
     * check make the same request.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isCallPermission() {
        if (PermissionUtils.hasSelfPermission(this, PERMISSION_CALL)) {
            return true;
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                requestPermissions(PERMISSION_CALL, PERMISSION_PHONE_RESULT_CODE);
            } else {
                requestPermissions(PERMISSION_CALL, PERMISSION_PHONE_RESULT_CODE);
            }
            return false;
        }
    }

    /**
     * The dialog cannot be cancelled and has only the SETTING button. That button dismisses it and
     * opens this app's details page in system settings, built from "package:" plus the package
     * name, where the permission can be granted by hand.
     */
    private void showAlertDialogToGetPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Hey " + AppClass.preferences.getUserFirstName() + "...");
        builder.setMessage(getResources().getString(R.string.allow_permission_settings));
        builder.setCancelable(false);

        builder.setPositiveButton("SETTING",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Calling super first keeps the base activity's own handling of permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_PHONE_RESULT_CODE:
                // The length check guards against an empty result array, which the platform
                // delivers when a request is interrupted. Only the first entry is read because
                // exactly one permission was asked for.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setIntentToPhoneCall();
                } else {
                    // Any denial leads to the settings dialog. The call is not retried until the
                    // user taps the phone row again.
                    showAlertDialogToGetPermission();
                }
                break;
        }
    }
    private void setIntentToPhoneCall() {
        // ACTION_CALL dials directly without a confirmation screen, which is why CALL_PHONE has to
        // be held first. The number is appended to "tel:" exactly as passed in the Intent.
        final Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        try {
            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PeopleProfile.this, "Could not find an activity to place the call.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Like the phone handler, a missing mail app is caught, logged and shown as a toast.
     */
    private void setIntentEmail() {
        // ACTION_SENDTO with a mailto: address limits the handlers to mail apps. The address is
        // also put in EXTRA_EMAIL as a one-element array.
        final Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        mailIntent.setData(Uri.parse("mailto:" + email));

        try {
            startActivity(mailIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PeopleProfile.this, "Could not find an activity to send the email.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setIntentToBrowSer() {

        Intent intent_browser = new Intent(Intent.ACTION_VIEW);
        intent_browser.setData(Uri.parse(website.contains("://") ? website : "http://" + website));
        startActivity(intent_browser);
    }

    private void setIntentToFacebook() {

        if (fb != null) {
            if (!fb.isEmpty()) {
                try {
                    if(checkAppIsInstalledOrNot("com.facebook.katana")) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse("fb://facewebmodal/f?href=" + fb));
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(PeopleProfile.this, "Facebook is not installed on this device", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
                    startActivity(intent);
                }
            } else {
                Toast.makeText(PeopleProfile.this, "No Page Available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(PeopleProfile.this, "No Page Available", Toast.LENGTH_SHORT).show();
        }
    }


    private void setIntentToTwitter() {

        if (twiter != null) {
            if (!twiter.isEmpty()) {
                try {
                    PackageInfo info = getPackageManager().getPackageInfo("com.twitter.android", 0);
                    if (info.applicationInfo.enabled) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(twiter));
                        i.setPackage("com.twitter.android");
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Toast.makeText(PeopleProfile.this, "Twitter is not installed on this device", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.twitter.android"));
                    startActivity(intent);
                }
            } else {
                Toast.makeText(PeopleProfile.this, "No Page Available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(PeopleProfile.this, "No Page Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void setIntentToLin() {

        if (in != null) {
            if (!in.isEmpty()) {
                try {
                    PackageInfo info = getPackageManager().getPackageInfo("com.linkedin.android", 0);
                    if (info.applicationInfo.enabled) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(in));
                        i.setPackage("com.linkedin.android");
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Toast.makeText(PeopleProfile.this, "LinkedIn is not installed on this device", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.linkedin.android"));
                    startActivity(intent);
                }
            } else {
                Toast.makeText(PeopleProfile.this, "No Page Available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(PeopleProfile.this, "No Page Available", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkAppIsInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getApplicationInfo(uri, 0);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }
}
