/*
 * Tracks whether a pager or hidden/shown fragment page is really on screen and calls lazyLoad once
 * for each created view, the first time that view is visible. onViewCreated sets a one-shot
 * viewCreated flag. onResume, setUserVisibleHint(true) and onHiddenChanged(false) each call
 * dispatchUpdate, which checks isPageVisible and, while the flag is still set, clears it and
 * loads. Later dispatches for the same view only log. Pause, hint-false and hide transitions only
 * log, and onDestroyView resets every flag so the next view loads again.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * ViewPager懒加载
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    /**
     * Log tag.
     */
    private final String tag = "BaseViewPagerFragment " + getClass().getSimpleName();
    /**
     * Is this page resume.
     */
    protected boolean resumed = false;
    /**
     * Is this page shown.
     */
    protected boolean shownFromHidden = false;
    /**
     * Is this page visible to user.
     */
    protected boolean userVisible = false;
    /**
     * Has onHiddenChanged been called.
     */
    protected boolean hiddenChanged = false;
    /**
     * Has setUserVisibleHint been called.
     */
    protected boolean userVisibleHintSet = false;
    /**
     * Updated type: first load after view creation.
     */
    private static final int UPDATE_TYPE_VISIBLE = 0;
    /**
     * Updated type: is Resume.
     */
    private static final int UPDATE_TYPE_RESUME = 1;
    /**
     * Updated type: became visible.
     */
    private static final int UPDATE_TYPE_INVISIBLE = 2;
    /**
     * Is view created.
     */
    private boolean viewCreated;

    /**
     * Loading;
     */
    protected abstract void lazyLoad();

    /**
     * UI Ready.
     */
    protected abstract void onViewReady();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One-shot trigger: dispatchUpdate clears it on the first visible dispatch, so lazyLoad
        // runs once per view. A dispatch before this point finds it false, and the load waits for
        // onResume.
        viewCreated = true;
        onViewReady();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogMaker.getInstance().logDebug(tag, "onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        LogMaker.getInstance().logDebug(tag, "onResume");
        // On a first resume with no hide or hint callback yet, isPageVisible returns resumed,
        // which is now true, so lazyLoad runs here.
        dispatchUpdate(UPDATE_TYPE_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked before resumed is cleared, because afterwards isPageVisible would always report
        // false.
        if (isPageVisible()) {
            LogMaker.getInstance().logDebug(tag, "updateOnInvisible");
        }
        resumed = false;
        LogMaker.getInstance().logDebug(tag, "onPause");
    }

    @Override
    public void onDestroyView() {
        // Every flag goes back to its start value, so the recreated page counts as visible once
        // resumed, as a new one does, until a hide or hint callback says otherwise.
        hiddenChanged = false;
        shownFromHidden = false;
        resumed = false;
        userVisible = false;
        userVisibleHintSet = false;
        viewCreated = false;
        LogMaker.getInstance().logDebug(tag, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogMaker.getInstance().logDebug(tag, "onDestroy");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogMaker.getInstance().logDebug(tag, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        // Evaluated before the flags below change, so it reflects visibility as it was before this
        // hint.
        if (!isVisibleToUser && isPageVisible()) {
            LogMaker.getInstance().logDebug(tag, "updateOnInvisible");
        }
        // From now on, resumed alone no longer counts as visible; the hint must also be true.
        userVisibleHintSet = true;
        // 当前页面是否可见
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
        // 当页面可见时
        if (isVisibleToUser) {
            // Before onResume, resumed is false and dispatchUpdate returns at once; the load then
            // happens on resume.
            dispatchUpdate(UPDATE_TYPE_INVISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogMaker.getInstance().logDebug(tag, "onHiddenChanged hidden = " + hidden);
        if (hidden && isPageVisible()) {
            LogMaker.getInstance().logDebug(tag, "updateOnInvisible");
        }
        // Like the hint flag, this makes isPageVisible require an unhidden page instead of resumed
        // alone.
        hiddenChanged = true;
        // 当页面显示时
        if (hidden) {
            shownFromHidden = false;
        } else {
            shownFromHidden = true;
        }
        // 当页面可见时
        if (!hidden) {
            dispatchUpdate(UPDATE_TYPE_INVISIBLE);
        }
    }

    /**
     * 页面是否可见
     *
     * @return VMFragment showing?.
     */
    private boolean isPageVisible() {
        // Before any hide or hint callback, visibility is just resumed. After one, either source
        // can make the page visible. Example: resumed, shownFromHidden true, userVisible false
        // gives true.
        if (!hiddenChanged && !userVisibleHintSet) {
            return resumed;
        }
        return resumed &&
                ((hiddenChanged && shownFromHidden) || (userVisibleHintSet && userVisible));
    }

    /**
     * 更新
     *
     * @param type updated type.
     */
    private void dispatchUpdate(int type) {
        if (!isPageVisible()) {
            return;
        }
        // A pending first load overrides the requested type, so whichever callback first finds the
        // page visible triggers lazyLoad.
        if (viewCreated) {
            viewCreated = false;
            type = UPDATE_TYPE_VISIBLE;
        }
        switch (type) {
            case UPDATE_TYPE_VISIBLE:
                lazyLoad();
                break;
            case UPDATE_TYPE_RESUME:
                LogMaker.getInstance().logDebug(tag, "updateOnResume");
                break;
            case UPDATE_TYPE_INVISIBLE:
                LogMaker.getInstance().logDebug(tag, "updateOnVisible");
                break;
            default:
                break;
        }
        // Logs the type after the override, so 0 here means lazyLoad ran.
        LogMaker.getInstance().logDebug(tag, "update type = " + type);
    }
}
