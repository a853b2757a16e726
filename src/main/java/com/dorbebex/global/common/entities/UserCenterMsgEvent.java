/*
 * A MessageEvent tagged with the PAGE_USERCENTER page type; the message and sn pass straight
 * through to the parent constructor.
 */
package com.dorbebex.global.common.entities;

import android.os.Message;

import com.dorbebex.global.common.constants.BaseConstants;

public class UserCenterMsgEvent extends MessageEvent {
    public UserCenterMsgEvent(Message message, int sn) {
        super(message,sn, BaseConstants.PAGE_USERCENTER);
    }
}
