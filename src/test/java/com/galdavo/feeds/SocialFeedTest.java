/*
 * Covers the Social Wall section: guest paging, the my-posts tab, likes, the list of likers,
 * comments, new and edited posts, deleting posts, sharing and the full-screen image. Every test
 * opens event "1"'s wall, whose posts carry page_id "113", waits for the list, finds rows by their
 * shown text and checks the screen together with the social_feeds, likes and comments tables in
 * the backend store. Utils.type is static and is reset before each test, so a tab chosen in one
 * test does not carry into the next. liked, comments and post query the store; comment types a
 * comment and submits it; menu picks an entry from a row's overflow popup.
 */
package com.galdavo.feeds;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PageSocialFeeds.CustDialogDisplayImage;
import com.galdavo.PageSocialFeeds.PageSocialFeedsLikes;
import com.galdavo.PageSocialFeeds.SocialFeedAdd;
import com.galdavo.PageSocialFeeds.SocialFeedComment;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.galdavo.Utils.SdcardUtils;
import com.galdavo.Utils.Utils;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(AppTestRunner.class)
public class SocialFeedTest {

    @Before
    public void allTab() {
        Utils.type = "all"; // the tab a fresh install starts on
    }

    @After
    public void settle() {
        AppHost.idleFor(100); // lets ButterKnife's click debounce re-enable itself
    }

    private static int posts(String pageId) {
        // Counts all posts for a page, the limit for how many rows paging can reveal.
        return AppHost.backend().store.all("social_feeds", "page_id", pageId).size();
    }

    @Test
    public void guestReadsTheFeedPageByPage() throws Exception {
        // With the preferences cleared, the wall loads as a guest.
        AppClass.preferences.clearPrefs();
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = page.findViewById(R.id.resview_PageSocial);
        // The first page holds 5 posts.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        AppHost.item(list, "Team photo at the main stage.\nSmile!");

        AppHost.pull(page.findViewById(R.id.swiptorefres_PageSocial), SwipyRefreshLayoutDirection.BOTTOM);
        // After the bottom pull the list holds 10 posts, or all of the page's posts if there are
        // fewer.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == Math.min(10, posts("113")));
        // This post is only expected after the second page has loaded.
        AppHost.item(list, "Registration desk is open. Badges are on the left!");
    }

    @Test
    public void myTabShowsOnlyOwnPostsAndGuestsHaveNone() throws Exception {
        AppHost.signIn("ana@example.org", "secret1");
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        // Switches to the tab that lists only the signed-in user's posts.
        page.findViewById(R.id.txt_PaheSocialFeeds_feedsMy).performClick();
        // Counts only user "1"'s posts on page "113", because the same user may have posts on
        // other pages.
        int mine = AppHost.backend().store.all("social_feeds", "user_id", "1").stream()
                .filter(p -> p.get("page_id").getAsString().equals("113")).toList().size();
        // The first page of this tab holds at most 5 posts, for example 3 own posts gives 3 and 8
        // gives 5.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == Math.min(5, mine));
        // Only the rows currently attached are checked; each must show the overflow icon that
        // owners get.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.img_PageSocailFeedAdapter_more).getVisibility());
        }

        // Signs out and reopens the wall without tapping a tab.
        AppClass.preferences.clearPrefs();
        EventPage guest = AppHost.open("1", "Social Wall");
        View empty = guest.findViewById(R.id.ll_PageSocialFeeds_emptyview);
        // A guest is expected to get the empty view with "No posts yet".
        AppHost.idleUntil(() -> AppHost.texts(empty).contains("No posts yet"));
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        String me = AppHost.signUp();
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        View row = AppHost.item(list, "See you all tomorrow!");
        TextView likes = row.findViewById(R.id.txt_PageSocialFeeds_likes);
        // Reads the shown count before liking so the check works whatever the seed data holds, for
        // example 3 must become 4.
        int before = Integer.parseInt(likes.getText().toString());
        row.findViewById(R.id.fl_PageSocialFeeds_like).performClick();
        AppHost.idleUntil(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        // A like row for post "7" by this user must now exist in the backend.
        assertNotNull(liked("7", me));

        // Lets the click debounce expire before the second tap.
        AppHost.idleFor(100);
        // The row is looked up again because the list may have rebound its views after the like.
        AppHost.item(list, "See you all tomorrow!").findViewById(R.id.fl_PageSocialFeeds_like).performClick();
        AppHost.idleUntil(() -> liked("7", me) == null);
        // The count label must return to its starting value after the unlike.
        AppHost.idleUntil(() -> ((TextView) AppHost.item(list, "See you all tomorrow!").findViewById(R.id.txt_PageSocialFeeds_likes))
                .getText().toString().equals(String.valueOf(before)));
    }

    private static JsonObject liked(String postId, String userId) {
        // Returns the first like row on the post from this user, or null when there is none.
        return AppHost.backend().store.all("social_feed_likes", "social_feed_id", postId).stream()
                .filter(l -> l.get("user_id").getAsString().equals(userId)).findFirst().orElse(null);
    }

