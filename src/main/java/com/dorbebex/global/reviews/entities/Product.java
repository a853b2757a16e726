/*
 * Holds four strings, an int quantity and a list of Tag objects, and moves them through an Android
 * Parcel and through hand-written Gson streaming. Parcel writes and reads follow one fixed order,
 * so the two must change together. writeFields emits every field under a numeric key index through
 * FieldNameWriter. readFields switches on the index from FieldIndexReader, storing the strings as
 * text, quantity as an int and tags through a TagListToken adapter, and skips the value under any
 * key it does not match.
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
import o.FieldNameWriter;
import o.TagListToken;
import o.TypeAdapterHelper;

public class Product implements Parcelable {

    private String skuCode;
    private String skuName;
    private String pid;
    private String price;
    private int quantity;
    private List<Tag> tags;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuCode);
        dest.writeString(this.skuName);
        dest.writeString(this.pid);
        dest.writeString(this.price);
        dest.writeInt(this.quantity);
        // Written last, after quantity, matching the order in which the Parcel constructor reads
        // the fields back.
        dest.writeList(this.tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Product() {
    }

    protected Product(Parcel in) {
        this.skuCode = in.readString();
        this.skuName = in.readString();
        this.pid = in.readString();
        this.price = in.readString();
        this.quantity = in.readInt();
        // A new list is assigned before readList fills it, so tags is never null after
        // unparceling, and readList adds into this list rather than replacing it.
        this.tags = new ArrayList<Tag>();
        in.readList(this.tags, Tag.class.getClassLoader());
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // Always true: the fields are written even when they are null
        if ((Object) this != this.skuCode) {
            fieldNameWriter.writeFieldName(out, 929);
            out.value(this.skuCode);
        }
        if ((Object) this != this.skuName) {
            fieldNameWriter.writeFieldName(out, 1167);
            out.value(this.skuName);
        }
        if ((Object) this != this.pid) {
            fieldNameWriter.writeFieldName(out, 1037);
            out.value(this.pid);
        }
        if ((Object) this != this.price) {
            fieldNameWriter.writeFieldName(out, 719);
            out.value(this.price);
        }
        fieldNameWriter.writeFieldName(out, 253);
        // quantity is boxed and written as a JSON number, with no null check since an int always
        // has a value.
        out.value(Integer.valueOf(this.quantity));
        if (this != this.tags) {
            fieldNameWriter.writeFieldName(out, 209);
            // Tags go out through an adapter built from a TagListToken, the same token type
            // readFields uses to read them.
            TypeAdapterHelper.getTokenAdapter(gson, new TagListToken(), this.tags).write(out, this.tags);
        }
        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int test = reader2.readFieldIndex(in);
            while (true) {
                // jsonNull is true when the next token is not a JSON null; each case reads the
                // value in that branch and otherwise consumes the null.
                boolean jsonNull = in.peek() != JsonToken.NULL;
                switch (test) {
                    case 450:
                        if (jsonNull) {
                            // A JSON boolean becomes the text "true" or "false"; numbers and
                            // strings come back as text through nextString, and skuCode, skuName
                            // and pid below follow the same rule.
                            this.price = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.price = null;
                            in.nextNull();
                            break;
                        }
                    case 649:
                        if (jsonNull) {
                            this.skuCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.skuCode = null;
                            in.nextNull();
                            break;
                        }
                    case 1051:
                        if (jsonNull) {
                            // Gson's adapter for the TagListToken type reads the whole array, so
                            // no loop over the elements is needed here.
                            this.tags = gson.getAdapter(new TagListToken()).read(in);
                            break;
                        } else {
                            this.tags = null;
                            in.nextNull();
                            break;
                        }
                    case 1128:
                        if (jsonNull) {
                            this.skuName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.skuName = null;
                            in.nextNull();
                            break;
                        }
                    case 1166:
                        if (jsonNull) {
                            this.pid = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.pid = null;
                            in.nextNull();
                            break;
                        }
                    case 1173:
                        if (jsonNull) {
                            try {
                                // nextInt accepts a JSON number or a numeric string that fits an
                                // int: for example 3 or "3" both give 3, while 2.5 or a value
                                // above Integer.MAX_VALUE fails.
                                this.quantity = in.nextInt();
                            } catch (NumberFormatException e) {
                                // The NumberFormatException is rethrown as Gson's
                                // JsonSyntaxException, so callers see the same exception type as
                                // for other malformed input.
                                throw new JsonSyntaxException(e);
                            }
                            break;
                        } else {
                            // A JSON null for quantity leaves the current value in place rather
                            // than resetting it to 0.
                            in.nextNull();
                            break;
                        }
                    default:
                        // The whole value under an unknown key is skipped, nested objects
                        // included, so the loop stays aligned with the next name.
                        in.skipValue();
                }
                break;
            }
        }
        in.endObject();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
