/*
 * Delivers push data messages to the app's messaging service through PushHost and checks the
 * notification each one posts: its text, its large icon, and where a tap leads. Each create type
 * must target the event page with the given event and page ids. A like must open the post's likes
 * and a comment its comments. The update type, an unknown type and a missing type must all lead to
 * Home, and a message with no data posts nothing. Tests that open screens sign up first and
 * compare what the screens load with the backend store.
 */
package com.galdavo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import backend.Store;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.Home.HomeActivity;
import com.galdavo.PageSocialFeeds.PageSocialFeedsLikes;
import com.galdavo.PageSocialFeeds.SocialFeedComment;
import com.galdavo.R;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PushMessageTest {

    @Test
    public void newsFeedMessageOpensTheEventPageAtThatPage() throws Exception {
        AppHost.signUp();
        // Arguments are key and value pairs; the message value becomes the notification's text.
        Notification n = PushHost.deliver("notify_type", "create_news_feed", "message", "New post", "event_id", "1", "page_id", "108");
        assertEquals("New post", n.extras.getString(Notification.EXTRA_TEXT));
        EventPage page = PushHost.tap(n);
        // The expected toolbar title is read from the store's record for page 108, and the test
        // waits until the loaded page shows it.
        String title = Store.str(AppHost.backend().store.find("event_pages", "page_id", "108"), "page_title");
        TextView toolbar = page.findViewById(R.id.txt_Toolbar_title);
        AppHost.idleUntil(() -> toolbar.getText().toString().equals(title));
    }

    @Test
    public void eachCreateTypeTargetsEventPageWithItsPage() {
        for (String type : new String[] {"create_social_feed", "create_crowd_pics", "create_news_feed"}) {
            // target reads the tap intent without sending it, so no screen opens in this loop.
            Intent target = PushHost.target(PushHost.deliver("notify_type", type, "message", "m", "event_id", "2", "page_id", "213"));
            assertEquals(EventPage.class.getName(), target.getComponent().getClassName());
            // Each target marks that it came from the push with OPENFROM set to FCM, and it
            // carries the new-task flag that starting an activity from outside one requires.
            assertEquals("FCM", target.getStringExtra("OPENFROM"));
            assertEquals("2", target.getStringExtra("event_id"));
            assertEquals("213", target.getStringExtra("page_id"));
            assertTrue((target.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void likeOpensTheLikesOfThePost() throws Exception {
        AppHost.signUp();
        // The like carries the post's description and image taken from the store, so the likes
        // screen can show them.
        JsonObject post = AppHost.backend().store.find("social_feeds", "social_feed_id", "1");
        Notification n = PushHost.deliver("notify_type", "like", "message", "Ana liked your post", "event_id", "1",
                "page_id", "113", "social_feed_id", "1", "feed_description", Store.str(post, "feed_description"),
                "image", Store.str(post, "image"));
        // The image value must give the notification a large icon.
        assertNotNull(n.getLargeIcon());
        Intent target = PushHost.target(n);
        assertEquals(PageSocialFeedsLikes.class.getName(), target.getComponent().getClassName());
        assertEquals("FCM", target.getStringExtra("OPENFROM"));
        assertEquals(Store.str(post, "image"), target.getStringExtra("image"));
        PageSocialFeedsLikes likes = PushHost.tap(n);
        assertEquals(Store.str(post, "feed_description"), ((TextView) likes.findViewById(R.id.txt_PageSocialFeedsLike_dis)).getText().toString());
        RecyclerView rows = likes.findViewById(R.id.resView_PageSocialFeedsLikes);
        // Waits until the list holds as many rows as the store has likes for post 1, then requires
        // at least one row.
        AppHost.idleUntil(() -> rows.getAdapter().getItemCount() == AppHost.backend().store.all("social_feed_likes", "social_feed_id", "1").size());
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void commentOpensTheCommentsOfThePost() throws Exception {
        AppHost.signUp();
        Notification n = PushHost.deliver("notify_type", "comment", "message", "Ben commented", "event_id", "1",
                "page_id", "113", "social_feed_id", "1", "feed_description", "Badges");
        Intent target = PushHost.target(n);
        assertEquals(SocialFeedComment.class.getName(), target.getComponent().getClassName());
        assertEquals("FCM", target.getStringExtra("OPENFROM"));
        assertEquals("113", target.getStringExtra("page_id"));
        SocialFeedComment comments = PushHost.tap(n);
        assertEquals("Badges", ((TextView) comments.findViewById(R.id.txt_SocialFeedComment_dis)).getText().toString());
        RecyclerView rows = comments.findViewById(R.id.resView_SocialFeedComment);
        // The adapter may still be unset while comments load, so it is checked for null before its
        // rows are counted.
        AppHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount()
                == AppHost.backend().store.all("social_feed_comments", "social_feed_id", "1").size());
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void updateUnknownAndMissingTypesOpenHome() throws Exception {
        // A null type stands for a message with no notify_type key, so that branch leaves the key
        // out entirely.
        for (String type : new String[] {"update", "poll_result", null}) {
            Notification n = type == null ? PushHost.deliver("message", "Hi") : PushHost.deliver("notify_type", type, "message", "Hi");
            assertEquals(HomeActivity.class.getName(), PushHost.target(n).getComponent().getClassName());
        }
        // Tapping an update notification must actually bring up Home, not only target it.
        assertEquals(HomeActivity.class, PushHost.tap(PushHost.deliver("notify_type", "update", "message", "Please update")).getClass());
    }

    @Test
    public void messageWithoutDataShowsNothing() {
        // With no data at all, no notification is posted, so deliver answers null.
        assertNull(PushHost.deliver());
    }
}
