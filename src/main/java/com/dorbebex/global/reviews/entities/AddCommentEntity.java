/*
 * Holds an order's code, creation time, an int flag and a list of Product items, and moves them
 * through two forms: an Android Parcel and a streaming Gson JSON object. toJson and fromJson never
 * use member names directly; FieldNameWriter turns a numeric id into a name on output and
 * FieldIndexReader turns a name into an index on input, and for each of the four fields the write
 * id differs from the read index. writeToParcel and the Parcel constructor must visit the fields
 * in the same order, or every later read is misaligned. Null strings and a null list are left out
 * of the JSON, while the int flag is always written.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.ProductListTypeToken;

public class AddCommentEntity implements Parcelable
{
    /**
     * Leaves both strings and the list null and the flag 0, so toJson on a fresh instance writes
     * only serviceFlag.
     */
    public AddCommentEntity()
    {
    }
    
    /**
     * Reads in writeToParcel's order: two strings, an int, then the list. products is created
     * empty first because readList appends into an existing list rather than creating one.
     */
    protected AddCommentEntity(Parcel in)
    {
        orderCode = in.readString();
        orderCreateTime = in.readString();
        serviceFlag = in.readInt();
        products = new ArrayList<>();
        in.readList(products, Product.class.getClassLoader());
    }
    
    /**
     * Used by the Android framework to rebuild instances from a Parcel; newArray only allocates an
     * array whose slots are null.
     */
    public static final Creator<AddCommentEntity> CREATOR = new Creator<AddCommentEntity>()
    {
        @Override
        public final AddCommentEntity createFromParcel(Parcel in)
        {
            return new AddCommentEntity(in);
        }
        
        @Override
        public final AddCommentEntity[] newArray(int size)
        {
            return new AddCommentEntity[size];
        }
    };
    
    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * entity and in later serialization.
     */
    public List<Product> getProducts()
    {
        return products;
    }
    
    public void setProducts(List<Product> products)
    {
        this.products = products;
    }
    
    private List<Product> products;
    
    public String getOrderCode()
    {
        return orderCode;
    }
    
    public void setOrderCode(String orderCode)
    {
        this.orderCode = orderCode;
    }
    
    private String orderCode;
    
    public String getOrderCreateTime()
    {
        return orderCreateTime;
    }
    
    public void setOrderCreateTime(String orderCreateTime)
    {
        this.orderCreateTime = orderCreateTime;
    }
    
    private String orderCreateTime;
    
    public int getServiceFlag()
    {
        return serviceFlag;
    }
    
    public void setServiceFlag(int serviceFlag)
    {
        this.serviceFlag = serviceFlag;
    }
    
    /**
     * Primitive, so it has no unset state: an untouched entity writes 0, and a JSON null cannot
     * clear it.
     */
    private int serviceFlag;
    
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
        if (orderCreateTime != null)
        {
            nameWriter.writeName(writer, 111);
            writer.value(orderCreateTime);
        }
        // No null check because serviceFlag is primitive; boxing it selects the Number overload of
        // JsonWriter.value.
        nameWriter.writeName(writer, 1031);
        writer.value(Integer.valueOf(serviceFlag));
        // A null list is omitted entirely; an empty list is still written under id 427.
        if (this.products != null)
        {
            nameWriter.writeName(writer, 427);
            ProductListTypeToken productListType = new ProductListTypeToken();
            List<Product> products = this.products;
            TypeAdapterHelper.getTokenAdapter(gson, productListType, products).write(writer, products);
        }
        writer.endObject();
    }
    
    /**
     * Reads this object's fields from JSON, field names mapped to numeric ids.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
    {
        reader.beginObject();
        // Each member name becomes an index, then the inner loop runs exactly once: every branch
        // ends in break, so the loop only lets a matched branch jump past the trailing nextNull.
        while (reader.hasNext())
        {
            int fieldIndex = indexReader.readIndex(reader);
            while (true)
            {
                // present is 0 exactly when the next token is a JSON null; the null branches clear
                // their field and fall through to nextNull, which consumes that token.
                int present;
                if (reader.peek() != JsonToken.NULL)
                {
                    present = 1;
                }
                else
                {
                    present = 0;
                }
                // Index 2 is orderCreateTime, 66 is orderCode, 684 is products and 801 is
                // serviceFlag; index 983 and any unknown index have their value skipped.
                if (fieldIndex != 2)
                {
                    if (fieldIndex != 66)
                    {
                        if (fieldIndex != 684)
                        {
                            if (fieldIndex != 801)
                            {
                                if (fieldIndex != 983)
                                {
                                    reader.skipValue();
                                    break;
                                }
                                reader.skipValue();
                                break;
                            }
                            // A null serviceFlag leaves the previous value in place and only falls
                            // through to consume the null token.
                            if (present != 0)
                            {
                                try
                                {
                                    // A non-integral number such as 1.5 makes nextInt throw
                                    // NumberFormatException, rethrown as JsonSyntaxException so
                                    // callers see Gson's error type.
                                    serviceFlag = reader.nextInt();
                                    break;
                                }
                                catch (NumberFormatException e)
                                {
                                    throw new JsonSyntaxException(e);
                                }
                            }
                        }
                        else
                        {
                            if (present != 0)
                            {
                                products = (List<Product>) gson.getAdapter(new ProductListTypeToken()).read(reader);
                                break;
                            }
                            products = null;
                        }
                    }
                    else
                    {
                        if (present != 0)
                        {
                            // A JSON boolean is accepted and stored as text, so true becomes
                            // "true"; a JSON number is also returned as text by nextString.
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        orderCode = null;
                    }
                }
                else
                {
                    if (present != 0)
                    {
                        orderCreateTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    orderCreateTime = null;
                }
                // Reached only from the null branches, so the pending token is known to be a null.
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
        // Order must match the Parcel constructor exactly: orderCode, orderCreateTime,
        // serviceFlag, products.
        dest.writeString(orderCode);
        dest.writeString(orderCreateTime);
        dest.writeInt(serviceFlag);
        dest.writeList(products);
    }
}
