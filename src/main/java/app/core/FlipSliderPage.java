/*
 * Wraps a FlipSliderView as a layout child that binds data to the slider, applies span, item width
 * and orientation attributes by numeric key, and reacts to page flips. Every attribute and event
 * handler lets the superclass try the key first, and handles the key here only when the superclass
 * returns false. Once an event has been stored through onEvent, each later flip records the page
 * index and count, and pushes this page's JSON data into the registry's root adapter. It then asks
 * the registry to dispatch the stored event, logging an error when no registry exists or dispatch
 * returns false.
 */
package app.core;

import android.util.Log;

import org.json.JSONObject;

public final class FlipSliderPage extends ViewWrapper implements SliderView.PageFlipListener
{
    protected PageFlipEvent pendingEvent;
    protected int pageCount;
    protected int pageIndex;
    protected FlipSliderView flipView;

    /**
     * The slider is stored both as flipView and as the inherited view field. This page registers
     * as its flip listener, so the slider calls onPageFlip.
     */
    public FlipSliderPage(final ViewContext viewContext, final LayoutConfig layoutConfig) {
        super(viewContext, layoutConfig);
        this.flipView = new FlipSliderView(viewContext);
        final SliderView sliderView = this.flipView;
        this.view = sliderView;
        sliderView.setListener(this);
    }

    @Override
    public final void clearBackground() {
        // After the background is cleared, the slider scrolls back to offset 0,0.
        super.clearBackground();
        this.flipView.scrollTo(0, 0);
    }

    @Override
    public final void bindData(final Object o) {
        this.flipView.setData(o);
        super.bindData(o);
    }

    @Override
    public final boolean onEvent(final int i, final PageFlipEvent pendingEvent) {
        boolean onEvent = super.onEvent(i, pendingEvent);
        if (!onEvent) {
            onEvent = true;
            if (i != 1490730380) {
                onEvent = false;
            } else {
                this.pendingEvent = pendingEvent;
            }
        }
        return onEvent;
    }

    @Override
    public final boolean onFloatAttr(final int key, final float value) {
        boolean onFloatAttr = super.onFloatAttr(key, value);
        if (!onFloatAttr) {
            onFloatAttr = true;
            if (key != 3536714) {
                if (key != 2146088563) {
                    onFloatAttr = false;
                } else {
                    this.flipView.setItemWidth(DimenUtils.toPixels(value));
                }
            } else {
                this.flipView.setSpan(DimenUtils.toPixels(value));
            }
        }
        return onFloatAttr;
    }

    @Override
    public final boolean onIntAttr(final int key, final int value) {
        boolean intAttr = super.onIntAttr(key, value);
        if (!intAttr) {
            intAttr = true;
            if (key != -1439500848) {
                if (key != 3536714) {
                    if (key != 2146088563) {
                        intAttr = false;
                    } else {
                        this.flipView.setItemWidth(DimenUtils.toPixels(value));
                    }
                } else {
                    this.flipView.setSpan(DimenUtils.toPixels(value));
                }
            } else {
                this.flipView.setOrientation(value);
            }
        }
        return intAttr;
    }

    @Override
    public final boolean onFloatAttrAlt(final int key, final float value) {
        boolean floatAttrAlt = super.onFloatAttrAlt(key, value);
        if (!floatAttrAlt) {
            floatAttrAlt = true;
            if (key != 3536714) {
                if (key != 2146088563) {
                    floatAttrAlt = false;
                } else {
                    this.flipView.setItemWidth(DimenUtils.toPixelsAlt(value));
                }
            } else {
                this.flipView.setSpan(DimenUtils.toPixelsAlt(value));
            }
        }
        return floatAttrAlt;
    }

    @Override
    public final boolean onIntAttrAlt(final int key, final int value) {
        boolean intAttrAlt = super.onIntAttrAlt(key, value);
        if (!intAttrAlt) {
            intAttrAlt = true;
            if (key != 3536714) {
                if (key != 2146088563) {
                    intAttrAlt = false;
                } else {
                    this.flipView.setItemWidth(DimenUtils.toPixelsAlt(value));
                }
            } else {
                this.flipView.setSpan(DimenUtils.toPixelsAlt(value));
            }
        }
        return intAttrAlt;
    }

    @Override
    public final void onPageFlip(final int pageIndex, final int pageCount) {
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        if (this.pendingEvent != null) {
            final DataRegistry registry = PageFlipManager.getRegistry();
            if (registry != null) {
                // The page data's data field is cast to JSONObject, and any other type throws
                // ClassCastException.
                registry.root.adapter.replaceData((JSONObject)this.getPageData().data);
            }
            // A null registry skips the data replacement and goes straight to the error log.
            if (registry == null || !registry.dispatch(this, this.pendingEvent)) {
                Log.e("Slider_TMTEST", "callPageFlip execute failed");
            }
        }
    }

    @Override
    public final boolean supportsPaging() {
        return true;
    }

    public static final class Factory implements LayoutChild.LayoutChildFactory {
        @Override
        public final LayoutChild create(final ViewContext viewContext, final LayoutConfig layoutConfig) {
            return new FlipSliderPage(viewContext, layoutConfig);
        }
    }
}
