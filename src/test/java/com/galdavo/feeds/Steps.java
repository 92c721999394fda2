package com.galdavo.feeds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What a person does on the phone around the feed screens, and the stand-in's side of it. */
final class Steps {

    private Steps() {
    }

    /** Answers element 0 of the stand-in's response to a form POST, as the app's token sends it. */
    static JsonObject call(String endpoint, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        AppHost.backend();
        HttpURLConnection http = (HttpURLConnection) new URL("https://backend.example/ws/v2/api/" + endpoint).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", AppClass.preferences.getToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("response").get(0).getAsJsonObject();
    }

    /** Signs in as Login does and stores what Login stores. */
    static void signIn(String email, String password) throws Exception {
        AppClass.preferences.clearPrefs();
        store(call("signin", "email", email, "password", password, "device_token", ""));
    }

    /** Creates and signs in a fresh account; answers its user id. */
    static String signUp() throws Exception {
        AppClass.preferences.clearPrefs();
        String email = "feeds-" + UUID.randomUUID() + "@example.org";
        store(call("signup", "name", "Fay Feeds", "email", email, "country_code", "351", "phone", "911111111", "password", "secret9"));
        return AppClass.preferences.getUserId();
    }

    private static void store(JsonObject r) {
        AppClass.preferences.storeToken(r.get("token").getAsString());
        AppClass.preferences.storeUserId(r.get("user_id").getAsString());
        AppClass.preferences.storeUserName(r.get("name").getAsString());
        AppClass.preferences.storeEmailId(r.get("email").getAsString());
        AppClass.preferences.storeType(r.get("type").getAsString());
        AppClass.preferences.storeContact(r.get("phone").getAsString());
    }

    /** Opens the event and taps the drawer row of the page with this title. */
    static EventPage open(String eventId, String title) {
        AppHost.backend();
        EventPage page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), EventPage.class)
                .putExtra("event_id", eventId).putExtra("event_name", "Tech Summit 2027").putExtra("code", "TECH27"));
        RecyclerView drawer = page.findViewById(R.id.resView_EventPage);
        AppHost.idleUntil(() -> drawer.getAdapter() != null && drawer.getChildCount() > 0);
        AppHost.idleFor(500);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            if (AppHost.texts(row).contains(title)) {
                row.findViewById(R.id.ll_EventPageAdapter_main).performClick();
                AppHost.idleFor(500);
                DrawerLayout layout = page.findViewById(R.id.drawer_layout);
                Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
                for (int f = 0; f < 200 && layout.isDrawerOpen(Gravity.START); f++) {
                    page.getWindow().getDecorView().draw(new Canvas(frame)); // the phone draws a frame: the drawer closes
                    AppHost.idleFor(16);
                }
                return page;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** The list of the screen shown, once it has rows. */
    static RecyclerView loaded(Activity screen, int listId) {
        AppHost.idleUntil(() -> {
            RecyclerView list = screen.findViewById(listId);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        return screen.findViewById(listId);
    }

    /** Taps into the field and types; Robolectric's getCurrentFocus() needs the focus told. */
    static void type(Activity screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.requestFocus();
        shadowOf(screen).setCurrentFocus(edit);
        edit.setText(text);
    }

    /** Pulls the list down (TOP, reload) or up (BOTTOM, next page): the layout calls its listener so. */
    static void pull(View layout, SwipyRefreshLayoutDirection direction) throws Exception {
        Field f = SwipyRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipyRefreshLayout) layout).setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh(direction);
    }

    /** The row of the list whose texts contain the text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idleFor(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppHost.texts(holder.itemView).contains(text)) return holder.itemView;
        }
        throw new AssertionError("no row with " + text);
    }

    /** The gallery of the phone: a photo file and the media store's row for it, as ACTION_PICK answers. */
    static Intent pickedPhoto(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri uri = Uri.parse("content://media/external/images/media/7");
        return new Intent().setData(uri);
    }

    /** Starts the activity the screen started for a result, as the system would. */
    static <T extends Activity> T startForResult(Activity from, IntentForResult[] request) {
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        return AppHost.start(request[0].intent);
    }

    /** Hands the finished activity's result back to the screen that asked for it. */
    static void returnResult(Activity from, IntentForResult request, Activity finished) {
        shadowOf(from).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idleFor(500);
    }

    /** The phone's media store, as far as a picked photo needs it: the file path of the picked image. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            row.addRow(new Object[] {path});
            return row;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
