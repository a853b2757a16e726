/*
 * View holder that gets its instance from BaseViewHolder.create and forwards attach and detach
 * events to the inherited listener.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewHolder extends BaseViewHolder implements ViewAttachListener {
    ItemViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    /**
     * The cast throws if create returns another holder type.
     */
    public static ItemViewHolder from(ViewGroup parent) {
        return (ItemViewHolder) BaseViewHolder.create(parent);
    }

    @Override
    public void onAttach(View v) {
        listener.onAttach(v);
    }

    @Override
    public void onDetach(View v) {
        listener.onDetach(v);
    }
}
