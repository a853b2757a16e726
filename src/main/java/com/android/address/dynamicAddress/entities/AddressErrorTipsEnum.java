/*
 * Maps numeric address validation error codes to string resources and turns a code into display
 * text. The hundreds-and-up part groups by field (1 name, 2 email, 3 phone, up to 9), while the
 * low digits give the kind, so x001 codes share the "can not be empty" text and x002 codes the
 * length text. Codes from 10001 are shared across fields. Each of the four lookups scans all
 * constants for the first matching code and returns an empty string when none matches.
 */
package com.android.address.dynamicAddress.entities;

import android.content.Context;

import com.android.hw.address.R;

/**
 * 地址错误提示
 */

public final class AddressErrorTipsEnum {
    /**
     * Each code appears once, so a lookup never depends on declaration order.
     */
    public enum AddressErrorTips {
    name_error1(1001, R.string.field_can_not_null),
    name_error2(1002, R.string.address_module_length_error),
    email_error1(2001, R.string.field_can_not_null),
    email_error2(2002, R.string.address_module_length_error),
    email_error4(2004, R.string.enter_vaild_email),
    phone_error1(3001, R.string.field_can_not_null),
    phone_error2(3002, R.string.address_module_length_error),
    address1_error1(4001, R.string.field_can_not_null),
    address1_error2(4002, R.string.address_module_length_error),
    address2_error2(5002, R.string.address_module_length_error),
    postcode_error1(6001, R.string.field_can_not_null),
    postcode_error2(6002, R.string.address_module_length_error),
    postcode_error4(6004, R.string.address_input_england_pin_len_error),
    state_error1(7001, R.string.field_can_not_null),
    state_error2(7002, R.string.address_module_length_error),
    city_error1(8001, R.string.field_can_not_null),
    city_error2(8002, R.string.address_module_length_error),
    relative_error2(9002, R.string.two_line_length_error),
    common_Lenght_error(10001, R.string.address_module_length_error),
    common_invalid_characters(10002, R.string.invalid_characters_error),
    number_letter_must_exit(10003, R.string.address_limit07),
    common_invalid_characters_show(10004, R.string.invalid_characters_error),
    enter_a_valid_city(10005, R.string.select_valid_city);

        private int code;
        private int resId;

        private AddressErrorTips(int code, int resId) {
            this.code = code;
            this.resId = resId;
        }

        /**
         * 根据异常码获取错误信息
         */
        public static String getErrorMessage(Context context, int code) {
            for (AddressErrorTips tips : AddressErrorTips.values()) {
                if (tips.code == code) {
                    // For example, code 3001 finds phone_error1 and returns the text of
                    // field_can_not_null; code 3003 matches nothing and yields "".
                    return context.getResources().getString(tips.resId);
                }
            }
            return "";
        }

        /**
         * 错误信息提示语占位符,对其替换后,返回错误信息
         */
        public static String formatErrorMessage(Context context, int code, String msgContent) {

            for (AddressErrorTips tips : AddressErrorTips.values()) {
                if (code == tips.code) {
                    // The resource is treated as a format string and msgContent fills its
                    // placeholder, unlike getErrorMessage, which takes the text as is.
                    return context.getResources().getString(tips.resId, msgContent);
                }
            }
            return "";
        }

        /**
         * 返回拼接错误信息
         */
        public static String getErrorMessageWithDetail(Context context, int code, String msgContent) {
            for (AddressErrorTips tips : AddressErrorTips.values()) {
                if (code == tips.code) {
                    // No formatting here: the text and detail are joined with a colon, so code
                    // 1001 with detail "name" gives the empty-field text, then ":name".
                    return context.getResources().getString(tips.resId) + ":" + msgContent;
                }
            }
            return "";
        }

        /**
         * 模板错误信息提示语占位符,对其替换后,返回错误信息
         */
        public static String formatErrorMessageWithCode(Context context, int code, int msgContent) {
            for (AddressErrorTips tips : AddressErrorTips.values()) {
                if (tips.code == code) {
                    // Same as formatErrorMessage, but the placeholder is filled with an int, so
                    // the resource's format specifier must accept a number.
                    return context.getResources().getString(tips.resId, msgContent);
                }
            }
            return "";
        }
    }
}
