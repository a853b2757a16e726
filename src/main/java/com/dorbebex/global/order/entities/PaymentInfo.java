/*
 * Carries one payment record of an order in seventeen String, int and double fields, and converts
 * it to and from an Android Parcel and a JSON object. The Parcel methods work by position, so
 * every slot must keep the same order and the same read/write type on both sides. writeJson emits
 * members under names that FieldNameWriter produces from numeric codes, and routes double fields
 * through an adapter obtained for the supplied Gson. readJson maps each member name to an index
 * with FieldIndexReader, parses the value according to the target field's type, and skips members
 * it does not recognise.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class PaymentInfo implements Parcelable {

  /*** 用户ID */
  private String userId;
  /*** 订单编号 */
  private String orderCode;
  /*** 支付类型 */
  private String paymentType;
  /*** 支付方式 */
  private String paymentMethod;
  /*** 支付金额 */
  private double paymentAmount;
  /*** 支付单号 */
  private String paymentNo;
  /*** 交易流水号 */
  private String tradeSerialNumber;
  /*** 支付时间 */
  private String paymentTime;
  /*** 支付渠道 */
  private int paymentChannel;
  /*** 导购ID */
  private int salesId;
  /*** 银行编码cmbcono */
  private String cmbCono;
  /*** 分期期数 */
  private int creditNum;
  /*** 分期费率 */
  private double creditRate;
  /*** 商户承担百分比 */
  private double creditSellerPercent;
  /*** 聚合订单号 */
  private String uniOrderCode;
  /*** 聚合支付金额 */
  private double uniPaymentAmount;
  /*** 通道成本 */
  private double paymentFee;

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

  public String getPaymentType() {
    return paymentType;
  }

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  public String getPaymentMethod() {
    return paymentMethod;
  }

  public void setPaymentMethod(String paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public double getPaymentAmount() {
    return paymentAmount;
  }

  public void setPaymentAmount(double paymentAmount) {
    this.paymentAmount = paymentAmount;
  }

  public String getPaymentNo() {
    return paymentNo;
  }

  public void setPaymentNo(String paymentNo) {
    this.paymentNo = paymentNo;
  }

  public String getTradeSerialNumber() {
    return tradeSerialNumber;
  }

  public void setTradeSerialNumber(String tradeSerialNumber) {
    this.tradeSerialNumber = tradeSerialNumber;
  }

  public String getPaymentTime() {
    return paymentTime;
  }

  public void setPaymentTime(String paymentTime) {
    this.paymentTime = paymentTime;
  }

  public int getPaymentChannel() {
    return paymentChannel;
  }

  public void setPaymentChannel(int paymentChannel) {
    this.paymentChannel = paymentChannel;
  }

  public int getSalesId() {
    return salesId;
  }

  public void setSalesId(int salesId) {
    this.salesId = salesId;
  }

  public String getCmbCono() {
    return cmbCono;
  }

  public void setCmbCono(String cmbCono) {
    this.cmbCono = cmbCono;
  }

  public int getCreditNum() {
    return creditNum;
  }

  public void setCreditNum(int creditNum) {
    this.creditNum = creditNum;
  }

  public double getCreditRate() {
    return creditRate;
  }

  public void setCreditRate(double creditRate) {
    this.creditRate = creditRate;
  }

  public double getCreditSellerPercent() {
    return creditSellerPercent;
  }

  public void setCreditSellerPercent(double creditSellerPercent) {
    this.creditSellerPercent = creditSellerPercent;
  }

  public String getUniOrderCode() {
    return uniOrderCode;
  }

  public void setUniOrderCode(String uniOrderCode) {
    this.uniOrderCode = uniOrderCode;
  }

  public double getUniPaymentAmount() {
    return uniPaymentAmount;
  }

  public void setUniPaymentAmount(double uniPaymentAmount) {
    this.uniPaymentAmount = uniPaymentAmount;
  }

  public double getPaymentFee() {
    return paymentFee;
  }

  public void setPaymentFee(double paymentFee) {
    this.paymentFee = paymentFee;
  }

  @Override
  public int describeContents() {
    // Only strings and numbers are written, so no special content such as file descriptors is
    // flagged.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes seventeen values in a fixed order and a fixed type per slot, starting with four
    // Strings and then a double. The constructor below must read each slot in the same position
    // with the matching method; reading a double where a String was written throws off every later
    // field.
    dest.writeString(this.userId);
    dest.writeString(this.orderCode);
    dest.writeString(this.paymentType);
    dest.writeString(this.paymentMethod);
    dest.writeDouble(this.paymentAmount);
    dest.writeString(this.paymentNo);
    dest.writeString(this.tradeSerialNumber);
    dest.writeString(this.paymentTime);
    dest.writeInt(this.paymentChannel);
    dest.writeInt(this.salesId);
    dest.writeString(this.cmbCono);
    dest.writeInt(this.creditNum);
    dest.writeDouble(this.creditRate);
    dest.writeDouble(this.creditSellerPercent);
    dest.writeString(this.uniOrderCode);
    dest.writeDouble(this.uniPaymentAmount);
    dest.writeDouble(this.paymentFee);
  }

  public PaymentInfo() {
  }

  protected PaymentInfo(Parcel in) {
    // Mirrors writeToParcel slot by slot. Parcel.writeString accepts null and readString returns
    // null for it, so null String fields survive the round trip; ints and doubles come back
    // unchanged.
    this.userId = in.readString();
    this.orderCode = in.readString();
    this.paymentType = in.readString();
    this.paymentMethod = in.readString();
    this.paymentAmount = in.readDouble();
    this.paymentNo = in.readString();
    this.tradeSerialNumber = in.readString();
    this.paymentTime = in.readString();
    this.paymentChannel = in.readInt();
    this.salesId = in.readInt();
    this.cmbCono = in.readString();
    this.creditNum = in.readInt();
    this.creditRate = in.readDouble();
    this.creditSellerPercent = in.readDouble();
    this.uniOrderCode = in.readString();
    this.uniPaymentAmount = in.readDouble();
    this.paymentFee = in.readDouble();
  }

  /**
   * Android uses createFromParcel to rebuild a PaymentInfo from a Parcel and newArray to allocate
   * a PaymentInfo array of the given size, its elements all null.
   */
  public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
    @Override
    public PaymentInfo createFromParcel(Parcel source) {
      return new PaymentInfo(source);
    }

    @Override
    public PaymentInfo[] newArray(int size) {
      return new PaymentInfo[size];
    }
  };

  public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
    // Members are written in field declaration order; readJson below matches members by name, so a
    // reader built the same way does not depend on this order.
    out.beginObject();
    if((Object) this!=userId){
      fieldNameWriter.writeFieldName(out, 126);
      // A null String is passed to JsonWriter.value(String), which handles it as nullValue instead
      // of failing.
      out.value(userId);
    }

    if((Object) this!=orderCode){
      fieldNameWriter.writeFieldName(out, 1166);
      out.value(orderCode);
    }

    if((Object) this!=paymentType){
      fieldNameWriter.writeFieldName(out, 1016);
      out.value(paymentType);
    }

    if((Object) this!=paymentMethod){
      fieldNameWriter.writeFieldName(out, 1136);
      out.value(paymentMethod);
    }

      fieldNameWriter.writeFieldName(out, 495);
      // Double fields go through the adapter that TypeAdapterHelper.adapterFor returns for this
      // Gson and double.class, so that adapter decides how the number is written; int fields use
      // JsonWriter.value directly.
      TypeAdapterHelper.adapterFor(gson, double.class, paymentAmount).write(out, paymentAmount);

    if((Object) this!=paymentNo){
      fieldNameWriter.writeFieldName(out, 361);
      out.value(paymentNo);
    }

    if((Object) this!=tradeSerialNumber){
      fieldNameWriter.writeFieldName(out, 860);
      out.value(tradeSerialNumber);
    }

    if((Object) this!=paymentTime){
      fieldNameWriter.writeFieldName(out, 682);
      out.value(paymentTime);
    }

      fieldNameWriter.writeFieldName(out, 193);
      // Int fields are always written, 0 included, boxed with Integer.valueOf so the Number
      // overload of JsonWriter.value is used.
      out.value(Integer.valueOf(paymentChannel));

      fieldNameWriter.writeFieldName(out, 61);
      out.value(Integer.valueOf(salesId));

    if((Object) this!=cmbCono){
      fieldNameWriter.writeFieldName(out, 185);
      out.value(cmbCono);
    }

      fieldNameWriter.writeFieldName(out, 987);
      out.value(Integer.valueOf(creditNum));

      fieldNameWriter.writeFieldName(out, 642);
      // creditRate, creditSellerPercent, uniPaymentAmount and paymentFee follow the same double
      // path as paymentAmount, each through its own adapterFor call with the field's current
      // value.
      TypeAdapterHelper.adapterFor(gson, double.class, creditRate).write(out, creditRate);

      fieldNameWriter.writeFieldName(out, 1081);
      TypeAdapterHelper.adapterFor(gson, double.class, creditSellerPercent).write(out, creditSellerPercent);

    if((Object) this!=uniOrderCode){
      fieldNameWriter.writeFieldName(out, 352);
      out.value(uniOrderCode);
    }

      fieldNameWriter.writeFieldName(out, 117);
      TypeAdapterHelper.adapterFor(gson, double.class, uniPaymentAmount).write(out, uniPaymentAmount);

      fieldNameWriter.writeFieldName(out, 897);
      TypeAdapterHelper.adapterFor(gson, double.class, paymentFee).write(out, paymentFee);

    out.endObject();
  }

  public final void readJson(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
    // Members may arrive in any order, and each is matched by the index FieldIndexReader returns.
    // The case numbers differ from the write codes: orderCode is written with 1166 but matched
    // here as 66.
    jsonReader.beginObject();
    fields:
    while (jsonReader.hasNext()) {
      int readFieldIndex = fieldIndexReader.readFieldIndex(jsonReader);
      while (true) {
        // peekIsNotNull is computed before the switch, so every branch sees the same token type.
        boolean peekIsNotNull = jsonReader.peek() != JsonToken.NULL;
        switch (readFieldIndex) {
        case 66: {
          if (peekIsNotNull) {
            // nextString accepts a STRING or NUMBER token, so 42 becomes "42". A BOOLEAN token is
            // turned into "true" or "false" instead, and an object or array makes nextString
            // throw.
            orderCode = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            // Unlike the int and double fields, a JSON null sets a String field to null after
            // nextNull consumes the token.
            orderCode = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 94: {
          if (peekIsNotNull) {
            // Reached only for a non-null token; the value is read with the Double adapter from
            // gson, then cast and unboxed into the primitive field.
            uniPaymentAmount = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
            continue fields;
          } else {
            // For double and int fields, a null token is consumed and the field keeps its previous
            // value, 0.0 or 0 on a new object.
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 296: {
          if (peekIsNotNull) {
            paymentTime = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            paymentTime = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 523: {
          if (peekIsNotNull) {
            cmbCono = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            cmbCono = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 686: {
          if (peekIsNotNull) {
            try {
              // nextInt accepts a quoted integer such as "6". A non-integral value such as 3.5
              // raises NumberFormatException, rethrown as JsonSyntaxException.
              creditNum = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 705: {
          if (peekIsNotNull) {
            paymentType = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            paymentType = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 729: {
          if (peekIsNotNull) {
            try {
              paymentChannel = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 762: {
          if (peekIsNotNull) {
            // userId, tradeSerialNumber, uniOrderCode, paymentMethod and paymentNo use the same
            // string rules: a boolean becomes its text form and a null clears the field.
            userId = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            userId = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 763: {
          if (peekIsNotNull) {
            tradeSerialNumber = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            tradeSerialNumber = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 817: {
          if (peekIsNotNull) {
            creditSellerPercent = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
            continue fields;
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 968: {
          if (peekIsNotNull) {
            creditRate = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
            continue fields;
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 1007: {
          if (peekIsNotNull) {
            uniOrderCode = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            uniOrderCode = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 1091: {
          if (peekIsNotNull) {
            paymentFee = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
            continue fields;
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 1107: {
          if (peekIsNotNull) {
            paymentMethod = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            paymentMethod = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 1143: {
          if (peekIsNotNull) {
            // paymentAmount, creditRate, creditSellerPercent and paymentFee parse the same way as
            // uniPaymentAmount, so a quoted or malformed number is handled by gson's Double
            // adapter.
            paymentAmount = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
            continue fields;
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 1170: {
          if (peekIsNotNull) {
            paymentNo = jsonReader.peek() != JsonToken.BOOLEAN? jsonReader.nextString(): Boolean.toString(jsonReader.nextBoolean());
            continue fields;
          } else {
            paymentNo = null;
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 1202: {
          if (peekIsNotNull) {
            try {
              // salesId and paymentChannel follow the same int rules as creditNum, failing the
              // whole read on a non-integral value.
              salesId = jsonReader.nextInt();
              continue fields;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          } else {
            jsonReader.nextNull();
          }
          continue fields;
        }
        case 983:{
          // Index 983 is discarded the same way as an unmatched index, by skipping the whole
          // value, nested structures included.
          jsonReader.skipValue();
          continue fields;
        }
        default: {
          jsonReader.skipValue();
          continue fields;
        }
        }
      }
    }
    // Closes the object only after every member has been read, nulled or skipped by the branches
    // above, so the reader ends positioned after this object.
    jsonReader.endObject();
  }

}
