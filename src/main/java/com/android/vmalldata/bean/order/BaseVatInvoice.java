/*
 * Holds the buyer's VAT invoice details and passes them between components as a Parcelable. One
 * instance carries two parallel field sets: gstn, pan and mobile are filled when
 * CommonUtils.isIndia() is true, and taxpayerIdentityNum, bankAccount and registeredTelephone are
 * filled otherwise. getGstn, getPan and getMobile read whichever set matches that same check. Data
 * comes in through setBusinessInvoiceData, setInvoiceFromLast or the plain setters, and
 * getReqVatInvoice builds a separate copy with invoicePurpose cut at its first colon. Parcel
 * writing and the Parcel constructor walk all fourteen fields in the same fixed order.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.vmalldata.utils.CommonUtils;

public class BaseVatInvoice implements Parcelable {
    private String companyName;
    private String registeredAddress;
    private String mobile;
    private String pan;
    private String gstn;
    private String email;
    private String userId;
    private String orderCode;

    /**
     * Fields used when CommonUtils.isIndia() is false; in that case getGstn, getPan and getMobile
     * return taxpayerIdentityNum, bankAccount and registeredTelephone.
     */
    private String taxpayerIdentityNum;
    private String registeredTelephone;
    private String depositBank;
    private String bankAccount;
    private String invoicePurpose;

    private String regNumber;

    /**
     * Builds a new instance by copying the raw fields rather than going through the
     * region-switching getters, so both the India and non-India sets are carried over unchanged;
     * only invoicePurpose is altered.
     */
    public BaseVatInvoice getReqVatInvoice() {
        BaseVatInvoice baseVatInvoice = new BaseVatInvoice();
        baseVatInvoice.setMobile(this.mobile);
        baseVatInvoice.setPan(this.pan);
        baseVatInvoice.setGstn(this.gstn);
        baseVatInvoice.setEmail(this.email);
        baseVatInvoice.setCompanyName(this.companyName);
        baseVatInvoice.setRegisteredAddress(this.registeredAddress);
        baseVatInvoice.setUserId(this.userId);
        baseVatInvoice.setOrderCode(this.orderCode);
        baseVatInvoice.setTaxpayerIdentityNum(this.taxpayerIdentityNum);
        baseVatInvoice.setRegisteredTelephone(this.registeredTelephone);
        baseVatInvoice.setDepositBank(this.depositBank);
        baseVatInvoice.setBankAccount(this.bankAccount);
        // Keeps only the text before the first colon, so "A1:Office use" becomes "A1"; a value
        // with no colon is copied whole.
        if (!TextUtils.isEmpty(invoicePurpose)) {
            baseVatInvoice.setInvoicePurpose(invoicePurpose.indexOf(":") != -1 ?
                     invoicePurpose.substring(0, invoicePurpose.indexOf(":")) : invoicePurpose);
        } else {
            // Null or empty values are passed through as they are, so an empty string stays empty
            // and null stays null.
            baseVatInvoice.setInvoicePurpose(this.invoicePurpose);
        }
        baseVatInvoice.setRegNumber(this.regNumber);
        return baseVatInvoice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    /**
     * Returns mobile when CommonUtils.isIndia() is true and registeredTelephone otherwise, so a
     * value set through setMobile is not returned outside that case.
     */
    public String getMobile() {
        if (CommonUtils.isIndia())
            return mobile;
        else
            return registeredTelephone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Uses the same switch as getMobile: pan when CommonUtils.isIndia() is true, otherwise
     * bankAccount, which is where setBusinessInvoiceData stores its pan argument in that branch.
     */
    public String getPan() {
        if (CommonUtils.isIndia())
            return pan;
        else
            return bankAccount;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * Returns gstn when CommonUtils.isIndia() is true, otherwise taxpayerIdentityNum.
     */
    public String getGstn() {
        if (CommonUtils.isIndia())
            return gstn;
        else
            return taxpayerIdentityNum;
    }

    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTaxpayerIdentityNum() {
        return taxpayerIdentityNum;
    }

    public void setTaxpayerIdentityNum(String taxpayerIdentityNum) {
        this.taxpayerIdentityNum = taxpayerIdentityNum;
    }

    public String getRegisteredTelephone() {
        return registeredTelephone;
    }

    public void setRegisteredTelephone(String registeredTelephone) {
        this.registeredTelephone = registeredTelephone;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getInvoicePurpose() {
        return invoicePurpose;
    }

    public void setInvoicePurpose(String invoicePurpose) {
        this.invoicePurpose = invoicePurpose;
    }

    public String getRegNumber() {
        return this.regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    /**
     * @param gstn                印度-GSTIN-税务证号
     * @param pan                 印度-PAN-PAN卡号    其他地区-BankAccount-银行账号
     * @param name                所在单位
     * @param address             所在地址
     * @param mobile              印度-Mobile-电话号码  其他地区-RegisteredTelephone-电话号码
     * @param mail                邮箱
     * @param regNumber           regNumber
     * @param taxpayerIdentityNum 其他地区-纳税人证号
     * @param invoicePurpose      其他地区-发票用途
     */
    public void setBusinessInvoiceData(String gstn, String pan, String name, String address,
                                       String mobile, String mail, String regNumber, String taxpayerIdentityNum,
                                       String invoicePurpose) {
        // Each branch writes only its own region's fields and leaves the other set untouched. The
        // India branch ignores regNumber, taxpayerIdentityNum and invoicePurpose. The other branch
        // stores pan into bankAccount and mobile into registeredTelephone, and ignores gstn.
        if (CommonUtils.isIndia()) {
            this.gstn = gstn;
            this.pan = pan;
            this.companyName = name;
            this.registeredAddress = address;
            this.mobile = mobile;
            this.email = mail;
        } else {
            this.taxpayerIdentityNum = taxpayerIdentityNum;
            this.bankAccount = pan;
            this.companyName = name;
            this.registeredAddress = address;
            this.registeredTelephone = mobile;
            this.email = mail;
            this.regNumber = regNumber;
            this.invoicePurpose = invoicePurpose;
        }
    }

    /**
     * Fills the invoice from a TaxpayInvoiceInfoVO, with the company name passed separately.
     * vo.getGstn and vo.getPan feed gstn and pan, or taxpayerIdentityNum and bankAccount outside
     * the India case.
     */
    public void setInvoiceFromLast(TaxpayInvoiceInfoVO vo, String name) {
        if (CommonUtils.isIndia()) {
            this.gstn = vo.getGstn();
            this.pan = vo.getPan();
            this.companyName = name;
            this.registeredAddress = vo.getRegAddress();
            this.mobile = vo.getRegTelephone();
            this.email = vo.getEmail();
        } else {
            // This branch leaves email, regNumber and invoicePurpose as they were.
            this.taxpayerIdentityNum = vo.getGstn();
            this.bankAccount = vo.getPan();
            this.companyName = name;
            this.registeredAddress = vo.getRegAddress();
            this.registeredTelephone = vo.getRegTelephone();
        }
    }

    /**
     * Rebuilds instances through the protected Parcel constructor below.
     */
    public static final Creator<BaseVatInvoice> CREATOR = new Creator<BaseVatInvoice>() {
        @Override
        public BaseVatInvoice createFromParcel(Parcel source) {
            return new BaseVatInvoice(source);
        }

        @Override
        public BaseVatInvoice[] newArray(int size) {
            return new BaseVatInvoice[size];
        }
    };

    public BaseVatInvoice() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout; the Parcel constructor must read the
        // same fields in the same order, or values land in the wrong fields.
        dest.writeString(this.companyName);
        dest.writeString(this.registeredAddress);
        dest.writeString(this.mobile);
        dest.writeString(this.pan);
        dest.writeString(this.gstn);
        dest.writeString(this.email);
        dest.writeString(this.userId);
        dest.writeString(this.orderCode);
        dest.writeString(this.taxpayerIdentityNum);
        dest.writeString(this.registeredTelephone);
        dest.writeString(this.depositBank);
        dest.writeString(this.bankAccount);
        dest.writeString(this.invoicePurpose);
        dest.writeString(this.regNumber);
    }

    /**
     * Reads in exactly the sequence writeToParcel wrote, starting with companyName and ending with
     * regNumber.
     */
    protected BaseVatInvoice(Parcel in) {
        this.companyName = in.readString();
        this.registeredAddress = in.readString();
        this.mobile = in.readString();
        this.pan = in.readString();
        this.gstn = in.readString();
        this.email = in.readString();
        this.userId = in.readString();
        this.orderCode = in.readString();
        this.taxpayerIdentityNum = in.readString();
        this.registeredTelephone = in.readString();
        this.depositBank = in.readString();
        this.bankAccount = in.readString();
        this.invoicePurpose = in.readString();
        this.regNumber = in.readString();
    }
}
