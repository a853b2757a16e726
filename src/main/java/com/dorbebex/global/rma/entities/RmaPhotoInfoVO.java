/*
 * Holds the metadata of one photo as strings: names, paths, a creation time, an operation type and
 * a repair code. It converts this data to and from an Android Parcel and a streaming JSON form.
 * The three-argument constructor builds a new record with operType "1" and a createTime stamped
 * from the clock. The no-arg constructor and the setters leave every field to be filled in.
 * writeToParcel and the Parcel constructor must list the six strings in the same order. The JSON
 * writer and reader use separate sets of numeric field indices, and the reader skips anything it
 * does not recognise.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.utils.DateUtils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class RmaPhotoInfoVO implements Parcelable {
    private String originPath;
    private String createTime;
    private String name;
    private String operType;
    private String path;
    private String repairAppCode;

    public String getOperType() {
        return this.operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getRepairAppCode() {
        return this.repairAppCode;
    }

    public void setRepairAppCode(String repairAppCode) {
        this.repairAppCode = repairAppCode;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public RmaPhotoInfoVO() {
    }

    public String getOriginPath() {
        return this.originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    /**
     * Used for a newly created photo: operType is fixed to "1", and repairAppCode stays null until
     * its setter is called.
     */
    public RmaPhotoInfoVO(String originPath, String name, String path) {
        this.operType = "1";
        this.name = name;
        this.path = path;
        this.originPath = originPath;
        this.createTime = getNowFormatString();
    }

    /**
     * Takes the current time in epoch milliseconds, turns it into its decimal string and passes
     * that with the pattern yyyy-MM-dd HH:mm:ss to DateUtils.getCustomizedPicDateFormat, returning
     * whatever that call produces. It is called only from the three-argument constructor.
     */
    private String getNowFormatString() {
        return DateUtils.getCustomizedPicDateFormat(String.valueOf(Calendar.getInstance().getTime().getTime()), "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is operType, repairAppCode, name, path, createTime, originPath, which is
        // not the declaration order. The Parcel constructor reads in exactly this order, so adding
        // or moving a field means changing both places together.
        dest.writeString(this.operType);
        dest.writeString(this.repairAppCode);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.createTime);
        dest.writeString(this.originPath);
    }

    protected RmaPhotoInfoVO(Parcel in) {
        this.operType = in.readString();
        this.repairAppCode = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        this.createTime = in.readString();
        this.originPath = in.readString();
    }

    public static final Parcelable.Creator<RmaPhotoInfoVO> CREATOR = new Parcelable.Creator<RmaPhotoInfoVO>() {
        @Override
        public RmaPhotoInfoVO createFromParcel(Parcel source) {
            return new RmaPhotoInfoVO(source);
        }

        @Override
        public RmaPhotoInfoVO[] newArray(int size) {
            return new RmaPhotoInfoVO[size];
        }
    };

    /**
     * The indices passed to writeName here (for example 1133 for name) are not the ones
     * readJsonFields matches (754 for name). Adding or renaming a field therefore needs the writer
     * index and the reader index updated separately.
     */
    public void writeJsonFields(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != this.operType) {
            fieldNameWriter.writeName(out, 744);
            out.value(this.operType);
        }
        if ((Object) this != this.repairAppCode) {
            fieldNameWriter.writeName(out, 505);
            out.value(this.repairAppCode);
        }
        if ((Object) this != this.name) {
            fieldNameWriter.writeName(out, 1133);
            out.value(this.name);
        }
        if ((Object) this != this.path) {
            fieldNameWriter.writeName(out, 251);
            out.value(this.path);
        }
        if ((Object) this != this.createTime) {
            fieldNameWriter.writeName(out, 450);
            out.value(this.createTime);
        }
        if ((Object) this != this.originPath) {
            fieldNameWriter.writeName(out, 544);
            out.value(this.originPath);
        }
        out.endObject();
    }

    public void readJsonFields(JsonReader in, FieldIndexReader fieldIndexReader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader2.readFieldIndex(in);
            switch (fieldIndex) {
                case 754:
                    if (in.peek() != JsonToken.NULL) {
                        // Strings and numbers are read with nextString, so a JSON 12 becomes "12".
                        // A JSON boolean is read with nextBoolean and stored as its text, so true
                        // becomes "true". Any other token, such as an object, makes nextString
                        // throw.
                        this.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        // The field is cleared and the null token is then consumed with nextNull.
                        // If it were left unread, the loop would read that value in place of the
                        // next key.
                        this.name = null;
                        in.nextNull();
                        break;
                    }
                case 190:
                    if (in.peek() != JsonToken.NULL) {
                        this.originPath = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.originPath = null;
                        in.nextNull();
                        break;
                    }
                case 338:
                    if (in.peek() != JsonToken.NULL) {
                        this.repairAppCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.repairAppCode = null;
                        in.nextNull();
                        break;
                    }
                case 1008:
                    if (in.peek() != JsonToken.NULL) {
                        this.path = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.path = null;
                        in.nextNull();
                        break;
                    }
                case 484:
                    if (in.peek() != JsonToken.NULL) {
                        this.createTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.createTime = null;
                        in.nextNull();
                        break;
                    }
                case 751:
                    if (in.peek() != JsonToken.NULL) {
                        this.operType = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.operType = null;
                        in.nextNull();
                        break;
                    }
                default:
                    // An unknown index skips its whole value, nested or not, so extra keys in the
                    // input leave the known fields intact.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
