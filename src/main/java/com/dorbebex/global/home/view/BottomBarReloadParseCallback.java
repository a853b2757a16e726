/*
 * Completes a bottom bar reload. When parsing finishes, it stores the parsed info on the activity,
 * then refreshes the navigation bar and rebuilds the tabs. Intermediate drawable updates only
 * redraw the bar.
 */
package com.dorbebex.global.home.view;

import com.android.vmalldata.bean.uikit.BottomBarInfo;
import com.jallevio.uikit.utils.BottomBarUtils;

final class BottomBarReloadParseCallback
implements BottomBarUtils.ParseAnimateCallBack
{

    BottomBarReloadParseCallback(BottomBarReloadCallback outer)
    {
        parent = outer;
    }

    public void onFinish(BottomBarInfo bottombarinfo)
    {
        // The info is stored here and not when the load result arrives, so a reload whose parse
        // never finishes keeps the previous info.
        parent.owner.bottomBarInfo = bottombarinfo;
        BottomBarUtils.refreshNavigationBar(parent.owner, bottombarinfo, parent.owner.bottomNavigationView);
        parent.owner.setupTabs(bottombarinfo.getTabInfos());
    }

    public void onItemDrawableFinish(BottomBarInfo bottombarinfo)
    {
        BottomBarUtils.refreshNavigationBar(parent.owner, bottombarinfo, parent.owner.bottomNavigationView);
    }

    final BottomBarReloadCallback parent;
}
