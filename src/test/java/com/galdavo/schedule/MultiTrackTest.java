/*
 * Walks through the multi-track page of event 1 against the test backend. It covers the track list
 * and its colours, the per-track and all-tracks schedules, and session details. It also covers
 * adding and removing sessions from the user's list, rating a session and editing that rating, and
 * the guest path to Login. The session helper opens page 107, picks a track row or the all-tracks
 * header, and taps a session so its detail is on screen. rate drives MultitrackRating for a result
 * and hands it back to the page.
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

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PageMultitrack.MultitrackRating;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MultiTrackTest {

    /**
     * The view's background must be a plain ColorDrawable; any other drawable fails the cast.
     */
    private static int colour(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** Opens the multi-track page of event 1, taps the track (or the all-tracks header for null), then the session. */
    private static EventPage session(String track, String title) {
        EventPage page = Pages.open("107", R.id.resView_pageMultitrack);
        // A null track taps the all-tracks header instead of a track row.
        click(track == null ? page.findViewById(R.id.ll_PageMultiTrack_header)
                : row(page.findViewById(R.id.resView_pageMultitrack), track, R.id.ll_PageMultitrackAdapter_main));
        // The session row is looked for only once the schedule list has loaded.
        View list = AppHost.loaded(page, R.id.resView_pageMultitrackSchedule);
        click(row(list, title, R.id.ll_PageScheduleSubAdapter_main));
        return page;
    }

    @Test
    public void tracksShowTheirColoursAndOpenTheirSchedulesAndSessions() {
        EventPage page = Pages.open("107", R.id.resView_pageMultitrack);
        View tracks = page.findViewById(R.id.resView_pageMultitrack);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_PageMultiTrack_header).getVisibility());
        View cloud = row(tracks, "Cloud", R.id.ll_PageMultitrackAdapter_main);
        // The track's swatch must show the colour from its store record.
        assertEquals(Color.rgb(33, 150, 243), colour(cloud.findViewById(R.id.img_PageMultitrackAdapter_color)));
        assertNotNull(text(tracks, "Data and AI"));

        // The header opens a schedule with the sessions of every track, so both the Cloud and the
        // Mobile session appear.
        click(page.findViewById(R.id.ll_PageMultiTrack_header));
        View all = AppHost.loaded(page, R.id.resView_pageMultitrackSchedule);
        assertNotNull(text(all, "Serverless in Practice"));
        assertNotNull(text(all, "Jetpack Navigation"));

        // Back returns to the track list, and the idle lets the screen change settle before
        // another track is tapped.
        page.onBackPressed();
        AppHost.idleFor(500);
        click(row(page.findViewById(R.id.resView_pageMultitrack), "Mobile", R.id.ll_PageMultitrackAdapter_main));
        View mobile = AppHost.loaded(page, R.id.resView_pageMultitrackSchedule);
        // The Mobile schedule must leave out a Cloud session.
        assertNull(text(mobile, "Serverless in Practice"));
        View jetpack = row(mobile, "Jetpack Navigation", R.id.ll_PageScheduleSubAdapter_main);
        // Each session row repeats its track's colour in its own swatch.
        assertEquals(Color.rgb(46, 125, 50), colour(jetpack.findViewById(R.id.img_PageScheduleSubAdapter_color)));
        assertTrue(AppHost.texts(jetpack).containsAll(List.of("11:00 AM", "Room 2", "45 min")));

        click(jetpack);
        assertEquals("Jetpack Navigation", ((TextView) page.findViewById(R.id.txt_PageMultiTrackScheduleInformation_title)).getText().toString());
        assertEquals("Mobile", ((TextView) page.findViewById(R.id.txt_PageMultiTrackScheduleInformation_track)).getText().toString());
        // The end time is the start plus the length: 11:00 AM plus 45 min gives 11:45 AM.
        assertEquals("11:00 AM - 11:45 AM", ((TextView) page.findViewById(R.id.txt_PageMultiTrackScheduleInformation_time)).getText().toString());
    }

    @Test
    public void aHalfTransparentTrackColourShowsInItsSessions() {
        // The store's record is changed in place, so the finally block restores the old colour for
        // the tests that follow.
        JsonObject mobile = AppHost.backend().store.find("multi_tracks", "page_multi_track_id", "2");
        String colour = mobile.get("android_color").getAsString();
        // The four parts give red, green, blue and an alpha fraction.
        mobile.addProperty("android_color", "46, 125, 50, 0.5");
        try {
            EventPage page = session("Mobile", "Jetpack Navigation");
            // 0.5 of 255 is 127.5, and the expected alpha of 127 drops the fraction.
            assertEquals(Color.argb(127, 46, 125, 50), colour(page.findViewById(R.id.img_PageMultiTrackScheduleInformation_color)));
        } finally {
            mobile.addProperty("android_color", colour);
        }
    }

    @Test
    public void signedInUserAddsASessionToMyMultiTrackAndRemovesIt() throws Exception {
        String user = AppHost.signUp();
        EventPage page = session("Cloud", "Kubernetes for Small Teams");
        TextView label = page.findViewById(R.id.txt_PageMultiTrackScheduleInformation_add);
        // A session not yet in the user's list offers to add it.
        assertEquals("Add to My Schedule", label.getText().toString());

        // Each tap toggles the session, and the label flips once the backend has answered. The
        // store must then hold one link for schedule 2 and this user, and later none.
        clickUntil(page.findViewById(R.id.rl_PageMultiTrackScheduleInformation_add), () -> label.getText().toString().equals("Remove from My Schedule"));
        assertEquals(1, records("my_multi_track", "multi_track_schedule_id", "2", "user_id", user).size());

        clickUntil(page.findViewById(R.id.rl_PageMultiTrackScheduleInformation_add), () -> label.getText().toString().equals("Add to My Schedule"));
        assertEquals(0, records("my_multi_track", "multi_track_schedule_id", "2", "user_id", user).size());
    }

    @Test
    public void guestIsSentToLoginToAddASessionOrOpenMyMultiTrack() {
        // With no user signed in, the add button sends the person to Login and finishes the page.
        EventPage page = session(null, "Models at the Edge");
        click(page.findViewById(R.id.rl_PageMultiTrackScheduleInformation_add));
        assertEquals(Login.class.getName(), AppHost.started().getComponent().getClassName());
        assertTrue(page.isFinishing());

        page = Pages.open("107", R.id.resView_pageMultitrack);
        // The toolbar button opens My Multi Track, which also needs a signed-in user.
        click(page.findViewById(R.id.fl_toolbar_button));
        assertEquals(Login.class.getName(), AppHost.started().getComponent().getClassName());
    }

    /** Rates the session on the MultitrackRating screen that the detail opens, and hands the result back. */
    private static MultitrackRating rate(EventPage page, float stars, String review) {
        // The rating row starts MultitrackRating for a result, and startForResult answers that
        // screen.
        click(page.findViewById(R.id.ll_PageMultiTrackScheduleInformation_rating));
        MultitrackRating rating = AppHost.startForResult(page);
        ((RatingBar) rating.findViewById(R.id.ratingbar_MultiTrackRating)).setRating(stars);
        ((EditText) rating.findViewById(R.id.ed_MultiTrackRating_review)).setText(review);
        // The screen finishes once the submit has been handled; returnResult then feeds its result
        // intent to the page.
        clickUntil(rating.findViewById(R.id.rl_MultiTrackRating_submit), rating::isFinishing);
        AppHost.returnResult(page, rating);
        return rating;
    }

    @Test
    public void aFirstSessionRatingIsStoredAndShownAndAnEditReplacesIt() throws Exception {
        String user = AppHost.signUp();
        EventPage page = session(null, "Models at the Edge");
        RatingBar shown = page.findViewById(R.id.rating_PageSchedule);

        MultitrackRating first = rate(page, 5, "Loved the demos");
        // The backend stores the rating as a decimal string, so 5 stars reads 5.0.
        assertEquals("5.0", records("multi_track_feedback", "multi_track_schedule_id", "5", "user_id", user).get(0).get("rating").getAsString());
        // A quarter-star tolerance lets the page's bar differ slightly from the rating in the
        // returned intent.
        assertEquals(Float.parseFloat(shadowOf(first).getResultIntent().getStringExtra("rating")), shown.getRating(), 0.25f);

        MultitrackRating edit = rate(page, 3, "Good, a bit long");
        // The second rating screen opens with the earlier rating passed in as feedback_rating.
        assertEquals("5.0", edit.getIntent().getStringExtra("feedback_rating"));
        // The edit replaces the user's one record for session 5 rather than adding a second.
        assertEquals(1, records("multi_track_feedback", "multi_track_schedule_id", "5", "user_id", user).size());
        JsonObject mine = records("multi_track_feedback", "multi_track_schedule_id", "5", "user_id", user).get(0);
        assertEquals("3.0", mine.get("rating").getAsString());
        assertEquals("Good, a bit long", mine.get("comment").getAsString());
        assertEquals(Float.parseFloat(shadowOf(edit).getResultIntent().getStringExtra("rating")), shown.getRating(), 0.25f);
    }

    @Test
    public void myMultiTrackListsTheUsersSessionsAndRemovesOneFromItsDetails() throws Exception {
        String user = AppHost.signUp();
        JsonObject link = new JsonObject();
        link.addProperty("user_id", user);
        link.addProperty("multi_track_schedule_id", "3");
        // The link goes straight into the store's list, so the session already belongs to the user
        // when the page opens.
        AppHost.backend().store.list("my_multi_track").add(link);

        EventPage page = Pages.open("107", R.id.resView_pageMultitrack);
        click(page.findViewById(R.id.fl_toolbar_button));
        View list = AppHost.loaded(page, R.id.resView_PageMultitrackMySchedule);
        assertEquals("My Multi Track", ((TextView) page.findViewById(R.id.txt_Toolbar_title)).getText().toString());
        // Only linked sessions are listed, so an unlinked one is absent.
        assertNull(text(list, "Serverless in Practice"));

        click(row(list, "Jetpack Navigation", R.id.ll_PageScheduleSubAdapter_main));
        TextView label = page.findViewById(R.id.txt_PageMultiTrackScheduleInformation_add);
        // Opened from My Multi Track, the detail offers removal because the session is linked.
        assertEquals("Remove from My Schedule", label.getText().toString());

        clickUntil(page.findViewById(R.id.rl_PageMultiTrackScheduleInformation_add), () -> label.getText().toString().equals("Add to My Schedule"));
        assertEquals(0, records("my_multi_track", "multi_track_schedule_id", "3", "user_id", user).size());
    }
}
