package com.galdavo.pages;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;

/** What a person does on the content pages: open an event, pick a page in the drawer, pull a list, swipe. */
final class Screen {

    private Screen() {
    }

    /** Opens the event and taps the drawer row of the page; answers once the page's fragment is shown. */
    static EventPage open(String pageId) {
        EventPage page = start(AppHost.backend().store.find("event_pages", "page_id", pageId).get("event_id").getAsString());
        pick(page, pageId);
        return page;
    }

    /**
     * Opens the event's pages, as the event's splash does; answers once the drawer has its rows and
     * the first page it opens (the event's information page) has its answer.
     */
    static EventPage start(String eventId) {
        AppHost.backend();
        EventPage page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), EventPage.class)
                .putExtra("event_id", eventId).putExtra("event_name", "Event").putExtra("code", ""));
        AppHost.idleUntil(() -> {
            TextView title = page.findViewById(R.id.txt_PageInformation_title);
            return title != null && title.getText().length() > 0;
        });
        AppHost.idleFor(100);
        return page;
    }

    /** Taps the drawer row of the page. */
    static void pick(EventPage page, String pageId) {
        String title = AppHost.backend().store.find("event_pages", "page_id", pageId).get("page_title").getAsString();
        View row = text(page.findViewById(R.id.resView_EventPage), title);
        while (row.getId() != R.id.ll_EventPageAdapter_main) row = (View) row.getParent();
        row.performClick();
        AppHost.idleFor(200);
    }

    /** Runs the looper until the list shows the number of rows. */
    static RecyclerView rows(EventPage page, int listId, int count) {
        RecyclerView list = page.findViewById(listId);
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        AppHost.idleFor(100);
        return list;
    }

    /** The visible TextView under the root whose text is exactly this, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Drags a finger across the view from one point to another. */
    static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            AppHost.idleFor(10);
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Pulls the list up past its end (the next page) or down past its top (reload). The layout asks
     * for the page when its spinner's view hears that its animation ended. On a phone the frame
     * that draws the animation's end tells the view; Robolectric runs the animation without
     * drawing it, so the test tells the view as that frame would. Answers once the page has come.
     */
    static void pull(SwipyRefreshLayout swipe, boolean up) throws Exception {
        float x = swipe.getWidth() / 2f, top = swipe.getHeight() / 4f, bottom = swipe.getHeight() * 3 / 4f;
        View list = swipe.getChildAt(swipe.getChildAt(0) instanceof ImageView ? 1 : 0);
        for (int i = 0; i <= 20; i++) { // scrolls to the list's end first, then pulls past it
            boolean pulling = !list.canScrollVertically(up ? 1 : -1);
            if (up) drag(swipe, x, bottom, x, top);
            else drag(swipe, x, top, x, bottom);
            AppHost.idleFor(300);
            if (pulling) break;
        }
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) ended.invoke(swipe.getChildAt(i));
        }
        AppHost.idleUntil(() -> !swipe.isRefreshing());
        AppHost.idleFor(100);
    }

    /** Signs up a fresh user at the stand-in and stores the session as Login does; answers the token. */
    static String signUp() throws Exception {
        AppHost.backend();
        String form = "name=Pia+Berg&country_code=351&phone=913000000&password=secret9&email=pages-" + UUID.randomUUID() + "%40example.org";
        HttpURLConnection con = (HttpURLConnection) new URL("https://galdavo.example/ws/v2/api/signup").openConnection();
        con.setDoOutput(true);
        try (OutputStream out = con.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject a = JsonParser.parseString(new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("response").get(0).getAsJsonObject();
        AppClass.preferences.storeToken(a.get("token").getAsString());
        AppClass.preferences.storeUserId(a.get("user_id").getAsString());
        AppClass.preferences.storeUserName(a.get("name").getAsString());
        return a.get("token").getAsString();
    }

    /** Ends the session at the stand-in, as when it expires while the person reads the event. */
    static void expire(String token) {
        AppHost.backend().store.find("users", "token", token).addProperty("token", "");
    }
}
