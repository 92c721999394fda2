/*
 * Tests the event screen: its side drawer of page types, the toolbar's left and right buttons on
 * each page, sharing, going Home and back, and the notification settings reached from the drawer.
 * Each test opens an event through open, then drives the drawer with pick and reads the fragment
 * currently shown through shown. Tests without AppHost.signUp run as a guest and expect Login to
 * start where a signed-in user would get the page's own action.
 */
package com.galdavo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.galdavo.Notification.NotificationActivity;
import com.galdavo.PageNewsFeed.PageNewsFeedAdd;
import com.galdavo.PageSocialFeeds.SocialFeedAdd;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowAlertDialog;
import android.view.Gravity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class EventPageTest {

    /** The fragment of each page type, in the stand-in's drawer order of event 1. */
    private static final String[] PAGES = {"PageInformation", "PageImageAndText", "PageSchedule", "PageMultitrack",
        "PageNewsFeed", "PageSocialFeeds", "PageCrowdPicture", "PageGallery", "PageVideo", "PageDocument", "PagePeople",
        "PageSponsors", "PagePoll", "PageTwitter", "PageSimpleText", "PageTicket", "PageInvitation"};

    static EventPage open(String eventId) {
        AppHost.watch();
        return AppHost.event(eventId);
    }

    static Fragment shown(EventPage page) {
        return AppHost.shown(page);
    }

    /** Opens the drawer with the menu button when closed and clicks row i, as a person would after scrolling to it. */
    static void pick(EventPage page, int i) {
        RecyclerView drawer = page.findViewById(R.id.resView_EventPage);
        // The drawer can already be open, as it is when the event first shows, so the menu button
        // is pressed only when it is closed.
        if (!((DrawerLayout) page.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START)) {
            page.findViewById(R.id.fl_toolbar_back).performClick();
            // Idles for 500 so the drawer's opening has settled before rows are scrolled.
            AppHost.idleFor(500);
        }
        // A row off screen has no view holder, so the list is scrolled to it and idled for 100
        // first; otherwise findViewHolderForAdapterPosition returns null.
        drawer.scrollToPosition(i);
        AppHost.idleFor(100);
        // The fragment shown before the click is kept so AppHost.pageShown can compare it with the
        // one the click brings up.
        Fragment before = shown(page);
        drawer.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_EventPageAdapter_main).performClick();
        AppHost.pageShown(page, before);
        // Row 10 (PagePeople in PAGES) is the only row not followed by AppHost.answered().
        if (i != 10) AppHost.answered();
    }

    @Test
    public void drawerListsPagesAndEachRowOpensItsPage() {
        EventPage page = open("1");
        RecyclerView drawer = page.findViewById(R.id.resView_EventPage);
        // 17 rows, one for each entry in PAGES.
        assertEquals(17, drawer.getAdapter().getItemCount());
        assertEquals("PageInformation", shown(page).getClass().getSimpleName());
        assertTrue(AppHost.texts(drawer).contains("Information"));
        ImageView icon = drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_EventPageAdapter_icon);
        AppHost.idleUntil(() -> icon.getDrawable() != null); // the page's icon, served by the stand-in
        // Row 0, the page shown on open, is visited last, after every other row, so each pick
        // changes the page shown.
        for (int i : new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 0}) {
            pick(page, i);
            assertEquals(PAGES[i], shown(page).getClass().getSimpleName());
            // A pick replaces the page rather than stacking it: the back stack stays at one entry
            // however many pages have been visited.
            assertEquals(1, page.getSupportFragmentManager().getBackStackEntryCount());
        }
    }

    static String nextStarted(EventPage page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        // Returns null when nothing was started, else the started class name.
        // getNextStartedActivity also removes the intent it returns, so each call sees only starts
        // since the previous call.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void rightButtonOpensEachPageTypesScreenWhenSignedIn() throws Exception {
        AppHost.signUp();
        // Granted before any page is opened, ahead of the Crowd Picture check on row 6.
        AppHost.grantCamera();
        EventPage page = open("1");
        pick(page, 2);
        // Rows 2 and 3 swap in a My Schedule fragment in the same activity, rows 4 and 5 start add
        // screens and row 6 shows a dialog; only the fragment swaps are followed by
        // AppHost.answered().
        HomeTest.tap(page, R.id.fl_toolbar_button);
        AppHost.answered();
        assertEquals("PageMySchedule", shown(page).getClass().getSimpleName());
        pick(page, 3);
        HomeTest.tap(page, R.id.fl_toolbar_button);
        AppHost.answered();
        assertEquals("PageMultitrackMySchedule", shown(page).getClass().getSimpleName());
        pick(page, 4);
        HomeTest.tap(page, R.id.fl_toolbar_button);
        assertEquals(PageNewsFeedAdd.class.getName(), nextStarted(page));
        pick(page, 5);
        HomeTest.tap(page, R.id.fl_toolbar_button);
        assertEquals(SocialFeedAdd.class.getName(), nextStarted(page));
        pick(page, 6);
        HomeTest.tap(page, R.id.fl_toolbar_button);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // camera or gallery
    }

    @Test
    public void leftButtonOpensTheDrawerOnPagesPickedAfterABackButtonPage() throws Exception {
        AppHost.signUp();
        EventPage page = open("1");
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        for (String title : new String[] {"Information", "Welcome", "Gallery", "About"}) {
            pick(page, 2);
            HomeTest.tap(page, R.id.fl_toolbar_button); // My Schedule, whose left button is Back
            AppHost.answered();
            // AppHost.pick chooses a drawer row by its title, unlike pick here, which takes a
            // position.
            AppHost.pick(page, title);
            // After leaving a page whose left button is Back, the newly picked page's left button
            // must open the drawer again and must not finish the activity.
            page.findViewById(R.id.fl_toolbar_back).performClick();
            // Drives frames with an always-true condition so the drawer animation can run before
            // the check.
            AppHost.frames(page, 600, () -> true);
            assertTrue(title, drawer.isDrawerOpen(Gravity.START));
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void rightButtonSendsAGuestToLogin() {
        EventPage page = open("1");
        pick(page, 2);
        HomeTest.tap(page, R.id.fl_toolbar_button);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // A guest sent from the event screen is tagged "OTHER" in OPENFROM, and the event screen
        // finishes; Home uses "HOME".
        assertEquals("OTHER", login.getStringExtra("OPENFROM"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void drawerSharesTheAppAndHomeLeavesTheEvent() {
        EventPage page = open("1");
        HomeTest.tap(page, R.id.ll_EventPage_share);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // Sharing goes through a chooser, with the ACTION_SEND intent inside it as EXTRA_INTENT;
        // its text ends with event 1's link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://my.eventhub.example/TECH27"));
        HomeTest.tap(page, R.id.ll_EventPage_home);
        AppHost.idleUntil(page::isFinishing); // after a short pause off the main thread
    }

    @Test
    public void backClosesTheDrawerThenLeavesTheEvent() {
        EventPage page = open("1");
        // The drawer starts open when the event shows; the idle lets it finish opening.
        AppHost.idleFor(500);
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back only closes the drawer and the activity stays; the second back finishes
        // it.
        page.onBackPressed();
        AppHost.frames(page, 600, () -> true);
        assertTrue(!drawer.isDrawerOpen(Gravity.START));
        assertTrue(!page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void notificationSettingsShowTheStoredStateAndStoreAChange() throws Exception {
        String user = AppHost.signUp();
        // Event 2 is opened here, and the settings screen must receive that id as its event_id
        // extra.
        EventPage page = open("2");
        HomeTest.tap(page, R.id.ll_EventPage_notification);
        NotificationActivity settings = AppHost.next();
        assertEquals("2", settings.getIntent().getStringExtra("event_id"));
        AppHost.answered();
        // Before any change, all_app_activity and comments_and_likes are shown as checked.
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_Notification_all_app_activity)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_Notification_commentsandlikes)).isChecked());
        // Tapping the creators-broadcast and comments-only rows moves each pair's choice: the
        // stored row then holds 0 for all_app_activity and comments_and_likes and 1 for the two
        // tapped options.
        HomeTest.tap(settings, R.id.rl_Notification_creatorsbroadcast);
        HomeTest.tap(settings, R.id.rl_Notification_commentsonly);
        // The toolbar button saves the choices to the backend and finishes the screen.
        HomeTest.tap(settings, R.id.fl_toolbar_button);
        AppHost.answered();
        assertTrue(settings.isFinishing());
        JsonObject stored = AppHost.backend().store.all("notification_settings", "user_id", user).get(0);
        assertEquals("0", stored.get("all_app_activity").getAsString());
        assertEquals("1", stored.get("creator_broadcasts_only").getAsString());
        assertEquals("0", stored.get("comments_and_likes").getAsString());
        assertEquals("1", stored.get("comments_only").getAsString());
        // A fresh settings screen for the same event must show the saved choices, which checks the
        // round trip through the backend, not only the checkboxes of the first screen.
        NotificationActivity again = AppHost.start(new Intent(page, NotificationActivity.class).putExtra("event_id", "2"));
        AppHost.answered();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_Notification_creatorsbroadcast)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_Notification_commentsonly)).isChecked());
    }

    @Test
    public void notificationSettingsSendAGuestToLogin() {
        EventPage page = open("1");
        HomeTest.tap(page, R.id.ll_EventPage_notification);
        assertEquals(Login.class.getName(), nextStarted(page));
    }
}