    @Test
    public void guestWhoLikesIsSentToLogin() {
        AppClass.preferences.clearPrefs();
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        AppHost.item(list, "See you all tomorrow!").findViewById(R.id.fl_PageSocialFeeds_like).performClick();
        // A guest who taps like is sent to Login, and the wall finishes.
        assertEquals(Login.class, AppHost.next().getClass());
        assertTrue(page.isFinishing());
    }

    @Test
    public void whoLikedAPost() throws Exception {
        AppHost.signIn("ana@example.org", "secret1");
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        // Tapping the like count opens the screen listing who liked the post.
        AppHost.item(list, "Team photo at the main stage.\nSmile!").findViewById(R.id.txt_PageSocialFeeds_likes).performClick();
        PageSocialFeedsLikes likers = AppHost.next();
        RecyclerView people = likers.findViewById(R.id.resView_PageSocialFeedsLikes);
        AppHost.idleUntil(() -> people.getChildCount() > 0);
        assertTrue(AppHost.texts(people).contains("Ben Okafor"));
        // The likers screen also shows the post's own text.
        assertTrue(AppHost.texts(likers.getWindow().getDecorView()).contains("Team photo at the main stage.\nSmile!"));
    }

    @Test
    public void commentsAreAddedEditedAndDeletedAndTheRowCounts() throws Exception {
        String me = AppHost.signUp();
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        AppHost.item(list, "See you all tomorrow!").findViewById(R.id.txt_PageSocialFeeds_comments).performClick();
        // The comments screen is opened for a result, so the wall can refresh its count when the
        // screen closes.
        SocialFeedComment screen = AppHost.startForResult(page);
        EditText field = screen.findViewById(R.id.ed_SocialFeedComment_comment);
        RecyclerView comments = AppHost.loaded(screen, R.id.resView_SocialFeedComment);
        AppHost.item(comments, "Same here, see you!");

        // This text has a line break and a non-ASCII letter, which tests the escaping on both the
        // way in and the way out.
        comment(screen, "Count me in\nCaf\u00e9 at 9");
        AppHost.idleUntil(() -> comments(me).size() == 1 && AppHost.texts(comments).contains("Count me in\nCaf\u00e9 at 9"));
        // The stored comment is Java-escaped, so the line break and the accented letter are saved
        // as escape sequences.
        assertEquals(StringEscapeUtils.escapeJava("Count me in\nCaf\u00e9 at 9"), comments(me).get(0).get("comment").getAsString());

        AppHost.item(comments, "Count me in\nCaf\u00e9 at 9").findViewById(R.id.rl_SocialFeedCommentAdapter_main).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleFor(100);
        assertEquals("Count me in\nCaf\u00e9 at 9", field.getText().toString());
        // Posting while editing replaces the comment instead of adding one, so the user still has
        // a single comment afterwards.
        comment(screen, "Count me in twice");
        AppHost.idleUntil(() -> AppHost.texts(comments).contains("Count me in twice"));
        comment(screen, "And one more");
        AppHost.idleUntil(() -> comments(me).size() == 2 && AppHost.texts(comments).contains("And one more"));
        // The first comment now holds the edited text, which shows the edit updated it in place.
        assertEquals("Count me in twice", comments(me).get(0).get("comment").getAsString());

        AppHost.item(comments, "And one more").findViewById(R.id.rl_SocialFeedCommentAdapter_main).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idleUntil(() -> comments(me).size() == 1 && !AppHost.texts(comments).contains("And one more"));

        screen.findViewById(R.id.fl_toolbar_back).performClick();
        // Delivers the comments screen's result so the wall redraws the row's count.
        AppHost.returnResult(page, screen);
        int count = AppHost.backend().store.all("social_feed_comments", "social_feed_id", "7").size();
        // The label is singular for exactly one comment and plural otherwise, for example "1
        // Comment" or "3 Comments".
        assertTrue(AppHost.texts(AppHost.item(list, "See you all tomorrow!")).contains(count + (count == 1 ? " Comment" : " Comments")));
    }

    private static void comment(SocialFeedComment screen, String text) {
        AppHost.type(screen, R.id.ed_SocialFeedComment_comment, text);
        // Uses the post button, which both adds a new comment and saves one being edited.
        screen.findViewById(R.id.txt_SocialFeedComment_post).performClick();
    }

    private static List<JsonObject> comments(String userId) {
        return AppHost.backend().store.all("social_feed_comments", "user_id", userId);
    }

    private static JsonObject post(String userId) {
        // Returns this user's post on the wall, or null once it has been deleted.
        return AppHost.backend().store.find("social_feeds", "user_id", userId);
    }

