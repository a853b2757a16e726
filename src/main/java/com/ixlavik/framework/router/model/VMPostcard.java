package com.ixlavik.framework.router.model;

import android.os.Bundle;

import java.io.Serializable;

/**
 * postcard entity
 */

public class VMPostcard implements Serializable {

    /**
     * Current path
     */
    public String path;
    /**
     * Request Code
     */
    public int requestCode = -1;
    /**
     * tag
     */
    public String group;
    /**
     * The priority
     */
    public int priority;
    /**
     * The call startActivity method carrying parameters
     */
    public Bundle extras;
    /**
     * Setting processing type
     */
    public int flags;

    /**
     * Instantiation  postcard
     *
     * @param path   path
     */
    public VMPostcard(String path) {
        this.path = path;
        // Extras start as an empty Bundle, so they are not null right after construction.
        extras = new Bundle();
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
