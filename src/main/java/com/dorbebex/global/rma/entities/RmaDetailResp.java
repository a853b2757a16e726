/*
 * Carries one RmaDetailInfoVO on top of the BaseHttpResp fields and moves it through two forms: an
 * Android Parcel and a streaming Gson JSON object. When parceling, the base class's data goes
 * first and the nested detail object follows it. The Parcel constructor reads the data back in
 * that same order. The JSON writer emits the detail under a numeric name index and then the base
 * fields, all inside one object. The reader accepts keys in any order, sends the detail's index to
 * the nested adapter and passes every other index to readBaseField.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class RmaDetailResp extends BaseHttpResp {
    private RmaDetailInfoVO rmaDetail;

    public RmaDetailInfoVO getRmaDetail() {
        return this.rmaDetail;
    }

    public void setRmaDetail(RmaDetailInfoVO rmaDetail) {
        this.rmaDetail = rmaDetail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // This must come after super.writeToParcel because the Parcel constructor calls super(in)
        // before readParcelable. Swapping the order on either side would shift every later read.
        parcel.writeParcelable(this.rmaDetail, i);
    }

    public RmaDetailResp() {
    }

    protected RmaDetailResp(Parcel in) {
        super(in);
        this.rmaDetail = (RmaDetailInfoVO) in.readParcelable(RmaDetailInfoVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<RmaDetailResp> CREATOR = new Parcelable.Creator<RmaDetailResp>() {
        @Override
        public RmaDetailResp createFromParcel(Parcel source) {
            return new RmaDetailResp(source);
        }

        @Override
        public RmaDetailResp[] newArray(int size) {
            return new RmaDetailResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeJsonFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != this.rmaDetail) {
            fieldNameWriter.writeName(out, 472);
            TypeAdapterHelper.adapterForClass(gson, RmaDetailInfoVO.class, this.rmaDetail).write(out, this.rmaDetail);
        }
        // The base fields go into the object that is still open, after the detail, so endObject
        // has to come after them and not before.
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public void readJsonFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader2.readFieldIndex(in);
            switch (fieldIndex) {
                case 203:
                    if (in.peek() != JsonToken.NULL) {
                        this.rmaDetail = gson.getAdapter(RmaDetailInfoVO.class).read(in);
                        break;
                    } else {
                        this.rmaDetail = null;
                        // After the field is cleared, the null token must still be consumed with
                        // nextNull. Otherwise it stays in the stream and the loop would meet it
                        // where the next key should be.
                        in.nextNull();
                        break;
                    }
                default:
                    // Any index other than 203 is handed to readBaseField, so base-class
                    // fields are parsed from this same object.
                    readBaseField(gson, in, fieldIndex);
                    break;
            }
        }
        in.endObject();
    }
}
