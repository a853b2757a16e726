package app.core;

import com.android.vmalldata.bean.TabShowEventEntity;

/**
 * Asks the home screen to show its home tab (flag 18, as TabShowEventEntity carries it).
 */
public final class ShopHomeMessage extends TabShowEventEntity {
    public ShopHomeMessage() {
        super(18);
    }
}
