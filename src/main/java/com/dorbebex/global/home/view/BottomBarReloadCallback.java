/*
 * Reload counterpart of BottomBarLoadCallback: a failure or a null result shows the error view,
 * and a non-null result is parsed with BottomBarReloadParseCallback. The existing fragments and
 * the stored bottomBarInfo stay untouched here, because the info is stored only once parsing
 * finishes.
 */
package com.dorbebex.global.home.view;

import com.android.vmalldata.bean.uikit.BottomBarInfo;
import com.jallevio.uikit.utils.BottomBarUtils;

import app.core.LoadResultCallback;

final class BottomBarReloadCallback
implements LoadResultCallback
{

    BottomBarReloadCallback(JallevioWapActivity owner)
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
        if (info == null)
        {
            owner.errorHandler.showView();
            return;
        } else
        {
            BottomBarUtils.parseTabInfos(info, owner, new BottomBarReloadParseCallback(this));
            return;
        }
    }

    final JallevioWapActivity owner;
}
