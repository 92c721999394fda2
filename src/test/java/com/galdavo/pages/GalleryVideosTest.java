/*
 * Drives the event's gallery and video pages in a Robolectric run. In the first test the gallery
 * grid grows from five to eight rows after a bottom pull, and a tap opens a dialog pager on the
 * tapped image. In the second, a thumbnail tap in the video list starts the player activity, whose
 * WebView loads the video address it was given. In the third, a page whose video records were
 * removed from the backend store shows its empty view. Each test waits with idleUntil or idleFor
 * before asserting, because loading and image decoding finish later than the call that starts
 * them.
 */
package com.galdavo.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PageGallery.CustDialogDisplayImageShowGallery;
import com.galdavo.PageVideo.PlayVideo;
import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class GalleryVideosTest {

    /**
     * Takes the child at a row index of the laid-out list, not an adapter position, so it only
     * works while that row is on screen. It waits until the row's image view has a drawable, so
     * callers click a thumbnail only after it has loaded.
     */
    private static ImageView loaded(RecyclerView list, int row, int imageId) {
        ImageView image = list.getChildAt(row).findViewById(imageId);
        AppHost.idleUntil(() -> image.getDrawable() != null);
        return image;
    }

    @Test
    public void galleryGridPagesAndATapOpensTheSwipeableViewerAtThatImage() throws Exception {
        EventPage page = AppHost.open("103");
        RecyclerView grid = AppHost.rows(page, R.id.resView_pageGallery, 5);
        loaded(grid, 2, R.id.img_PageGalleryAdapter);
        // A bottom pull asks for the next page. The later row count of 8, and the pager's count of
        // 8, show that three more images arrived.
        AppHost.pull(page.findViewById(R.id.swiplayout_PageGallery), SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.rows(page, R.id.resView_pageGallery, 8);

        grid.scrollToPosition(2); // back to the third image
        // The wait lets the scroll lay out position 2 before its view holder is looked up; before
        // layout findViewHolderForAdapterPosition can return null.
        AppHost.idleFor(100);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_PageGalleryAdapter).performClick();
        AppHost.idleFor(200);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof CustDialogDisplayImageShowGallery);
        ViewPager pager = viewer.findViewById(R.id.iv_CustDialogDisplayImageShow_pager);
        // The viewer gets the whole loaded list of 8, not only the rows on screen, and starts at
        // the tapped adapter position 2.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // A right-to-left drag from 90% to 10% of the width moves the pager to the next page, so
        // the current item goes from 2 to 3.
        AppHost.drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
        AppHost.idleFor(500);
        assertEquals(3, pager.getCurrentItem());
        AppHost.idleUntil(() -> ((ImageView) pager.getChildAt(pager.getChildCount() - 1)).getDrawable() != null);

        // The back button dismisses the dialog but leaves the page open, which is why the check is
        // on isShowing.
        viewer.findViewById(R.id.iv_CustDialogDisplayImageShow_back).performClick();
        AppHost.idleFor(200);
        assertFalse(viewer.isShowing());
    }

    @Test
    public void videosListWithThumbnailsPagesAndATapPlaysTheVideo() throws Exception {
        EventPage page = AppHost.open("117");
        RecyclerView list = AppHost.rows(page, R.id.resView_PageVideo, 5);
        assertTrue(AppHost.texts(list).containsAll(List.of("Opening keynote", "The future of the cloud")));
        // Row index 1 is the second video. Its thumbnail click carries that row's file address in
        // the "video" extra.
        loaded(list, 1, R.id.img_PageVideoAdapter).performClick();
        AppHost.idleFor(100);
        // Robolectric records launched intents without running them, so the test starts PlayVideo
        // with the intent by hand.
        Intent play = AppHost.started();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("https://backend.example/files/video2.webm", play.getStringExtra("video"));
        PlayVideo player = AppHost.start(play);
        // The address from the extra reaches the WebView unchanged, as the shadow's last loaded
        // URL shows.
        assertEquals("https://backend.example/files/video2.webm",
                shadowOf((WebView) player.findViewById(R.id.web_PlayVideo)).getLastLoadedUrl());
        // Paging still works after the player was started: one more video arrives, making six
        // rows.
        AppHost.pull(page.findViewById(R.id.swipe_PageVideo), SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.rows(page, R.id.resView_PageVideo, 6);
    }

    @Test
    public void aPageWithoutVideosShowsTheEmptyView() {
        // Every page_videos record of page 317 is taken out before the page opens, so its request
        // finds nothing.
        List<JsonObject> videos = AppHost.backend().store.all("page_videos", "page_id", "317");
        videos.forEach(v -> AppHost.backend().store.remove("page_videos", v));
        try {
            EventPage page = AppHost.open("317");
            View empty = page.findViewById(R.id.ll_PageVideo_emptyview);
            // The empty view turns visible only once the empty answer is handled, so the test
            // waits on its visibility.
            AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertNotNull(AppHost.text(empty, page.getString(R.string.pages_empty_videos)));
            // The adapter is set even with no videos, and it holds zero items.
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.resView_PageVideo)).getAdapter().getItemCount());
        } finally {
            // The records are added back in finally, so a failed assertion cannot leave page 317
            // empty for later tests.
            videos.forEach(v -> AppHost.backend().store.list("page_videos").add(v));
        }
    }
}
