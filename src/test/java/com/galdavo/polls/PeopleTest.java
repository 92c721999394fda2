/*
 * Exercises event 1's people list and the profile screen it opens. The search box filters the rows
 * already loaded, and the close icon clears the search and restores the full list. A profile shows
 * the person's fields, hides rows for missing ones and turns each contact row into an intent.
 * Helpers from AppHost and PollsHost tap views, find rows and read texts, and started() returns
 * the launched intents in the order the taps fire them. Calls go through the runtime permission
 * flow, which the test drives by hand through the activity shadow.
 */
package com.galdavo.polls;

import static com.galdavo.AppHost.click;
import static com.galdavo.AppHost.row;
import static com.galdavo.AppHost.rows;
import static com.galdavo.AppHost.started;
import static com.galdavo.polls.PollsHost.textOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PagePople.PeopleProfile;
import com.galdavo.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class PeopleTest {

    /** Types the text into the search box and answers the names the list shows. */
    private static List<String> search(EventPage page, String text) {
        ((EditText) page.findViewById(R.id.ed_People_search)).setText(text);
        // setText notifies text listeners as typing would. The 200 ms wait lets the list refilter
        // before its texts are read, and the result holds each row's name and title in order.
        AppHost.idleFor(200);
        return AppHost.texts(page.findViewById(R.id.resView_PeopleCode));
    }

    @Test
    public void searchFiltersTheLoadedPeopleByTheNameAsShown() {
        EventPage page = AppHost.open("1", "People");
        RecyclerView list = rows(page, R.id.resView_PeopleCode, 5);
        // texts collects every text under the list, so both a person's name and their title
        // appear.
        assertTrue(AppHost.texts(list).containsAll(List.of("Ada Lovelace", "Chief Scientist, Analytical Engines", "Grace Hopper")));

        // The filter matches on the name: searching a full name leaves one row, with its title
        // alongside.
        assertEquals(List.of("Grace Hopper", "Compiler Architect, Navy Labs"), search(page, "Grace Hopper"));
        // The close icon appears as soon as the box holds text.
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_PagePeople_close).getVisibility());
        // "ER" matches the two names that contain those letters in any case. Each match brings its
        // title, so four strings come back.
        assertEquals(List.of("Grace Hopper", "Compiler Architect, Navy Labs", "Linus Berg", "Kernel Maintainer"), search(page, "ER"));
        // A search that matches nobody leaves an empty list rather than the earlier rows.
        assertTrue(search(page, "Zoe").isEmpty());

        click(page.findViewById(R.id.img_PagePeople_close));
        assertEquals("", textOf(page, R.id.ed_People_search));
        // Clearing brings back all five loaded rows without a new page request being needed.
        assertEquals(5, ((RecyclerView) page.findViewById(R.id.resView_PeopleCode)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.img_PagePeople_close).getVisibility());
    }

    @Test
    public void profileShowsThePersonAndOpensItsContactLinks() {
        EventPage page = AppHost.open("1", "People");
        // row finds the list row whose texts include the name and returns its view with the given
        // id. AppHost.next() then hands back the PeopleProfile that the tap started.
        click(row(rows(page, R.id.resView_PeopleCode, 5), "Ada Lovelace", R.id.rl_PagePeople_main));
        PeopleProfile profile = AppHost.next();
        assertTrue(AppHost.texts(profile.getWindow().getDecorView()).containsAll(List.of("Ada Lovelace",
                "Chief Scientist, Analytical Engines", "ada@engines.example", "www.engines.example", "+351210000101",
                "Ada leads research on programmable machines and speaks about the history of computing.")));
        // The connect heading is visible for a person with social links.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txt_PeopleProfile_connect).getVisibility());

        click(profile.findViewById(R.id.ll_PeopleProfile_email));
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:ada@engines.example", mail.getDataString());
        // The address goes both into the mailto data and into the EXTRA_EMAIL array.
        assertArrayEquals(new String[] {"ada@engines.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(profile.findViewById(R.id.ll_PeopleProfile_website));
        assertEquals("http://www.engines.example", started().getDataString());
        click(profile.findViewById(R.id.img_PeopleProfile_lin));
        assertEquals("https://linkedin.example/in/ada", started().getDataString());
        click(profile.findViewById(R.id.img_PeopleProfile_twiter));
        assertEquals("https://twitter.example/ada", started().getDataString());
        click(profile.findViewById(R.id.img_PeopleProfile_fb));
        assertEquals("https://facebook.example/ada", started().getDataString());

        // The first call asks for the permission; the person allows it and the call is placed.
        click(profile.findViewById(R.id.ll_PeopleProfile_phone));
        // The first tap only requests CALL_PHONE; no call intent is started until the result
        // callback runs.
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // Granting on the application shadow first lets the app's own permission check pass when
        // the result arrives. The result is sent with the request code the shadow captured.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel: URI unchanged, plus sign included.
        assertEquals("tel:+351210000101", call.getDataString());
    }

    @Test
    public void profileHidesTheRowsThePersonLacks() {
        EventPage page = AppHost.open("1", "People");
        click(row(rows(page, R.id.resView_PeopleCode, 5), "Grace Hopper", R.id.rl_PagePeople_main));
        PeopleProfile profile = AppHost.next();
        // This person has an email and a Twitter link only. So the website, phone and LinkedIn
        // rows are GONE, and the connect heading is hidden as well.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_PeopleProfile_email).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_PeopleProfile_website).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_PeopleProfile_phone).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.img_PeopleProfile_twiter).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.img_PeopleProfile_lin).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.txt_PeopleProfile_connect).getVisibility());
    }
}
