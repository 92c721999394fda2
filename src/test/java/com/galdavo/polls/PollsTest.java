/*
 * Tests event 1's poll list and the vote flow on PollDetail. poll() opens a question, vote() picks
 * an option and submits, and votes() reads the user's stored poll_votes, so each test checks both
 * the screen and the backend. The detail list switches adapters: PollOptionsAdapter while
 * choosing, PollResultAdapter after a vote, and back again when Return to poll is tapped. The
 * helpers wait on that switch rather than on time alone.
 */
package com.galdavo.polls;

import static com.galdavo.AppHost.click;
import static com.galdavo.AppHost.item;
import static com.galdavo.AppHost.records;
import static com.galdavo.AppHost.row;
import static com.galdavo.AppHost.rows;
import static com.galdavo.polls.PollsHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import com.galdavo.PagePoll.PollDetail;
import com.galdavo.PagePoll.PollOptionsAdapter;
import com.galdavo.PagePoll.PollResultAdapter;
import com.galdavo.R;
import com.galdavo.AppTestRunner;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PollsTest {

    /** Opens the poll page of event 1 and taps the question. */
    private static PollDetail poll(String question) {
        EventPage page = AppHost.open("1", "Polls");
        click(row(rows(page, R.id.resview_PagePoll, 5), question, R.id.ll_PollQuestionAdapter_main));
        PollDetail detail = AppHost.next();
        // Waits for the three option rows before returning, so callers can tap an option right
        // away.
        rows(detail, R.id.resView_PollDetail, 3);
        return detail;
    }

    /** Taps the option, then Submit, and answers the result rows once they are shown. */
    private static RecyclerView vote(PollDetail detail, String option) {
        RecyclerView list = detail.findViewById(R.id.resView_PollDetail);
        click(row(list, option, R.id.rl_PollOptionsAdapter_main));
        click(detail.findViewById(R.id.rl_PollDetail_submit));
        // The submit answer swaps the adapter later, so the wait checks for both the result
        // adapter and its three rows. The 200 ms afterwards lets those rows lay out.
        AppHost.idleUntil(() -> list.getAdapter() instanceof PollResultAdapter && list.getAdapter().getItemCount() == 3);
        AppHost.idleFor(200);
        return list;
    }

    /** The user's votes in the poll. */
    private static List<JsonObject> votes(String poll, String user) {
        // The voter is stored as "user:" plus the id signUp returned, so both the poll id and that
        // prefixed value must match.
        return records("poll_votes", "page_poll_id", poll, "voter", "user:" + user);
    }

    @Test
    public void pollPageListsQuestionsAndPagesByTheStandInsOffset() throws Exception {
        EventPage page = AppHost.open("1", "Polls");
        RecyclerView list = rows(page, R.id.resview_PagePoll, 5);
        // The first row shows its number, with a trailing dot, ahead of the question.
        assertTrue(AppHost.texts(list.getChildAt(0)).containsAll(List.of("1.", "Which keynote did you enjoy most?")));

        AppHost.pull(page.findViewById(R.id.swiptorefres_PagePoll), SwipyRefreshLayoutDirection.BOTTOM);
        rows(page, R.id.resview_PagePoll, 6);
        // The first bottom pull added a sixth poll. A second pull brings none, so after a
        // one-second wait the count is still 6.
        AppHost.pull(page.findViewById(R.id.swiptorefres_PagePoll), SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.idleFor(1000);
        assertEquals(6, list.getAdapter().getItemCount());
        // A top pull reloads from the first page, bringing the list back to five rows.
        AppHost.pull(page.findViewById(R.id.swiptorefres_PagePoll), SwipyRefreshLayoutDirection.TOP);
        rows(page, R.id.resview_PagePoll, 5);
    }

    @Test
    public void firstVoteIsStoredAndShowsTheResults() throws Exception {
        String user = AppHost.signUp();
        PollDetail detail = poll("Which keynote did you enjoy most?");
        assertEquals("Which keynote did you enjoy most?", textOf(detail, R.id.txt_PollDetail_question));
        assertEquals(detail.getString(R.string.submit), textOf(detail, R.id.txt_PollDetail_submit));

        // Submitting with no option selected shows the select-options toast and stores no vote.
        click(detail.findViewById(R.id.rl_PollDetail_submit));
        assertEquals(detail.getString(R.string.select_options), ShadowToast.getTextOfLatestToast());
        assertTrue(votes("1", user).isEmpty());

        RecyclerView results = vote(detail, "Opening keynote");
        // The "Opening keynote" option is stored with option id 1.
        assertEquals("1", votes("1", user).get(0).get("option_id").getAsString());
        // A result row shows the option's share and count. A count of 2 shown as 50.0% means 4
        // votes in all; an option nobody picked shows 0.0% and 0.
        assertTrue(AppHost.texts(item(results, "Opening keynote")).containsAll(List.of("50.0%", "2")));
        assertTrue(AppHost.texts(item(results, "Closing panel")).containsAll(List.of("0.0%", "0")));
        // Only the option this user picked shows the check icon.
        assertEquals(View.VISIBLE, item(results, "Opening keynote").findViewById(R.id.img_PollREsultAdapter_check).getVisibility());
        assertEquals(detail.getString(R.string.return_to_poll), textOf(detail, R.id.txt_PollDetail_submit));

        detail.finish(); // an answered poll opens on its results
        PollDetail again = poll("Which keynote did you enjoy most?");
        // Reopening an answered poll goes straight to the result adapter, with no new vote.
        assertTrue(((RecyclerView) again.findViewById(R.id.resView_PollDetail)).getAdapter() instanceof PollResultAdapter);
    }

    @Test
    public void returnToPollChangesTheVote() throws Exception {
        String user = AppHost.signUp();
        PollDetail detail = poll("Which workshop should run again next year?");
        vote(detail, "Cloud basics");

        RecyclerView options = detail.findViewById(R.id.resView_PollDetail);
        // In result mode the same button returns to the options list, where the previous choice
        // shows the check_new drawable.
        click(detail.findViewById(R.id.rl_PollDetail_submit));
        AppHost.idleUntil(() -> options.getAdapter() instanceof PollOptionsAdapter);
        AppHost.idleFor(200);
        ImageView check = row(options, "Cloud basics", R.id.rl_PollOptionsAdapter_main).findViewById(R.id.img_PollOptionsAdapter_check);
        assertEquals(R.drawable.check_new, shadowOf(check.getDrawable()).getCreatedFromResId());

        RecyclerView results = vote(detail, "Data design");
        // Changing the vote replaces the stored record rather than adding one: there is still one
        // vote, now for option 10.
        assertEquals(1, votes("3", user).size());
        assertEquals("10", votes("3", user).get(0).get("option_id").getAsString());
        // The counts follow the change: the new option shows 2 at 50.0%, and the old one drops to
        // 0 at 0.0%.
        assertTrue(AppHost.texts(item(results, "Data design")).containsAll(List.of("50.0%", "2")));
        assertTrue(AppHost.texts(item(results, "Cloud basics")).containsAll(List.of("0.0%", "0")));
    }
}
