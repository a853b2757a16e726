/*
 * Describes one product line of an order for commenting: order code and time, a long product id, a
 * name, price and SKU code as strings, a photo path and name, plus color and memory text. It
 * converts to and from an Android Parcel and to and from a streaming Gson JSON object whose member
 * names come from numeric ids through FieldNameWriter and FieldIndexReader. Each string is omitted
 * from the JSON when null, while productId is always written. writeToParcel and the Parcel
 * constructor list the ten fields in one fixed order, and a new field has to appear in both, plus
 * a write id in toJson and a read case in fromJson.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class CommentProduct implements Parcelable
{
    public CommentProduct()
    {
    }
    
    /**
     * Reads in writeToParcel's order: orderCode, productId, then the eight remaining strings.
     * Swapping two string reads would silently put one field's value in another, and moving
     * productId would misalign every later read.
     */
    protected CommentProduct(Parcel in)
    {
        orderCode = in.readString();
        productId = in.readLong();
        sbomName = in.readString();
        skuPrice = in.readString();
        skuCode = in.readString();
        photoPath = in.readString();
        photoName = in.readString();
        color = in.readString();
        orderTime = in.readString();
        memory = in.readString();
    }
    
    public static final Creator<CommentProduct> CREATOR = new Creator<CommentProduct>()
    {
        @Override
        public final CommentProduct createFromParcel(Parcel in)
        {
            return new CommentProduct(in);
        }
        
        @Override
        public final CommentProduct[] newArray(int size)
        {
            return new CommentProduct[size];
        }
    };
    
    public String getOrderTime()
    {
        return orderTime;
    }
    
    public void setOrderTime(String orderTime)
    {
        this.orderTime = orderTime;
    }
    
    private String orderTime;
    
    public String getColor()
    {
        return color;
    }
    
    public void setColor(String color)
    {
        this.color = color;
    }
    
    private String color;
    
    public String getMemory()
    {
        return memory;
    }
    
    public void setMemory(String memory)
    {
        this.memory = memory;
    }
    
    private String memory;
    
    /**
     * 商品图片路径
     */
    public String getPhotoPath()
    {
        return photoPath;
    }
    
    public void setPhotoPath(String photoPath)
    {
        this.photoPath = photoPath;
    }
    
    private String photoPath;
    
    /**
     * 商品图片名称
     */
    public String getPhotoName()
    {
        return photoName;
    }
    
    public void setPhotoName(String photoName)
    {
        this.photoName = photoName;
    }
    
    private String photoName;
    
    
    public long getProductId()
    {
        return productId;
    }
    
    public void setProductId(long productId)
    {
        this.productId = productId;
    }
    
    /**
     * Primitive, so it defaults to 0 and a JSON null cannot clear it.
     */
    private long productId;
    
    
    public String getSbomName()
    {
        return sbomName;
    }
    
    public void setSbomName(String sbomName)
    {
        this.sbomName = sbomName;
    }
    
    private String sbomName;
    
    
    public String getSkuPrice()
    {
        return skuPrice;
    }
    
    public void setSkuPrice(String skuPrice)
    {
        this.skuPrice = skuPrice;
    }
    
    /**
     * Kept as a String; fromJson accepts a JSON number here and stores its text, so 19.9 becomes
     * "19.9".
     */
    private String skuPrice;
    
    /**
     * skuid
     */
    public String getSkuCode()
    {
        return skuCode;
    }
    
    public void setSkuCode(String skuCode)
    {
        this.skuCode = skuCode;
    }
    
    private String skuCode;
    
    public String getOrderCode()
    {
        return orderCode;
    }
    
    public void setOrderCode(String orderCode)
    {
        this.orderCode = orderCode;
    }
    
    private String orderCode;
    
    /**
     * Writes this object as JSON, field names given by numeric ids.
     */
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException
    {
        writer.beginObject();
        if (orderCode != null)
        {
            nameWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        // productId has no null check: it is boxed and written through TypeAdapterHelper's adapter
        // for long.class, so an unset id goes out as 0.
        nameWriter.writeName(writer, 1001);
        Class<Long> type = long.class;
        Long id = productId;
        TypeAdapterHelper.getClassAdapter(gson, type, id).write(writer, id);
        // Every remaining field is an optional string written only when non-null.
        if (sbomName != null)
        {
            nameWriter.writeName(writer, 921);
            writer.value(sbomName);
        }
        if (skuPrice != null)
        {
            nameWriter.writeName(writer, 1025);
            writer.value(skuPrice);
        }
        if (skuCode != null)
        {
            nameWriter.writeName(writer, 929);
            writer.value(skuCode);
        }
        if (photoPath != null)
        {
            nameWriter.writeName(writer, 165);
            writer.value(photoPath);
        }
        if (photoName != null)
        {
            nameWriter.writeName(writer, 564);
            writer.value(photoName);
        }
        if (color != null)
        {
            nameWriter.writeName(writer, 797);
            writer.value(color);
        }
        if (orderTime != null)
        {
            nameWriter.writeName(writer, 1191);
            writer.value(orderTime);
        }
        if (memory != null)
        {
            nameWriter.writeName(writer, 51);
            writer.value(memory);
        }
        writer.endObject();
    }
    
    /**
     * Reads this object's fields from JSON, field names mapped to numeric ids.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
    {
        reader.beginObject();
        // Labelled so a matched case can go straight to the next member with continue nextField,
        // skipping the nextNull after the switch.
        nextField:
        while (reader.hasNext())
        {
            // indexReader maps the member name to an index, which the switch below dispatches on.
            int fieldIndex = indexReader.readIndex(reader);
            while (true)
            {
                // present is 0 exactly when the next token is a JSON null.
                int present;
                if (reader.peek() != JsonToken.NULL)
                {
                    present = 1;
                }
                else
                {
                    present = 0;
                }
                // Read indices differ from the write ids in toJson, e.g. orderCode is written as
                // 1166 but read as 66, and productId is written as 1001 but read as 330.
                switch (fieldIndex)
                {
                    case 66:
                        if (present != 0)
                        {
                            // A JSON boolean is stored as its text and a JSON number is returned
                            // as text by nextString, so true becomes "true".
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        orderCode = null;
                        break;
                    case 202:
                        if (present != 0)
                        {
                            sbomName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        sbomName = null;
                        break;
                    case 276:
                        if (present != 0)
                        {
                            orderTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        orderTime = null;
                        break;
                    case 330:
                        if (present != 0)
                        {
                            // The token is known not to be null here, so the Long read by Gson's
                            // adapter is unboxed at once.
                            productId = gson.getAdapter(Long.class).read(reader).longValue();
                            continue nextField;
                        }
                        // A JSON null leaves productId unchanged; the break only leads to
                        // nextNull, which consumes the token.
                        break;
                    case 380:
                        if (present != 0)
                        {
                            photoPath = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        photoPath = null;
                        break;
                    case 446:
                        if (present != 0)
                        {
                            color = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        color = null;
                        break;
                    case 649:
                        if (present != 0)
                        {
                            skuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        skuCode = null;
                        break;
                    case 653:
                        if (present != 0)
                        {
                            skuPrice = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        skuPrice = null;
                        break;
                    case 673:
                        if (present != 0)
                        {
                            photoName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        photoName = null;
                        break;
                    case 807:
                        if (present != 0)
                        {
                            memory = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        memory = null;
                        break;
                    // Unknown indices have their whole value skipped, including nested objects or
                    // arrays, and no field changes.
                    default:
                        reader.skipValue();
                        continue nextField;
                }
                // Reached only through the break of a null case, so the pending token is always a
                // null.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order must match the Parcel constructor exactly; productId is the only non-string and
        // sits second.
        dest.writeString(orderCode);
        dest.writeLong(productId);
        dest.writeString(sbomName);
        dest.writeString(skuPrice);
        dest.writeString(skuCode);
        dest.writeString(photoPath);
        dest.writeString(photoName);
        dest.writeString(color);
        dest.writeString(orderTime);
        dest.writeString(memory);
    }
}
