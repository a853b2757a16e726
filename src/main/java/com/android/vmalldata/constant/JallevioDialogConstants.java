/*
 * Integer codes that select a dialog style, plus one spacing value. The style codes run from 0 to
 * 21 with no gaps or repeats, so each style is chosen by its exact value.
 */
package com.android.vmalldata.constant;

public class JallevioDialogConstants {

    /**
     * A spacing value, not a style code. It equals STYLE_TERMS_UPDATE (20), so it must never be
     * mixed into style checks.
     */
    public static final int LEFT_RIGHT_SPACE = 20;

    /**
     * 带有标题的类型
     */
    public static final int STYLE_HAVE_TITLE = 0;

    /**
     * 不带标题的类型
     */
    public static final int STYLE_NO_TITLE = 1;

    /**
     * 带有列表的类型
     */
    public static final int STYLE_HAVE_LIST = 2;

    /**
     * 服务协议类型
     */
    public static final int STYLE_SERVICES_PROTOCOLS = 3;

    /**
     * 不带标题的类型 对话框有文字，3个按钮
     */
    public static final int STYLE_NO_TITLE_THREE_BUTTON = 4;
    /**
     * 不带标题的类型 对话框有文字，1个按钮
     */
    public static final int STYLE_NO_TITLE_ONE_BUTTON = 5;

    /**
     * 带标题，没有勾选框
     */
    public static final int STYLE_HAVE_TITLE_NO_CHECKBOX = 6;

    public static final int STYLE_NO_TITLE_TWO_BUTTON = 7;

    public static final int STYLE_NO_BUTTON = 8;

    public static final int STYLE_CART_REMOVE = 9;

    public static final int STYLE_TITLE_ICON_TWO_BUTTON = 10;

    public static final int STYLE_TWO_BUTTON_WITHOUT_TITLE = 11;

    public static final int STYLE_TWO_BUTTON_WITH_TITLE = 12;
    /**
     * Styles 13 to 21 have no doc comments, so the names are their only description. A new style
     * needs a value from 22 upward to keep every code unique.
     */
    public static final int STYLE_SHARE_PRODUCT = 13;
    public static final int STYLE_VCODE = 14;
    public static final int STYLE_FEEDBACK = 15;
    public static final int STYLE_UNSUBSCRIBE = 16;
    public static final int STYLE_POINT_RULE = 17;
    public static final int STYLE_GUEST_LOGIN = 18;
    public static final int STYLE_DELETE_ORDER = 19;
    public static final int STYLE_TERMS_UPDATE = 20;
    public static final int STYLE_PDP_TERMS = 21;
}
