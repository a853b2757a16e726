/*
 * Holds a start and end time string for a timed rush-buy rule and moves them through an Android
 * Parcel and through Gson streaming JSON. The Parcel constructor must read the two strings in the
 * same order that writeToParcel writes them. writeJson emits both fields as one JSON object, with
 * member names supplied by the FieldNameWriter. readJson reads one object back, turning each
 * member name into a numeric index with the FieldIndexReader and setting the field that index
 * selects.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * 定时抢购规则数据.
 *
 */
public class TimingRushBuyRule implements Parcelable
{
    
    private String startTime;
    
    private String endTime;
    
    /**
     * startTime getter method .
     *
     * @return the startTime
     */
    public String getStartTime() {
        return startTime;
    }
    
    /**
     * endTime getter method .
     *
     * @return the endTime
     */
    public String getEndTime() {
        return endTime;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // startTime is written first and endTime second, and the Parcel constructor reads them in
        // that order, so changing the order on only one side would swap the two values.
        dest.writeString(startTime);
        dest.writeString(endTime);
    }
    
    public TimingRushBuyRule()
    {
    }
    
    protected TimingRushBuyRule(Parcel in)
    {
        this.startTime = in.readString();
        this.endTime = in.readString();
    }
    
    /**
     * The Android framework uses this to rebuild instances from a Parcel; it passes the Parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<TimingRushBuyRule> CREATOR = new Parcelable.Creator<TimingRushBuyRule>()
    {
        @Override
        public TimingRushBuyRule createFromParcel(Parcel source)
        {
            return new TimingRushBuyRule(source);
        }
        
        @Override
        public TimingRushBuyRule[] newArray(int size)
        {
            return new TimingRushBuyRule[size];
        }
    };
    
    /**
     * Writes the fields as a JSON object, names taken from the field name table.
     */
    public final void writeJson(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != startTime) {
            fieldNameWriter.writeName(out, 2);
            out.value(startTime);
        }
        if ((Object) this != endTime) {
            fieldNameWriter.writeName(out, 627);
            out.value(endTime);
        }
        out.endObject();
    }
    
    /**
     * Reads the fields from a JSON object, names resolved to field indexes.
     */
    public final void readJson(JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        // A member whose index matches neither time field is skipped, so unknown members do not
        // stop parsing.
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readIndex(in);
            while (true) {
                // The token is peeked before each member is read, so a JSON null clears the field
                // instead of being read as a string.
                boolean notNull = in.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                case 75:
                    if (notNull) {
                        // A boolean token is stored as its text, so true becomes the string
                        // "true"; string and number tokens come through nextString.
                        startTime = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                        break;
                    }
                    // A JSON null sets the field to null, and the null token must still be
                    // consumed with nextNull to move the reader on.
                    startTime = null;
                    in.nextNull();
                    break;
                case 1140:
                    if (notNull) {
                        endTime = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                        break;
                    }
                    endTime = null;
                    in.nextNull();
                    break;
                case 983:
                    // consumes the value the same way as an unrecognised member
                    in.skipValue();
                    break;
                default:
                    in.skipValue();
                    break;
                }
                // The inner loop always exits after one pass, so each member is handled exactly
                // once.
                break;
            }
        }
        in.endObject();
    }
}
