/*
 * Adapts a RecyclerView.Adapter to a ViewPager. Each page is a view holder taken from a shared
 * recycled pool by view type, or created by the adapter, then bound by the subclass, added to the
 * container and returned as the page key. destroyItem removes the holder's view and returns the
 * holder to the pool, so later pages of the same type reuse it. Subclasses supply the count, view
 * type and binding; the wrapped adapter is used only to create holders.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class RecyclerPagerAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapterBase {
    private RecyclerView.Adapter<VH> mAdapter;
    private RecycledViewPoolWrapper mRecycledViewPool;

    public RecyclerPagerAdapter(RecyclerView.Adapter<VH> adapter, RecyclerView.RecycledViewPool recycledViewPool) {
        mAdapter = adapter;
        // A pool that is already wrapped is used as is rather than wrapped again.
        if (recycledViewPool instanceof RecycledViewPoolWrapper) {
            mRecycledViewPool = (RecycledViewPoolWrapper) recycledViewPool;
        } else {
            mRecycledViewPool = new RecycledViewPoolWrapper(recycledViewPool);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the holder, so a view matches when it is that holder's itemView.
        return object instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) object).itemView == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        RecyclerView.ViewHolder vh = mRecycledViewPool.getRecycledView(type);
        if (vh == null) {
            vh = mAdapter.createViewHolder(container, type);
        }
        // A reused holder is bound again here, so it shows the new position before it is added.
        onBindViewHolder((VH) vh, position);
        container.addView(vh.itemView, new ViewPager.LayoutParams());
        return vh;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof RecyclerView.ViewHolder) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) object;
            container.removeView(vh.itemView);
            mRecycledViewPool.putRecycledView(vh);
        }
    }

    public abstract int getItemViewType(int position);

    public abstract void onBindViewHolder(VH vh, int position);

    @Override
    public abstract int getCount();
}
