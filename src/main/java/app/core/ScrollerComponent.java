/*
 * Virtual view component that shows a list through ScrollerRecyclerView and is configured through
 * numeric property IDs. Each property setter first lets the superclass handle an ID and stores a
 * layout field here only when the superclass declines. onReset then pushes those fields into the
 * recycler view, adds an offset decoration when any spacing is nonzero, and wraps the list in a
 * ScrollerContainer when sticky support is on. autoRefresh runs the stored callback through the
 * data registry and sends event 2 to the event dispatcher. ItemOffsetDecoration reads the
 * scroller's orientation and current root view each time it computes offsets.
 */
package app.core;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

public class ScrollerComponent extends ViewWrapper {
    /**
     * Set only through setObjectProperty; when it is null, autoRefresh skips the registry and only
     * dispatches the event.
     */
    protected PageFlipEvent autoRefreshCallback; // callback property
    protected ScrollerRecyclerView recyclerView;
    protected int spanCount = 0;
    /**
     * Passed to the recycler view in onReset, with a default of 5.
     */
    protected int autoRefreshThreshold = 5;
    protected int startSpacing = 0;
    protected int headerSpacing = 0;
    protected int footerSpacing = 0;
    protected boolean supportSticky = false;
    private ItemOffsetDecoration itemOffsetDecoration;
    /**
     * Mode and orientation are stored as given and applied together in onReset; in the offset
     * decoration, orientation 0 places spacing on the left and right and any other value on the
     * top and bottom.
     */
    protected int mode = 1;
    protected int orientation = 1; // Default value is VERTICAL

    public ScrollerComponent(AppManagers appManagers, BindingState bindingState) {
        super(appManagers, bindingState);
        // The recycler view starts as the root view; onReset may replace the root with a
        // container.
        recyclerView = new ScrollerRecyclerView(appManagers, this);
        view = recyclerView;
    }

    public final int getOrientation() {
        return orientation;
    }

    @Override
    public final void setData(Object data) {
        super.setData(data);
        if (data instanceof JSONObject) {
            // super.setData still receives the original object. A JSONObject is narrowed to the
            // array under dataKey, and optJSONArray yields null when the key is missing or not an
            // array; that null is passed on.
            data = ((JSONObject) data).optJSONArray(dataKey);
        }
        recyclerView.setData(data);
    }

    /**
     * Runs the auto refresh callback and notifies the event dispatcher
     */
    public final void autoRefresh() {
        if (autoRefreshCallback != null) {
            DataRegistry dataRegistry = pageFlipManager.getDataRegistry();
            if (dataRegistry != null) {
                // The view event info's data must be a JSONObject or null, otherwise this cast
                // throws; the store is replaced before the refresh is triggered.
                dataRegistry.runtime.dataStore.replaceData((JSONObject) getViewEventInfo().data);
            }
            // A missing registry counts as a failure and is only logged.
            boolean success = dataRegistry != null && dataRegistry.triggerRefresh(this, autoRefreshCallback);
            if (!success) {
                Log.e("Scroller_TMTEST", "callAutoRefresh execute failed");
            }
        }
        EventDispatcher eventDispatcher = pageFlipManager.getEventDispatcher();
        // Event 2 is sent whether or not a callback is set or the refresh succeeded.
        eventDispatcher.send(2, ViewEventInfo.obtain(pageFlipManager, this));
    }

    @Override
    public final void release() {
        super.release();
        recyclerView.release();
        // After this, onReset, setData and the decoration's lookups would dereference null, so
        // release must be the last call.
        recyclerView = null;
    }

    @Override
    public final void onReset() {
        super.onReset();
        // The previous decoration is removed first so that repeated resets don't stack offsets.
        if (itemOffsetDecoration != null) {
            recyclerView.removeItemDecoration(itemOffsetDecoration);
            itemOffsetDecoration = null;
        }
        // For example, spacings of 0, 8 and 0 still add a decoration, while all zeros add none.
        if (startSpacing != 0 || headerSpacing != 0 || footerSpacing != 0) {
            itemOffsetDecoration = new ItemOffsetDecoration(this, startSpacing, headerSpacing, footerSpacing);
            recyclerView.addItemDecoration(itemOffsetDecoration);
        }
        recyclerView.setModeOrientation(mode, orientation);
        recyclerView.setSupportSticky(supportSticky);
        if (supportSticky) {
            // Wrapping happens only once: after the first wrap the recycler view has a parent, so
            // the container keeps its size taken from layoutParams.
            if (recyclerView.getParent() == null) {
                ViewGroup scrollerContainer = new ScrollerContainer(pageFlipManager.getContext());
                scrollerContainer.addView(recyclerView, layoutParams.width, layoutParams.height);
                view = scrollerContainer;
            }
        } else {
            view = recyclerView;
        }
        recyclerView.setBackgroundColor(backgroundColor);
        recyclerView.setAutoRefreshThreshold(autoRefreshThreshold);
        recyclerView.setSpan(spanCount);
    }

    @Override
    public final boolean setObjectProperty(int propId, PageFlipEvent expr) {
        // Local IDs are handled only when the superclass returns false, so superclass IDs take
        // precedence; the setters below follow the same pattern.
        boolean ret = super.setObjectProperty(propId, expr);
        if (!ret) {
            ret = true;
            switch (propId) {
                case 173466317:
                    autoRefreshCallback = expr;
                    break;
                default:
                    ret = false;
            }
        }
        return ret;
    }

