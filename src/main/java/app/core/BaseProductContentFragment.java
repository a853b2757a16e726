package app.core;

import android.content.Context;

/**
 * Base of the product page's content fragment: keeps the hosting screen while attached (when it
 * takes the back-to-top notice) and releases the fragment's resources through releaseResources
 * when BaseFragment releases them.
 */
public abstract class BaseProductContentFragment extends BaseFragment {

    /**
     * A hosting screen that wants to know when the content has been scrolled back to the top.
     */
    public interface Host {
        void onBackToTop();
    }

    protected Host host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Host) {
            host = (Host) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        releaseResources();
    }

    /**
     * Drops what the fragment holds; subclasses call super first.
     */
    public void releaseResources() {
    }
}
