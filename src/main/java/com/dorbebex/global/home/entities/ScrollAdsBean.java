/*
 * Holds two strings, adPrdUrl and adPicUrl, and copies them through an Android Parcel and through
 * Gson's streaming JsonWriter and JsonReader. The JSON methods never handle field names directly.
 * FieldNameWriter writes each name from a number, and FieldIndexReader turns each name it reads
 * into a number that picks the field.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class ScrollAdsBean implements Parcelable {


    private String adPrdUrl;
    private String adPicUrl;

    public String getAdPrdUrl() {
        return adPrdUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the two fields
        // swap.
        dest.writeString(this.adPrdUrl);
        dest.writeString(this.adPicUrl);
    }

    public ScrollAdsBean() {
    }

    protected ScrollAdsBean(Parcel in) {
        this.adPrdUrl = in.readString();
        this.adPicUrl = in.readString();
    }

    public static final Creator<ScrollAdsBean> CREATOR = new Creator<ScrollAdsBean>() {
        @Override
        public ScrollAdsBean createFromParcel(Parcel source) {
            return new ScrollAdsBean(source);
        }

        @Override
        public ScrollAdsBean[] newArray(int size) {
            return new ScrollAdsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public final void writeJson(JsonWriter out, FieldNameWriter writer) throws IOException {

        out.beginObject();
        if((Object) this != this.adPrdUrl) {
            writer.writeName(out, 655);
            out.value(this.adPrdUrl);
        }
        if((Object) this != this.adPicUrl) {
            writer.writeName(out, 529);
            out.value(this.adPicUrl);
        }
        out.endObject();
    }

    public final void readJson(JsonReader reader, FieldIndexReader indexReader) throws IOException {

        reader.beginObject();

        while(reader.hasNext()) {

            // Each key is mapped to a number before its value is read, and numbers not matched
            // below are skipped, so unknown keys don't stop parsing.
            int index = indexReader.readIndex(reader);
            boolean isNotNull = (reader.peek() != JsonToken.NULL);

            switch(index) {
               default:
                  reader.skipValue();
                  break;
               case 25:
                  if(isNotNull) {
                     // A boolean value is stored as its text, "true" or "false"; any other
                     // non-null token is read with nextString.
                     this.adPrdUrl = (reader.peek() != JsonToken.BOOLEAN?reader.nextString():Boolean.toString(reader.nextBoolean()));
                  } else {
                     // A JSON null clears the field and must be consumed with nextNull so the
                     // reader moves on to the next key.
                     this.adPrdUrl = null;
                     reader.nextNull();
                  }
                  break;
               case 983:
                  // This key is recognized, but its value is discarded.
                  reader.skipValue();
                  break;
               case 928:
                   if(isNotNull) {
                       this.adPicUrl = (reader.peek() != JsonToken.BOOLEAN?reader.nextString():Boolean.toString(reader.nextBoolean()));
                   } else {
                       this.adPicUrl = null;
                       reader.nextNull();
                   }
                   break;
            }

        }

        reader.endObject();
    }
}
