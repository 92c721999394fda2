/*
 * Binds the splash logo ImageView into Splash on inject and sets the field back to null on reset.
 */
package com.galdavo.Registration;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdavo.R;

public class Splash$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final Splash target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.img_Splash_logo, "field 'imgSplashLogo'");
        target.imgSplashLogo = (ImageView)view;
    }

    public static void reset(Splash target)
    {
        target.imgSplashLogo = null;
    }
}
