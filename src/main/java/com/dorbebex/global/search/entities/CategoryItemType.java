/*
 * Lists the two row kinds, each pairing a numeric index with the layout resource used for that
 * kind of row.
 */
package com.dorbebex.global.search.entities;

import com.dorbebex.global.R;

public class CategoryItemType {

    public enum Type {
        ITEM_PRD(0, R.layout.category_prd_item),
        ITEM_TITLE(1, R.layout.category_title_item);

        public int index;
        public int layoutId;

        Type(int index, int layoutId) {
            this.index = index;
            this.layoutId = layoutId;
        }


    }
}
