/*
 * Tests Home's grid of events and its toolbar buttons, for guests and for signed-in users. A
 * signed-in user's events come from the backend, added beforehand with addEvents, while a guest's
 * come from the JSON list in AppClass.preferences; both fill the same grid, which paging pulls,
 * long-press removal and tile clicks then act on. home() and tap are also used by the other test
 * classes in this package to reach Home and to click views.
 */
package com.galdavo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.Events.EventPageSplash;
import com.galdavo.Home.HomeActivity;
import com.galdavo.Profile.ProfileActivity;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.galdavo.apptutorial.AppTutorialScreenActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class HomeTest {

    static HomeActivity home() {
        // The backend and AppHost.watch are set up before Home starts, and answered() follows the
        // start so the first load has been handled when home() returns.
        AppHost.backend();
        AppHost.watch();
        HomeActivity home = AppHost.start(HomeActivity.class);
        AppHost.answered();
        return home;
    }

    static RecyclerView grid(Activity home) {
        return home.findViewById(R.id.resView_HomeActivity);
    }

    /** The person pulls the grid down (TOP) or up (BOTTOM). */
    static void pull(HomeActivity home, SwipyRefreshLayoutDirection direction) throws Exception {
        // Pulls the swipe layout around the grid and then lets AppHost.answered() run, so the
        // caller can count rows at once.
        AppHost.pull(home.findViewById(R.id.swipe_HomeAtivity), direction);
        AppHost.answered();
    }

    /** Adds the events of these codes to the signed-in user's list at the stand-in. */
    static void addEvents(String codes) throws Exception {
        // codes is a single comma-separated string sent with the stored user id, so a user must be
        // signed up first.
        AppHost.post("add_user_event", "user_id", AppClass.preferences.getUserId(), "code", codes);
    }

    static void tap(Activity a, int id) {
        // The idle of 100 after the click lets a started activity or dialog appear before the
        // caller reads it.
        a.findViewById(id).performClick();
        AppHost.idleFor(100);
    }

    @Test
    public void signedInGridPagesOnByOffsetAndReloadsFromTheStart() throws Exception {
        AppHost.signUp();
        addEvents("TECH27,MUSIC27,GREEN27,DEMOCONF,DEMOFEST");
        HomeActivity home = home();
        // Five events load in pages: the first load shows 4, a BOTTOM pull adds the 5th by offset,
        // a second BOTTOM pull at the end adds nothing, and TOP reloads from the start back to 4.
        assertEquals(4, grid(home).getAdapter().getItemCount());
        pull(home, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(5, grid(home).getAdapter().getItemCount());
        pull(home, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(5, grid(home).getAdapter().getItemCount());
        pull(home, SwipyRefreshLayoutDirection.TOP);
        assertEquals(4, grid(home).getAdapter().getItemCount());
    }

    @Test
    public void guestGridShowsTheStoredListAndPullOnlyStops() throws Exception {
        AppClass.preferences.storeEvents("[{\"event_id\":\"2\",\"event_name\":\"Harbour Music Festival\",\"event_image\":\""
                + "https://backend.example/files/event2.png\",\"code\":\"MUSIC27\"}]");
        HomeActivity home = home();
        assertEquals(1, grid(home).getAdapter().getItemCount());
        pull(home, SwipyRefreshLayoutDirection.BOTTOM);
        // For a guest a pull changes nothing; the count stays at the 1 stored event.
        assertEquals(1, grid(home).getAdapter().getItemCount());
    }

    @Test
    public void userButtonOpensLoginForAGuestAndProfileWhenSignedIn_infoOpensTheTutorial() throws Exception {
        HomeActivity home = home();
        tap(home, R.id.fl_HomeActivity_user);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // Home tags the Login start with "HOME" in OPENFROM.
        assertEquals("HOME", login.getStringExtra("OPENFROM"));
        tap(home, R.id.fl_HomeActivity_info);
        assertEquals(AppTutorialScreenActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Signing up mid-test changes the user button's target without restarting Home, so the
        // signed-in state is read when the button is tapped.
        AppHost.signUp();
        tap(home, R.id.fl_HomeActivity_user);
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static void longPressAndRemove(HomeActivity home, int position) {
        // The long press goes to ll_EventAdapter_main inside the tile, not to the tile's item
        // view.
        grid(home).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_EventAdapter_main).performLongClick();
        AppHost.idleFor(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog's positive button removes the event; answered() follows because
        // the removal goes to the backend.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.answered();
    }

    @Test
    public void longPressRemovesTheEventAtTheStandIn() throws Exception {
        String user = AppHost.signUp();
        addEvents("MUSIC27,GREEN27");
        HomeActivity home = home();
        longPressAndRemove(home, 0);
        assertEquals(1, grid(home).getAdapter().getItemCount());
        assertEquals(1, AppHost.backend().store.all("user_events", "user_id", user).size());
        // Position 0 was MUSIC27; the row left is event 3, which is GREEN27.
        assertEquals("3", backend.Store.str(AppHost.backend().store.all("user_events", "user_id", user).get(0), "event_id"));
    }

    @Test
    public void guestLongPressRemovesTheEventFromTheStoredList() throws Exception {
        AppClass.preferences.storeEvents("[{\"event_id\":\"2\",\"event_name\":\"A\",\"event_image\":\"\",\"code\":\"MUSIC27\"},"
                + "{\"event_id\":\"3\",\"event_name\":\"B\",\"event_image\":\"\",\"code\":\"GREEN27\"}]");
        HomeActivity home = home();
        longPressAndRemove(home, 0);
        assertEquals(1, grid(home).getAdapter().getItemCount());
        // The guest's removal rewrites the stored JSON list, dropping only the pressed event.
        assertTrue(AppClass.preferences.getEvents().contains("GREEN27"));
        assertTrue(!AppClass.preferences.getEvents().contains("MUSIC27"));
    }

    @Test
    public void tileOpensTheSplashThenTheEventPage() throws Exception {
        AppHost.signUp();
        addEvents("GREEN27");
        HomeActivity home = home();
        grid(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_EventAdapter_main).performClick();
        EventPageSplash splash = AppHost.next();
        assertNotNull(splash);
        // The splash is given an idle of 3600 to finish and hand off.
        AppHost.idleFor(3600);
        assertTrue(splash.isFinishing());
        // The splash starts EventPage through the application, so the intent is peeked there
        // rather than on the splash; it carries the tile's event_id and code.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(EventPage.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("event_id"));
        assertEquals("GREEN27", next.getStringExtra("code"));
    }
}
