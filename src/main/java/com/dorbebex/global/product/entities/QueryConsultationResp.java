/*
 * Holds a consultation query response on top of BaseHttpResp: an int count, a String, a boolean
 * flag and a list of ConsultationInfo entries. It moves this data over two channels. Android
 * Parcel transport uses writeToParcel, the Parcel constructor and CREATOR, and these three must
 * agree on field order. JSON streaming uses writeConsultationFields and readConsultationFields,
 * which tie each field to a numeric id resolved through FieldNameWriter and FieldIndexReader and
 * pass any other id to the base class.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.ConsultationInfoListToken;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class QueryConsultationResp extends BaseHttpResp {

    private String fromPrdId;
    private int productConsultationSum;
    private List<ConsultationInfo> consultationInfos;
    /**
     * Package-private, unlike the other fields, so code in this package can read or set it without
     * the accessors.
     */
    boolean isFromBasicQA;

    public boolean isFromBasicQA() {
        return isFromBasicQA;
    }

    public void setFromBasicQA(boolean fromBasicQA) {
        isFromBasicQA = fromBasicQA;
    }

    public String getFromPrdId() {
        return fromPrdId;
    }

    public void setFromPrdId(String fromPrdId) {
        this.fromPrdId = fromPrdId;
    }

    public int getProductConsultationSum() {
        return productConsultationSum;
    }

    public void setProductConsultationSum(int productConsultationSum) {
        this.productConsultationSum = productConsultationSum;
    }

    public List<ConsultationInfo> getConsultationInfos() {
        return consultationInfos;
    }

    public void setConsultationInfos(List<ConsultationInfo> consultationInfos) {
        this.consultationInfos = consultationInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order int, String, byte, list must match the reads in the Parcel constructor
        // exactly, after the base fields on both sides. Parcel carries no field tags, so swapping
        // two writes would misread every later value.
        dest.writeInt(this.productConsultationSum);
        dest.writeString(this.fromPrdId);
        // The flag travels as one byte, 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(this.isFromBasicQA ? (byte) 1 : (byte) 0);
        // A null list is written as length -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(consultationInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public QueryConsultationResp() {
    }

    protected QueryConsultationResp(Parcel in) {
        super(in);
        this.productConsultationSum = in.readInt();
        this.fromPrdId = in.readString();
        this.isFromBasicQA = in.readByte() != 0;
        // Each element is rebuilt through ConsultationInfo.CREATOR, so that class must read its
        // items in the layout writeTypedList wrote them.
        this.consultationInfos = in.createTypedArrayList(ConsultationInfo.CREATOR);

    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<QueryConsultationResp> CREATOR = new Parcelable.Creator<QueryConsultationResp>() {
        @Override
        public QueryConsultationResp createFromParcel(Parcel source) {
            return new QueryConsultationResp(source);
        }

        @Override
        public QueryConsultationResp[] newArray(int size) {
            return new QueryConsultationResp[size];
        }
    };

    /**
     * Writes one JSON object: the count, the String, the flag, the list, then the inherited
     * fields. The inherited fields land inside the same braces because writeBaseFields runs before
     * endObject. The ids given to writeName differ from those matched when reading, for example
     * 1072 here and 495 in readConsultationFields for the count, so a field's two ids cannot be
     * matched by value.
     */
    public final void writeConsultationFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        fieldNameWriter.writeName(out, 1072);
        // The count is always written as a number, so an unset value appears as 0.
        out.value(productConsultationSum);
        // always true, so null values are written as well
        if (this != (Object) fromPrdId) {
            fieldNameWriter.writeName(out, 835);
            out.value(fromPrdId);
        }
        fieldNameWriter.writeName(out, 1202);
        out.value(isFromBasicQA);
        if (this != consultationInfos) {
            fieldNameWriter.writeName(out, 611);
            // The token carries the element type past erasure, so Gson can choose an adapter for
            // List<ConsultationInfo>.
            TypeToken<List<ConsultationInfo>> consultationInfoList_token = new ConsultationInfoListToken();
            TypeAdapter<List<ConsultationInfo>> consultationInfoList_adapter = TypeAdapterHelper.adapterForToken(gson, consultationInfoList_token, consultationInfos);
            consultationInfoList_adapter.write(out, consultationInfos);
        }
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    /**
     * Reads keys in any order until the object ends, assigning only the field whose index matches,
     * so a field absent from the JSON keeps its current value.
     */
    public final void readConsultationFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldIndexReader.readIndex(in);
            boolean isNull;
            Object nextValue;
            // The body runs once, since the break after the switch always leaves the loop.
            while (true) {
                // isNull is true when the next token is a real value rather than JSON null, so
                // each true branch reads a value and each false branch consumes the null.
                isNull = in.peek() != JsonToken.NULL;
                switch (index) {
                    case 332:
                        if (isNull) {
                            TypeToken<List<ConsultationInfo>> consultationInfoList_token = new ConsultationInfoListToken();
                            TypeAdapter<List<ConsultationInfo>> consultationInfoList_adapter = gson.getAdapter(consultationInfoList_token);
                            consultationInfos = consultationInfoList_adapter.read(in);
                        } else {
                            consultationInfos = null;
                            in.nextNull();
                        }
                        break;
                    case 495:
                        if (isNull) {
                            try {
                                // nextInt also accepts a quoted number. A value that is not an
                                // int, such as 2.5, raises NumberFormatException, which is
                                // rethrown as Gson's JsonSyntaxException.
                                productConsultationSum = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            // A JSON null leaves the previous count unchanged, since an int cannot
                            // hold null; the flag below behaves the same way.
                            in.nextNull();
                        }
                        break;
                    case 1200:
                        if (isNull) {
                            // A boolean token becomes the text true or false. Any other token goes
                            // through nextString, which also returns numbers as text, so 42
                            // becomes the string 42.
                            nextValue = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            fromPrdId = (String) nextValue;
                        } else {
                            fromPrdId = null;
                            in.nextNull();
                        }

                        break;
                    case 353:
                        if (isNull) {
                            isFromBasicQA = ((Boolean) gson.getAdapter(Boolean.class).read(in)).booleanValue();
                        } else {
                            in.nextNull();
                        }
                        break;
                    default:
                        // Any other index is handed to readBaseField from the base class.
                        readBaseField(gson, in, index);
                        break;
                }
                break;
            }
        }
        in.endObject();
    }
}
