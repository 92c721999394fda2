/*
 * Covers the News section: a guest paging through items, posting where the page allows it, no post
 * button where it doesn't, an admin broadcasting and deleting an item, and other users being
 * unable to open one. Pages are opened through AppHost.open, lists are awaited with loaded, rows
 * are found by their visible text with AppHost.item, and results are checked against the
 * news_feeds rows in the backend store. Both tests that add an item remove it again, one through
 * the store and one through the delete button, so the row counts other tests rely on stay the
 * same.
 */
package com.galdavo.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PageNewsFeed.PageNewsFeedAdd;
import com.galdavo.R;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class NewsFeedTest {

    @After
    public void settle() {
        AppHost.idleFor(100); // lets ButterKnife's click debounce re-enable itself
    }

    private static RecyclerView loaded(EventPage page) {
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageNews);
        return list;
    }

    @Test
    public void guestReadsTheNewsPageByPage() throws Exception {
        // With the preferences cleared, the page loads as a guest.
        AppClass.preferences.clearPrefs();
        EventPage page = AppHost.open("1", "News");
        RecyclerView list = page.findViewById(R.id.resview_PageNews);
        // The first page of results holds 5 items.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        // Pulling from the bottom asks for the next page.
        AppHost.pull(page.findViewById(R.id.swiptorefres_PageNews), SwipyRefreshLayoutDirection.BOTTOM);
        int all = AppHost.backend().store.all("news_feeds", "page_id", "108").size();
        // After two pages the list holds 10 items, or every row if there are fewer; for example 7
        // rows gives 7 and 14 rows gives 10.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == Math.min(10, all));
        // Rows are matched on their shown text, which has a real line break.
        View row = AppHost.item(list, "Doors open at 8:00.\nBring your badge.");
        assertEquals(View.VISIBLE, row.findViewById(R.id.PageNewsFeedsAdapetr_bCast).getVisibility());
    }

    @Test
    public void postNewsWhereThePageAllowsIt() throws Exception {
        AppHost.signIn("ana@example.org", "secret1");
        EventPage page = AppHost.open("1", "News");
        // Waits for the list so the toolbar button's visibility has been decided before it is
        // checked.
        AppHost.loaded(page, R.id.resview_PageNews);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_toolbar_button).getVisibility());
        page.findViewById(R.id.fl_toolbar_button).performClick();
        // startForResult hands back the activity that the click launched for a result.
        PageNewsFeedAdd add = AppHost.startForResult(page);
        AppHost.type(add, R.id.ed_NewsFeed_feed, "Shuttle buses leave at 18:00.\nGate 2.");
        add.findViewById(R.id.fl_Toolbar_done).performClick();
        // The add screen finishing means the submit went through.
        AppHost.idleUntil(add::isFinishing);
        JsonObject news = AppHost.backend().store.find("news_feeds", "news_description",
                StringEscapeUtils.escapeJava("Shuttle buses leave at 18:00.\nGate 2."));
        // "108" is the page id of event 1's News section.
        assertEquals("108", news.get("page_id").getAsString());

        // Delivers the add screen's result to the page, which reloads; the new item must then show
        // up with its real line break.
        AppHost.returnResult(page, add);
        AppHost.item(AppHost.loaded(page, R.id.resview_PageNews), "Shuttle buses leave at 18:00.\nGate 2.");
        // Removes the row so that counts such as the guest paging's Math.min(10, all) stay the
        // same for later tests.
        AppHost.backend().store.remove("news_feeds", news);
    }

    @Test
    public void noPostButtonWhereThePageDoesNotAllowIt() throws Exception {
        AppHost.signIn("ana@example.org", "secret1");
        EventPage page = AppHost.open("2", "News");
        AppHost.loaded(page, R.id.resview_PageNews);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fl_toolbar_button).getVisibility());
    }

    @Test
    public void pageAdminBroadcastsAndDeletesAnItem() throws Exception {
        AppHost.signIn("ana@example.org", "secret1");
        // Creates the item directly through the backend as the signed-in user, without going
        // through the add screen.
        AppHost.post("add_news_feed", "page_id", "108", "news_description", "Admin test item");
        // The later wait reads "broadcast" from this same object, so it relies on the backend
        // updating the stored object in place.
        JsonObject news = AppHost.backend().store.find("news_feeds", "news_description", "Admin test item");
        EventPage page = AppHost.open("1", "News");
        View row = AppHost.item(AppHost.loaded(page, R.id.resview_PageNews), "Admin test item");
        // The admin's row shows the bak view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.PageNewsFeedsAdapetr_bak).getVisibility());
        row.findViewById(R.id.rl_PageNewsFeed_main).performClick();
        // Gives the edit panel time to appear after the row is tapped.
        AppHost.idleFor(300);

        page.findViewById(R.id.rl_PageNewsFeedEdit_broadcast).performClick();
        // Broadcasting sets the item's "broadcast" field to "1".
        AppHost.idleUntil(() -> news.get("broadcast").getAsString().equals("1"));
        // Lets the click debounce expire before the delete button is tapped.
        AppHost.idleFor(100);
        page.findViewById(R.id.rl_PageNewsFeedEdit_delete).performClick();
        // The edit panel disappears once the delete finishes.
        AppHost.idleUntil(() -> page.findViewById(R.id.rl_PageNewsFeedEdit_delete) == null);
        assertNull(AppHost.backend().store.find("news_feeds", "news_feed_id", news.get("news_feed_id").getAsString()));
        // After the delete, the list must still load without error.
        AppHost.loaded(page, R.id.resview_PageNews);
    }

    @Test
    public void othersCannotOpenAnItem() throws Exception {
        // A freshly signed-up user has no rights on this page.
        AppHost.signUp();
        EventPage page = AppHost.open("1", "News");
        View row = AppHost.item(AppHost.loaded(page, R.id.resview_PageNews), "Lunch is served in hall A.");
        assertEquals(View.INVISIBLE, row.findViewById(R.id.PageNewsFeedsAdapetr_bak).getVisibility());
        row.findViewById(R.id.rl_PageNewsFeed_main).performClick();
        AppHost.idleFor(300);
        // Tapping the row must not open the edit panel, so its delete button is never inflated.
        assertNull(page.findViewById(R.id.rl_PageNewsFeedEdit_delete));
    }
}
