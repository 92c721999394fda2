/*
 * Full-screen dialog that shows one image. The caller passes the image address to the constructor,
 * and onCreate then sizes the window, clears its background and hides the old title bar before
 * initialize starts the image load.
 */
package com.galdavo.PageSocialFeeds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galdavo.AppClass;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one image of a post or news item over the whole screen, with a back button that closes it.
 */
public class CustDialogDisplayImage extends Dialog {
    Context context;
    private String image;
    private ImageView iv_CustDialogDisplayImage_back;
    private ImageView iv_CustDialogDisplayImage_image;

    public CustDialogDisplayImage(Context context, String image) {
        super(context);
        this.context = context;
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize looks up its views, or findViewById returns
        // null.
        setContentView(R.layout.cust_dialog_display_image);

        // Copies the window's current attributes first, so only width and height change when they
        // are written back.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // A transparent window background lets the layout decide what shows around the image.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Changes the attributes object in place; it takes effect when the window is shown.
        getWindow().getAttributes().windowAnimations = R.style.CustDialogAnimationFadeInOut;

        // Themes before Lollipop give Dialog a title bar and a divider line; both are hidden so
        // the image fills the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(android.R.id.title).setVisibility(View.GONE);
            // The divider id is looked up by its framework name, because the platform exposes no
            // public constant for it.
            int divierId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(divierId);
            divider.setVisibility(View.GONE);
        }
        initialize();
    }

    private void initialize() {
        iv_CustDialogDisplayImage_back = (ImageView) findViewById(R.id.iv_CustDialogDisplayImage_back);
        iv_CustDialogDisplayImage_image = (ImageView) findViewById(R.id.iv_CustDialogDisplayImage_image);

        // Universal Image Loader fetches and sets the picture asynchronously, using the shared
        // social-feed display options.
        ImageLoader.getInstance().displayImage(image, iv_CustDialogDisplayImage_image, AppClass.optionsSocialFeedsImage);
        iv_CustDialogDisplayImage_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog the same way the system Back key does.
                onBackPressed();
            }
        });
    }
}
