package com.android.vmalldata.bean.messageCenter;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An activity message as shown and as kept in the local message database.
 */
@Table(name = "act_message")
public class ActMessage extends BaseActMessage {
    @Column(name = "id", isId = true, autoGen = false)
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
