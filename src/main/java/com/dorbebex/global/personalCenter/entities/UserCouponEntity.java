/*
 * Extends BaseHttpResp with a coupon type string and a list of CouponInfo, and carries them
 * through Parcel and through the indexed Gson JSON reader and writer. Both paths delegate the
 * inherited part to BaseHttpResp: super.writeToParcel and super(in) run before the coupon fields,
 * writeBaseFields adds its output inside the same JSON object, and readBaseField receives every
 * index this class does not handle itself. The coupon fields must keep the same order in
 * writeToParcel and the Parcel constructor.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.jallevio.personalcenter.coupons.entities.CouponInfo;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.CouponInfoListTypeToken;
import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class UserCouponEntity extends BaseHttpResp {

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    private String couponType;
    private List<CouponInfo> couponList;

    /**
     * Builds instances through the Parcel constructor, which reads the base response fields before
     * the coupon fields.
     */
    public static final Parcelable.Creator<UserCouponEntity> CREATOR = new Parcelable.Creator<UserCouponEntity>() {
        @Override
        public final UserCouponEntity createFromParcel(Parcel source) {
            return new UserCouponEntity(source);
        }

        @Override
        public final UserCouponEntity[] newArray(int size) {
            return new UserCouponEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because the constructor calls super(in) first; both sides
        // must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.couponType);
        // writeTypedList writes each CouponInfo through its own writeToParcel, and
        // createTypedArrayList with CouponInfo.CREATOR reads them back, with a null list staying
        // null.
        dest.writeTypedList(this.couponList);
    }

    public UserCouponEntity(){
    }

    protected UserCouponEntity(Parcel in) {
        super(in);
        this.couponType = in.readString();
        this.couponList = in.createTypedArrayList(CouponInfo.CREATOR);
    }

    // Writes own fields, then the inherited response fields, as one JSON object.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // Names come from fieldNameWriter by index; these numbers are not the ones readJson
        // matches on.
        if ((Object) this != couponType) {
            fieldNameWriter.writeFieldName(writer, 737);
            writer.value(couponType);
        }
        if ((Object) this != this.couponList) {
            fieldNameWriter.writeFieldName(writer, 626);
            // The list adapter is looked up from a CouponInfoListTypeToken so that gson gets the
            // element type.
            CouponInfoListTypeToken listType = new CouponInfoListTypeToken();
            List<CouponInfo> couponList = this.couponList;
            TypeAdapterHelper.getTypeAdapter(gson, listType, couponList).write(writer, couponList);
        }
        // Base fields are written before endObject, so the output stays one JSON object.
        writeBaseFields(writer, fieldNameWriter);
        writer.endObject();
    }

    // Reads own fields; unknown indices are handed to the inherited response fields.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Index 302 is couponType, 1012 is couponList, 983 is skipped, and any other index
            // goes to readBaseField.
            int fieldIndex = fieldIndexReader.readFieldIndex(reader);
            // Runs once per field: every branch breaks, returning to the outer loop for the next
            // name.
            while (true) {
                int hasValue;
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                if (fieldIndex != 302) {
                    if (fieldIndex == 983) {
                        reader.skipValue();
                        break;
                    }
                    if (fieldIndex != 1012) {
                        // The value is handed to the superclass unread, whether it is null or not.
                        readBaseField(gson, reader, fieldIndex);
                        break;
                    }
                    if (hasValue != 0) {
                        couponList = (List) gson.getAdapter(new CouponInfoListTypeToken()).read(reader);
                        break;
                    }
                    // On null the list is cleared and the token is consumed by nextNull below.
                    couponList = null;
                } else {
                    if (hasValue != 0) {
                        // A boolean becomes the text true or false; other tokens go through
                        // nextString, so 7 is stored as "7".
                        couponType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    couponType = null;
                }
                // Reached only after a null branch, so it consumes exactly that null token.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
