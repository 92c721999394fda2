package com.galdavo.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What a person does on the schedule screens: sign up, open a page from the drawer, tap a row, rate. */
final class Pages {

    private Pages() {
    }

    /** Signs up a fresh user at the stand-in and stores the session as Login does; answers the user id. */
    static String signUp() throws Exception {
        AppHost.backend();
        String email = "sched-" + UUID.randomUUID() + "@example.org";
        String form = "name=Sam+Lee&country_code=351&phone=912000000&password=secret9&email=" + URLEncoder.encode(email, "UTF-8");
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
        AppClass.preferences.storeEmailId(a.get("email").getAsString());
        AppClass.preferences.storeType(a.get("type").getAsString());
        AppClass.preferences.storeContact(a.get("phone").getAsString());
        return a.get("user_id").getAsString();
    }

    /** Opens event 1 and taps the drawer row of the page, as a person does; answers once the page's list has loaded. */
    static EventPage open(String pageId, int listId) {
        AppHost.backend();
        String title = AppHost.backend().store.find("event_pages", "page_id", pageId).get("page_title").getAsString();
        EventPage page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), EventPage.class)
                .putExtra("event_id", "1").putExtra("event_name", "Tech Summit 2027").putExtra("code", "TECH27"));
        RecyclerView drawer = page.findViewById(R.id.resView_EventPage);
        AppHost.idleUntil(() -> drawer.getAdapter() != null && text(drawer, title) != null);
        click(row(drawer, title, R.id.ll_EventPageAdapter_main));
        loaded(page, listId);
        DrawerLayout layout = page.findViewById(R.id.drawer_layout);
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 200 && layout.isDrawerOpen(Gravity.START); i++) {
            page.getWindow().getDecorView().draw(new Canvas(frame)); // the phone draws a frame, which moves the closing drawer
            AppHost.idleFor(16);
        }
        return page;
    }

    /** Runs the looper until the list of the screen shown has rows or its empty view. */
    static RecyclerView loaded(Activity a, int listId) {
        AppHost.idleUntil(() -> {
            RecyclerView list = a.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
        });
        AppHost.idleFor(100);
        return a.findViewById(listId);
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

    /** The row (the view with the row id) that shows the text. */
    static View row(View root, String text, int rowId) {
        View v = text(root, text);
        for (int i = 0; v == null && root instanceof RecyclerView && i < ((RecyclerView) root).getAdapter().getItemCount(); i++) {
            ((RecyclerView) root).scrollToPosition(i); // as a person scrolls down to the row
            AppHost.idleFor(100);
            v = text(root, text);
        }
        if (v == null) throw new AssertionError("no row shows " + text);
        while (v.getId() != rowId) v = (View) v.getParent();
        return v;
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second click until it has). */
    static void click(View v) {
        v.performClick();
        AppHost.idleFor(500);
    }

    /** Taps the view, then runs the looper until the condition holds. */
    static void clickUntil(View v, Supplier<Boolean> done) {
        v.performClick();
        AppHost.idleUntil(done::get);
        AppHost.idleFor(100);
    }

    /** The activity that the screen asked to start for a result, started; the request is kept in started[0]. */
    static <T extends Activity> T startedForResult(Activity from, Intent[] started) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        started[0] = next.intent;
        return AppHost.start(next.intent);
    }

    /** Hands the result of the finished activity back to the screen that asked for it, as the system does. */
    static void returnResult(Activity from, Intent started, Activity finished) {
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idleFor(100);
    }

    /** The user's records in a stand-in list for the item. */
    static List<JsonObject> records(String list, String idKey, String id, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : AppHost.backend().store.all(list, idKey, id)) {
            if (o.get("user_id").getAsString().equals(userId)) out.add(o);
        }
        return out;
    }
}
