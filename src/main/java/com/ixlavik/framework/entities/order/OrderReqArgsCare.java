package com.ixlavik.framework.entities.order;

import java.util.List;

/**
 * Order request arguments
 */
public class OrderReqArgsCare {

    private String imeiCode;

    /**
     * Unlike its items, this class is not Parcelable. The list is stored and returned as given and
     * is null until set.
     */
    private List<OrderItemReqArgg> orderItemReqArgs;

    /**
     * return IMEI code
     * @return IMEI code
     */
    public String getImeiCode() {
        return imeiCode;
    }

    /**
     * set IMEI code
     * @param imeiCode IMEI code
     */
    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    /**
     * return order item request arguments
     * @return order item request arguments
     */
    public List<OrderItemReqArgg> getOrderItemReqArgs() {
        return orderItemReqArgs;
    }

    /**
     * set order item request arguments
     * @param orderItemReqArgs order item request arguments
     */
    public void setOrderItemReqArgs(List<OrderItemReqArgg> orderItemReqArgs) {
        this.orderItemReqArgs = orderItemReqArgs;
    }
}
