/*
 * Holds a set of contact details (email, phone, description, a live-chat licence, a live-chat
 * group ID and a redirect URL) as six nullable strings. The same fields cross Android process
 * boundaries through writeToParcel and the Parcel constructor, which must read them in the order
 * they were written. They are also converted to and from JSON through writeJson and readJson.
 * Those two methods never handle property names directly: they pass fixed integer indices to a
 * FieldNameWriter when writing, and switch on the integer a FieldIndexReader returns when reading.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * Description : 在线联系客服接口响应数据 <br>
 */
public class CustomOnlineEntity implements Parcelable {
    /**
     * All six fields are plain strings with no defaults, so any of them can be null after
     * construction, unparcelling or readJson.
     */
    private String email;
    private String phone;
    private String description;
    private String livechatLicence;
    private String livechatGroupID;
    private String redirectUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLivechatLicence() {
        return livechatLicence;
    }

    public void setLivechatLicence(String livechatLicence) {
        this.livechatLicence = livechatLicence;
    }

    public String getLivechatGroupID() {
        return livechatGroupID;
    }

    public void setLivechatGroupID(String livechatGroupID) {
        this.livechatGroupID = livechatGroupID;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are parcelled, so there are no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (email, phone, description, licence, group ID, redirect URL) is the contract
        // with the Parcel constructor. Parcel values carry no names, so reordering either side
        // shifts every later value into the wrong field.
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.description);
        dest.writeString(this.livechatLicence);
        dest.writeString(this.livechatGroupID);
        dest.writeString(this.redirectUrl);
    }

    /**
     * Leaves every field null. readJson does not reset fields, so an instance reused for a second
     * read keeps values for keys the new JSON omits.
     */
    public CustomOnlineEntity() {
    }

    /**
     * Reads strictly in writeToParcel's order. A null written there comes back as null here.
     */
    protected CustomOnlineEntity(Parcel in) {
        this.email = in.readString();
        this.phone = in.readString();
        this.description = in.readString();
        this.livechatLicence = in.readString();
        this.livechatGroupID = in.readString();
        this.redirectUrl = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances when unparcelling.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CustomOnlineEntity> CREATOR =
            new Creator<CustomOnlineEntity>() {
        @Override
        public CustomOnlineEntity createFromParcel(Parcel source) {
            return new CustomOnlineEntity(source);
        }

        @Override
        public CustomOnlineEntity[] newArray(int size) {
            return new CustomOnlineEntity[size];
        }
    };

    // Field names are written by index through the name writer; the checks always pass, so nulls are written too.
    public final void writeJson(JsonWriter out, FieldNameWriter writer) throws IOException {
        out.beginObject();
        if ((Object) this != this.email) {
            writer.writeName(out, 664);
            out.value(this.email);
        }
        if ((Object) this != this.phone) {
            writer.writeName(out, 163);
            out.value(this.phone);
        }
        if ((Object) this != this.description) {
            writer.writeName(out, 131);
            out.value(this.description);
        }
        if ((Object) this != this.livechatLicence) {
            writer.writeName(out, 1168);
            out.value(this.livechatLicence);
        }
        if ((Object) this != this.livechatGroupID) {
            writer.writeName(out, 1124);
            out.value(this.livechatGroupID);
        }
        if ((Object) this != this.redirectUrl) {
            writer.writeName(out, 412);
            out.value(this.redirectUrl);
        }
        out.endObject();
    }

    // Field names are resolved to indices by the index reader; unmatched indices are skipped.
    public final void readJson(JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        fields:
        while (in.hasNext()) {
            // readIndex consumes the property name, leaving the reader positioned on that
            // property's value for the switch to read or skip.
            int i = reader.readIndex(in);
            boolean hasValue;
            // The inner loop runs once per property. Every case either continues the outer loop
            // after consuming a value, or breaks out of the switch so the null below is consumed.
            while (true) {
                hasValue = in.peek() != JsonToken.NULL;
                switch (i) {
                    case 458: {
                        if (hasValue) {
                            // A boolean is stored as its text, so "email": true yields "true".
                            // Otherwise nextString is used, which in Gson also accepts numbers as
                            // text, so 42 yields "42".
                            this.email = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        // An explicit JSON null clears the field and overwrites any value set
                        // earlier, instead of leaving it unchanged.
                        this.email = null;
                        break;
                    }
                    case 557: {
                        if (hasValue) {
                            this.livechatGroupID = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.livechatGroupID = null;
                        break;
                    }
                    case 776: {
                        if (hasValue) {
                            this.livechatLicence = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.livechatLicence = null;
                        break;
                    }
                    case 983: {
                        // This index is skipped just like an unknown name. skipValue discards the
                        // value whatever its shape, including nested objects and arrays.
                        in.skipValue();
                        continue fields;
                    }
                    case 996: {
                        if (hasValue) {
                            this.description = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.description = null;
                        break;
                    }
                    case 1081: {
                        if (hasValue) {
                            this.redirectUrl = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.redirectUrl = null;
                        break;
                    }
                    case 1097: {
                        if (hasValue) {
                            this.phone = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.phone = null;
                        break;
                    }
                    default: {
                        in.skipValue();
                        continue fields;
                    }
                }

                // Only the null branches reach here, and their null token is still unread. It must
                // be consumed before the next readIndex call, which expects a property name.
                in.nextNull();
                break;
            }
        }
        // The loop stops only when hasNext reports no more properties, so the reader is now on the
        // closing brace that this call consumes.
        in.endObject();
    }

}
