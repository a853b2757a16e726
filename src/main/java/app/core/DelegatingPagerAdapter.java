/*
 * Wraps another PagerAdapter and forwards each method shown here to it unchanged, including
 * observer registration and notifyDataSetChanged. Observers attached through the wrapper are
 * therefore held and notified by the delegate. Subclasses can override single methods while the
 * delegate keeps item creation, state saving and update bracketing.
 */
package app.core;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class DelegatingPagerAdapter extends PagerAdapter {
    /**
     * Public, so callers can reach the wrapped adapter directly; it is assigned only in the
     * constructor.
     */
    public final PagerAdapter delegate;

    public DelegatingPagerAdapter(PagerAdapter delegate) {
        this.delegate = delegate;
    }

    public int getCount() {
        return this.delegate.getCount();
    }

    public boolean isViewFromObject(View view, Object object) {
        return this.delegate.isViewFromObject(view, object);
    }

    public CharSequence getPageTitle(int position) {
        return this.delegate.getPageTitle(position);
    }

    public float getPageWidth(int position) {
        return this.delegate.getPageWidth(position);
    }

    public int getItemPosition(Object object) {
        return this.delegate.getItemPosition(object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return this.delegate.instantiateItem(container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        this.delegate.destroyItem(container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.delegate.setPrimaryItem(container, position, object);
    }

    /**
     * Goes straight to the delegate, which notifies observers registered on it, including those
     * registered through this wrapper.
     */
    public void notifyDataSetChanged() {
        this.delegate.notifyDataSetChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        this.delegate.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.delegate.unregisterDataSetObserver(observer);
    }

    public Parcelable saveState() {
        return this.delegate.saveState();
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
        this.delegate.restoreState(state, loader);
    }

    public void startUpdate(ViewGroup container) {
        this.delegate.startUpdate(container);
    }

    public void finishUpdate(ViewGroup container) {
        this.delegate.finishUpdate(container);
    }
}
