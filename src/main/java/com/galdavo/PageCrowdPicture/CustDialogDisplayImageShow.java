/*
 * onCreate inflates the layout, widens the window to full screen with a transparent background and
 * fade animation, and hides the title bar on older platforms. Only then does it call initialize,
 * which looks up the inflated views to wire the pager and the back button. The pager gets a
 * CrowdPagerAdapter over the caller's list and opens at POSITION, the index of the picture to show
 * first.
 */
package com.galdavo.PageCrowdPicture;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galdavo.R;

import java.util.ArrayList;

/**
 * Shows the crowd pictures over the whole screen, one per page, starting at the tapped one.
 */
public class CustDialogDisplayImageShow extends Dialog {
    private ArrayList<PageCrowdPictureModel> list;
    Context context;
    private ImageView iv_CustDialogDisplayImageShow_back;
    private ViewPager iv_CustDialogDisplayImageShow_pager;
    private int POSITION;

    public CustDialogDisplayImageShow(Context context, ArrayList<PageCrowdPictureModel> list, int POSITION) {
        super(context);
        this.list = list;
        this.context = context;
        this.POSITION = POSITION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cust_dialog_display_image_show);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current attributes are copied first so that only width and height change when they
        // are set back.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The fade style is written into the window's live attribute object rather than the copy
        // used above.
        getWindow().getAttributes().windowAnimations = R.style.CustDialogAnimationFadeInOut;

        // Before Lollipop the dialog window shows a title and a divider; both are hidden, and the
        // divider is found through getIdentifier because titleDivider is not a public id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(android.R.id.title).setVisibility(View.GONE);
            int divierId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(divierId);
            divider.setVisibility(View.GONE);
        }
        initialize();
    }

    private void initialize() {
        iv_CustDialogDisplayImageShow_back = (ImageView) findViewById(R.id.iv_CustDialogDisplayImageShow_back);
        iv_CustDialogDisplayImageShow_pager = (ViewPager) findViewById(R.id.iv_CustDialogDisplayImageShow_pager);

        CrowdPagerAdapter adapter = new CrowdPagerAdapter(context, list);
        iv_CustDialogDisplayImageShow_pager.setAdapter(adapter);
        // setCurrentItem comes after setAdapter because a ViewPager ignores a selection while it
        // has no adapter.
        iv_CustDialogDisplayImageShow_pager.setCurrentItem(POSITION);
        iv_CustDialogDisplayImageShow_pager.addOnPageChangeListener(adapter);
        iv_CustDialogDisplayImageShow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key and closes the dialog when it is
                // cancelable.
                onBackPressed();
            }
        });
    }
}
