/*
 * Walks through the schedule page of event 1 against the test backend. It covers the list grouped
 * by day, an item's details, adding and removing items from My Schedule, rating an item and
 * editing that rating, and the guest path to Login. The detail helper opens page 111 and taps an
 * item by its title. rate drives the Rating screen for a result and feeds the result back to the
 * page. The store ids checked are 3 for Building Offline-First Apps and 5 for Security Workshop.
 */
package com.galdavo.schedule;

import static com.galdavo.AppHost.click;
import static com.galdavo.AppHost.records;
import static com.galdavo.AppHost.row;
import static com.galdavo.AppHost.text;
import static com.galdavo.schedule.Pages.clickUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PageSchedule.Rating;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ScheduleTest {

    /** Opens the schedule page of event 1 and taps the item with this title. */
    private static EventPage detail(String title) {
        // Opening waits for the schedule list to load before the row is looked up.
        EventPage page = Pages.open("111", R.id.resView_pageSchedule);
        click(row(page.findViewById(R.id.resView_pageSchedule), title, R.id.ll_PageScheduleSubAdapter_main));
        return page;
    }

    @Test
    public void schedulePageGroupsItemsByDayAndOpensTheirDetails() {
        EventPage page = Pages.open("111", R.id.resView_pageSchedule);
        View list = page.findViewById(R.id.resView_pageSchedule);
        // The outer adapter counts two entries while the list shows more items, since the items
        // sit under day headings.
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
        assertNotNull(text(list, "Wednesday, May 12, 2027"));
        assertNotNull(text(list, "Building Offline-First Apps"));
        View keynote = row(list, "Opening Keynote", R.id.ll_PageScheduleSubAdapter_main);
        // A row shows the start time, the place and the length.
        assertTrue(AppHost.texts(keynote).containsAll(List.of("09:00 AM", "Hall A", "1 hr 30 min")));

        click(keynote);
        assertEquals("Opening Keynote", ((TextView) page.findViewById(R.id.txt_PageScheduleInformation_title)).getText().toString());
        // The end is the start plus the length: 09:00 AM plus 1 hr 30 min gives 10:30 AM.
        assertEquals("09:00 AM - 10:30 AM", ((TextView) page.findViewById(R.id.txt_PageScheduleInformation_time)).getText().toString());
        assertEquals("Wednesday, May 12, 2027", ((TextView) page.findViewById(R.id.txt_PageScheduleInformation_date)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_PageScheduleInformation_rating).getVisibility());
        assertEquals("Add to My Schedule", ((TextView) page.findViewById(R.id.txt_PageScheduleInformation_add)).getText().toString());
    }

    @Test
    public void signedInUserAddsAnItemToMyScheduleAndRemovesIt() throws Exception {
        String user = AppHost.signUp();
        EventPage page = detail("Building Offline-First Apps");
        TextView label = page.findViewById(R.id.txt_PageScheduleInformation_add);

        // Each tap toggles the item, and the label flips once the backend has answered, leaving
        // one link for item 3 and later none.
        clickUntil(page.findViewById(R.id.rl_PageScheduleInformation_add), () -> label.getText().toString().equals("Remove from My Schedule"));
        assertEquals(1, records("my_schedule", "page_schedule_id", "3", "user_id", user).size());

        clickUntil(page.findViewById(R.id.rl_PageScheduleInformation_add), () -> label.getText().toString().equals("Add to My Schedule"));
        assertEquals(0, records("my_schedule", "page_schedule_id", "3", "user_id", user).size());
    }

    @Test
    public void guestIsSentToLoginToAddAnItemOrOpenMySchedule() {
        EventPage page = detail("Building Offline-First Apps");
        // A guest tapping add is sent to Login, and the page finishes.
        click(page.findViewById(R.id.rl_PageScheduleInformation_add));
        assertEquals(Login.class.getName(), AppHost.started().getComponent().getClassName());
        assertTrue(page.isFinishing());

        page = Pages.open("111", R.id.resView_pageSchedule);
        // The toolbar button opens My Schedule, which a guest is also sent away from.
        click(page.findViewById(R.id.fl_toolbar_button));
        assertEquals(Login.class.getName(), AppHost.started().getComponent().getClassName());
    }

    /** Rates the item on the Rating screen that the detail opens, and hands the result back. */
    private static Rating rate(EventPage page, float stars, String review) {
        // The rating row starts Rating for a result, and startForResult answers that screen.
        click(page.findViewById(R.id.ll_PageScheduleInformation_rating));
        Rating rating = AppHost.startForResult(page);
        ((RatingBar) rating.findViewById(R.id.ratingbar_Rating)).setRating(stars);
        ((EditText) rating.findViewById(R.id.ed_Rating_review)).setText(review);
        // The screen finishes after the submit has been handled; returnResult then hands its
        // result intent to the page.
        clickUntil(rating.findViewById(R.id.rl_Rating_submit), rating::isFinishing);
        AppHost.returnResult(page, rating);
        return rating;
    }

    @Test
    public void aFirstRatingIsStoredAndShownAndAnEditReplacesIt() throws Exception {
        String user = AppHost.signUp();
        EventPage page = detail("Security Workshop");
        RatingBar shown = page.findViewById(R.id.rating_PageSchedule);

        Rating first = rate(page, 4, "Good pace");
        JsonObject mine = records("schedule_feedback", "page_schedule_id", "5", "user_id", user).get(0);
        // Four stars are stored as the string 4.0.
        assertEquals("4.0", mine.get("rating").getAsString());
        // The page's bar must show the returned rating to within a quarter star.
        assertEquals(Float.parseFloat(shadowOf(first).getResultIntent().getStringExtra("rating")), shown.getRating(), 0.25f);

        Rating edit = rate(page, 2, "Too fast for me");
        // The edit screen opens with the earlier comment passed in as feedback_comment.
        assertEquals("Good pace", edit.getIntent().getStringExtra("feedback_comment"));
        // The edit replaces the one record for item 5 rather than adding another.
        assertEquals(1, records("schedule_feedback", "page_schedule_id", "5", "user_id", user).size());
        mine = records("schedule_feedback", "page_schedule_id", "5", "user_id", user).get(0);
        assertEquals("2.0", mine.get("rating").getAsString());
        assertEquals("Too fast for me", mine.get("comment").getAsString());
        assertEquals(Float.parseFloat(shadowOf(edit).getResultIntent().getStringExtra("rating")), shown.getRating(), 0.25f);
    }

    @Test
    public void myScheduleListsTheUsersItemsAndRemovesOneFromItsDetails() throws Exception {
        String user = AppHost.signUp();
        JsonObject link = new JsonObject();
        link.addProperty("user_id", user);
        link.addProperty("page_schedule_id", "5");
        // The link goes straight into the store, so item 5 already belongs to the user when the
        // page opens.
        AppHost.backend().store.list("my_schedule").add(link);

        EventPage page = Pages.open("111", R.id.resView_pageSchedule);
        click(page.findViewById(R.id.fl_toolbar_button));
        View list = AppHost.loaded(page, R.id.resView_pageMySchedule);
        assertEquals("My Schedule", ((TextView) page.findViewById(R.id.txt_Toolbar_title)).getText().toString());
        // Only linked items are listed, so an unlinked one is absent.
        assertNull(text(list, "Opening Keynote"));

        click(row(list, "Security Workshop", R.id.ll_PageScheduleSubAdapter_main));
        // The detail is pushed onto the fragment back stack, and the top entry must be the My
        // Schedule detail, not the plain one.
        int top = page.getSupportFragmentManager().getBackStackEntryCount() - 1;
        assertEquals("PageMyScheduleInformation", page.getSupportFragmentManager().getBackStackEntryAt(top).getName());
        TextView label = page.findViewById(R.id.txt_PageMyScheduleInformation_remove);
        assertEquals("Remove from My Schedule", label.getText().toString());

        // The button's id ends in add while its label reads remove; a tap unlinks the item and the
        // label flips back.
        clickUntil(page.findViewById(R.id.rl_PageMyScheduleInformation_add), () -> label.getText().toString().equals("Add to My Schedule"));
        assertEquals(0, records("my_schedule", "page_schedule_id", "5", "user_id", user).size());
    }
}
