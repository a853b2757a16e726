/*
 * Mutable holder for one flag telling whether a tab id exists.
 */
package com.dorbebex.global.home.entities;

/**
 * @Description: 判断是否有TabId
 */
public class HasTabIdEntity {
    /**
     * 判断是否有有TabId
     */
    private boolean isHas;

    public boolean isHas() {
        return isHas;
    }

    public void setHas(boolean has) {
        isHas = has;
    }
}
