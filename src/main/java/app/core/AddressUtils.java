/*
 * Compares two order addresses field by field and reports them as the same when either one is
 * null; otherwise all ten string fields must match.
 */
package app.core;

import android.text.TextUtils;

import com.ixlavik.framework.entities.OrderAddressInfo;

public final class AddressUtils {

    /**
     * 判断联系人是否相同.
     */
    public static boolean isSameAddress(OrderAddressInfo info1, OrderAddressInfo info2) {
        if (info1 == null || info2 == null) {
            return true;
        }

        // TextUtils.equals counts two nulls as equal, so a field missing from both records still
        // matches; both the name and the code forms of province and city are compared.
        return TextUtils.equals(info1.getEmail(), info2.getEmail())
                && TextUtils.equals(info1.getMobile(), info2.getMobile())
                && TextUtils.equals(info1.getAddress(), info2.getAddress())
                && TextUtils.equals(info1.getPinCode(), info2.getPinCode())
                && TextUtils.equals(info1.getConsignee(), info2.getConsignee())
                && TextUtils.equals(info1.getBuilding(), info2.getBuilding())
                && TextUtils.equals(info1.getProvinceName(), info2.getProvinceName())
                && TextUtils.equals(info1.getProvince(), info2.getProvince())
                && TextUtils.equals(info1.getCityName(), info2.getCityName())
                && TextUtils.equals(info1.getCity(), info2.getCity());
    }
}
