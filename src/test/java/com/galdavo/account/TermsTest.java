/*
 * Taps the terms and privacy links on Login. It checks each opened page's toolbar title and the
 * HTML the backend serves at the URL its WebView loaded.
 */
package com.galdavo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.galdavo.WebClass.WebContentActivity;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TermsTest {

    /** Taps the link on Login and answers the page the opened screen loads, with its title. */
    private static String open(Login login, int link, String title) throws Exception {
        login.findViewById(link).performClick();
        WebContentActivity page = AppHost.next();
        assertEquals(title, ((TextView) page.findViewById(R.id.txt_Toolbar_title)).getText().toString());
        // Robolectric's WebView shadow records the URL without fetching it, so the test fetches
        // the page itself.
        String url = shadowOf((WebView) page.findViewById(R.id.webView_WebContent)).getLastLoadedUrl();
        return new String(Account.fetch(url), StandardCharsets.UTF_8);
    }

    @Test
    public void termsAndPrivacyPolicyOpenTheirPages() throws Exception {
        AppHost.backend();
        Login login = AppHost.start(Login.class);
        assertTrue(open(login, R.id.txt_SignIn_tandc, "Terms and Conditions").contains("<h1>Terms and Conditions</h1>"));
        // The same Login is tapped again after the terms page, and next() then gives the privacy
        // screen.
        assertTrue(open(login, R.id.txt_SignIn_privacypolicy, "Privacy Policy").contains("<h1>Privacy Policy</h1>"));
    }
}
