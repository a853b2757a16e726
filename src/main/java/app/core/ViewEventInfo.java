/*
 * Pools event records that pair a view context with a layout child, a view and a motion event, so
 * one record can be reused. obtain takes the first pooled instance or builds a new one, and
 * recycle clears it and returns it to the shared static pool. A record must not be used after
 * recycle, since a later obtain can hand it to another caller.
 */
package app.core;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class ViewEventInfo {
    protected static List<ViewEventInfo> pool = new LinkedList<>();
    public ViewContext page;
    public Activity activity;
    public LayoutChild info;
    public HashMap<String, Object> extras;
    public View view;
    public MotionEvent event;

    public static void clearPool() {
        pool.clear();
    }

    public ViewEventInfo(ViewContext viewContext, LayoutChild layoutChild) {
        this.page = viewContext;
        this.activity = viewContext.getCurrentActivity();
        this.info = layoutChild;
        this.extras = new HashMap<>();
    }

    private ViewEventInfo(ViewContext viewContext, LayoutChild layoutChild, View view, MotionEvent motionEvent) {
        this.page = viewContext;
        this.activity = viewContext.getCurrentActivity();
        this.info = layoutChild;
        this.view = view;
        this.event = motionEvent;
        this.extras = new HashMap<>();
    }

    /**
     * Extras are cleared here, not in obtain, so a reused record starts with an empty map only
     * because it was cleared on recycle.
     */
    public final void recycle() {
        pool.add(this);
        this.info = null;
        this.activity = null;
        this.page = null;
        this.view = null;
        this.event = null;
        this.extras.clear();
    }

    public static ViewEventInfo obtain(ViewContext viewContext, LayoutChild layoutChild) {
        View view;
        if (layoutChild != null) {
            view = layoutChild.getChildView();
            // With no view of its own, the child falls back to its parent's view, and a null child
            // gives a null view. The motion event is always null on this path.
            if (view == null && layoutChild.getParent() != null) {
                view = layoutChild.getParent().view;
            }
        } else {
            view = null;
        }
        return obtain(viewContext, layoutChild, view, null);
    }

    public static ViewEventInfo obtain(ViewContext viewContext, LayoutChild layoutChild, View view, MotionEvent motionEvent) {
        ViewEventInfo remove;
        if (pool.size() > 0) {
            remove = pool.remove(0);
            remove.info = layoutChild;
            remove.view = view;
            remove.event = motionEvent;
            remove.page = viewContext;
            // viewContext must be non-null on both branches, because its current activity is read
            // at once.
            remove.activity = viewContext.getCurrentActivity();
        } else {
            remove = new ViewEventInfo(viewContext, layoutChild, view, motionEvent);
        }
        return remove;
    }
}
