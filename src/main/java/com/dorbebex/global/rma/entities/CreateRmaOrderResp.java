/*
 * Reuses the base RMA order response unchanged, adding no fields or methods.
 */
package com.dorbebex.global.rma.entities;

import com.android.order.response.BaseRmaOrderResp;

public class CreateRmaOrderResp extends BaseRmaOrderResp {
}
