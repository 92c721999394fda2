package com.galdavo.pages;

import android.widget.TextView;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import com.galdavo.R;

/** The content pages' side of an event: its first page loaded, and a session that ends. */
final class Screen {

    private Screen() {
    }

    /** Opens the event's pages; answers once the first page it opens (the event's information page) has its answer. */
    static EventPage start(String eventId) {
        EventPage page = AppHost.event(eventId);
        AppHost.idleUntil(() -> {
            TextView title = page.findViewById(R.id.txt_PageInformation_title);
            return title != null && title.getText().length() > 0;
        });
        AppHost.idleFor(100);
        return page;
    }

    /** Ends the session at the stand-in, as when it expires while the person reads the event. */
    static void expire(String token) {
        AppHost.backend().store.find("users", "token", token).addProperty("token", "");
    }
}
