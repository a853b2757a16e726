/*
 * Holds one delivery option with its cost figures, display position and visibility, and converts
 * it to and from JSON. fromJson walks the object member by member, switching on the integer key
 * that the index reader returns and skipping keys it does not know. toJson writes every field in a
 * fixed order under keys handed to the name writer. The two methods share only the fields and can
 * be called independently.
 */
package com.dorbebex.global.order.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

/**
 * 配送方式信息类
 */
public class ShipmentModeInfo {
    private long deliveryId;

    private String deliveryName;

    private String description;

    private String deliveryDays;

    private BigDecimal deliveryCharge;

    private BigDecimal freeBase;

    private int sortOrder;

    private boolean isVisible;

    public long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(String deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public BigDecimal getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(BigDecimal deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public BigDecimal getFreeBase() {
        return freeBase;
    }

    public void setFreeBase(BigDecimal freeBase) {
        this.freeBase = freeBase;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            // peek only looks at the next token, so the value is still unread when the case below
            // consumes it.
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
            case 0:
                if (notNull) {
                    try {
                        // nextInt also accepts a numeric string and fails for values such as 1.5
                        // or values beyond the int range; that NumberFormatException is rethrown
                        // as Gson's JsonSyntaxException so callers see one parse error type.
                        this.sortOrder = reader.nextInt();
                        continue;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                // For the three primitive fields a JSON null keeps whatever value the field
                // already had, 0 or false on a new object.
                break;
            case 787:
                if (notNull) {
                    this.isVisible = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
                break;
            case 392:
                if (notNull) {
                    // Booleans become the strings "true" or "false"; numbers are returned as their
                    // text by nextString.
                    this.deliveryName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }

                // Unlike the primitives, object fields are reset to null when the JSON holds null.
                this.deliveryName = null;
                break;
            case 485:
                if (notNull) {
                    this.deliveryDays = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }

                this.deliveryDays = null;
                break;
            case 996:
                if (notNull) {
                    this.description = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }

                this.description = null;
                break;
            case 987:
                if (notNull) {
                    // BigDecimal keeps the exact decimal amount, so 9.90 keeps its scale of 2 and
                    // is not rounded through a double.
                    this.deliveryCharge = (BigDecimal) gson.getAdapter(BigDecimal.class).read(reader);
                    continue;
                }

                this.deliveryCharge = null;
                break;
            case 972:
                if (notNull) {
                    this.freeBase = (BigDecimal) gson.getAdapter(BigDecimal.class).read(reader);
                    continue;
                }

                this.freeBase = null;
                break;
            case 1067:
                if (notNull) {
                    // The boxed Long from the adapter is unboxed into the primitive id.
                    this.deliveryId = ((Long) gson.getAdapter(Long.class).read(reader));
                    continue;
                }
                break;
            default:
                // Unknown keys have their whole value skipped, nested objects included, so extra
                // members do not break parsing.
                reader.skipValue();
                continue;
            }

            // This is reached only through a break, when the current value is null; the null token
            // is consumed so the next readIndex starts at a name.
            reader.nextNull();
        }

        reader.endObject();
    }

    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 403);
        // deliveryId is boxed so the generic adapter call can take it, and the adapter lookup uses
        // the primitive long type.
        Class idType = Long.TYPE;
        Long id = this.deliveryId;
        TypeAdapterHelper.getAdapter(gson, idType, id).write(writer, id);
        // always true: null fields are handed to the writer as well
        if ((Object) this != this.deliveryName) {
            nameWriter.writeName(writer, 837);
            writer.value(this.deliveryName);
        }

        if ((Object) this != this.description) {
            nameWriter.writeName(writer, 131);
            writer.value(this.description);
        }

        if ((Object) this != this.deliveryDays) {
            nameWriter.writeName(writer, 468);
            writer.value(this.deliveryDays);
        }

        if ((Object) this != this.deliveryCharge) {
            nameWriter.writeName(writer, 666);
            TypeAdapter chargeAdapter = TypeAdapterHelper.getAdapter(gson, BigDecimal.class, this.deliveryCharge);
            BigDecimal charge = this.deliveryCharge;
            chargeAdapter.write(writer, charge);
        }

        if ((Object) this != this.freeBase) {
            nameWriter.writeName(writer, 83);
            TypeAdapter freeBaseAdapter = TypeAdapterHelper.getAdapter(gson, BigDecimal.class, this.freeBase);
            BigDecimal base = this.freeBase;
            freeBaseAdapter.write(writer, base);
        }

        nameWriter.writeName(writer, 912);
        // sortOrder and isVisible are written last and unconditionally, as 0 and false if never
        // set.
        writer.value(Integer.valueOf(this.sortOrder));
        nameWriter.writeName(writer, 359);
        writer.value(this.isVisible);
        writer.endObject();
    }
}
