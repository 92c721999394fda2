package com.galdavo.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** Runs the main looper as a phone would, and waits as a person would for what a screen asked the backend. */
final class Steps {

    private static final Set<Request<?>> PENDING = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private static RequestQueue watched;

    private Steps() {
    }

    /** Starts watching the app's request queue: what is sent from now on is pending until answered. */
    static void watch() {
        try {
            Field f = AppClass.VolleyInstance.class.getDeclaredField("requestQueue");
            f.setAccessible(true);
            RequestQueue queue = (RequestQueue) f.get(AppClass.mVolleyInstance);
            if (queue == watched) return;
            watched = queue;
            PENDING.clear();
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) PENDING.add(request);
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) PENDING.remove(request);
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the looper until every request sent since watch() has been answered. */
    static void answered() {
        AppHost.idleFor(300);
        AppHost.idleUntil(PENDING::isEmpty);
        AppHost.idleFor(300);
    }

    /** Runs until another page is in EventPage's window; then focus goes to its first focusable view, as on a phone. */
    static void pageShown(EventPage page, Fragment before, boolean settle) {
        for (int i = 0; i < 200 && !shown(page, before); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        page.getWindow().getDecorView().requestFocus(View.FOCUS_DOWN);
        if (settle) answered();
    }

    /** Runs the looper for the time, drawing the window's frames as the screen does (animations that settle on draw). */
    static void frames(Activity activity, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            activity.getWindow().getDecorView().draw(canvas);
            AppHost.idleFor(16);
        }
    }

    static Fragment shown(EventPage page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.fl_Event_main);
    }

    private static boolean shown(EventPage page, Fragment before) {
        Fragment now = shown(page);
        return now != null && now != before && now.getView() != null && now.getView().isAttachedToWindow();
    }
}
