package com.android.vmalldata.manager;

import android.content.Context;

import com.android.vmalldata.bean.CartNumberPostEntity;
import com.android.vmalldata.bean.UpdateMsgStatusResp;

import o.EventSubscribe;
import o.Logger;
import o.MessageBus;
import o.RequestExecutor;
import o.ShopCartNumberRequest;

import org.greenrobot.eventbus.ThreadMode;

public enum CartNumberManager {
    instance;

    public static int shopCartNumber;
    private boolean hasUnreadMsg = false;
    public static synchronized CartNumberManager getInstance() {
        return instance;
    }

    private CartNumberManager() {
        MessageBus.getDefault().register(this);
    }

    public static synchronized void resetCartNumber() {
        shopCartNumber = 0;
    }

    public static void setCartNumber(int number) {
        shopCartNumber = number;
    }

    public final boolean isHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public static void requestShopCartNumber(Context context) {
        Logger.getLogger().debug("CartNumberManager", "[getShopCartNumber]");
        RequestExecutor.execute(new ShopCartNumberRequest(context));
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CartNumberPostEntity event) {
        setCartNumber(event.getNum());
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(UpdateMsgStatusResp resp) {
        hasUnreadMsg = resp.getHasUnreadMsg() == 1;
    }
}
