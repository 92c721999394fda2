/*
 * Checks screens with little behaviour of their own. The two wxapi entry activities must be
 * finishing right after create. The Volley package's MainActivity must show a RelativeLayout as
 * its content, put a settings item in its toolbar menu, and handle only that item.
 */
package com.galdavo.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.android.volley.MainActivity;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.wxapi.WXEntryActivity;
import com.galdavo.wxapi.WXPayEntryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(AppTestRunner.class)
public class SmallScreensTest {

    @Test
    public void weChatCallbacksFinishAtOnce() {
        for (Class<? extends Activity> type : new Class[] {WXEntryActivity.class, WXPayEntryActivity.class}) {
            // create alone is enough, since each activity must already be finishing once onCreate
            // returns.
            assertTrue(Robolectric.buildActivity(type).create().get().isFinishing());
        }
    }

    @Test
    public void volleyTemplateShowsItsLayoutAndConsumesSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0) instanceof RelativeLayout);
        // The toolbar menu is read after a short idle so its items are in place.
        AppHost.idleFor(100);
        Menu menu = ((Toolbar) main.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        assertNotNull(menu.findItem(com.android.volley.R.id.action_settings));
        assertTrue(main.onOptionsItemSelected(menu.findItem(com.android.volley.R.id.action_settings)));
        // An item the screen does not handle, such as home, must answer false.
        assertFalse(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }
}
