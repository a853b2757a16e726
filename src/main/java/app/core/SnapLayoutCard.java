/*
 * Scrolling layout component whose RecyclerView snaps to the child closest to its centre after a
 * scroll or fling; the nested Factory builds one for each layout node.
 */
package app.core;

import androidx.recyclerview.widget.LinearSnapHelper;

public final class SnapLayoutCard extends ScrollerComponent {
    public SnapLayoutCard(AppManagers container, BindingState config) {
        super(container, config);
        // This runs after the super constructor, so the RecyclerView it sets up is the one the
        // snap helper attaches to.
        new LinearSnapHelper().attachToRecyclerView(this.recyclerView);
    }

    public static final class Factory implements VirtualView.LayoutChildFactory {
        @Override
        public final VirtualView create(AppManagers context, BindingState node) {
            return new SnapLayoutCard(context, node);
        }
    }
}
