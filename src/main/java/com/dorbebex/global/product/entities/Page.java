/*
 * Holds five paging ints: page size, page number, total rows, total pages and first row. They
 * travel through an Android Parcel as five ints in a fixed order and through Gson streaming as one
 * JSON object with five numeric fields. The Parcel writer and the Parcel constructor must list the
 * fields in the same order. The JSON writer and reader each use their own indices; for example,
 * pageSize is written with 812 but recognized on input as 606.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class Page implements Parcelable {
    private int firstRow;
    private int pageNum;
    private int pageSize;
    private int totalPage;
    private int totalRow;

    public Page() {
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalRow() {
        return this.totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getFirstRow() {
        return this.firstRow;
    }

    public void setFirstRow(int firstRow) {
        this.firstRow = firstRow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so this order must match the Parcel constructor exactly.
        // Swapping two writes would silently swap two numbers on the other side; for example, a
        // pageSize of 20 would come back as pageNum.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.totalRow);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.firstRow);
    }

    protected Page(Parcel in) {
        this.pageSize = in.readInt();
        this.pageNum = in.readInt();
        this.totalRow = in.readInt();
        this.totalPage = in.readInt();
        this.firstRow = in.readInt();
    }

    /**
     * Android finds this static field by its CREATOR name when unparcelling, and createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
        @Override
        public final Page createFromParcel(Parcel source) {
            return new Page(source);
        }

        @Override
        public final Page[] newArray(int size) {
            return new Page[size];
        }
    };

    public final void writeJson(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // All five ints are primitives, so each is written on every call, in the same order as the
        // Parcel path, and unset fields go out as 0.
        fieldNameWriter.writeFieldName(out, 812);
        out.value(Integer.valueOf(this.pageSize));
        fieldNameWriter.writeFieldName(out, 953);
        out.value(Integer.valueOf(this.pageNum));
        fieldNameWriter.writeFieldName(out, 854);
        out.value(Integer.valueOf(this.totalRow));
        fieldNameWriter.writeFieldName(out, 1147);
        out.value(Integer.valueOf(this.totalPage));
        fieldNameWriter.writeFieldName(out, 877);
        out.value(Integer.valueOf(this.firstRow));
        out.endObject();
    }

    public final void readJson(JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.nextFieldIndex(in);
            // Every path through this loop ends in break or a throw, so it runs once per name.
            while (true) {
                // peekNull is true when the next token is not JSON null.
                boolean peekNull = in.peek() != JsonToken.NULL;
                if (fieldIndex != 50) {
                    if (fieldIndex != 261) {
                        if (fieldIndex != 572) {
                            if (fieldIndex != 606) {
                                if (fieldIndex != 717) {
                                    // Index 983 and unknown indices both skip their value, so
                                    // neither changes any field.
                                    if (fieldIndex != 983) {
                                        in.skipValue();
                                        break;
                                    }
                                    in.skipValue();
                                    break;
                                }
                                // A JSON null for any of the five ints leaves that int unchanged
                                // and reaches nextNull below, which consumes the token.
                                if (peekNull) {
                                    try {
                                        this.totalRow = in.nextInt();
                                        break;
                                    } catch (NumberFormatException e) {
                                        // Gson's nextInt throws NumberFormatException for values
                                        // it cannot return as an exact int, such as 10.5 or a
                                        // number beyond the int range. Such values are reported as
                                        // JsonSyntaxException.
                                        throw new JsonSyntaxException(e);
                                    }
                                }
                            } else if (peekNull) {
                                try {
                                    this.pageSize = in.nextInt();
                                    break;
                                } catch (NumberFormatException e) {
                                    throw new JsonSyntaxException(e);
                                }
                            }
                        } else if (peekNull) {
                            try {
                                this.pageNum = in.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else if (peekNull) {
                        try {
                            this.totalPage = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (peekNull) {
                    try {
                        this.firstRow = in.nextInt();
                        break;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                in.nextNull();
                break;
            }
        }
        in.endObject();
    }
}
