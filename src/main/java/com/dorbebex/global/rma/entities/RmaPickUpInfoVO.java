/*
 * Describes one pickup, holding its number, status, address, time and a list of operation log
 * entries. It converts this data to and from an Android Parcel and a streaming Gson JSON form. The
 * plain strings are handled directly, while the nested address and log list are delegated to Gson
 * adapters. The writer obtains those adapters through TypeAdapterHelper, passing the current
 * value, and the reader obtains them through gson.getAdapter. writeToParcel and the Parcel
 * constructor must agree on the order of the five fields. JSON keys may arrive in any order, and
 * any index not listed in readJsonFields is skipped.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.android.order.entities.RmaAppAddress;
import o.RmaPickUpOptLogListType;
import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class RmaPickUpInfoVO implements Parcelable {
    private RmaAppAddress pickUpAddress;
    private String pickUpNo;
    private List<RmaPickUpOptLogInfo> pickUpOptLog;
    private String pickUpStatus;
    private String pickupTime;

    public String getPickUpNo() {
        return this.pickUpNo;
    }

    public void setPickUpNo(String pickUpNo) {
        this.pickUpNo = pickUpNo;
    }

    public String getPickUpStatus() {
        return this.pickUpStatus;
    }

    public void setPickUpStatus(String pickUpStatus) {
        this.pickUpStatus = pickUpStatus;
    }

    public RmaAppAddress getPickUpAddress() {
        return this.pickUpAddress;
    }

    public void setPickUpAddress(RmaAppAddress pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getPickupTime() {
        return this.pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public List<RmaPickUpOptLogInfo> getPickUpOptLog() {
        return this.pickUpOptLog;
    }

    public void setPickUpOptLog(List<RmaPickUpOptLogInfo> pickUpOptLog) {
        this.pickUpOptLog = pickUpOptLog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is pickUpNo, pickUpStatus, pickUpAddress, pickupTime, pickUpOptLog. The
        // Parcel constructor below reads in the same sequence, so a change to one requires the
        // matching change in the other.
        dest.writeString(this.pickUpNo);
        dest.writeString(this.pickUpStatus);
        dest.writeParcelable(this.pickUpAddress, flags);
        dest.writeString(this.pickupTime);
        dest.writeList(this.pickUpOptLog);
    }

    public RmaPickUpInfoVO() {
    }

    protected RmaPickUpInfoVO(Parcel in) {
        this.pickUpNo = in.readString();
        this.pickUpStatus = in.readString();
        this.pickUpAddress = (RmaAppAddress) in.readParcelable(RmaAppAddress.class.getClassLoader());
        this.pickupTime = in.readString();
        // readList fills a list it is given rather than returning one, so a fresh ArrayList is
        // assigned first. Its entries are then loaded with RmaPickUpOptLogInfo's class loader.
        this.pickUpOptLog = new ArrayList();
        in.readList(this.pickUpOptLog, RmaPickUpOptLogInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RmaPickUpInfoVO> CREATOR = new Parcelable.Creator<RmaPickUpInfoVO>() {
        @Override
        public RmaPickUpInfoVO createFromParcel(Parcel source) {
            return new RmaPickUpInfoVO(source);
        }

        @Override
        public RmaPickUpInfoVO[] newArray(int size) {
            return new RmaPickUpInfoVO[size];
        }
    };

    public void writeJsonFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != this.pickUpNo) {
            fieldNameWriter.writeName(out, 1083);
            out.value(this.pickUpNo);
        }
        if ((Object) this != this.pickUpStatus) {
            fieldNameWriter.writeName(out, 1114);
            out.value(this.pickUpStatus);
        }
        if ((Object) this != this.pickUpAddress) {
            fieldNameWriter.writeName(out, 448);
            // The address is written by the adapter that TypeAdapterHelper picks for RmaAppAddress
            // and this value, so it appears as a nested JSON value under index 448.
            TypeAdapterHelper.adapterForClass(gson, RmaAppAddress.class, this.pickUpAddress).write(out, this.pickUpAddress);
        }
        if ((Object) this != this.pickupTime) {
            fieldNameWriter.writeName(out, 28);
            out.value(this.pickupTime);
        }
        if (this != this.pickUpOptLog) {
            fieldNameWriter.writeName(out, 45);
            // A new RmaPickUpOptLogListType is passed to gson.getAdapter in readJsonFields, so it
            // is a TypeToken, the form Gson uses to keep the list's element type. A new instance
            // is made on each call.
            TypeAdapterHelper.adapterForType(gson, new RmaPickUpOptLogListType(), this.pickUpOptLog).write(out, this.pickUpOptLog);
        }
        out.endObject();
    }

    public void readJsonFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader2.readFieldIndex(in);
            switch (fieldIndex) {
                case 14:
                    if (in.peek() != JsonToken.NULL) {
                        // Booleans become "true" or "false" and numbers become their text. Any
                        // other token makes nextString throw.
                        this.pickUpNo = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.pickUpNo = null;
                        in.nextNull();
                        break;
                    }
                case 127:
                    if (in.peek() != JsonToken.NULL) {
                        this.pickUpAddress = (RmaAppAddress) gson.getAdapter(RmaAppAddress.class).read(in);
                        break;
                    } else {
                        this.pickUpAddress = null;
                        in.nextNull();
                        break;
                    }
                case 135:
                    if (in.peek() != JsonToken.NULL) {
                        // The list adapter reads the whole JSON array and replaces the field. A
                        // JSON null sets the field to null, whereas the Parcel constructor always
                        // assigns a list.
                        this.pickUpOptLog = (List) gson.getAdapter(new RmaPickUpOptLogListType()).read(in);
                        break;
                    } else {
                        this.pickUpOptLog = null;
                        in.nextNull();
                        break;
                    }
                case 266:
                    if (in.peek() != JsonToken.NULL) {
                        this.pickupTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.pickupTime = null;
                        in.nextNull();
                        break;
                    }
                case 597:
                    if (in.peek() != JsonToken.NULL) {
                        this.pickUpStatus = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.pickUpStatus = null;
                        in.nextNull();
                        break;
                    }
                default:
                    // Unrecognised indices are skipped together with their full value, including
                    // nested arrays and objects.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
