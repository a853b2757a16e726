/*
 * Carries paging counters for a result set in six int fields and converts them to and from an
 * Android Parcel and a JSON object. The Parcel form stores values by position only, so
 * writeToParcel and the Parcel constructor list the fields in the same order. For JSON, writeJson
 * has a FieldNameWriter emit each member name from a numeric code. readJson has a FieldIndexReader
 * turn each incoming name into a numeric index, and that index picks the field to assign.
 */
package com.dorbebex.global.order.entities;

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

  /**
   * Kept separate from pageNum: each has its own accessors, Parcel slot and JSON code, so setting
   * one never changes the other.
   */
  private int pageNumber;
  /**
   * 每页数据数量
   */
  private int pageSize;
  /**
   * 数据总行数量
   */
  private int totalRow;
  /**
   * 总页码数量
   */
  private int totalPage;
  /**
   * 数据起始行
   */
  private int firstRow;
  /**
   * 当前页码
   */
  private int pageNum;

  public int getPageNumber() {
    return pageNumber;
  }

  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  public int getPageNum() {
    return pageNum;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getTotalRow() {
    return totalRow;
  }

  public void setTotalRow(int totalRow) {
    this.totalRow = totalRow;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  public int getFirstRow() {
    return firstRow;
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
    // The Parcel holds bare values without names, and these six writeInt calls are the layout the
    // Parcel constructor reads back; reordering only one side shifts every later value into the
    // wrong field.
    dest.writeInt(this.pageNumber);
    dest.writeInt(this.pageSize);
    dest.writeInt(this.totalRow);
    dest.writeInt(this.totalPage);
    dest.writeInt(this.firstRow);
    dest.writeInt(this.pageNum);
  }

  public Page() {
  }

  protected Page(Parcel in) {
    // Reads in exactly the write order; if pageSize were read first it would receive the
    // pageNumber value and every later field would be off by one.
    this.pageNumber = in.readInt();
    this.pageSize = in.readInt();
    this.totalRow = in.readInt();
    this.totalPage = in.readInt();
    this.firstRow = in.readInt();
    this.pageNum = in.readInt();
  }

  /**
   * Android calls createFromParcel to rebuild a Page from a Parcel, and newArray to allocate a
   * Page array of the requested size whose elements are all null.
   */
  public static final Creator<Page> CREATOR = new Creator<Page>() {
    @Override
    public Page createFromParcel(Parcel source) {
      return new Page(source);
    }

    @Override
    public Page[] newArray(int size) {
      return new Page[size];
    }
  };

  public final void writeJson(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
    // Every field is written, zeros included, and Integer.valueOf boxes each int so the Number
    // overload of JsonWriter.value is used.
    out.beginObject();
      fieldNameWriter.writeFieldName(out, 309);
      out.value(Integer.valueOf(pageNumber));

      fieldNameWriter.writeFieldName(out, 812);
      out.value(Integer.valueOf(pageSize));

      fieldNameWriter.writeFieldName(out, 854);
      out.value(Integer.valueOf(totalRow));

      fieldNameWriter.writeFieldName(out, 1147);
      out.value(Integer.valueOf(totalPage));

      fieldNameWriter.writeFieldName(out, 877);
      out.value(Integer.valueOf(firstRow));

      fieldNameWriter.writeFieldName(out, 953);
      out.value(Integer.valueOf(pageNum));

    out.endObject();
  }

  public final void readJson(JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
    // Consumes exactly one JSON object whose members may come in any order. The read indices are
    // not the write codes: firstRow is written with 877 but matched here as 50, so a new field
    // needs both a write code and a case here.
    jsonReader.beginObject();
    fields:
    while (jsonReader.hasNext()) {
      int readFieldIndex = fieldIndexReader.readFieldIndex(jsonReader);
      while (true) {
        // A JSON null is consumed with nextNull and leaves the int field unchanged, which is 0 on
        // a freshly constructed Page.
        boolean peekIsNotNull = jsonReader.peek() != JsonToken.NULL;
        switch (readFieldIndex) {
        case 50: {
          if (peekIsNotNull) {
            try {
              // nextInt also accepts a quoted integer such as "12". A value like 2.5 or "abc"
              // raises NumberFormatException, which is rethrown as JsonSyntaxException.
              firstRow = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 261: {
          if (peekIsNotNull) {
            try {
              totalPage = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 335: {
          if (peekIsNotNull) {
            try {
              pageNumber = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 572: {
          if (peekIsNotNull) {
            try {
              pageNum = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 606: {
          if (peekIsNotNull) {
            try {
              pageSize = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 717: {
          if (peekIsNotNull) {
            try {
              totalRow = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 983:
          // Index 983 and every unmatched index discard the member's value, including a whole
          // nested object or array, so unknown members do not stop parsing.
          jsonReader.skipValue();
          continue fields;
        default: {
          jsonReader.skipValue();
          continue fields;
        }
        }
      }
    }
    jsonReader.endObject();
  }

}
