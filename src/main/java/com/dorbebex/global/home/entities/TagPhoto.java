/*
 * Carries a product's tag picture through a Parcel. The class has no setters, so the id, name and
 * path are set only by the Parcel constructor; the no-argument constructor leaves all three null.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tag picture shown on a product: its id, name and image path.
 */
public class TagPhoto implements Parcelable {
    public static final Parcelable.Creator<TagPhoto> CREATOR = new Parcelable.Creator<TagPhoto>() {
        @Override
        public TagPhoto createFromParcel(Parcel source) {
            return new TagPhoto(source);
        }

        @Override
        public TagPhoto[] newArray(int size) {
            return new TagPhoto[size];
        }
    };

    private String id;
    private String name;
    private String path;

    public TagPhoto() {
    }

    /**
     * Reads id, name and path in the same order writeToParcel writes them; changing the order on
     * one side only would shift the values into the wrong fields.
     */
    protected TagPhoto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.path = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: id, then name, then path.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
    }
}
