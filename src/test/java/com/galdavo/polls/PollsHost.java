package com.galdavo.polls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;

/** What a person does on the poll, people, sponsor, tweet, ticket and invitation pages. */
final class PollsHost {

    private PollsHost() {
    }

    /** Signs up a fresh user at the stand-in and stores the session as Login does; answers the user id. */
    static String signUp() throws Exception {
        AppHost.backend();
        String form = "name=Rita+Sousa&country_code=351&phone=913000000&password=secret7&email="
                + URLEncoder.encode("polls-" + UUID.randomUUID() + "@example.org", "UTF-8");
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

    /** Opens the event and taps the drawer row with the page's title; answers once the page is shown. */
    static EventPage open(String eventId, String title) {
        AppHost.backend();
        EventPage page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), EventPage.class)
                .putExtra("event_id", eventId).putExtra("event_name", "Event " + eventId).putExtra("code", ""));
        RecyclerView drawer = page.findViewById(R.id.resView_EventPage);
        AppHost.idleUntil(() -> drawer.getAdapter() != null && text(drawer, title) != null);
        Fragment before = page.getSupportFragmentManager().findFragmentById(R.id.fl_Event_main);
        row(drawer, title, R.id.ll_EventPageAdapter_main).performClick();
        // Until the page's views are in the window; then focus goes to its first focusable view, as on a phone,
        // and Robolectric's getCurrentFocus() is told (it does not follow the window's focus).
        for (int i = 0; i < 200 && !shown(page, before); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        View decor = page.getWindow().getDecorView();
        if (decor.requestFocus(View.FOCUS_DOWN)) shadowOf(page).setCurrentFocus(decor.findFocus());
        AppHost.idleFor(300);
        return page;
    }

    private static boolean shown(EventPage page, Fragment before) {
        Fragment now = page.getSupportFragmentManager().findFragmentById(R.id.fl_Event_main);
        return now != before && now.getView() != null && now.getView().isAttachedToWindow();
    }

    /** Runs the looper until the list has this many rows, and lays them out. */
    static RecyclerView rows(Activity root, int listId, int count) {
        AppHost.idleUntil(() -> {
            RecyclerView list = root.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        AppHost.idleFor(200);
        return root.findViewById(listId);
    }

    /** Pulls the list down (TOP) or up (BOTTOM) and lets go, as a finger does at its end. */
    static void pull(Activity root, int swipyId, SwipyRefreshLayoutDirection direction) throws Exception {
        SwipyRefreshLayout swipy = root.findViewById(swipyId);
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipy.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(swipy)).onRefresh(direction);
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

    /** The text of the TextView with this id under the root. */
    static String textOf(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row (the view with the row id) that shows the text. */
    static View row(View root, String text, int rowId) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (v.getId() != rowId) v = (View) v.getParent();
        return v;
    }

    /** The row of the list (its direct child) that shows the text. */
    static View item(RecyclerView list, String text) {
        View v = text(list, text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second click until it has). */
    static void click(View v) {
        v.performClick();
        AppHost.idleFor(300);
    }

    /** The intent the app asked the system to start last, not started. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The records of a stand-in list whose two keys hold the values. */
    static List<JsonObject> records(String list, String key1, String value1, String key2, String value2) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : AppHost.backend().store.all(list, key1, value1)) {
            if (o.get(key2).getAsString().equals(value2)) out.add(o);
        }
        return out;
    }
}
