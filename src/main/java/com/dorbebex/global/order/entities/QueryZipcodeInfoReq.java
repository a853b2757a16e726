/*
 * Builds a post request that carries one zipcode string on top of McpPostReq. It can be sent
 * across processes as a Parcel, with the base fields first and then the zipcode, and it can be
 * written or read as JSON keyed by numeric indices. The JSON writer puts the zipcode before the
 * base fields, and the reader sends every index except the zipcode to the base class's readField.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class QueryZipcodeInfoReq extends McpPostReq{
    private String zipcode;

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * This is the usual way to create a request. The no-arg constructor leaves zipcode null until
     * it is set or read from JSON.
     */
    public QueryZipcodeInfoReq(String zipcode){
        this.zipcode = zipcode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The zipcode follows the base fields and must stay in step with the read in the Parcel
        // constructor.
        dest.writeString(this.zipcode);
    }

    protected QueryZipcodeInfoReq(Parcel in) {
        super(in);
        this.zipcode = in.readString();
    }

    public static final Parcelable.Creator<QueryZipcodeInfoReq> CREATOR = new Parcelable.Creator<QueryZipcodeInfoReq>() {
        @Override
        public QueryZipcodeInfoReq createFromParcel(Parcel source) {
            return new QueryZipcodeInfoReq(source);
        }

        @Override
        public QueryZipcodeInfoReq[] newArray(int size) {
            return new QueryZipcodeInfoReq[size];
        }
    };

    public final void writeJsonBody(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if((Object) this!=this.zipcode){
            fieldNameWriter.writeFieldName(out, 423);
            out.value(this.zipcode);
        }
        // The base request fields are written after the zipcode, inside the same JSON object.
        writeFields(out, fieldNameWriter);
        out.endObject();
    }

    public QueryZipcodeInfoReq(){
    }

    public final void readJsonFields(JsonReader in, FieldIndexReader fieldIndex) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int ordinalValue = fieldIndex.readFieldIndex(in);
            boolean assigned = in.peek() != JsonToken.NULL;
            switch (ordinalValue) {
                case 349:
                    if(assigned) {
                        // A JSON boolean is kept as text, for example false becomes "false".
                        // Numeric zipcodes such as 10001 are read by nextString as "10001", so
                        // leading characters in a string value are not lost to number parsing.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            zipcode = in.nextString();
                        } else {
                            boolean boolIn = in.nextBoolean();
                            zipcode = Boolean.toString(boolIn);
                        }
                    }else{
                        // A null clears the zipcode, and the token is then consumed so the reader
                        // moves to the next key.
                        zipcode=null;
                        in.nextNull();
                    }
                    break;
                default:
                    // All other indices go to the inherited readField so the base request fields
                    // and unknown keys are consumed.
                    readField(in, ordinalValue);
                    break;
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
