/*
 * A virtual view that hosts one dynamically created child, chosen from bound JSON data. bindData
 * drops any previous host, takes the array entry at the index set through setIntAttribute, asks
 * the ActivityTracker for a host matching the entry's "type", parses the entry into the host's
 * VirtualView and adds the host view to the parent container. Measure, layout, size and bounds
 * calls are forwarded to that host; without a host they report zero or do nothing. release removes
 * the host from both the tracker and the container.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public final class DynamicViewComponent extends VirtualView {
    /**
     * Starts at -1 until setIntAttribute sets it; while it is -1, optJSONObject returns null, so
     * bindData creates no host.
     */
    private int index = -1;
    private LayoutHost layoutHost;

    public DynamicViewComponent(AppManagers appManagers, BindingState bindingState) {
        super(appManagers, bindingState);
    }

    /**
     * Each call builds a new component bound to the given managers and state.
     */
    public static final class Factory implements VirtualView.LayoutHelperFactory {
        @Override
        public final VirtualView create(AppManagers appManagers, BindingState bindingState) {
            return new DynamicViewComponent(appManagers, bindingState);
        }
    }

    @Override
    public final void release() {
        super.release();
        if (this.layoutHost != null) {
            // The host is unregistered from the tracker and detached from the container before the
            // reference is cleared, so a later bindData or release does not touch it again.
            this.appManagers.getActivityTracker().remove((VirtualViewHost) this.layoutHost);
            ((ViewGroup) this.parent.container).removeView((View) this.layoutHost);
            this.layoutHost = null;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutHost layoutHost = this.layoutHost;
        if (layoutHost != null) {
            // Measure specs are passed on to the host through scrollToPosition.
            layoutHost.scrollToPosition(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LayoutHost layoutHost = this.layoutHost;
        if (layoutHost != null) {
            layoutHost.layoutChild(changed, left, top, right, bottom);
        }
    }

    @Override
    public final int getChildWidth() {
        LayoutHost layoutHost = this.layoutHost;
        if (layoutHost != null) {
            return layoutHost.getPageWidth();
        }
        // Without a host the component reports a width of zero, and getChildHeight does the same
        // for height.
        return 0;
    }

    @Override
    public final int getChildHeight() {
        LayoutHost layoutHost = this.layoutHost;
        if (layoutHost != null) {
            return layoutHost.getPageHeight();
        }
        return 0;
    }

    @Override
    public final void setSize(int width, int height) {
        LayoutHost layoutHost = this.layoutHost;
        if (layoutHost != null) {
            layoutHost.measureChild(width, height);
        }
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        LayoutHost layoutHost = this.layoutHost;
        if (layoutHost != null) {
            layoutHost.setChildBounds(left, top, right, bottom);
        }
    }

    @Override
    public final void bindData(Object data) {
        super.bindData(data);
        ActivityTracker activityTracker = this.appManagers.getActivityTracker();
        // Rebinding discards the old host first, so at most one child is attached per component.
        if (this.layoutHost != null) {
            activityTracker.remove((VirtualViewHost) this.layoutHost);
            ((ViewGroup) this.parent.container).removeView((View) this.layoutHost);
            this.layoutHost = null;
        }
        // the child view is built from the array entry at the configured index
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            int position = this.index;
            // Data that is not an array, or an index past the end, leaves the component with no
            // host.
            if (position < array.length()) {
                JSONObject item = array.optJSONObject(position);
                if (item != null) {
                    // createHost may return null for an unknown type; the null check below then
                    // skips parsing and attaching.
                    this.layoutHost = (LayoutHost) activityTracker.createHost(item.optString("type"));
                    LayoutHost layoutHost = this.layoutHost;
                    if (layoutHost != null) {
                        VirtualView virtualView = ((VirtualViewHost) layoutHost).getVirtualView();
                        virtualView.parse(item);
                        ((ViewGroup) this.parent.container).addView((View) this.layoutHost);
                        // A child that needs an event gets a ViewEventInfo posted to the task
                        // queue only after it has been parsed and attached.
                        if (virtualView.needsEvent()) {
                            this.appManagers.getTaskQueue().post(1, ViewEventInfo.obtain(this.appManagers, virtualView));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean setIntAttribute(int key, int value) {
        boolean intAttribute = super.setIntAttribute(key, value);
        if (intAttribute) {
            return true;
        }
        // Keys the superclass accepts are claimed first; only this one extra key is handled here,
        // and every other key returns false as unhandled.
        if (key != 106006350) {
            return false;
        }
        this.index = value;
        return true;
    }
}
