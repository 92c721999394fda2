/*
 * Tests adding an event: a person reaches the add screen from Home's "+" card or from a browsable
 * event link, types a code or picks a demo event, and each test checks the add screen's result,
 * Home's grid and the backend's user_events rows. The helpers are chained in the same order each
 * time: AppHost.signUp when a signed-in user is needed, then HomeTest.home, addScreen, typeAndAdd
 * and back. Without signUp the event goes into the JSON list in AppClass.preferences instead, as
 * the guest test shows.
 */
package com.galdavo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.galdavo.AddEvent.EventAddActivity;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Home.HomeActivity;
import com.galdavo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AddEventTest {

    /** Home's "+" card, then the add screen. */
    static EventAddActivity addScreen(HomeActivity home) {
        // HomeTest.tap clicks and then idles for 100, so the add activity has been started by the
        // time AppHost.next() fetches it.
        HomeTest.tap(home, R.id.card_HomeActivity_add);
        return AppHost.next();
    }

    /**
     * The code goes in exactly as given; the tests expect lower-case "music27" and link code
     * "MUSIC27" to reach the same event, so the lookup does not depend on case.
     */
    static void typeAndAdd(EventAddActivity add, String code) {
        ((EditText) add.findViewById(R.id.ed_EventAdd_linksecond)).setText(code);
        add.findViewById(R.id.txt_EventAdd_add).performClick();
        AppHost.answered();
    }

    /** Hands the add screen's result back to Home, as the system does when it finishes. */
    static void back(HomeActivity home, Activity add) {
        // Robolectric does not deliver the result on its own. receiveResult passes only the add
        // screen's result code and a null data intent, and the first test still expects one tile
        // afterwards, so Home acts on the code alone.
        shadowOf(home).receiveResult(new Intent(home, EventAddActivity.class), shadowOf(add).getResultCode(), null);
        AppHost.answered();
    }

    @Test
    public void knownCodeIsAddedAndTheGridShowsIt() throws Exception {
        String user = AppHost.signUp();
        HomeActivity home = HomeTest.home();
        EventAddActivity add = addScreen(home);
        // The lower-case code is expected to end up as event_id "2" in the user's user_events
        // rows.
        typeAndAdd(add, "music27");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        back(home, add);
        // One tile after back shows the RESULT_OK handed back made Home load the new event.
        assertEquals(1, HomeTest.grid(home).getAdapter().getItemCount());
        assertEquals("2", backend.Store.str(AppHost.backend().store.all("user_events", "user_id", user).get(0), "event_id"));
    }

    @Test
    public void unknownCodeShowsTheStandInsMessageAndAnEmptyCodeIsRefused() throws Exception {
        AppHost.signUp();
        EventAddActivity add = addScreen(HomeTest.home());
        typeAndAdd(add, "NOPE99");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog quotes the code as it was typed, and the screen stays open for another try.
        assertEquals("No event has the code NOPE99", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(add.isFinishing());
        dialog.dismiss();
        // An empty code is refused on the screen itself: the entercode text appears and the
        // activity does not finish.
        typeAndAdd(add, "");
        assertTrue(AppHost.texts(add.findViewById(android.R.id.content)).contains(add.getString(R.string.entercode)));
        assertFalse(add.isFinishing());
    }

    /** Opens the link as the phone does: the package manager picks the activity that takes it. */
    static EventAddActivity openLink(String url) {
        // CATEGORY_BROWSABLE matches how a browser hands over a link, so the assertion below fails
        // if the manifest no longer routes this link to EventAddActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(EventAddActivity.class.getName(), target.name);
        // setClassName pins the component the package manager resolved, so exactly that activity
        // is launched.
        return AppHost.start(link.setClassName(target.packageName, target.name));
    }

    @Test
    public void sharedEventLinkAddsTheEventAndOpensHome_anUnknownCodeShowsTheStandInsMessage() throws Exception {
        String user = AppHost.signUp();
        // Both an http and an https link are exercised, and the link's last path segment is the
        // code.
        EventAddActivity add = openLink("http://my.eventhub.example/MUSIC27");
        // The link flow starts Home by itself; awaitStarted returns that intent and AppHost.start
        // launches it so its grid can be checked.
        HomeActivity home = AppHost.start(AppHost.awaitStarted());
        assertTrue(add.isFinishing());
        // Polled because the grid fills after the add and the reload finish, not within a single
        // idle.
        AppHost.idleUntil(() -> HomeTest.grid(home).getAdapter().getItemCount() == 1);
        assertEquals("2", backend.Store.str(AppHost.backend().store.all("user_events", "user_id", user).get(0), "event_id"));

        EventAddActivity unknown = openLink("https://my.eventhub.example/NOPE99");
        // Right after the start getLatestDialog can still be null, so the wait checks both that a
        // dialog exists and that it is showing.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No event has the code NOPE99",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void guestEventIsKeptInTheLocalListAndACodeThereIsRefused() {
        HomeActivity home = HomeTest.home();
        EventAddActivity add = addScreen(home);
        typeAndAdd(add, "green27");
        AppHost.idleUntil(add::isFinishing); // after the local check off the main thread and the stand-in's answer
        // A guest's events are kept as a JSON string in preferences, with the code stored
        // upper-cased: "green27" is saved as "GREEN27".
        assertTrue(AppClass.preferences.getEvents().contains("\"code\":\"GREEN27\""));
        back(home, add);
        assertEquals(1, HomeTest.grid(home).getAdapter().getItemCount());
        EventAddActivity again = addScreen(home);
        typeAndAdd(again, "GREEN27");
        AppHost.idleUntil(again::isFinishing); // the local check runs off the main thread
        // A code already in the local list finishes the screen with the event_exsist_message toast
        // rather than a dialog.
        assertEquals(again.getString(R.string.event_exsist_message), ShadowToast.getTextOfLatestToast());
        // split on "GREEN27" yields one more piece than there are occurrences, so length minus 1
        // counts them; exactly 1 means the repeat was not stored.
        assertEquals(1, AppClass.preferences.getEvents().split("GREEN27").length - 1);
    }

    @Test
    public void demoSheetListsTheDemoEventsAndAddsThePickedOne() throws Exception {
        String user = AppHost.signUp();
        EventAddActivity add = addScreen(HomeTest.home());
        add.findViewById(R.id.txt_EventAdd_downloaddemo).performClick();
        AppHost.answered();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.resView_contentBottomSheetAddEventDemo);
        // The demo sheet lists two events; tapping position 1 is expected to add event_id "5" for
        // the user.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list).contains("Demo Festival"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.answered();
        // Picking a row both closes the sheet and finishes the add screen.
        assertFalse(sheet.isShowing());
        assertTrue(add.isFinishing());
        assertEquals("5", backend.Store.str(AppHost.backend().store.all("user_events", "user_id", user).get(0), "event_id"));
    }
}
