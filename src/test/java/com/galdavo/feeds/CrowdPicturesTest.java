/*
 * Exercises the Crowd Pictures section of an event page: opening the full-screen viewer from the
 * grid, uploading a photo where the page allows it, and a hidden upload button where it doesn't.
 * Tests open the section through AppHost.open with an event id and a section title, then wait
 * until the grid matches the crowd_pics rows that the backend store holds for the page. pictures
 * counts those rows by page id and is the expected grid size; the @After pause runs after every
 * test.
 */
package com.galdavo.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PageCrowdPicture.CustDialogDisplayImageShow;
import com.galdavo.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CrowdPicturesTest {

    @After
    public void settle() {
        AppHost.idleFor(100); // lets ButterKnife's click debounce re-enable itself
    }

    private static int pictures(String pageId) {
        // Counts every crowd_pics row for the page; the grid is expected to show all of them.
        return AppHost.backend().store.all("crowd_pics", "page_id", pageId).size();
    }

    @Test
    public void gridOpensTheViewerAtTheTappedPicture() {
        // Clearing the preferences makes this a guest visit.
        AppClass.preferences.clearPrefs();
        // Event "1"'s Crowd Pictures page is the one whose rows carry page_id "101".
        EventPage page = AppHost.open("1", "Crowd Pictures");
        RecyclerView grid = page.findViewById(R.id.resView_PeopleCode);
        AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == pictures("101"));
        // Taps the second picture (adapter position 1), so a viewer that opened at 0 would fail
        // the check below.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_PageCrowdPictureAdapter_pic).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof CustDialogDisplayImageShow && viewer.isShowing());
        // The viewer's pager must start at the tapped index, 1 here.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.iv_CustDialogDisplayImageShow_pager)).getCurrentItem());
    }

    @Test
    public void uploadAPictureWhereThePageAllowsIt() throws Exception {
        // signUp returns the new user's id, which is used below to find the uploaded row.
        String me = AppHost.signUp();
        // Camera permission is granted before the page opens, so the media chooser can be offered.
        AppHost.grantCamera();
        EventPage page = AppHost.open("1", "Crowd Pictures");
        RecyclerView grid = page.findViewById(R.id.resView_PeopleCode);
        // The count is taken before the upload, so the final wait for before + 1 measures just
        // this picture.
        int before = pictures("101");
        AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == before);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_toolbar_button).getVisibility());
        page.findViewById(R.id.fl_toolbar_button).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_media)).performItemClick(null, 1, 1);
        IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Steps.pickedPhoto("crowd"));
        // Waits until the backend has a crowd_pics row from this user, which means the upload
        // request finished.
        AppHost.idleUntil(() -> AppHost.backend().store.find("crowd_pics", "user_id", me) != null);
        String url = AppHost.backend().store.find("crowd_pics", "user_id", me).get("crowd_pic").getAsString();
        // The stored file name is the URL's last path segment; for example ".../abc.jpg" gives
        // "abc.jpg", and uploads must hold that key.
        assertTrue(AppHost.backend().uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void noUploadButtonWhereThePageDoesNotAllowIt() throws Exception {
        AppHost.signIn("ana@example.org", "secret1");
        // Event "2"'s page does not allow uploads, so the button must be INVISIBLE, not just
        // disabled.
        EventPage page = AppHost.open("2", "Crowd Pictures");
        RecyclerView grid = AppHost.loaded(page, R.id.resView_PeopleCode);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fl_toolbar_button).getVisibility());
    }
}
