/*
 * Enum of home list item kinds, each with an index and a row layout.
 */
package com.dorbebex.global.home.entities;

import com.dorbebex.global.R;

/**
 * @Description: 区域中item的类型
 */
public class HomeItemType {
    public enum Type {
        //产品信息
        ITEM_PRD(0, R.layout.home_prd_item), ITEM_TITLE(1, R.layout.home_title_item);
        /**
         * index is separate from ordinal(), which HomeRegionInfo uses for parceling.
         */
        Type(int index,int layoutId) {
            this.index=index;
            this.layoutId=layoutId;
        }

        public int index;
        public int layoutId;
    }
}
