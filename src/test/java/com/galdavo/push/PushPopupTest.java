/*
 * Checks that an update push shows a popup over the screen in front only while an activity is
 * visible, and that the app's visibility flag follows Home's pause and resume.
 */
package com.galdavo.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class PushPopupTest {

    @Test
    public void updateShowsThePopupOnTheScreenInFront() {
        AppHost.start(HomeActivity.class);
        // The message holds its escapes as backslash text; the popup must show them as the
        // accented letter and a real line break.
        assertNotNull(PushHost.deliver("notify_type", "update", "message", "Caf\\u00e9 opens at 10\\nsee you"));
        // Gives the popup a short time to show before the latest dialog is read.
        AppHost.idleFor(100);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(AppHost.texts(popup.getWindow().getDecorView()).contains("Caf\u00e9 opens at 10\nsee you"));
    }

    @Test
    public void visibilityFollowsTheActivitiesAndNoPopupInTheBackground() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppClass.isActivityVisible());
        home.pause();
        assertFalse(AppClass.isActivityVisible());
        // In the background the notification is still posted, but no dialog appears.
        assertNotNull(PushHost.deliver("notify_type", "update", "message", "Please update"));
        AppHost.idleFor(100);
        assertNull(ShadowDialog.getLatestDialog());
        home.resume();
        assertTrue(AppClass.isActivityVisible());
    }
}
