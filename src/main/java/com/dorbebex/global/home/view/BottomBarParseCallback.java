/*
 * Receives the two stages of the tab parsing that BottomBarLoadCallback starts, and reaches the
 * activity through that callback's owner field.
 */
package com.dorbebex.global.home.view;

import com.android.vmalldata.bean.uikit.BottomBarInfo;
import com.jallevio.uikit.utils.BottomBarUtils;

final class BottomBarParseCallback
implements BottomBarUtils.ParseAnimateCallBack
{

    BottomBarParseCallback(BottomBarLoadCallback outer)
    {
        parent = outer;
    }

    public void onFinish(BottomBarInfo bottombarinfo)
    {
        BottomBarUtils.refreshNavigationBar(parent.owner, bottombarinfo, parent.owner.bottomNavigationView);
        // Only the final stage builds the tabs, while onItemDrawableFinish just redraws the
        // navigation bar as drawables arrive.
        parent.owner.setupTabs(bottombarinfo.getTabInfos());
    }

    public void onItemDrawableFinish(BottomBarInfo bottombarinfo)
    {
        BottomBarUtils.refreshNavigationBar(parent.owner, bottombarinfo, parent.owner.bottomNavigationView);
    }

    final BottomBarLoadCallback parent;
}
