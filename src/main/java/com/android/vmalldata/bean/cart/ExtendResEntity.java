package com.android.vmalldata.bean.cart;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * Answer of /mcp/queryPrdExtends: the care services (Extend) offered for each main SBOM of the cart.
 * The list is null until set.
 */
public class ExtendResEntity extends BaseHttpResp {

    private List<Extend> extendList;

    private boolean isAllExtend;

    public List<Extend> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<Extend> extendList) {
        this.extendList = extendList;
    }

    public boolean isAllExtend() {
        return isAllExtend;
    }

    public void setAllExtend(boolean allExtend) {
        isAllExtend = allExtend;
    }
}
