/*
 * Shows one sponsor's details on a screen whose views are bound through ButterKnife, and turns
 * taps on its contact rows into outside actions. onCreate sets the layout and binds the views,
 * then reads the screen size and hides unused toolbar parts. It reads the sponsor list, title and
 * position from the launching Intent, fills the views from the chosen entry, and sizes the top
 * image last. Contact values are kept in member strings so the click handlers can later build
 * browser, mail and call Intents from them, or pass the address to intentToGoogleMap. Calling
 * needs CALL_PHONE: the phone row asks for it, and onRequestPermissionsResult then either places
 * the call or points the user to app settings.
 */
package com.galdavo.PageSponsors;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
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
import com.galdavo.BaseActivity;
import com.galdavo.R;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PageSponsarDetail extends BaseActivity {
    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.txt_Toolbar_subtitle)
    TextView txtToolbarSubtitle;
    @InjectView(R.id.fl_Toolbar_done)
    FrameLayout flToolbarDone;
    @InjectView(R.id.toolbar_Event)
    Toolbar toolbarEvent;
    @InjectView(R.id.img_PageSponsorsDetail)
    ImageView imgPageSponsorsDetail;
    @InjectView(R.id.txt_PageSponsorsDetail_name)
    TextView txtPageSponsorsDetailName;
    @InjectView(R.id.txt_PageSponsorsDetail_discription)
    TextView txtPageSponsorsDetailDiscription;
    @InjectView(R.id.txt_PageSponsorsDetail_websitelable)
    TextView txtPageSponsorsDetailWebsitelable;
    @InjectView(R.id.txt_PageSponsorsDetail_website)
    TextView txtPageSponsorsDetailWebsite;
    @InjectView(R.id.ll_PageSponsorsDetail_website)
    LinearLayout llPageSponsorsDetailWebsite;
    @InjectView(R.id.imgs_PageSponsorsDetail_website)
    ImageView imgsPageSponsorsDetailWebsite;
    @InjectView(R.id.txt_PageSponsorsDetail_email_lable)
    TextView txtPageSponsorsDetailEmailLable;
    @InjectView(R.id.txt_PageSponsorsDetail_email)
    TextView txtPageSponsorsDetailEmail;
    @InjectView(R.id.ll_PageSponsorsDetail_email)
    LinearLayout llPageSponsorsDetailEmail;
    @InjectView(R.id.imgs_PageSponsorsDetail_email)
    ImageView imgsPageSponsorsDetailEmail;
    @InjectView(R.id.txt_PageSponsorsDetail_phone_lable)
    TextView txtPageSponsorsDetailPhoneLable;
    @InjectView(R.id.txt_PageSponsorsDetail_phone)
    TextView txtPageSponsorsDetailPhone;
    @InjectView(R.id.ll_PageSponsorsDetail_phone)
    LinearLayout llPageSponsorsDetailPhone;
    @InjectView(R.id.imgs_PageSponsorsDetail_phone)
    ImageView imgsPageSponsorsDetailPhone;
    @InjectView(R.id.txt_PageSponsorsDetail_address_lable)
    TextView txtPageSponsorsDetailAddressLable;
    @InjectView(R.id.txt_PageSponsorsDetail_address)
    TextView txtPageSponsorsDetailAddress;
    @InjectView(R.id.ll_PageSponsorsDetail_address)
    LinearLayout llPageSponsorsDetailAddress;
    @InjectView(R.id.imgs_PageSponsorsDetail_addrress)
    ImageView imgsPageSponsorsDetailAddrress;
    @InjectView(R.id.img_PageSponsorsDetail_fb)
    ImageView imgPageSponsorsDetailFb;
    @InjectView(R.id.img_PageSponsorsDetail_twiter)
    ImageView imgPageSponsorsDetailTwiter;
    @InjectView(R.id.activity_page_sponsar_detail)
    LinearLayout activityPageSponsarDetail;
    @InjectView(R.id.txt_PageSponsorsDetail_connect)
    TextView txtPageSponsorsDetailConnect;
    @InjectView(R.id.img_PageSponsorsDetail_header)
    ImageView imgPageSponsorsDetailHeader;
    @InjectView(R.id.txt_PageSponserDetail_about)
    TextView txtPageSponserDetailAbout;
    @InjectView(R.id.img_PageSponser_location_header)
    ImageView imgPageSponserLocationHeader;
    @InjectView(R.id.txt_PageSponserDetail_locationLable)
    TextView txtPageSponserDetailLocationLable;
    @InjectView(R.id.txt_PageSponserDetail_location)
    TextView txtPageSponserDetailLocation;
    @InjectView(R.id.ll_PageSponserDetail_location)
    LinearLayout llPageSponserDetailLocation;
    @InjectView(R.id.img_PageSponserDetail_location)
    ImageView imgPageSponserDetailLocation;
    /**
     * Filled in onCreate from the default display and used there only to size the top image.
     */
    private DisplayMetrics metrics;
    /**
     * Replaced by the Intent's parcelable list when extras exist. Otherwise it stays this empty
     * list.
     */
    private ArrayList<PageSponsorsModel> list = new ArrayList<>();
    private String page_title = "";
    /**
     * Index into list, kept as a string. It stays null when the Intent has no extras.
     */
    private String position;
    /**
     * level and the fields below it are copied from the chosen sponsor in setdataIntoView, and the
     * click handlers read them back.
     */
    private String level = "";
    private String loation = "";
    private String about = "";
    private String twitter = "";
    private String facebook = "";
    private String website = "";
    private String email = "";
    private String phone = "";
    private String address = "";

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use this same value.
     */
    private final int PERMISSION_PHONE_RESULT_CODE = 4;
    /**
     * The single permission asked for before placing a call.
     */
    private String[] PERMISSION_CALL = new String[]{Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come after setContentView, because the views are looked up in the layout
        // set here. It must also come before every method below that touches a bound field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_sponsar_detail);
        ButterKnife.inject(this);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // setManageToolbar styles the title before getIntentData sets its text. getIntentData
        // fills all the views, so it needs the binding done above.
        setManageToolbar();
        getIntentData();
        setFont();

        // Uses the full screen width and 380/800 of the screen height. On a 1080x1920 screen,
        // 1920*380 = 729600 and 729600/800 = 912, giving 1080x912. Multiplying before dividing
        // keeps integer math from losing precision.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels * 380 / 800);
        imgPageSponsorsDetail.setLayoutParams(params);

    }

    /**
     * Applies the shared typefaces from AppClass. Labels and the connect heading get medium;
     * values, the level line and the location get light; the name and the about text get regular.
     */
    private void setFont() {
        txtPageSponsorsDetailName.setTypeface(AppClass.typeface_roboto_regular);
        txtPageSponsorsDetailDiscription.setTypeface(AppClass.typeface_roboto_light);
        txtPageSponsorsDetailWebsitelable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageSponsorsDetailEmailLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageSponsorsDetailPhoneLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageSponsorsDetailAddressLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageSponserDetailLocationLable.setTypeface(AppClass.typeface_roboto_medium);

        txtPageSponsorsDetailWebsite.setTypeface(AppClass.typeface_roboto_light);
        txtPageSponsorsDetailEmail.setTypeface(AppClass.typeface_roboto_light);
        txtPageSponsorsDetailPhone.setTypeface(AppClass.typeface_roboto_light);
        txtPageSponsorsDetailAddress.setTypeface(AppClass.typeface_roboto_light);
        txtPageSponserDetailAbout.setTypeface(AppClass.typeface_roboto_regular);
        txtPageSponsorsDetailConnect.setTypeface(AppClass.typeface_roboto_medium);
        txtPageSponserDetailLocation.setTypeface(AppClass.typeface_roboto_light);

    }

    /**
     * Hides the done button and the subtitle, then styles the title with the medium typeface.
     */
    private void setManageToolbar() {
        flToolbarDone.setVisibility(View.GONE);
        txtToolbarSubtitle.setVisibility(View.GONE);
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);

    }

    /**
     * Reads the extras keyed sponsors_list, page_title and position. Without extras, the defaults
     * stay as they are (empty list, empty title, null position), and setdataIntoView still runs.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            list = getIntent().getParcelableArrayListExtra("sponsors_list");
            page_title = getIntent().getStringExtra("page_title");
            position = getIntent().getStringExtra("position");
        }
        // If page_title is missing while other extras exist, getStringExtra gives null, and
        // TextView shows null as empty text.
        txtToolbarTitle.setText(page_title);
        setdataIntoView();

    }

    /**
     * Fills each section from the sponsor at position. Most optional sections follow one pattern:
     * when the value is non-empty, the icon, row and text are shown; otherwise they are set to
     * GONE so the section takes no space.
     */
    private void setdataIntoView() {

        // position must be a decimal index within list. For example, "2" selects the third
        // sponsor; parseInt or get throws on anything else.
        int POSITION = Integer.parseInt(position);
        String image = list.get(POSITION).getImage();
        String sponsor_name = list.get(POSITION).getSponsor_name();

        // This local about hides the field of the same name, and only the local is read below.
        String about = list.get(POSITION).getAbout();
        // These values go into fields rather than locals because the click handlers use them
        // later.
        website = list.get(POSITION).getWebsite();
        email = list.get(POSITION).getEmail();
        phone = list.get(POSITION).getPhone();
        address = list.get(POSITION).getAddress();
        twitter = list.get(POSITION).getTwitter();
        facebook = list.get(POSITION).getFacebook();
        loation = list.get(POSITION).getLocation();
        level = list.get(POSITION).getSponsor_level();


        // The header image and the sponsor image are shown or hidden together.
        if (StringUtils.isNotEmpty(image)) {
            imgPageSponsorsDetailHeader.setVisibility(View.VISIBLE);
            imgPageSponsorsDetail.setVisibility(View.VISIBLE);
            // Universal Image Loader loads the image in the background with the shared AppClass
            // display options.
            ImageLoader.getInstance().displayImage(image, imgPageSponsorsDetail, AppClass.optionsSocialFeedsImage);
        } else {
            imgPageSponsorsDetail.setVisibility(View.GONE);
            imgPageSponsorsDetailHeader.setVisibility(View.GONE);
        }

        // Name and level only set text when present. Otherwise the layout's own text stays and the
        // views remain visible.
        if (StringUtils.isNotEmpty(sponsor_name)) {
            txtPageSponsorsDetailName.setText(sponsor_name);
        }

        if (StringUtils.isNotEmpty(level)) {
            txtPageSponsorsDetailDiscription.setText(level);
        }


        if (StringUtils.isNotEmpty(loation)) {
            imgPageSponserLocationHeader.setVisibility(View.VISIBLE);
            imgPageSponserDetailLocation.setVisibility(View.VISIBLE);
            llPageSponserDetailLocation.setVisibility(View.VISIBLE);
            txtPageSponserDetailLocation.setText(loation);
        } else {
            imgPageSponserLocationHeader.setVisibility(View.GONE);
            imgPageSponserDetailLocation.setVisibility(View.GONE);
            llPageSponserDetailLocation.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(website)) {
            imgsPageSponsorsDetailWebsite.setVisibility(View.VISIBLE);
            llPageSponsorsDetailWebsite.setVisibility(View.VISIBLE);
            txtPageSponsorsDetailWebsite.setText(website);
        } else {
            imgsPageSponsorsDetailWebsite.setVisibility(View.GONE);
            llPageSponsorsDetailWebsite.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(email)) {
            imgsPageSponsorsDetailEmail.setVisibility(View.VISIBLE);
            llPageSponsorsDetailEmail.setVisibility(View.VISIBLE);
            txtPageSponsorsDetailEmail.setText(email);
        } else {
            imgsPageSponsorsDetailEmail.setVisibility(View.GONE);
            llPageSponsorsDetailEmail.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(phone)) {
            imgsPageSponsorsDetailPhone.setVisibility(View.VISIBLE);
            llPageSponsorsDetailPhone.setVisibility(View.VISIBLE);
            txtPageSponsorsDetailPhone.setText(phone);
        } else {
            imgsPageSponsorsDetailPhone.setVisibility(View.GONE);
            llPageSponsorsDetailPhone.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(address)) {
            imgsPageSponsorsDetailAddrress.setVisibility(View.VISIBLE);
            llPageSponsorsDetailAddress.setVisibility(View.VISIBLE);
            txtPageSponsorsDetailAddress.setText(address);
        } else {
            imgsPageSponsorsDetailAddrress.setVisibility(View.GONE);
            llPageSponsorsDetailAddress.setVisibility(View.GONE);
        }

        // The Facebook and Twitter icons depend only on their own link.
        if (StringUtils.isNotEmpty(facebook)) {
            imgPageSponsorsDetailFb.setVisibility(View.VISIBLE);
        } else {
            imgPageSponsorsDetailFb.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(twitter)) {
            imgPageSponsorsDetailTwiter.setVisibility(View.VISIBLE);
        } else {
            imgPageSponsorsDetailTwiter.setVisibility(View.GONE);
        }

        // The connect heading needs both links. With only one of Facebook or Twitter, that icon
        // shows but the heading stays hidden.
        if (StringUtils.isNotEmpty(facebook) && StringUtils.isNotEmpty(twitter)) {
            txtPageSponsorsDetailConnect.setVisibility(View.VISIBLE);
        } else {
            txtPageSponsorsDetailConnect.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(about)) {
            txtPageSponserDetailAbout.setVisibility(View.VISIBLE);
            txtPageSponserDetailAbout.setText(about);
        } else {
            // INVISIBLE, unlike the GONE used elsewhere, keeps the space of the about text in the
            // layout.
            txtPageSponserDetailAbout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Opens the facebook link through the Facebook app's launch intent when the package is
     * installed; when it is not installed, nothing happens. Any exception in the try, including a
     * null launch intent, leads to a toast and a store intent for the app. A null or empty link
     * only shows a toast.
     */
    private void setIntentToFacebook() {

        if (facebook != null) {
            if (!facebook.isEmpty()) {
                try {

                    // check app id facebook installed / not
                    if (checkAppIsInstalledOrNot("com.facebook.katana")) {
                        // get package manager
                        Intent facebookIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        facebookIntent.setAction(Intent.ACTION_VIEW);
                        facebookIntent.setData(Uri.parse(facebook));
                        facebookIntent.setType("text/plain");
                        facebookIntent.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(facebookIntent);
                    }

                } catch (Exception e) {
                    Toast.makeText(this, "Facebook is not installed on this device", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
                    startActivity(intent);
                }

            } else {
                Toast.makeText(this, "No Page Available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Page Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when the Twitter package is missing. That lands
     * in the catch, which shows a toast and opens the store page. If the app is installed but
     * disabled, nothing happens.
     */
    private void setIntentToTwitter() {

        if (twitter != null) {
            if (!twitter.isEmpty()) {
                try {
                    String twitterPkg = "com.twitter.android";
                    PackageInfo pkgInfo = getPackageManager().getPackageInfo(twitterPkg, 0);
                    if (pkgInfo.applicationInfo.enabled) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter));
                        intent.setPackage(twitterPkg);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    Toast.makeText(this, "Twitter is not installed on this device", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.twitter.android"));
                    startActivity(intent);
                }

            } else {
                Toast.makeText(this, "No Page Available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Page Available", Toast.LENGTH_SHORT).show();
        }

    }

    private void setIntentToWebsite() {
        Intent intent_browser = new Intent(Intent.ACTION_VIEW);
        intent_browser.setData(Uri.parse(website.contains("://") ? website : "http://" + website));
        startActivity(intent_browser);

    }

    /**
     * ACTION_SENDTO with a mailto: URI lets only mail apps handle the Intent, and the address is
     * also passed as EXTRA_EMAIL. If no app can handle it, startActivity throws and a toast is
     * shown instead.
     */
    private void setIntentEmail() {
        final Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        mailIntent.setData(Uri.parse("mailto:" + email));
        try {
            startActivity(mailIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not find an activity to send the email.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE. It is reached only after isCallPermission
     * returns true or after onRequestPermissionsResult reports a grant.
     */
    private void setIntentToPhoneCall() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not find an activity to place the call.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when CALL_PHONE is already held. Otherwise it requests the permission and
     * returns false, and the answer arrives later in onRequestPermissionsResult. Both rationale
     * branches send the same request. requestPermissions and shouldShowRequestPermissionRationale
     * are API 23 Activity methods, which is why TargetApi is set.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isCallPermission() {
        boolean isGranded = false;
        if (PermissionUtils.hasSelfPermission(PageSponsarDetail.this, PERMISSION_CALL)) {
            isGranded = true;

        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                requestPermissions(PERMISSION_CALL, PERMISSION_PHONE_RESULT_CODE);

            } else {

                requestPermissions(PERMISSION_CALL, PERMISSION_PHONE_RESULT_CODE);

            }
            isGranded = false;
        }
        return isGranded;
    }

    /**
     * Shows a dialog that cannot be cancelled, greeting the user by the first name stored in
     * AppClass.preferences. Its only button opens this app's system settings page, where the call
     * permission can be granted by hand.
     */
    private void showAlertDialogToGetPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Hey " + AppClass.preferences.getUserFirstName() + "...");
        builder.setMessage(getResources().getString(R.string.allow_permission_settings));
        builder.setCancelable(false);
        builder.setPositiveButton("SETTING", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.parse("package:" + getPackageName()));
                startActivity(i);

            }
        });
        builder.show();

    }

    /**
     * url holds a package name. getApplicationInfo throws NameNotFoundException for an unknown
     * package, which this maps to false.
     */
    private boolean checkAppIsInstalledOrNot(String url) {
        boolean app_installed = false;
        try {
            getPackageManager().getApplicationInfo(url, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * One handler for the bound clickable views, chosen by view id. The location row is not in
     * this list and uses the no-argument overload instead.
     */
    @OnClick({R.id.ll_PageSponsorsDetail_address, R.id.img_PageSponsorsDetail_fb, R.id.img_PageSponsorsDetail_twiter, R.id.ll_PageSponsorsDetail_email, R.id.ll_PageSponsorsDetail_website, R.id.ll_PageSponsorsDetail_phone, R.id.fl_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_PageSponsorsDetail_website:
                setIntentToWebsite();
                break;
            case R.id.ll_PageSponsorsDetail_email:
                setIntentEmail();
                break;
            case R.id.ll_PageSponsorsDetail_phone:
                // When the permission is missing, no call is placed here.
                // onRequestPermissionsResult places it if the user grants the permission.
                boolean isCall = isCallPermission();
                if (isCall == true) {
                    setIntentToPhoneCall();
                }
                break;
            case R.id.ll_PageSponsorsDetail_address:
                intentToGoogleMap(address);
                break;
            // Both social icons open their link with a plain ACTION_VIEW, letting the system pick
            // a browser or app. A failure, such as no handler for the URI, is only logged.
            case R.id.img_PageSponsorsDetail_fb:
                try {

                    Intent intent_browser = new Intent(Intent.ACTION_VIEW);
                    intent_browser.setData(Uri.parse(facebook));
                    startActivity(intent_browser);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.img_PageSponsorsDetail_twiter:
                try {

                    Intent intent_browser = new Intent(Intent.ACTION_VIEW);
                    intent_browser.setData(Uri.parse(twitter));
                    startActivity(intent_browser);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.fl_toolbar_back:
                // The toolbar back area behaves the same as the system back button.
                onBackPressed();

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_PHONE_RESULT_CODE: {

                // grantResults can be empty when the request is interrupted, so the length check
                // comes first. Any outcome other than a grant shows the settings dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setIntentToPhoneCall();

                } else {

                    showAlertDialogToGetPermission();

                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Bound to the location row through the injector's no-argument call, so taps there never reach
     * the View-based switch above.
     */
    @OnClick(R.id.ll_PageSponserDetail_location)
    public void onClick() {
    }
}
