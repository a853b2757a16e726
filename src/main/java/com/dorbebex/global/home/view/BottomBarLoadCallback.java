/*
 * Reacts to the result of loading the bottom bar configuration for JallevioWapActivity. A failure
 * or a null result shows the activity's error view. A non-null result becomes the stored
 * bottomBarInfo and is handed to BottomBarUtils.parseTabInfos, whose BottomBarParseCallback later
 * redraws the navigation bar and builds the tabs.
 */
package com.dorbebex.global.home.view;

import com.android.vmalldata.bean.uikit.BottomBarInfo;
import com.jallevio.uikit.utils.BottomBarUtils;

import app.core.LoadResultCallback;

final class BottomBarLoadCallback
implements LoadResultCallback
{

    BottomBarLoadCallback(JallevioWapActivity owner)
    {
        this.owner = owner;
    }

    public void onFailure(int i, String s)
    {
        owner.errorHandler.showView();
    }

    public void onSuccess(Object obj)
    {
        BottomBarInfo info = (BottomBarInfo)obj;
        // Old fragments are dropped and the adapter is told before the null check, so even a null
        // result leaves the pager empty instead of showing stale pages.
        owner.fragments.clear();
        if (owner.pagerAdapter != null)
        {
            owner.pagerAdapter.notifyDataSetChanged();
        }
        if (info == null)
        {
            owner.errorHandler.showView();
            return;
        } else
        {
            owner.bottomBarInfo = info;
            BottomBarUtils.parseTabInfos(owner.bottomBarInfo, owner, new BottomBarParseCallback(this));
            return;
        }
    }

    final JallevioWapActivity owner;
}
