/*
 * Enums that address screens use to tag where they were opened from, whether an add or edit is
 * saved, and billing versus shipping.
 */
package com.ixlavik.framework.constants;

public final class AddressConstants {

    public enum ADDESS_FORM{
        ORDER,//从订单填写页得来的地址列表
        ADDRESSLIST//从我的地址列表来的
    }

    public enum FROM {
        ORDER,//从订单填写页得来
        MINE//从我的地址来
    }

    public  enum  MODE{
        ADD_SAVE,//新增保存
        EDIT_SAVE,//编辑保存
        ADD_NO_SAVE,//新增不保存
        EDIT_NO_SAVE//编辑不保存
    }

    public enum ADDRESS_TYPE{
        BILLING,
        SHIPPING
    }
}
