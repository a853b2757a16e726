package app.core;

import com.android.vmalldata.bean.uikit.PageInfo;

/**
 * Carries the page that UIKitDataManager's page request found from its flatMap step to the
 * subscriber that fills the page's cards.
 */
public final class PageState {
    public PageInfo pageInfo;
}
