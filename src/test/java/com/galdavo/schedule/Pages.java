package com.galdavo.schedule;

import android.view.View;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import java.util.function.BooleanSupplier;

/** What a person does on the schedule screens: open a page from the drawer, tap and wait. */
final class Pages {

    private Pages() {
    }

    /** Opens the page from event 1's drawer, as a person does; answers once the page's list has loaded. */
    static EventPage open(String pageId, int listId) {
        EventPage page = AppHost.open(pageId);
        AppHost.loaded(page, listId);
        return page;
    }

    /** Taps the view, then runs the looper until the condition holds. */
    static void clickUntil(View v, BooleanSupplier done) {
        v.performClick();
        AppHost.idleUntil(done);
        AppHost.idleFor(100);
    }
}
