/*
 * Holds the shopping-cart item count and an unread-message flag, both updated from EventBus
 * events. The count lives in a static field that setCartNumber and the CartNumberPostEntity
 * subscriber overwrite without posting anything, so notifyNumChange must be called to publish the
 * current value as a ShopCartNumEventEntity. requestShopCartNumber only starts a CartNumberRequest
 * on BaseHttpClient.
 */
package com.android.vmalldata.manager;

import android.content.Context;

import com.android.vmalldata.bean.CartNumberPostEntity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.UpdateMsgStatusResp;

import org.greenrobot.eventbus.Subscribe;
import app.core.LogMaker;
import org.greenrobot.eventbus.EventBus;
import app.core.CartNumberRequest;
import app.core.BaseHttpClient;

import org.greenrobot.eventbus.ThreadMode;

public enum CartNumberManager {
    instance;

    public static int shopCartNumber;
    private boolean hasUnreadMsg = false;
    public static synchronized CartNumberManager getInstance() {
        return instance;
    }

    private CartNumberManager() {
        // Registers when the enum constant is created, on first use of the class, so the
        // subscribers below receive only events posted after that, apart from the sticky one.
        EventBus.getDefault().register(this);
    }

    public static synchronized void resetCartNumber() {
        shopCartNumber = 0;
    }

    public static void setCartNumber(int number) {
        shopCartNumber = number;
    }

    /** Tells the screens that show the cart count about its current value. */
    public final void notifyNumChange() {
        EventBus.getDefault().post(new ShopCartNumEventEntity(shopCartNumber));
    }

    public final boolean isHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public static void requestShopCartNumber(Context context) {
        LogMaker.getInstance().logDebug("CartNumberManager", "[getShopCartNumber]");
        BaseHttpClient.runTask(new CartNumberRequest(context));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CartNumberPostEntity event) {
        setCartNumber(event.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(UpdateMsgStatusResp resp) {
        // Sticky, so the last posted response is also delivered at registration; only the value 1
        // counts as unread, e.g. 0 or 2 give false.
        hasUnreadMsg = resp.getHasUnreadMsg() == 1;
    }
}
