/*
 * Groups page display states as the ShowMsg enum: showing a progress bar, a network, server or
 * unsupported-version error, the normal content, or the no-data page.
 */
package com.android.kit.common.constants;

public final class ProductConstants {

    public enum ShowMsg {
        /**
         * 显示进度条
         */
        MSG_SHOW_PROGRESSBAR,
        /**
         * 网络错误
         */
        MSG_SHOW_NET_ERROR,
        /**
         * 服务器错误
         */
        MSG_SHOW_SERVER_ERROR,
        /**
         * 版本不支持
         */
        MSG_NOT_SUPPORT_ERROR,

        /**
         * 显示正常内容
         */
        MSG_SHOW_ALL_LAYOUT,
        /**
         * 服务器数据错误或者 无数据
         */
        MSG_SERVER_NO_DATA;

    }
}
