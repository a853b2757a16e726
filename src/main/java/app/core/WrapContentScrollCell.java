/*
 * Linear scroll cell that, once added, swaps its adapter for one that makes bound items with no
 * fixed height wrap their content.
 */
package app.core;

import android.view.ViewGroup;

import com.tmall.wireless.tangram.core.adapter.BinderViewHolder;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.structure.cell.LinearScrollCell;

public final class WrapContentScrollCell extends LinearScrollCell {

    @Override
    public final void onAdded() {
        super.onAdded();
        // Runs after super.onAdded so that the wrapper is built from the adapter the base setup
        // provides.
        this.adapter = new WrapContentAdapter(this.getAdapter());
    }

    public final class WrapContentAdapter extends LinearScrollCell.Adapter {
        public WrapContentAdapter(GroupBasicAdapter adapter) {
            super(adapter);
        }

        @Override
        public final void onBindViewHolder(BinderViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Any height of zero or below, including MATCH_PARENT, becomes WRAP_CONTENT; positive
            // fixed heights are kept.
            if (lp.height <= 0) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }
}
