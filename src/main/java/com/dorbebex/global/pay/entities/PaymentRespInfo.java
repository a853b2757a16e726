/*
 * Holds a payment response on top of BaseHttpResp: where to send the user next (URL, method and a
 * parameter map), plus two lists of OrderVO, one for paid orders and one for unpaid ones. The
 * object moves in two ways. Through a Parcel, writeToParcel and the Parcel constructor must handle
 * the base part first and then the five fields in the same order. Through JSON, readJson
 * dispatches on the numeric index that a FieldIndexReader gives for each key, and writeJson emits
 * each field under an index through a FieldNameWriter, finishing with the base fields.
 */
package com.dorbebex.global.pay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.PayOrderListAdapter;
import o.RedirectParaAdapter;
import o.TypeAdapterHelper;
import o.UnPayOrderListAdapter;

public class PaymentRespInfo extends BaseHttpResp {

    private String redirectUrl;
    private String redirectMethod;
    /**
     * Values are untyped Objects; readJson fills the map through RedirectParaAdapter and the
     * Parcel constructor through readMap.
     */
    private Map<String,Object> redirectPara;
    private List<OrderVO> payOrderInfoList;
    private List<OrderVO> unPayOrderInfoList;


    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getRedirectMethod() {
        return redirectMethod;
    }

    public Map<String, Object> getRedirectPara() {
        return redirectPara;
    }

    public List<OrderVO> getPayOrderInfoList() {
        return payOrderInfoList;
    }

    public List<OrderVO> getUnPayOrderInfoList() {
        return unPayOrderInfoList;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setRedirectMethod(String redirectMethod) {
        this.redirectMethod = redirectMethod;
    }

    public void setRedirectPara(Map<String, Object> redirectPara) {
        this.redirectPara = redirectPara;
    }

    public void setPayOrderInfoList(List<OrderVO> payOrderInfoList) {
        this.payOrderInfoList = payOrderInfoList;
    }

    public void setUnPayOrderInfoList(List<OrderVO> unPayOrderInfoList) {
        this.unPayOrderInfoList = unPayOrderInfoList;
    }

    /**
     * Leaves every field null until the setters or readJson fill them.
     */
    public PaymentRespInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the written fields, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part goes first because the Parcel constructor calls super(in) first to read it
        // back from the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(redirectUrl);
        dest.writeString(redirectMethod);
        // writeMap and writeList tag each element with its type, which lets readMap and readList
        // rebuild the elements with the class loader they are given.
        dest.writeMap(redirectPara);
        dest.writeList(payOrderInfoList);
        dest.writeList(unPayOrderInfoList);
    }

    public static final Parcelable.Creator<PaymentRespInfo> CREATOR = new Parcelable.Creator<PaymentRespInfo>() {
        @Override
        public PaymentRespInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads fields in the order
            // writeToParcel wrote them.
            return new PaymentRespInfo(source);
        }

        @Override
        public PaymentRespInfo[] newArray(int size) {
            return new PaymentRespInfo[size];
        }
    };

    protected PaymentRespInfo(Parcel in) {
        super(in);
        this.redirectUrl = in.readString();
        this.redirectMethod = in.readString();
        // The map and lists are created empty here and filled in place by readMap and readList,
        // which add to the container passed in rather than returning a new one.
        this.redirectPara = new HashMap<String, Object>();
        in.readMap(this.redirectPara, Map.class.getClassLoader());
        this.payOrderInfoList = new ArrayList<OrderVO>();
        in.readList(this.payOrderInfoList, OrderVO.class.getClassLoader());
        this.unPayOrderInfoList = new ArrayList<OrderVO>();
        in.readList(this.unPayOrderInfoList, OrderVO.class.getClassLoader());
    }



    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader)
            throws IOException {
        // Expects the reader to be at the start of an object and consumes it through endObject; a
        // JSON null for a handled field stores null rather than keeping the old value.
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(in);
            // The token is peeked once per key, and each branch either reads the value or calls
            // nextNull, so the reader moves past exactly one value before the next key.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (fieldIndex){
                case 957:
                    if (notNull) {
                        redirectPara = (Map) gson.getAdapter(new RedirectParaAdapter()).read(in);
                    } else {
                        redirectPara = null;
                        in.nextNull();
                    }
                    // continue skips the call to readBaseField below, which only indices without a
                    // case reach.
                    continue;

                case 1191:
                    if (notNull) {
                        unPayOrderInfoList = (List) gson.getAdapter(new UnPayOrderListAdapter()).read(in);
                    } else {
                        unPayOrderInfoList = null;
                        in.nextNull();
                    }
                    continue;

                case 552:
                    if (notNull) {
                        // A JSON boolean is stored as its text, so true becomes "true"; nextString
                        // also accepts numbers and returns their text.
                        redirectMethod = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        redirectMethod = null;
                        in.nextNull();
                    }
                    continue;

                case 1081:
                    if (notNull) {
                        redirectUrl = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        redirectUrl = null;
                        in.nextNull();
                    }
                    continue;

                case 1169:
                    if (notNull) {
                        payOrderInfoList = (List) gson.getAdapter(new PayOrderListAdapter()).read(in);
                    } else {
                        payOrderInfoList = null;
                        in.nextNull();
                    }
                    continue;
            }
            // Indices this class does not handle are passed to readBaseField, which receives the
            // key's index, so keys belonging to the base response go there.
            readBaseField(gson, in, fieldIndex);
        }
        in.endObject();
    }

    /**
     * Fields are written in declaration order, and writeBaseFields adds the base part before the
     * object is closed.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter)
            throws IOException {
        out.beginObject();
        // the identity checks are always true, so every field is written
        if ((Object) this != redirectUrl) {
            fieldNameWriter.writeFieldName(out, 412);
            // JsonWriter.value with a null string writes a JSON null only when the writer
            // serializes nulls; otherwise the name and value are both dropped.
            out.value(redirectUrl);
        }
        if ((Object) this != redirectMethod) {
            fieldNameWriter.writeFieldName(out, 742);
            out.value(redirectMethod);
        }
        if (this != redirectPara) {
            fieldNameWriter.writeFieldName(out, 492);
            // The map is written by an adapter obtained through TypeAdapterHelper from the same
            // RedirectParaAdapter token that readJson uses to read it.
            TypeAdapterHelper.adapterForToken(gson, new RedirectParaAdapter(), redirectPara).write(out, redirectPara);
        }
        if (this != payOrderInfoList) {
            fieldNameWriter.writeFieldName(out, 520);
            TypeAdapterHelper.adapterForToken(gson, new PayOrderListAdapter(), payOrderInfoList).write(out, payOrderInfoList);
        }
        if (this != unPayOrderInfoList) {
            fieldNameWriter.writeFieldName(out, 782);
            TypeAdapterHelper.adapterForToken(gson, new UnPayOrderListAdapter(), unPayOrderInfoList).write(out, unPayOrderInfoList);
        }
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }
}
