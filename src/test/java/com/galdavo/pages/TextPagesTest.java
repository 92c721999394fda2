/*
 * Checks the event's text pages. The information page is tested for its texts, its HTML body and
 * its map and website links, and for hiding rows that a record has no value for. A session that
 * expires leaves the information page showing a message, clears the token and starts Login. The
 * image-and-text and simple-text pages are checked for their content. Each test opens a page by id
 * through AppHost, waits for a known text or image, then reads views, the HTML the WebView shadow
 * recorded, or the intents the page started.
 */
package com.galdavo.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TextPagesTest {

    private static String html(EventPage page, int webId) {
        // Returns the data of the last loadDataWithBaseURL call that Robolectric's WebView shadow
        // recorded. The checks therefore cover the HTML the page built, not a rendered page.
        return shadowOf((WebView) page.findViewById(webId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void informationShowsItsTextsAndOpensTheMapAndTheWebsite() {
        EventPage page = AppHost.open("105");
        // The event title appearing anywhere under the main frame marks that the information
        // answer has been bound.
        AppHost.idleUntil(() -> AppHost.text(page.findViewById(R.id.fl_Event_main), "Tech Summit 2027") != null);
        List<String> texts = AppHost.texts(page.findViewById(R.id.fl_Event_main));
        assertTrue(texts.toString(), texts.containsAll(List.of("Three days of talks, workshops and the startup stage",
                "Harbour Convention Centre", "12 Quay Street, Harbourtown", "www.techsummit.example")));
        assertTrue(html(page, R.id.web_PageInformation_hmtl).contains("Doors open at <b>8:30</b>"));
        // Takes any intent already started while the page opened, so that the following started()
        // calls match the taps.
        AppHost.started();

        page.findViewById(R.id.ll_PageInformation_address).performClick();
        AppHost.idleFor(100);
        Intent map = AppHost.started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The address is URL-encoded into the map query: its spaces become %20 and its comma %2C.
        assertEquals("http://maps.google.co.in/maps?q=12%20Quay%20Street%2C%20Harbourtown", map.getDataString());

        page.findViewById(R.id.ll_PageInformation_website).performClick();
        AppHost.idleFor(100);
        Intent web = AppHost.started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.techsummit.example", web.getDataString());
    }

    @Test
    public void informationHidesTheRowsItHasNoValueFor() {
        EventPage page = AppHost.open("305");
        AppHost.idleUntil(() -> AppHost.text(page.findViewById(R.id.fl_Event_main), "Green City Forum") != null);
        // Page 305's record has a website but no location, address or HTML, so only the website
        // row stays visible.
        assertEquals(View.GONE, page.findViewById(R.id.ll_PageInformation_location).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_PageInformation_address).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.web_PageInformation_hmtl).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_PageInformation_website).getVisibility());
    }

    @Test
    public void anExpiredSessionShowsTheMessageAndSignsOut() throws Exception {
        AppHost.signUp();
        // signUp gives a session, and Screen.start returns only after the first page's title has
        // loaded; only then is the token blanked in the store.
        EventPage page = Screen.start("1");
        Screen.expire(AppClass.preferences.getToken());
        // Takes the intents started so far, so that the last started() returns the one caused by
        // the expired answer.
        AppHost.started();
        AppHost.pick(page, "Information");
        TextView title = page.findViewById(R.id.txt_PageInformation_title);
        // The title switching to the empty-information message shows that the failed answer was
        // handled, so the rest can be asserted.
        AppHost.idleUntil(() -> title.getText().toString().equals(page.getString(R.string.empty_mesage_information)));
        // The app also clears its own stored token, hides the main content and starts Login.
        assertEquals("", AppClass.preferences.getToken());
        assertEquals("Your session has expired, please sign in again",
                ((TextView) page.findViewById(R.id.txt_PageInformation_subtitle)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_PageInformation_main).getVisibility());
        assertEquals(Login.class.getName(), AppHost.started().getComponent().getClassName());
    }

    @Test
    public void imageAndTextShowsItsImageTitleAndText() {
        EventPage page = AppHost.open("104");
        ImageView image = page.findViewById(R.id.img_PageImageAndText_img);
        AppHost.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(AppHost.text(page.findViewById(R.id.fl_Event_main), "Welcome to Tech Summit 2027"));
        assertEquals(View.VISIBLE, image.getVisibility());
        // The image-and-text layout shows its HTML in the view with id web_PageInformation_htmls.
        assertTrue(html(page, R.id.web_PageInformation_htmls).contains("80 speakers"));
        // With content present, the empty view stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_PageeImageAndTex_emptyview).getVisibility());
    }

    @Test
    public void simpleTextShowsItsTitleAndText() {
        EventPage page = AppHost.open("112");
        AppHost.idleUntil(() -> AppHost.text(page.findViewById(R.id.fl_Event_main), "Code of conduct") != null);
        // With no subtitle, the subtitle view is GONE while the HTML body still loads.
        assertEquals(View.GONE, page.findViewById(R.id.txt_PageSimpleText_subtitle).getVisibility());
        assertTrue(html(page, R.id.web_PageSimpleText_hmtl).contains("Ask before you take a photo"));
    }
}
