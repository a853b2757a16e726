/*
 * Holds one invoice's details and carries them across an Android Parcel as seven strings followed
 * by a nested TaxpayInvoiceInfoVO. A Parcel stores values by position only, so writeToParcel and
 * the Parcel constructor must visit the fields in exactly the same order. CREATOR passes each
 * incoming parcel to that constructor.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.TaxpayInvoiceInfoVO;

public class InvoiceInfoVO implements Parcelable {
    /**
     * 发票类型
     */
    public String invoiceType;

    /**
     * 抬头类型
     */
    public String invoiceTitle;

    /**
     * 纳税人识别号
     */
    private String taxNumber;

    /**
     * 发票内容
     */
    public String invoiceContent;

    /**
     * 开户行账号
     */
    private String bankAccount;

    /**
     * 公司地址
     */
    private String companyAddress;

    /**
     * 公司电话
     */
    private String phoneNumber;

    /**
     * 增值税发票寄票地址信息
     */
    public TaxpayInvoiceInfoVO taxpayInvoiceInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(invoiceType);
        parcel.writeString(invoiceTitle);
        parcel.writeString(taxNumber);
        parcel.writeString(invoiceContent);
        parcel.writeString(bankAccount);
        parcel.writeString(companyAddress);
        parcel.writeString(phoneNumber);
        parcel.writeParcelable(taxpayInvoiceInfo, flags);
    }

    public static final Creator<InvoiceInfoVO> CREATOR = new Creator<InvoiceInfoVO>() {
        @Override
        public InvoiceInfoVO createFromParcel(Parcel in) {
            return new InvoiceInfoVO(in);
        }

        @Override
        public InvoiceInfoVO[] newArray(int size) {
            return new InvoiceInfoVO[size];
        }
    };

    public InvoiceInfoVO() {}

    public InvoiceInfoVO(Parcel in) {
        invoiceType = in.readString();
        invoiceTitle = in.readString();
        taxNumber = in.readString();
        invoiceContent = in.readString();
        bankAccount = in.readString();
        companyAddress = in.readString();
        phoneNumber = in.readString();
        // Passing the TaxpayInvoiceInfoVO class loader lets the nested object's class be resolved
        // when it is rebuilt.
        taxpayInvoiceInfo = in.readParcelable(TaxpayInvoiceInfoVO.class.getClassLoader());
    }
}
