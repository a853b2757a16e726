/*
 * Abstract base for list adapters that are built from a ViewContext and keep it together with the
 * tracker it provides. Subclasses supply the item count, holder creation, binding and data.
 */
package app.core;

import android.view.View;

public abstract class RecyclerAdapterBase {

    /**
     * Starts true; subclasses are expected to clear it when no more items are available.
     */
    protected boolean hasMore = true;

    protected int viewType = 0;

    protected ViewHelper adapterHelper;

    protected ViewContext dataSource;

    public abstract int getItemCount();

    public abstract void onBindViewHolder(ViewHolder viewHolder, int i);

    public abstract ViewHolder createViewHolder(int i);

    public abstract void bindData(Object object);

    public int getItemType(int position) {
        // Always 0 by default, giving one item type unless a subclass overrides it.
        return 0;
    }

    public static final class ViewHolder {
        public View itemView;

        public int position;

        public int itemType;

        public ViewHolder(View view) {
            itemView = view;
            // Tags the view with its own holder, so the holder can be recovered from the view
            // through getTag.
            itemView.setTag(this);
        }
    }

    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public RecyclerAdapterBase(ViewContext viewContext) {
        adapterHelper = viewContext.getActivityTracker();
        dataSource = viewContext;
    }
}
