/*
 * Tests event 1's sponsors list and the sponsor detail screen. The list grows from five to seven
 * rows with a bottom pull and stops growing once no more come. The detail screen shows the
 * sponsor's fields. Its website, email, address, social icons and phone each start an intent,
 * which the test reads back with started() in tap order.
 */
package com.galdavo.polls;

import static com.galdavo.AppHost.click;
import static com.galdavo.AppHost.row;
import static com.galdavo.AppHost.rows;
import static com.galdavo.AppHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.PageSponsors.PageSponsarDetail;
import com.galdavo.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SponsorsTest {

    @Test
    public void sponsorsPageListsSponsorsAndPagesByTheStandInsOffset() throws Exception {
        EventPage page = AppHost.open("1", "Sponsors");
        RecyclerView list = rows(page, R.id.resView_PageSponsors, 5);
        // The first row shows the sponsor's name and its level.
        assertTrue(AppHost.texts(list.getChildAt(0)).containsAll(List.of("Acme Cloud", "Platinum")));

        AppHost.pull(page.findViewById(R.id.swipe_PageSponsors), SwipyRefreshLayoutDirection.BOTTOM);
        rows(page, R.id.resView_PageSponsors, 7);
        // The first bottom pull brought two more sponsors, making seven. This one adds none, so
        // after a one-second wait the count is still 7.
        AppHost.pull(page.findViewById(R.id.swipe_PageSponsors), SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.idleFor(1000);
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void sponsorDetailShowsTheSponsorAndOpensItsContactLinks() {
        EventPage page = AppHost.open("1", "Sponsors");
        click(row(rows(page, R.id.resView_PageSponsors, 5), "Acme Cloud", R.id.rl_PageSponsors_main));
        PageSponsarDetail detail = AppHost.next();
        // The texts are read from the decor view, so they cover the whole window, including the
        // "Sponsors" heading.
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of("Sponsors", "Acme Cloud", "Platinum",
                "Acme Cloud runs data centres across Europe.", "Hall A, stand 1", "www.acme.example", "hello@acme.example",
                "+351210000201", "1 Harbour Street, Lisbon")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_PageSponsorsDetail_connect).getVisibility());

        click(detail.findViewById(R.id.ll_PageSponsorsDetail_website));
        assertEquals("http://www.acme.example", started().getDataString());
        click(detail.findViewById(R.id.ll_PageSponsorsDetail_email));
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:hello@acme.example", mail.getDataString());
        click(detail.findViewById(R.id.ll_PageSponsorsDetail_address));
        // The address is URL-encoded into the map query: its spaces become %20 and its comma %2C.
        assertEquals("http://maps.google.co.in/maps?q=1%20Harbour%20Street%2C%20Lisbon", started().getData().toString());
        click(detail.findViewById(R.id.img_PageSponsorsDetail_fb));
        assertEquals("https://facebook.example/acme", started().getDataString());
        click(detail.findViewById(R.id.img_PageSponsorsDetail_twiter));
        assertEquals("https://twitter.example/acme", started().getDataString());

        // The person allowed calls before, so the call is placed at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE already granted, the tap starts the call intent directly, with no
        // permission request first.
        click(detail.findViewById(R.id.ll_PageSponsorsDetail_phone));
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+351210000201", call.getDataString());
    }
}
