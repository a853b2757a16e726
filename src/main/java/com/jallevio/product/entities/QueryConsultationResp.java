/*
 * Response with a consultation total, the product id it came from, an isFromBasicQA flag and a
 * list of ConsultationInfo entries, parceled after its BaseHttpResp parent's fields. writeToParcel
 * and the Parcel constructor share one order: parent fields, productConsultationSum, fromPrdId,
 * isFromBasicQA, consultationInfos.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class QueryConsultationResp extends BaseHttpResp {


    /**
     * Unlike the other fields this one is package-private, so code in this package can read or set
     * it directly as well as through the accessors.
     */
    boolean isFromBasicQA;

    private int productConsultationSum;

    private String fromPrdId;

    private List<ConsultationInfo> consultationInfos;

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
        dest.writeInt(this.productConsultationSum);
        dest.writeString(this.fromPrdId);
        // The flag travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isFromBasicQA ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.consultationInfos);
    }

    public QueryConsultationResp() {
    }

    protected QueryConsultationResp(Parcel in) {
        super(in);
        this.productConsultationSum = in.readInt();
        this.fromPrdId = in.readString();
        this.isFromBasicQA = in.readByte() != 0;
        // createTypedArrayList rebuilds each entry through ConsultationInfo.CREATOR, and a null
        // list written as -1 comes back as null.
        this.consultationInfos = in.createTypedArrayList(ConsultationInfo.CREATOR);
    }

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

    @Override
    public int describeContents() {
        return 0;
    }
}
