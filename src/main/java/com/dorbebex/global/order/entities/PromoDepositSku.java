/*
 * Holds the deposit and balance payment details of a promotional SKU and converts them to and from
 * two formats. One is an Android Parcel; the other is a Gson stream in which each field is named
 * by a number passed to FieldNameWriter when writing and returned by FieldIndexReader when
 * reading. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances through that constructor. writeJson emits every field, nulls included, while
 * readJson assigns only the fields whose keys appear and leaves the others as they were.
 * isPayBalanceTimeOut derives its answer from couldPayBalancePrice alone.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class PromoDepositSku implements Parcelable {

    /**
     * Starts at -1. On a JSON null, readJson's int branch assigns nothing, so a null in the input
     * keeps -1 or the value set earlier.
     */
    private int balancePayStatus = -1;

    /**
     * Same rule as balancePayStatus: -1 until set, and a JSON null for this key leaves the current
     * value untouched.
     */
    private int depositPayStatus = -1;

    /**
     * BigDecimal keeps the amount exact. It travels through the Parcel as a Serializable and
     * through JSON via Gson's BigDecimal adapter, and it may be null in both.
     */
    private BigDecimal depositPrice;

    private BigDecimal balancePrice;

    /**
     * Kept as the raw string received; nothing here parses it as a time, and a JSON boolean in
     * this slot is stored as "true" or "false".
     */
    private String balanceStartTime;

    private String balanceEndTime;

    /**
     * Stored as a string; isPayBalanceTimeOut compares it with the literal "3", and readJson
     * stores a JSON number or boolean here in its text form.
     */
    private String couldPayBalancePrice;

    /**
     * 是否是定金固定价
     */
    private int isSurePrice = -1;

    public int getBalancePayStatus() {
        return balancePayStatus;
    }

    public void setBalancePayStatus(int balancePayStatus) {
        this.balancePayStatus = balancePayStatus;
    }

    public int getDepositPayStatus() {
        return depositPayStatus;
    }

    public void setDepositPayStatus(int depositPayStatus) {
        this.depositPayStatus = depositPayStatus;
    }

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(BigDecimal depositPrice) {
        this.depositPrice = depositPrice;
    }

    public BigDecimal getBalancePrice() {
        return balancePrice;
    }

    public void setBalancePrice(BigDecimal balancePrice) {
        this.balancePrice = balancePrice;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public void setBalanceStartTime(String balanceStartTime) {
        this.balanceStartTime = balanceStartTime;
    }

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public void setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
    }

    public String getCouldPayBalancePrice() {
        return couldPayBalancePrice;
    }

    public void setCouldPayBalancePrice(String couldPayBalancePrice) {
        this.couldPayBalancePrice = couldPayBalancePrice;
    }

    public int getIsSurePrice() {
        return isSurePrice;
    }

    public void setIsSurePrice(int isSurePrice) {
        this.isSurePrice = isSurePrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel format. The Parcel constructor reads the same eight
        // values in exactly this sequence, so a field added or moved here must change there too,
        // or later values land in the wrong fields.
        dest.writeInt(balancePayStatus);
        dest.writeInt(depositPayStatus);
        // writeSerializable accepts null, and readSerializable then returns null, so a missing
        // price survives the round trip as null.
        dest.writeSerializable(depositPrice);
        dest.writeSerializable(balancePrice);
        dest.writeString(balanceStartTime);
        dest.writeString(balanceEndTime);
        dest.writeString(couldPayBalancePrice);
        dest.writeInt(isSurePrice);
    }

    /**
     * Leaves both prices and all three strings null, and the int fields at their -1 defaults.
     */
    public PromoDepositSku() {
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading the values in the order
     * they were written; it is reached through CREATOR.
     */
    protected PromoDepositSku(Parcel in) {
        balancePayStatus = in.readInt();
        depositPayStatus = in.readInt();
        // The cast is valid only because writeToParcel put a BigDecimal or null in this slot.
        depositPrice = (BigDecimal)in.readSerializable();
        balancePrice = (BigDecimal)in.readSerializable();
        balanceStartTime = in.readString();
        balanceEndTime = in.readString();
        couldPayBalancePrice = in.readString();
        isSurePrice = in.readInt();
    }

    /**
     * Android's Parcelable mechanism uses this static field to recreate single instances and typed
     * arrays.
     */
    public static final Creator<PromoDepositSku> CREATOR = new Creator<PromoDepositSku>() {
        public PromoDepositSku createFromParcel(Parcel in) {
            return new PromoDepositSku(in);
        }

        public PromoDepositSku[] newArray(int size) {
            return new PromoDepositSku[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * 补款是否过期
     */
    public boolean isPayBalanceTimeOut() {
        // TextUtils.equals returns false when exactly one side is null, so a null value gives
        // false. Only the exact string "3" gives true; "03" or " 3" do not.
        if (TextUtils.equals(couldPayBalancePrice, "3")) {
            return true;
        }

        return false;
    }

    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Each value is preceded by nameWriter.writeName with that field's number. The ints are
        // boxed so JsonWriter.value(Number) writes them, even while they still hold -1.
        writer.beginObject();
        nameWriter.writeName(writer, 587);
        writer.value(Integer.valueOf(balancePayStatus));
        nameWriter.writeName(writer, 618);
        writer.value(Integer.valueOf(depositPayStatus));
        // The reference checks never match, so null fields are written as well.
        if ((Object) this != depositPrice) {
            nameWriter.writeName(writer, 649);
            // TypeAdapterHelper.adapterForClass receives gson, the declared class and the value,
            // and the adapter it returns writes the value, null included.
            TypeAdapterHelper.adapterForClass(gson, BigDecimal.class, depositPrice).write(writer, depositPrice);
        }
        if ((Object) this != balancePrice) {
            nameWriter.writeName(writer, 137);
            TypeAdapterHelper.adapterForClass(gson, BigDecimal.class, balancePrice).write(writer, balancePrice);
        }
        if ((Object) this != balanceStartTime) {
            nameWriter.writeName(writer, 229);
            writer.value(balanceStartTime);
        }
        if ((Object) this != balanceEndTime) {
            nameWriter.writeName(writer, 87);
            writer.value(balanceEndTime);
        }
        if ((Object) this != couldPayBalancePrice) {
            nameWriter.writeName(writer, 54);
            writer.value(couldPayBalancePrice);
        }
        nameWriter.writeName(writer, 997);
        writer.value(Integer.valueOf(isSurePrice));
        writer.endObject();
    }

    /**
     * Reads one JSON object, turning each key into a number via indexReader and dispatching on it.
     * The inner while(true) runs once per key, so a branch can either break after consuming its
     * value or fall through to the shared nextNull call.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            while (true) {
                // Computed before dispatch. Every branch that meets a NULL token must consume it
                // itself or fall through to reader.nextNull below; otherwise the reader is left on
                // the null and out of step for the next key.
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 56) {
                    if (hasValue) {
                        depositPrice = gson.getAdapter(BigDecimal.class).read(reader);
                        break;
                    }
                    depositPrice = null;
                } else if (fieldIndex == 565) {
                    // On a JSON null this branch assigns nothing, so balancePayStatus keeps its
                    // current value and control drops to reader.nextNull.
                    if (hasValue) {
                        try {
                            // nextInt rejects values such as 1.5 with NumberFormatException, which
                            // is rethrown as Gson's JsonSyntaxException so callers see a single
                            // error type.
                            balancePayStatus = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (fieldIndex == 571) {
                    if (hasValue) {
                        // A boolean token becomes "true" or "false", and any other token goes to
                        // nextString, which returns a number as its text. So both 3 and "3" store
                        // "3", and both make isPayBalanceTimeOut return true.
                        couldPayBalancePrice = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    couldPayBalancePrice = null;
                } else if (fieldIndex == 620) {
                    if (hasValue) {
                        try {
                            depositPayStatus = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (fieldIndex == 821) {
                    if (hasValue) {
                        balanceEndTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    balanceEndTime = null;
                } else if (fieldIndex == 943) {
                    if (hasValue) {
                        try {
                            isSurePrice = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (fieldIndex == 974) {
                    if (hasValue) {
                        balancePrice = gson.getAdapter(BigDecimal.class).read(reader);
                        break;
                    }
                    balancePrice = null;
                } else if (fieldIndex == 983) {
                    // Index 983 is skipped whatever its value, null included, so no field changes.
                    reader.skipValue();
                    break;
                } else if (fieldIndex == 1103) {
                    if (hasValue) {
                        balanceStartTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    balanceStartTime = null;
                } else {
                    // Indices not listed above are skipped, so extra keys in the input do not stop
                    // parsing.
                    reader.skipValue();
                    break;
                }
                // Reached only from a null branch that did not break: the object and string fields
                // have just been set to null, and the int fields were left as they were.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
