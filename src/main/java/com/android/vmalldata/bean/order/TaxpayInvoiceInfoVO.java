/*
 * Holds the taxpayer data for an invoice and carries it between Android components as a
 * Parcelable. This covers the taxpayer id, registered address and phone, bank details, the
 * receiving person's address and contact, pan, gstn and email. An object is either built from a
 * BaseVatInvoice, which fills only five of the fields, or rebuilt from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor handle all sixteen string fields in the same order. The
 * class declares no no-argument constructor, so every instance starts from one of those two paths.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxpayInvoiceInfoVO implements Parcelable {
  private String taxpayerId;
  private String regAddress;
  private String regTelephone;
  private String bank;
  private String bankAccount;
  private String checkTaker;
  private String takerProvince;
  private String takerCity;
  private String takerDistrict;
  private String takerStreet;
  private String takerAddress;
  private String takerMobile;
  private String takerZipcode;
  private String pan;
  private String gstn;
  private String email;

  public String getTaxpayerId() {
    return this.taxpayerId;
  }

  public void setTaxpayerId(String taxpayerId) {
    this.taxpayerId = taxpayerId;
  }

  public String getRegAddress() {
    return this.regAddress;
  }

  public void setRegAddress(String regAddress) {
    this.regAddress = regAddress;
  }

  public String getRegTelephone() {
    return this.regTelephone;
  }

  public void setRegTelephone(String regTelephone) {
    this.regTelephone = regTelephone;
  }

  public String getBank() {
    return this.bank;
  }

  public void setBank(String bank) {
    this.bank = bank;
  }

  public String getBankAccount() {
    return this.bankAccount;
  }

  public void setBankAccount(String bankAccount) {
    this.bankAccount = bankAccount;
  }

  public String getCheckTaker() {
    return this.checkTaker;
  }

  public void setCheckTaker(String checkTaker) {
    this.checkTaker = checkTaker;
  }

  public String getTakerProvince() {
    return this.takerProvince;
  }

  public void setTakerProvince(String takerProvince) {
    this.takerProvince = takerProvince;
  }

  public String getTakerCity() {
    return this.takerCity;
  }

  public void setTakerCity(String takerCity) {
    this.takerCity = takerCity;
  }

  public String getTakerDistrict() {
    return this.takerDistrict;
  }

  public void setTakerDistrict(String takerDistrict) {
    this.takerDistrict = takerDistrict;
  }

  public String getTakerStreet() {
    return this.takerStreet;
  }

  public void setTakerStreet(String takerStreet) {
    this.takerStreet = takerStreet;
  }

  public String getTakerAddress() {
    return this.takerAddress;
  }

  public void setTakerAddress(String takerAddress) {
    this.takerAddress = takerAddress;
  }

  public String getTakerMobile() {
    return this.takerMobile;
  }

  public void setTakerMobile(String takerMobile) {
    this.takerMobile = takerMobile;
  }

  public String getTakerZipcode() {
    return this.takerZipcode;
  }

  public void setTakerZipcode(String takerZipcode) {
    this.takerZipcode = takerZipcode;
  }

  public String getPan() {
    return this.pan;
  }

  public void setPan(String pan) {
    this.pan = pan;
  }

  public String getGstn() {
    return this.gstn;
  }

  public void setGstn(String gstn) {
    this.gstn = gstn;
  }

  public String getEmail() {
    return this.email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Copies only gstn, pan, registered address, mobile and email from the invoice. The other eleven
   * fields stay null. A null vatInvoice throws NullPointerException at the first getter call.
   */
  public TaxpayInvoiceInfoVO(BaseVatInvoice vatInvoice) {
    this.gstn = vatInvoice.getGstn();
    this.pan = vatInvoice.getPan();
    this.regAddress = vatInvoice.getRegisteredAddress();
    // The invoice's mobile number becomes regTelephone here, not takerMobile. takerMobile stays
    // null on this path.
    this.regTelephone = vatInvoice.getMobile();
    this.email = vatInvoice.getEmail();
  }

  /**
   * Returns 0 because the object holds only strings and no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Writes all sixteen fields as strings in declaration order. A field added to the class must be
   * written and read at the same position in both this method and the Parcel constructor, or every
   * later field is shifted on read.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.taxpayerId);
    parcel.writeString(this.regAddress);
    parcel.writeString(this.regTelephone);
    parcel.writeString(this.bank);
    parcel.writeString(this.bankAccount);
    parcel.writeString(this.checkTaker);
    parcel.writeString(this.takerProvince);
    parcel.writeString(this.takerCity);
    parcel.writeString(this.takerDistrict);
    parcel.writeString(this.takerStreet);
    parcel.writeString(this.takerAddress);
    parcel.writeString(this.takerMobile);
    parcel.writeString(this.takerZipcode);
    parcel.writeString(this.pan);
    parcel.writeString(this.gstn);
    parcel.writeString(this.email);
  }

  /**
   * Protected and reached through CREATOR. It reads fields back in the order writeToParcel wrote
   * them. A null written for any field reads back as null.
   */
  protected TaxpayInvoiceInfoVO(Parcel parcel) {
    this.taxpayerId = parcel.readString();
    this.regAddress = parcel.readString();
    this.regTelephone = parcel.readString();
    this.bank = parcel.readString();
    this.bankAccount = parcel.readString();
    this.checkTaker = parcel.readString();
    this.takerProvince = parcel.readString();
    this.takerCity = parcel.readString();
    this.takerDistrict = parcel.readString();
    this.takerStreet = parcel.readString();
    this.takerAddress = parcel.readString();
    this.takerMobile = parcel.readString();
    this.takerZipcode = parcel.readString();
    this.pan = parcel.readString();
    this.gstn = parcel.readString();
    this.email = parcel.readString();
  }

  /**
   * Android needs this static CREATOR to rebuild the object from a Parcel. createFromParcel
   * delegates to the protected constructor above.
   */
  public static final Parcelable.Creator<TaxpayInvoiceInfoVO> CREATOR = new Parcelable.Creator<TaxpayInvoiceInfoVO>() {
    public final TaxpayInvoiceInfoVO createFromParcel(Parcel source) {
      return new TaxpayInvoiceInfoVO(source);
    }

    // Returns an array of the requested size whose slots are all null. The caller fills them.
    public final TaxpayInvoiceInfoVO[] newArray(int size) {
      return new TaxpayInvoiceInfoVO[size];
    }
  };
}
