/*
 * Holds one product's display data (codes, names, a promotional phrase, a BigDecimal price, a
 * photo path and name, and a list of ProductAttr) and moves it between two formats. writeToParcel
 * and the Parcel constructor, which is reached through CREATOR, copy the ten fields in one fixed
 * order. The attribute list goes through ProductAttr.CREATOR. writeFields and readFields stream
 * the same fields to and from a JSON object with Gson, naming each key by a number passed to
 * FieldNameWriter or returned by FieldIndexReader. Each pair must be changed together whenever a
 * field is added, removed or reordered.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.ProductAttrListAdapter;
import o.TypeAdapterHelper;

public class ProductBaseInfo implements Parcelable {
    private String sbomAbbr;
    private String sbomName;
    private String microPromWord;
    /**
     * Kept as BigDecimal so an exact decimal amount survives both formats: the Parcel carries it
     * as a Serializable, and JSON carries it through Gson's BigDecimal adapter.
     */
    private BigDecimal price;
    private String photoPath;
    private String photoName;
    private String disPrdId;
    private String sbomCode;
    private String categoryCode;
    /**
     * A null list round-trips as null through the Parcel, because createTypedArrayList returns
     * null for what writeTypedList writes in place of a null list.
     */
    private List<ProductAttr> gbomAttrList;

    /**
     * The getter returns the stored reference itself, so a caller that changes the returned list
     * changes this object's attributes.
     */
    public List<ProductAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public void setGbomAttrList(List<ProductAttr> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public String getDisPrdId() {
        return disPrdId;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getMicroPromWord() {
        return microPromWord;
    }

    public void setMicroPromWord(String microPromWord) {
        this.microPromWord = microPromWord;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout. The Parcel constructor reads in exactly this sequence,
        // so moving one line on either side without the other shifts every later value into the
        // wrong field.
        dest.writeString(this.sbomAbbr);
        dest.writeString(this.sbomName);
        dest.writeString(this.microPromWord);
        dest.writeSerializable(this.price);
        dest.writeString(this.photoPath);
        dest.writeString(this.photoName);
        dest.writeString(this.disPrdId);
        dest.writeString(this.sbomCode);
        dest.writeString(this.categoryCode);
        // Each ProductAttr is written through its own writeToParcel and is rebuilt on the other
        // side by createTypedArrayList with ProductAttr.CREATOR.
        dest.writeTypedList(this.gbomAttrList);
    }

    /**
     * Leaves every field null until the setters or readFields fill it.
     */
    public ProductBaseInfo() {
    }

    /**
     * Reached through CREATOR.createFromParcel. It reads values in the same order writeToParcel
     * wrote them.
     */
    protected ProductBaseInfo(Parcel in) {
        this.sbomAbbr = in.readString();
        this.sbomName = in.readString();
        this.microPromWord = in.readString();
        // The cast depends on this slot holding what writeSerializable stored for price, which is
        // a BigDecimal or null.
        this.price = (BigDecimal) in.readSerializable();
        this.photoPath = in.readString();
        this.photoName = in.readString();
        this.disPrdId = in.readString();
        this.sbomCode = in.readString();
        this.categoryCode = in.readString();
        this.gbomAttrList = in.createTypedArrayList(ProductAttr.CREATOR);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * whose elements are all null.
     */
    public static final Parcelable.Creator<ProductBaseInfo> CREATOR = new Parcelable.Creator<ProductBaseInfo>() {
        @Override
        public ProductBaseInfo createFromParcel(Parcel source) {
            return new ProductBaseInfo(source);
        }

        @Override
        public ProductBaseInfo[] newArray(int size) {
            return new ProductBaseInfo[size];
        }
    };


    /**
     * Emits one JSON object with the ten fields in declaration order. Each key's name comes from
     * fieldWriter, which receives one number per field. These numbers are separate from the ones
     * readFields switches on, so both sides need updating when a key changes.
     */
    public final void writeFields(
            final Gson gson, final JsonWriter writer, final FieldNameWriter fieldWriter)
            throws IOException {
        writer.beginObject();
        // The guard compares this object with a String field by reference, which can never match,
        // so every field is written. A null String reaches writer.value, which JsonWriter emits as
        // a JSON null.
        if ((Object) this != sbomAbbr) {
            fieldWriter.writeName(writer,639);
            writer.value(this.sbomAbbr);
        }

        if ((Object) this != sbomName) {
            fieldWriter.writeName(writer,921);
            writer.value(this.sbomName);
        }

        if ((Object) this != microPromWord) {
            fieldWriter.writeName(writer,605);
            writer.value(this.microPromWord);
        }

        if ((Object) this != price) {
            fieldWriter.writeName(writer,719);
            // The value is copied to a local so that the adapter lookup (keyed on the Gson
            // instance, the declared type and the current value) and the write both use the same
            // reference.
            final BigDecimal val = this.price;
            TypeAdapterHelper.adapterFor(gson, BigDecimal.class, val).write(writer, val);
        }

        if ((Object) this != photoPath) {
            fieldWriter.writeName(writer,165);
            writer.value(this.photoPath);
        }

        if ((Object) this != photoName) {
            fieldWriter.writeName(writer,564);
            writer.value(this.photoName);
        }

        if ((Object) this != disPrdId) {
            fieldWriter.writeName(writer,38);
            writer.value(this.disPrdId);
        }

        if ((Object) this != sbomCode) {
            fieldWriter.writeName(writer,581);
            writer.value(this.sbomCode);
        }
        if ((Object) this != categoryCode) {
            fieldWriter.writeName(writer,225);
            writer.value(this.categoryCode);
        }
        // TypeAdapterHelper chooses the list adapter from a new ProductAttrListAdapter and the
        // current list, and that adapter then writes the elements.
        if (this != gbomAttrList) {
            fieldWriter.writeName(writer, 156);
            TypeAdapterHelper.listAdapterFor(gson, new ProductAttrListAdapter(),gbomAttrList).write(writer,gbomAttrList);
        }
        writer.endObject();
    }

    /**
     * Fills this object from one JSON object. Each key becomes a number through fieldIndexReader2,
     * and a switch on that number reads the value into the matching field. Numbers not listed are
     * skipped.
     */
    public final void readFields(
        Gson gson, final JsonReader reader, FieldIndexReader fieldIndexReader2)
        throws IOException {
        reader.beginObject();
        int ordinal;
        // Each pass consumes exactly one key and its value. A key missing from the input leaves
        // its field untouched, so reading into an object that was already filled mixes old and new
        // values.
        while (reader.hasNext()) {
            ordinal = fieldIndexReader2.readIndex(reader);
            boolean nextNotNull;
            // The do-while runs its body once and exits at the trailing break; it only frames the
            // switch.
            do {
                // The token is peeked once up front so that each case can either read a value or
                // consume a JSON null with nextNull. The null must still be consumed before the
                // reader can move on to the next key.
                nextNotNull = reader.peek() != JsonToken.NULL;

                switch (ordinal) {
                    case 1017: // sbomAbbr key
                        if (nextNotNull) {
                            // A boolean is read with nextBoolean and stored as text, so true
                            // becomes "true". Other scalars go through nextString, which also
                            // returns numbers as their literal text, for example 12.50 gives
                            // "12.50". An object or array here makes nextString throw
                            // IllegalStateException.
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                sbomAbbr = reader.nextString();
                            } else {
                                sbomAbbr = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            // An explicit JSON null clears the field, and nextNull still has to
                            // consume the token.
                            this.sbomAbbr = null;
                            reader.nextNull();
                        }
                        break;
                    case 202: // sbomName key
                        if (nextNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                sbomName = reader.nextString();
                            } else {
                                sbomName = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.sbomName = null;
                            reader.nextNull();
                        }
                        break;
                    case 985: // microPromWord key
                        if (nextNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                microPromWord = reader.nextString();
                            } else {
                                microPromWord = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.microPromWord = null;
                            reader.nextNull();
                        }
                        break;
                    case 450: // price key
                        if (nextNotNull) {
                            // Gson's BigDecimal adapter accepts a number or a numeric string, so
                            // both 9.99 and "9.99" parse. A non-numeric value fails there with a
                            // JsonSyntaxException.
                            this.price =
                                    gson.getAdapter(BigDecimal.class).read(reader);
                        } else {
                            this.price = null;
                            reader.nextNull();
                        }
                        break;
                    case 380: // photoPath key
                        if (nextNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                photoPath = reader.nextString();
                            } else {
                                photoPath = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.photoPath = null;
                            reader.nextNull();
                        }
                        break;
                    case 673: // photoName key
                        if (nextNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                photoName = reader.nextString();
                            } else {
                                photoName = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.photoName = null;
                            reader.nextNull();
                        }
                        break;
                    case 1193: // disPrdId key
                        if (nextNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                disPrdId = reader.nextString();
                            } else {
                                disPrdId = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.disPrdId = null;
                            reader.nextNull();
                        }
                        break;
                    case 193: //sbomCode
                        if (nextNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                sbomCode = reader.nextString();
                            } else {
                                sbomCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.sbomCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 498: //categoryCode
                        if (nextNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                categoryCode = reader.nextString();
                            } else {
                                categoryCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.categoryCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 503: // gbomAttrList
                        if (nextNotNull) {
                            // The adapter builds a new list that replaces any earlier one rather
                            // than appending to it.
                            this.gbomAttrList = gson.getAdapter(new ProductAttrListAdapter()).read(reader);
                        } else {
                            this.gbomAttrList = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // skipValue discards the whole value, including nested objects and arrays,
                        // which keeps the reader aligned on the next key.
                        reader.skipValue();
                        break;
                }
                break;
            } while (true);

        }
        // endObject succeeds only once every member has been consumed, which the loop ensures by
        // reading or skipping each value.
        reader.endObject();
    }
}
