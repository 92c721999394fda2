/*
 * Drives the tweets page of event pages against the test backend and checks what a person sees and
 * does there. The first test reads rows for their text and relative time, taps the single link in
 * a tweet to get a view intent for its address, and pulls the list from the bottom to load more
 * rows. The second seeds a tweet for a signed-in user, deletes it from its row, and checks both
 * the list and the backend store. The tweet helper finds a row by the start of its text.
 */
package com.galdavo.polls;

import static com.galdavo.AppHost.click;
import static com.galdavo.AppHost.item;
import static com.galdavo.AppHost.rows;
import static com.galdavo.AppHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TweetsTest {

    /** The tweet text of the list's row that starts with the screen name and words. */
    private static TextView tweet(RecyclerView list, String start) {
        // Only children currently laid out are searched, so a row outside the list's child views
        // is not found and yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.txt_PageTwitterAdapter_text);
            if (t.getText().toString().startsWith(start)) return t;
        }
        return null;
    }

    @Test
    public void tweetsPageListsTweetsPagesAndOpensTheirLinks() throws Exception {
        EventPage page = AppHost.open("1", "Tweets");
        RecyclerView list = rows(page, R.id.resView_PageTwitter, 5);
        assertTrue(tweet(list, "@techsummit Doors open at 9:00, see you in Hall A #TechSummit27") != null);
        // The time is relative, so only its " ago" ending is checked, which keeps the check
        // independent of the clock.
        String time = ((TextView) list.getChildAt(0).findViewById(R.id.txt_PageTwitterAdapter_time)).getText().toString();
        assertTrue(time, time.endsWith(" ago"));

        TextView withLink = tweet(list, "@ada_l Slides of my keynote");
        Spanned text = (Spanned) withLink.getText();
        // Each link in the text carries a ClickableSpan; this tweet must hold exactly one, and
        // that span must cover exactly the address.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://slides.example/ada-keynote", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Clicking the span as a tap would must start an ACTION_VIEW intent whose data is that
        // same address.
        links[0].onClick(withLink);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://slides.example/ada-keynote", view.getDataString());

        // A pull from the bottom edge asks for the next page, which grows the list from five rows
        // to seven.
        AppHost.pull(page.findViewById(R.id.swipe_PageTwitter), SwipyRefreshLayoutDirection.BOTTOM);
        rows(page, R.id.resView_PageTwitter, 7);
    }

    @Test
    public void signedInUserRemovesATweet() throws Exception {
        AppHost.signUp();
        JsonObject own = new JsonObject();
        own.addProperty("page_id", "216");
        own.addProperty("twitter_tweet_id", "1800000000000009999");
        own.addProperty("text", "Soundcheck on the harbour stage");
        own.addProperty("tweet_time", "2026-12-16 18:00:00");
        own.addProperty("screen_name", "@harbourfest");
        own.addProperty("user_image", "https://backend.example/files/tweeter1.png");
        // The tweet is added to the backend's tweets table under event page 216 before the page
        // opens, so it shows among that page's rows.
        AppHost.backend().store.add("tweets", "tweet_id", own);

        EventPage page = AppHost.open("2", "Tweets");
        // Page 2 lists two tweets, including the seeded one; deleting it must leave one.
        RecyclerView list = rows(page, R.id.resView_PageTwitter, 2);
        click(item(list, "@harbourfest Soundcheck on the harbour stage ").findViewById(R.id.fl_PageTwitterAdapter_delete));
        rows(page, R.id.resView_PageTwitter, 1);
        assertNull(tweet(list, "@harbourfest Soundcheck"));
        // The row is looked up by the tweet_id read from own after it was added, so the delete
        // must have reached the backend and not only the list.
        assertNull(AppHost.backend().store.find("tweets", "tweet_id", own.get("tweet_id").getAsString()));
    }
}
