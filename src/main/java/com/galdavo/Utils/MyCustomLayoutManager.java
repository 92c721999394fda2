/*
 * Linear layout manager whose smoothScrollToPosition builds a new scroller on each call. The
 * scroller snaps the target item to the start of the list, instead of the nearest edge a default
 * scroller would settle on.
 */
package com.galdavo.Utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical list whose smooth scroll stops with the target row at the top of the list.
 */
public class MyCustomLayoutManager extends LinearLayoutManager {

    /**
     * Kept because each LinearSmoothScroller built in smoothScrollToPosition needs a Context.
     */
    private Context context;

    public MyCustomLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target's top with the list's top, whichever direction
                // the scroll came from.
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
