/*
 * Carries a named combination and its list of CombSkuInfo entries across Android parcels and to
 * and from JSON through Gson streaming. Caller-supplied helpers map JSON field names to integer
 * indexes. The parcel constructor reads in the order writeToParcel writes, and readJson fills
 * fields in place, so a field absent from the JSON keeps its prior value.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.SbomTypeToken;

public class CombInfo implements Parcelable {
    private String combName;

    private List<CombSkuInfo> sbomList;

    public String getCombName() {
        return combName;
    }

    /**
     * Returns the field as is, so this is null unless parceling or readJson set it.
     */
    public List<CombSkuInfo> getSbomList() {
        return sbomList;
    }

    public CombInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.combName);
        // writeList tags each element with its type, which is why reading back needs CombSkuInfo's
        // class loader.
        dest.writeList(this.sbomList);
    }

    protected CombInfo(Parcel in) {
        this.combName = in.readString();
        // readList appends into an existing list, so a fresh list must be created first.
        this.sbomList = new ArrayList<CombSkuInfo>();
        in.readList(this.sbomList, CombSkuInfo.class.getClassLoader());
    }

    // Writes this combination as a JSON object; field names are emitted by numeric index.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // A String never equals this object, so the name is written even for a null combName,
        // producing JSON null.
        if ((Object) this != combName) {
            nameWriter.writeName(writer, 120);
            writer.value(combName);
        }
        if (this != this.sbomList) {
            nameWriter.writeName(writer, 713);
            SbomTypeToken sbomToken = new SbomTypeToken();
            List<CombSkuInfo> sbomList = this.sbomList;
            // The adapter is looked up from gson for the token's type, with the list passed
            // alongside.
            TypeAdapterHelper.adapterForType(gson, sbomToken, sbomList).write(writer, sbomList);
        }
        writer.endObject();
    }

    // Reads this combination from a JSON object whose field names are mapped to numeric indexes.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            while (true) {
                int notNull;
                if (reader.peek() != JsonToken.NULL) {
                    notNull = 1;
                } else {
                    notNull = 0;
                }
                // Index 152 sets combName and 924 sets sbomList; 983 and any other index skip the
                // value.
                if (fieldIndex != 152) {
                    if (fieldIndex != 924) {
                        if (fieldIndex != 983) {
                            reader.skipValue();
                            break;
                        }
                        reader.skipValue();
                        break;
                    }
                    if (notNull != 0) {
                        // A null token takes the branch below instead, clearing the list rather
                        // than calling the adapter.
                        sbomList = (List) gson.getAdapter(new SbomTypeToken()).read(reader);
                        break;
                    }
                    sbomList = null;
                } else {
                    if (notNull != 0) {
                        // A JSON boolean is stored as its text, e.g. false becomes "false".
                        combName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    combName = null;
                }
                // Consumes the null of a recognized field so the next hasNext and index read stay
                // aligned.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Android calls createFromParcel to rebuild each instance from the fields writeToParcel wrote.
     */
    public static final Parcelable.Creator<CombInfo> CREATOR = new Parcelable.Creator<CombInfo>() {
        @Override
        public final CombInfo createFromParcel(Parcel source) {
            return new CombInfo(source);
        }

        @Override
        public final CombInfo[] newArray(int size) {
            return new CombInfo[size];
        }
    };
}
