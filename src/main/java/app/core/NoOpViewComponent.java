/*
 * A virtual view whose measure and layout passes do nothing, leaving all other behavior to
 * VirtualView; its Factory creates a new instance on each call.
 */
package app.core;

@Deprecated
public final class NoOpViewComponent extends VirtualView {
    public NoOpViewComponent(AppManagers appManagers, BindingState bindingState) {
        super(appManagers, bindingState);
    }

    public static final class Factory implements VirtualView.LayoutHelperFactory {
        @Override
        public final VirtualView create(AppManagers appManagers, BindingState bindingState) {
            return new NoOpViewComponent(appManagers, bindingState);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