    @Test
    public void newPostWithTextAndPhoto() throws Exception {
        String me = AppHost.signUp();
        AppHost.grantCamera();
        EventPage page = AppHost.open("1", "Social Wall");
        AppHost.loaded(page, R.id.resview_PageSocial);
        page.findViewById(R.id.fl_toolbar_button).performClick();
        SocialFeedAdd add = AppHost.startForResult(page);
        AppHost.type(add, R.id.ed_SocialFeed_feed, "Our stand is in hall C.\nCome by!");
        add.findViewById(R.id.fl_SocialFeedAdd_camera).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_media)).performItemClick(null, 0, 0);
        IntentForResult shot = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // takePhoto acts as the camera for the capture intent, and the OK result below carries no
        // data, so the app has to use the photo that takePhoto produced.
        Steps.takePhoto(shot.intent);
        shadowOf(add).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The preview becomes visible once the app has taken in the photo.
        AppHost.idleUntil(() -> add.findViewById(R.id.rl_SocialFeedAdd_image).getVisibility() == View.VISIBLE);
        add.findViewById(R.id.fl_Toolbar_done).performClick();
        AppHost.idleUntil(add::isFinishing);

        JsonObject post = post(me);
        assertEquals(StringEscapeUtils.escapeJava("Our stand is in hall C.\nCome by!"), post.get("feed_description").getAsString());
        try (InputStream served = new URL(post.get("image").getAsString()).openStream()) {
            // The image served from the post's URL must have the same bytes as the file at
            // ORIGINAL_IMAGE_PATH.
            assertArrayEquals(Files.readAllBytes(Paths.get(SdcardUtils.ORIGINAL_IMAGE_PATH)), served.readAllBytes());
        }
        AppHost.returnResult(page, add);
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        AppHost.item(list, "Our stand is in hall C.\nCome by!");
    }

    @Test
    public void editOwnPostKeepsItsTextEscapedOnce() throws Exception {
        String me = AppHost.signUp();
        // The description is sent already escaped, the way the app stores text, so the seed row
        // matches a post made in the app.
        AppHost.post("add_social_feed", "page_id", "113", "social_feed_id", "", "feed_description", "First line\\nsecond line");
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        menu(AppHost.item(list, "First line\nsecond line"), R.id.menu_socialfeed_editpost);
        SocialFeedAdd edit = AppHost.startForResult(page);
        EditText field = edit.findViewById(R.id.ed_SocialFeed_feed);
        // The edit field shows the text unescaped once, with a real line break.
        assertEquals("First line\nsecond line", field.getText().toString());
        AppHost.type(edit, R.id.ed_SocialFeed_feed, field.getText() + " (edited)");
        edit.findViewById(R.id.fl_Toolbar_done).performClick();
        AppHost.idleUntil(edit::isFinishing);
        // After saving, the text is escaped exactly once again; a second escape would double the
        // backslash.
        assertEquals("First line\\nsecond line (edited)", post(me).get("feed_description").getAsString());
        AppHost.returnResult(page, edit);
        RecyclerView reloaded = AppHost.loaded(page, R.id.resview_PageSocial);
        AppHost.item(reloaded, "First line\nsecond line (edited)");
    }

    @Test
    public void deleteOwnPostAfterConfirmingAndOthersPostsHaveNoMenu() throws Exception {
        String me = AppHost.signUp();
        AppHost.post("add_social_feed", "page_id", "113", "social_feed_id", "", "feed_description", "Delete me soon");
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        // Posts by other users keep their overflow icon INVISIBLE, so they have no menu.
        assertEquals(View.INVISIBLE, AppHost.item(list, "See you all tomorrow!").findViewById(R.id.img_PageSocailFeedAdapter_more).getVisibility());
        menu(AppHost.item(list, "Delete me soon"), R.id.menu_socialfeed_deletepost);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(() -> post(me) == null);
        AppHost.idleFor(100);
        // The deleted post must also be gone from the list on screen.
        assertFalse(AppHost.texts(list).contains("Delete me soon"));
    }

    private static void menu(View row, int item) {
        row.findViewById(R.id.img_PageSocailFeedAdapter_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener with the chosen item directly, without tapping the menu
        // on screen.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void shareAPostWithItsTextAndImage() throws Exception {
        AppClass.preferences.clearPrefs();
        // Storage permissions are granted so the post's image can be attached to the share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        // Waits until the row's image has loaded, because the share is expected to carry it as a
        // stream.
        AppHost.idleUntil(() -> ((ImageView) AppHost.item(list, "Team photo at the main stage.\nSmile!")
                .findViewById(R.id.img_PageSocialFeedsAdapter_img)).getDrawable() != null);
        AppHost.item(list, "Team photo at the main stage.\nSmile!").findViewById(R.id.fl_PageSocialFeeds_share).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // Sharing opens a chooser that wraps the actual send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text is the post's description, three line breaks, then the event's link.
        assertEquals("Team photo at the main stage.\nSmile!\n\n\n" + page.getEvaapCodeLink(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void postImageOpensFullScreen() {
        AppClass.preferences.clearPrefs();
        EventPage page = AppHost.open("1", "Social Wall");
        RecyclerView list = AppHost.loaded(page, R.id.resview_PageSocial);
        // Tapping a post's image opens it in a full-screen dialog.
        AppHost.item(list, "Team photo at the main stage.\nSmile!").findViewById(R.id.img_PageSocialFeedsAdapter_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustDialogDisplayImage && dialog.isShowing());
        // The full-screen image view must get a drawable once the image loads.
        AppHost.idleUntil(() -> ((ImageView) dialog.findViewById(R.id.iv_CustDialogDisplayImage_image)).getDrawable() != null);
    }
}
