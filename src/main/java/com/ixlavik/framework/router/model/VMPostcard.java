package com.ixlavik.framework.router.model;

import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
    public transient Bundle extras;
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

    // A Bundle is not serializable: the extras travel as the bytes of a Parcel.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(extras);
        out.writeObject(parcel.marshall());
        parcel.recycle();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        extras = parcel.readBundle(VMPostcard.class.getClassLoader());
        parcel.recycle();
    }
}
