/*
 * Tests event 1's ticket and invitation pages, plus a direct GET through RestApiGetservice.
 * ticket() and invitation() open a page and wait for its footer or its answer buttons to be
 * visible. shown() folds the three counts and the checked answer into one string. answer() taps a
 * button and waits for that string to change, so assertions never read stale counts. Tests that
 * change backend records put them back, in a finally block or with a final removal, so other tests
 * see the seeded counts of one going and one maybe.
 */
package com.galdavo.polls;

import static com.galdavo.AppHost.click;
import static com.galdavo.AppHost.records;
import static com.galdavo.AppHost.started;
import static com.galdavo.polls.PollsHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import com.galdavo.AppHost;
import com.galdavo.API.RestApiGetservice;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class TicketInvitationTest {

    /** Opens the invitation page of event 1 and waits for the answer buttons. */
    private static EventPage invitation() {
        EventPage page = AppHost.open("1", "Invitation");
        // The view can be absent until the page's layout is inflated, so its presence is checked
        // before its visibility.
        AppHost.idleUntil(() -> page.findViewById(R.id.ll_PageInvitation_goingCantGo) != null
                && page.findViewById(R.id.ll_PageInvitation_goingCantGo).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Opens the ticket page of event 1 and waits for its footer. */
    private static EventPage ticket() {
        EventPage page = AppHost.open("1", "Ticket");
        AppHost.idleUntil(() -> page.findViewById(R.id.ll_PageTicket_footer) != null
                && page.findViewById(R.id.ll_PageTicket_footer).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The three counts as shown, and which answer's check icon is visible ("" for none). */
    private static String shown(EventPage page) {
        // The icons are checked in the order going, maybe, can't go, and the first visible one
        // names the answer; with none visible the suffix is empty.
        String chosen = page.findViewById(R.id.img_PageInvitation_goingIcon).getVisibility() == View.VISIBLE ? "going"
                : page.findViewById(R.id.img_PageInvitation_mayBeIcon).getVisibility() == View.VISIBLE ? "maybe"
                : page.findViewById(R.id.img_PageInvitation_cantGoIcon).getVisibility() == View.VISIBLE ? "cantgo" : "";
        // For example, counts shown as (1), (1) and (0) with no icon visible give "(1)(1)(0)".
        return textOf(page, R.id.txt_PageInvitation_goingCount) + textOf(page, R.id.txt_PageInvitation_myBeCount)
                + textOf(page, R.id.txt_PageInvitation_cantGoCount) + chosen;
    }

    /** Taps the answer and waits until the counts shown change. */
    private static void answer(EventPage page, int button) {
        String before = shown(page);
        page.findViewById(button).performClick();
        // Comparing the whole string catches both a change of count and a change of checked icon.
        AppHost.idleUntil(() -> !shown(page).equals(before));
        AppHost.idleFor(100);
    }

    @Test
    public void ticketPageShowsTheTicketAndBuyOpensItsLink() {
        EventPage page = ticket();
        assertTrue(AppHost.texts(page.findViewById(R.id.fl_Event_main)).containsAll(List.of("Tech Summit full pass",
                "Lisbon Congress Centre", "1 Harbour Street, Lisbon", "EUR 240")));
        WebView web = page.findViewById(R.id.web_PageTicket_hmtl);
        // The HTML body is read from the data recorded by the WebView shadow.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Two days of talks"));

        click(page.findViewById(R.id.rl_PageTickt_buy_now));
        // Buy opens the ticket's website as a view intent.
        assertEquals("https://tickets.example/buy/tech-summit-2027", started().getDataString());
        click(page.findViewById(R.id.ll_PageTicket_address));
        assertEquals("http://maps.google.co.in/maps?q=1%20Harbour%20Street%2C%20Lisbon", started().getData().toString());
    }

    @Test
    public void buyWithoutAWebsiteLeavesTheTicketShown() {
        // Page 115's ticket website is blanked in the store, and the old value is kept so finally
        // can restore it.
        JsonObject ticket = AppHost.backend().store.find("tickets", "page_id", "115");
        String website = ticket.get("website").getAsString();
        ticket.addProperty("website", "");
        try {
            // checkActivities(true) makes Robolectric throw when no activity can resolve a started
            // intent, so a buy tap that opened an empty link would fail here.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            EventPage page = ticket();
            click(page.findViewById(R.id.rl_PageTickt_buy_now));
            // After the tap the ticket content is still visible.
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_PageTicket_main).getVisibility());
        } finally {
            ticket.addProperty("website", website);
        }
    }

    @Test
    public void aGetRequestSendsItsParameters() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("page_id", "115");
        // The callback writes the response into a one-slot array, because a lambda can only
        // capture effectively final locals; the test waits until the slot is set.
        String[] answer = new String[1];
        // Constructing the service is enough to send the request; nothing else is called on it.
        new RestApiGetservice("http://tickets.example/ws/v2/api/ticket_detail", params, (code, response) -> answer[0] = response);
        AppHost.idleUntil(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("Tech Summit full pass"));
    }

    @Test
    public void invitationPageShowsTheInvitationAndItsLinks() {
        EventPage page = invitation();
        assertTrue(AppHost.texts(page.findViewById(R.id.fl_Event_main)).containsAll(List.of("Speakers' dinner", "11-03-2027",
                "07:30 PM", "Terrace restaurant", "5 River Quay, Lisbon", "www.terrace.example")));
        // The seeded counts are one going, one maybe and none for can't go, and no answer is
        // checked.
        assertEquals("(1)(1)(0)", shown(page));
        WebView web = page.findViewById(R.id.web_PageInvitation_hmtl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Dress code: smart casual."));

        click(page.findViewById(R.id.ll_PageInvitation_website));
        assertEquals("http://www.terrace.example", started().getDataString());
        click(page.findViewById(R.id.ll_PageInvitation_address));
        assertEquals("http://maps.google.co.in/maps?q=5%20River%20Quay%2C%20Lisbon", started().getData().toString());
    }

    @Test
    public void eachAnswerIsStoredCountedAndShownAgainWhenThePageReopens() throws Exception {
        String user = AppHost.signUp();
        EventPage page = invitation();
        assertEquals("(1)(1)(0)", shown(page));

        answer(page, R.id.rl_PageInvitation_goig);
        // Going raises the going count to 2.
        assertEquals("(2)(1)(0)going", shown(page));
        answer(page, R.id.rl_PageInvitation_mayBe);
        // Maybe moves this user's single answer: going drops back to 1 and maybe rises to 2.
        assertEquals("(1)(2)(0)maybe", shown(page));
        answer(page, R.id.rl_PageInvitation_cantGo);
        // Can't go moves the same answer again, giving 1, 1 and 1.
        assertEquals("(1)(1)(1)cantgo", shown(page));
        List<JsonObject> stored = records("invitation_answers", "page_invitation_id", "1", "user_id", user);
        assertEquals(1, stored.size());
        // One record is kept for the user, and its attend value is 3 after the can't go answer.
        assertEquals("3", stored.get(0).get("attend").getAsString());

        page.finish();
        // A freshly opened page reads the stored answer back, with the same counts and check.
        assertEquals("(1)(1)(1)cantgo", shown(invitation()));
        AppHost.backend().store.remove("invitation_answers", stored.get(0)); // the seeded counts again for the other tests
    }

    @Test
    public void guestAnswerSendsThePersonToSignIn() {
        EventPage page = invitation();
        page.findViewById(R.id.rl_PageInvitation_goig).performClick();
        // A guest tap starts Login instead of storing an answer.
        assertEquals(Login.class.getName(), AppHost.awaitStarted().getComponent().getClassName());
        assertEquals("(1)(1)(0)", shown(invitation()));
        // The counts stay as seeded, and no answer record with an empty user id exists.
        assertTrue(AppHost.backend().store.all("invitation_answers", "user_id", "").isEmpty());
    }
}
