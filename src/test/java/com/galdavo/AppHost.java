package com.galdavo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import backend.Backend;
import backend.Store;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.galdavo.Events.EventPage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the phone does for the app under Robolectric (starts activities, runs the main looper, shows screens), what a
 * person does on its screens, and the backend stand-in's side of it, for the tests of every package.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The backend stand-in, started once per JVM. */
    public static Backend backend() {
        try {
            return Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in", e);
        }
    }

    /** Runs the main looper until the condition holds (Volley answers arrive on it), at most 20 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, as the clock would pass. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity of the intent as the system would, and answers it once resumed and focused. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        return AppHost.<T>launch(intent).get();
    }

    /** Starts the activity as {@link #start} does and hands back its controller, for a test that ends its life. */
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        if (info.signatures == null) { // the installed app's signing certificate
            info.signatures = new Signature[] {new Signature("galdavo debug certificate".getBytes())};
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
            T activity = controller.get();
            // The window gives the focus to its first focusable view at its first layout, and moves it from then on;
            // Robolectric's getCurrentFocus() answers only what it is told, so it is told each focus the window gives.
            activity.getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalFocusChangeListener((from, to) -> shadowOf(activity).setCurrentFocus(to));
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app asked the system to start, started; null when there is none. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The texts of the visible TextViews (buttons and fields included) under the view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.add(s.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the window of the activity into target/screenshots/<name>.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots", name + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    /** Posts a form (key, value, ...) to the stand-in as the app does, with the stored token; answers element 0 of its response. */
    public static JsonObject post(String endpoint, String... keyValues) throws Exception {
        backend();
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://galdavo.example/ws/v2/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", AppClass.preferences.getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("response").get(0).getAsJsonObject();
    }

    /** Signs up a fresh user at the stand-in (password secret9); answers the sign-up's answer, with the password. */
    public static JsonObject newUser() throws Exception {
        JsonObject user = post("signup", "name", "Tess Tester", "email", "tess-" + UUID.randomUUID() + "@example.org",
                "country_code", "351", "phone", "911111111", "password", "secret9");
        user.addProperty("password", "secret9");
        return user;
    }

    /** Stores what Login stores after a sign-in of the user; answers the user id. */
    public static String signedIn(JsonObject user) {
        AppClass.preferences.storeToken(user.get("token").getAsString());
        AppClass.preferences.storeUserId(user.get("user_id").getAsString());
        AppClass.preferences.storeUserName(user.get("name").getAsString());
        AppClass.preferences.storeEmailId(user.get("email").getAsString());
        AppClass.preferences.storeType(user.get("type").getAsString());
        AppClass.preferences.storeContact(user.get("phone").getAsString());
        return user.get("user_id").getAsString();
    }

    /** Signs up a fresh user and stores the session as Login does; answers the user id. */
    public static String signUp() throws Exception {
        return signedIn(newUser());
    }

    /** Signs in at the stand-in as Login does and stores what Login stores; answers the user id. */
    public static String signIn(String email, String password) throws Exception {
        return signedIn(post("signin", "email", email, "password", password, "device_token", ""));
    }

    /** Taps into the field (it takes the focus, which Robolectric's getCurrentFocus() answers once told) and types the text. */
    public static void type(Activity activity, int field, String text) {
        EditText view = activity.findViewById(field);
        view.requestFocus();
        shadowOf(activity).setCurrentFocus(view);
        view.setText(text);
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second click until it has). */
    public static void click(View v) {
        v.performClick();
        idleFor(500);
    }

    /** The intent the app asked the system to start last, not started; null when there is none. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent the app asks the system to start next, once the answers it waits for have come; not started. */
    public static Intent awaitStarted() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** Grants the camera and storage permissions, as the person does in the system's dialog. */
    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the activity the screen asked to start for a result, as the system would. */
    public static <T extends Activity> T startForResult(Activity from) {
        return start(shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /** Hands the finished activity's result back to the screen that started it for a result, as the system does. */
    public static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idleFor(500);
    }

    /** Opens EventPage for the event, as its splash does; answers once the drawer lists the pages and the first is shown. */
    public static EventPage event(String eventId) {
        JsonObject event = backend().store.find("events", "event_id", eventId);
        EventPage page = start(new Intent(RuntimeEnvironment.getApplication(), EventPage.class).putExtra("event_id", eventId)
                .putExtra("event_name", Store.str(event, "event_name")).putExtra("code", Store.str(event, "code")));
        RecyclerView drawer = page.findViewById(R.id.resView_EventPage);
        idleUntil(() -> drawer.getAdapter() != null && drawer.getChildCount() > 0 && shown(page) != null);
        return page;
    }

    /** Opens the event of the page and picks the page in the drawer. */
    public static EventPage open(String pageId) {
        JsonObject page = backend().store.find("event_pages", "page_id", pageId);
        return open(Store.str(page, "event_id"), Store.str(page, "page_title"));
    }

    /** Opens the event and picks the page with this title in the drawer. */
    public static EventPage open(String eventId, String title) {
        EventPage page = event(eventId);
        pick(page, title);
        return page;
    }

    /** Taps the drawer row of the page with this title; answers once the page is shown and the drawer has closed. */
    public static void pick(EventPage page, String title) {
        Fragment before = shown(page);
        row(page.findViewById(R.id.resView_EventPage), title, R.id.ll_EventPageAdapter_main).performClick();
        pageShown(page, before);
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        frames(page, 3200, () -> drawer.isDrawerOpen(Gravity.START));
        idleFor(300);
    }

    /** The page EventPage shows. */
    public static Fragment shown(EventPage page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.fl_Event_main);
    }

    /**
     * Runs until another page than before is in EventPage's window; then focus goes to its first focusable view, as on
     * a phone, and Robolectric's getCurrentFocus() is told (it does not follow the window's focus).
     */
    public static void pageShown(EventPage page, Fragment before) {
        for (int i = 0; i < 200; i++) {
            Fragment now = shown(page);
            if (now != null && now != before && now.getView() != null && now.getView().isAttachedToWindow()) break;
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        View decor = page.getWindow().getDecorView();
        if (decor.requestFocus(View.FOCUS_DOWN)) shadowOf(page).setCurrentFocus(decor.findFocus());
    }

    /** Runs the looper frame by frame while the condition holds, at most the time, drawing the window as the screen does. */
    public static void frames(Activity activity, long millis, BooleanSupplier running) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis && running.getAsBoolean(); t += 16) {
            decor.draw(canvas); // animations that move on draw (the drawer) move
            idleFor(16);
        }
    }

    /** Runs the looper until the screen's list shows rows (count of them, any for -1), and lays them out. */
    public static RecyclerView rows(Activity screen, int listId, int count) {
        idleUntil(() -> {
            RecyclerView list = screen.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getChildCount() > 0
                    && (count < 0 ? list.getAdapter().getItemCount() > 0 : list.getAdapter().getItemCount() == count);
        });
        idleFor(200);
        return screen.findViewById(listId);
    }

    /** Runs the looper until the screen's list shows rows, and lays them out. */
    public static RecyclerView loaded(Activity screen, int listId) {
        return rows(screen, listId, -1);
    }

    /** The visible TextView under the root whose text is exactly this, or null. */
    public static TextView text(View root, String text) {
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

    /** The row (the view with the row id) that shows the text; a list is scrolled to it as a person does. */
    public static View row(View root, String text, int rowId) {
        View v = shows(root, text);
        while (v.getId() != rowId) v = (View) v.getParent();
        return v;
    }

    /** The item of the list (its direct child) that shows the text, scrolled into view. */
    public static View item(RecyclerView list, String text) {
        View v = shows(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    private static View shows(View root, String text) {
        View v = text(root, text);
        for (int i = 0; v == null && root instanceof RecyclerView && i < ((RecyclerView) root).getAdapter().getItemCount(); i++) {
            ((RecyclerView) root).scrollToPosition(i);
            idleFor(100);
            v = text(root, text);
        }
        if (v == null) throw new AssertionError("no row shows " + text);
        return v;
    }

    /** Drags a finger across the view from one point to another. */
    public static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            idleFor(10);
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Pulls the list up past its end (the next page) or down past its top (reload). The layout asks for the page when
     * its spinner's view hears that its animation ended. On a phone the frame that draws the animation's end tells the
     * view; Robolectric runs the animation without drawing it, so this tells the view as that frame would. Answers once
     * the layout has stopped refreshing.
     */
    public static void pull(SwipyRefreshLayout swipe, SwipyRefreshLayoutDirection direction) throws Exception {
        boolean up = direction == SwipyRefreshLayoutDirection.BOTTOM;
        float x = swipe.getWidth() / 2f, top = swipe.getHeight() / 4f, bottom = swipe.getHeight() * 3 / 4f;
        View list = swipe.getChildAt(swipe.getChildAt(0) instanceof ImageView ? 1 : 0);
        for (int i = 0; i <= 20; i++) { // scrolls to the list's end first, then pulls past it
            boolean pulling = !list.canScrollVertically(up ? 1 : -1);
            if (up) drag(swipe, x, bottom, x, top);
            else drag(swipe, x, top, x, bottom);
            idleFor(300);
            if (pulling) break;
        }
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) ended.invoke(swipe.getChildAt(i));
        }
        idleUntil(() -> !swipe.isRefreshing());
        idleFor(100);
    }

    /** The records of a stand-in list whose two keys hold the values. */
    public static List<JsonObject> records(String list, String key1, String value1, String key2, String value2) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : backend().store.all(list, key1, value1)) {
            if (o.get(key2).getAsString().equals(value2)) out.add(o);
        }
        return out;
    }

    private static final Set<Request<?>> PENDING = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private static RequestQueue watched;

    /** The app's Volley request queue; null before the app has made it. */
    public static RequestQueue volley() {
        try {
            if (AppClass.mVolleyInstance == null) return null;
            Field f = AppClass.VolleyInstance.class.getDeclaredField("requestQueue");
            f.setAccessible(true);
            return (RequestQueue) f.get(AppClass.mVolleyInstance);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts watching the app's request queue: what is sent from now on is pending until answered. */
    public static void watch() {
        RequestQueue queue = volley();
        if (queue == watched) return;
        watched = queue;
        PENDING.clear();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) PENDING.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) PENDING.remove(request);
        });
    }

    /** Runs the looper until every request sent since watch() has been answered. */
    public static void answered() {
        idleFor(300);
        idleUntil(PENDING::isEmpty);
        idleFor(300);
    }

    /** The phone's gallery: ACTION_PICK's answer for the picture file, whose path the media store's row gives. */
    public static Intent picked(File file) {
        Gallery.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
    }

    /** The phone's media store, as far as a picked picture needs it: the file path (_data) of the picture. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return URLConnection.guessContentTypeFromName(path);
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
