/*
 * Tests an event's Documents page: its rows and type icons, opening a document behind a storage
 * permission, paging by pulls, and the expired-session path that signs the user out. Rows are read
 * from the RecyclerView's attached children, so titles and icon see only rows that are laid out;
 * AppHost.rows is called first with the expected count.
 */
package com.galdavo.pages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.galdavo.Registration.Login;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class DocumentsTest {

    /**
     * Reads each attached child's name field in layout order; rows not laid out are left out.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_PagePepleAdapetr_name)).getText().toString());
        }
        return out;
    }

    private static int icon(RecyclerView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.civ_PageDocumentAdapter_doc);
        // getCreatedFromResId gives the resource the drawable was made from, so icons are compared
        // as drawable resource ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void documentsListWithTypeIconsAndATapOpensTheDocument() throws Exception {
        EventPage page = AppHost.open("102");
        RecyclerView list = AppHost.rows(page, R.id.resView_pageDocument, 5);
        assertEquals(List.of("Programme", "Venue map", "Speaker guidelines", "Workshop schedule", "Sponsorship brochure"), titles(list));
        // Each document type gets its own icon; rows 0, 2 and 3 cover pdf, doc and excel.
        assertEquals(R.drawable.pdf, icon(list, 0));
        assertEquals(R.drawable.doc, icon(list, 2));
        assertEquals(R.drawable.excel, icon(list, 3));

        list.getChildAt(1).performClick();
        // Opening a document first asks for storage permission; the wait ends once a request has
        // been recorded.
        AppHost.idleUntil(() -> shadowOf(page).getLastRequestedPermission() != null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                AppHost.started().getAction());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // the person allows it in the system's dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The page's callback is called by hand with both permissions granted, as the system would
        // after the dialog.
        page.onRequestPermissionsResult(92, storage, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // After the grant, the document is saved under files/documents by its title and opened
        // through the app's content provider with the PDF type.
        Intent view = AppHost.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.galdavo.provider/documents/Venue%20map.pdf", view.getDataString());
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/doc-venue-map.pdf")),
                Files.readAllBytes(new File(page.getFilesDir(), "documents/Venue map.pdf").toPath()));
        // The progress dialog used while saving is closed again afterwards.
        assertFalse(page.progressDialog.isShowing());
    }

    @Test
    public void pullingUpAddsTheNextPageUntilTheEndAndPullingDownReloads() throws Exception {
        EventPage page = AppHost.open("102");
        RecyclerView list = AppHost.rows(page, R.id.resView_pageDocument, 5);
        SwipyRefreshLayout swipe = page.findViewById(R.id.swipe_pageDocument);
        AppHost.pull(swipe, SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.rows(page, R.id.resView_pageDocument, 7);
        // The second page adds two rows, the one second from last carrying the doc icon.
        assertEquals(R.drawable.doc, icon(list, list.getChildCount() - 2));
        AppHost.pull(swipe, SwipyRefreshLayoutDirection.BOTTOM);
        // A further BOTTOM pull at the end leaves the count at 7.
        assertEquals(7, list.getAdapter().getItemCount());
        AppHost.pull(swipe, SwipyRefreshLayoutDirection.TOP);
        // TOP reloads from the start back to 5 rows, and the empty view stays hidden.
        AppHost.rows(page, R.id.resView_pageDocument, 5);
        assertEquals(View.GONE, page.findViewById(R.id.ll_PageDocument_emptyview).getVisibility());
    }

    @Test
    public void anExpiredSessionShowsTheMessageInTheEmptyViewAndSignsOut() throws Exception {
        AppHost.signUp();
        EventPage page = Screen.start("1");
        // Earlier started intents are cleared so AppHost.started() below sees only the start
        // caused by the expired session.
        Screen.expire(AppClass.preferences.getToken());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.pick(page, "Documents");
        View empty = page.findViewById(R.id.ll_PageDocument_emptyview);
        AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The stored token is cleared once the page learns the session has expired.
        assertEquals("", AppClass.preferences.getToken());
        // The expiry message appears in the page's empty view, and Login is started.
        assertEquals("Your session has expired, please sign in again",
                ((TextView) page.findViewById(R.id.txt_PageDocument_emptyTxt)).getText().toString());
        assertEquals(Login.class.getName(),
                AppHost.started().getComponent().getClassName());
    }
}