    @Override
    public final boolean setFloatProperty(int propId, float value) {
        boolean ret = super.setFloatProperty(propId, value);
        if (!ret) {
            ret = true;
            switch (propId) {
                case 3536714:
                    spanCount = DimenUtils.dpToPx(value);
                    break;
                case -1807275662:
                    startSpacing = DimenUtils.dpToPx(value);
                    break;
                case -172008394:
                    headerSpacing = DimenUtils.dpToPx(value);
                    break;
                case 2002099216:
                    footerSpacing = DimenUtils.dpToPx(value);
                    break;
                default:
                    ret = false;
            }
        }
        return ret;
    }

    @Override
    public final boolean setFloatValue(int propId, float value) {
        boolean ret = super.setFloatValue(propId, value);
        if (!ret) {
            ret = true;
            switch (propId) {
                case 3536714:
                    // setFloatValue uses the rounding conversion, whereas setFloatProperty uses
                    // plain dpToPx.
                    spanCount = DimenUtils.dpToPxRound(value);
                    break;
                case -1807275662:
                    startSpacing = DimenUtils.dpToPxRound(value);
                    break;
                case -172008394:
                    headerSpacing = DimenUtils.dpToPxRound(value);
                    break;
                case 2002099216:
                    footerSpacing = DimenUtils.dpToPxRound(value);
                    break;
                default:
                    ret = false;
            }
        }
        return ret;
    }

    @Override
    public final boolean setIntProperty(int propId, int value) {
        boolean ret = super.setIntProperty(propId, value);
        if (!ret) {
            ret = true;
            switch (propId) {
                case 3536714:
                    // Ints are rounded here but converted with plain dpToPx in setProperty.
                    spanCount = DimenUtils.dpToPxRound(value);
                    break;
                case -1807275662:
                    startSpacing = DimenUtils.dpToPxRound(value);
                    break;
                case -172008394:
                    headerSpacing = DimenUtils.dpToPxRound(value);
                    break;
                case 2002099216:
                    footerSpacing = DimenUtils.dpToPxRound(value);
                    break;
                default:
                    ret = false;
            }
        }
        return ret;
    }

    @Override
    public final boolean setProperty(int propId, int value) {
        boolean ret = super.setProperty(propId, value);
        if (!ret) {
            ret = true;
            switch (propId) {
                case 3357091:
                    mode = value;
                    break;
                // Values other than 0 and 1 leave orientation unchanged; for example, 1 gives
                // orientation 0, which the decoration treats as left and right spacing.
                case -1439500848:
                    // the attribute value is inverted into the layout orientation
                    if (value == 1) {
                        orientation = 0;
                    } else if (value == 0) {
                        orientation = 1;
                    }
                    break;
                case -51356769:
                    autoRefreshThreshold = value;
                    break;
                case -1807275662:
                    startSpacing = DimenUtils.dpToPx(value);
                    break;
                case -172008394:
                    headerSpacing = DimenUtils.dpToPx(value);
                    break;
                case 2002099216:
                    footerSpacing = DimenUtils.dpToPx(value);
                    break;
                case 3536714:
                    spanCount = DimenUtils.dpToPx(value);
                    break;
                case -977844584:
                    // Any positive value enables sticky support; zero and negative values disable
                    // it.
                    supportSticky = (value > 0);
                    break;
                default:
                    ret = false;
            }
        }
        return ret;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    /**
     * Builds a new ScrollerComponent for each create call.
     */
    public static final class Factory implements VirtualView.Builder {
        @Override
        public final VirtualView create(AppManagers appManagers, BindingState bindingState) {
            return new ScrollerComponent(appManagers, bindingState);
        }
    }

    /**
     * The spacing values are captured at construction, which is why onReset rebuilds the
     * decoration to pick up new values.
     */
    public static final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private ScrollerComponent scroller;
        private int startSpacing;
        private int headerSpacing;
        private int footerSpacing;

        public ItemOffsetDecoration(ScrollerComponent scroller, int startSpacing, int headerSpacing, int footerSpacing) {
            this.scroller = scroller;
            this.startSpacing = startSpacing;
            this.headerSpacing = headerSpacing;
            this.footerSpacing = footerSpacing;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Header spacing applies only to position 0: on the left when orientation is 0, on the
            // top otherwise.
            if (this.headerSpacing != 0 && recyclerView.getChildPosition(view) == 0) {
                if (this.scroller.getOrientation() == 0) {
                    rect.left = this.headerSpacing;
                } else {
                    rect.top = this.headerSpacing;
                }
            }
            if (this.footerSpacing != 0) {
                // The adapter is taken from the scroller's current root view, using the
                // ScrollerContainer's first child when the list has been wrapped.
                View containerView = this.scroller.getView();
                RecyclerView.Adapter adapter = (containerView instanceof ScrollerContainer
                        ? (ScrollerRecyclerView) ((ScrollerContainer) containerView).getChildAt(0)
                        : (ScrollerRecyclerView) this.scroller.getView()).getAdapter();
                // Footer spacing goes to the last item: with 10 items, position 9 gets right or
                // bottom spacing, and without an adapter no footer offset is applied.
                if (adapter != null && adapter.getItemCount() - 1 == recyclerView.getChildPosition(view)) {
                    if (this.scroller.getOrientation() == 0) {
                        rect.right = this.footerSpacing;
                    } else {
                        rect.bottom = this.footerSpacing;
                    }
                }
            }
        }
    }
}
