/*
 * Carries the full detail of one RMA record as a plain mutable holder with no checks in its
 * setters. The record holds process steps, a refund amount, photos, products, gifts, an address,
 * contact strings, int codes and two nested info objects. It crosses process boundaries as a
 * Parcelable: writeToParcel and the protected Parcel constructor handle the fields in one fixed
 * sequence, and CREATOR calls that constructor to rebuild an instance. It also streams to and from
 * JSON: writeJson asks a FieldNameWriter to emit each member name from an int index, and readJson
 * asks a FieldIndexReader to turn each incoming name into an int index that a switch dispatches
 * on. Lists and nested objects go through Gson adapters, while strings and ints are read and
 * written directly on the stream.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import com.android.order.entities.RmaAppAddress;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.ProcessTimeListAdapter;
import o.RmaGiftListAdapter;
import o.RmaPhotoListAdapter;
import o.RmaProductListAdapter;
import o.TypeAdapterHelper;

public class RmaDetailInfoVO implements Parcelable {
    public static final int RETURN = 1;
    public static final int REPLACEMENT = 2;
    public static final int REJECTED = 3;
    /**
     * Rma基本信息
     */
    private RmaBaseInfoVO rmaBaseInfoVO;

    /**
     * rma 处理流程
     */
    private List<ProcessTimeInfo> processTimeList;
    /**
     * 退款金额
     */
    private BigDecimal refundAmt;

    /**
     * RMA图片地址列表
     */
    private List<RmaPhotoInfoVO> rmaPhotoList;

    /**
     * rma产品列表
     */
    private List<RmaProduct> rmaProductsList;

    /**
     * rma 赠品列表
     */
    private List<RmaProduct> rmaGiftsList;
    /**
     * rma 创建时间
     */
    private long createDate;

    /**
     * rma 申请地址
     */
    private RmaAppAddress rmaAppAddress;

    /**
     * 申请原因
     */
    private int repairReason;

    /**
     * 包装状态
     */
    private int packageStatus;

    /**
     * rma 类型
     */
    private int applyType;

    /**
     * Rma状态
     */
    private int status;

    /**
     * 产品退回方式
     */
    private int prdReturnWay;

    /**
     * 联系人姓名
     */
    private String contactBy;

    /**
     * 联系人固话
     */
    private String contactPhone;

    /**
     * 联系人手机
     */
    private String contactMobile;

    /**
     * 问题说明
     */
    private String problemDescription;

    /**
     * 维修凭证
     */
    private int repairCredentials;

    /**
     * 申请原因
     */
    private String repairReasonDis;

    /**
     * 包装状态
     */
    private String packageStatusDis;
    /**
     * 新订单编号
     */
    private String newOrderCode;
    /**
     * 上门取件信息
     */
    private RmaPickUpInfoVO rmaPickUpInfoVO;

    /**
     * Leaves every reference field null and every number 0; readJson can then fill an instance in
     * place, and members absent from the JSON keep these defaults.
     */
    public RmaDetailInfoVO() {
    }

    public RmaBaseInfoVO getRmaBaseInfoVO() {
        return rmaBaseInfoVO;
    }

    public void setRmaBaseInfoVO(RmaBaseInfoVO rmaBaseInfoVO) {
        this.rmaBaseInfoVO = rmaBaseInfoVO;
    }

    public List<ProcessTimeInfo> getProcessTimeList() {
        return processTimeList;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits to that list show
     * up in getProcessTimeList, writeToParcel and writeJson; the other list setters store their
     * lists the same way.
     */
    public void setProcessTimeList(List<ProcessTimeInfo> processTimeList) {
        this.processTimeList = processTimeList;
    }

    public BigDecimal getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public List<RmaPhotoInfoVO> getRmaPhotoList() {
        return rmaPhotoList;
    }

    public void setRmaPhotoList(List<RmaPhotoInfoVO> rmaPhotoList) {
        this.rmaPhotoList = rmaPhotoList;
    }

    public List<RmaProduct> getRmaProductsList() {
        return rmaProductsList;
    }

    public void setRmaProductsList(List<RmaProduct> rmaProductsList) {
        this.rmaProductsList = rmaProductsList;
    }

    public List<RmaProduct> getRmaGiftsList() {
        return rmaGiftsList;
    }

    public void setRmaGiftsList(List<RmaProduct> rmaGiftsList) {
        this.rmaGiftsList = rmaGiftsList;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public RmaAppAddress getRmaAppAddress() {
        return rmaAppAddress;
    }

    public void setRmaAppAddress(RmaAppAddress rmaAppAddress) {
        this.rmaAppAddress = rmaAppAddress;
    }

    public int getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(int repairReason) {
        this.repairReason = repairReason;
    }

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPrdReturnWay() {
        return prdReturnWay;
    }

    public void setPrdReturnWay(int prdReturnWay) {
        this.prdReturnWay = prdReturnWay;
    }

    public String getContactBy() {
        return contactBy;
    }

    public void setContactBy(String contactBy) {
        this.contactBy = contactBy;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public int getRepairCredentials() {
        return repairCredentials;
    }

    public void setRepairCredentials(int repairCredentials) {
        this.repairCredentials = repairCredentials;
    }

    public String getRepairReasonDis() {
        return repairReasonDis;
    }

    public void setRepairReasonDis(String repairReasonDis) {
        this.repairReasonDis = repairReasonDis;
    }

    public String getPackageStatusDis() {
        return packageStatusDis;
    }

    public void setPackageStatusDis(String packageStatusDis) {
        this.packageStatusDis = packageStatusDis;
    }

    public String getNewOrderCode() {
        return newOrderCode;
    }

    public void setNewOrderCode(String newOrderCode) {
        this.newOrderCode = newOrderCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors, which fits since only lists,
        // numbers, strings, a serialized amount and nested Parcelables are written.
        return 0;
    }

    /**
     * Writes fields in a sequence the Parcel constructor reads back one for one; a Parcel has no
     * field names, so adding, dropping or reordering a write without the same change in the
     * constructor shifts every later read onto the wrong data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null list is recorded as a -1 length, which createTypedArrayList turns back into null,
        // so null and empty lists stay distinct across the round trip.
        parcel.writeTypedList(this.processTimeList);
        // BigDecimal is not Parcelable, so the amount travels through Java serialization; a null
        // amount comes back as null.
        parcel.writeSerializable(this.refundAmt);
        parcel.writeTypedList(this.rmaPhotoList);
        parcel.writeTypedList(this.rmaProductsList);
        parcel.writeTypedList(this.rmaGiftsList);
        parcel.writeLong(this.createDate);
        // flags are passed on to the nested Parcelable; a null address is written as a null marker
        // that readParcelable returns as null.
        parcel.writeParcelable(this.rmaAppAddress, flags);
        parcel.writeInt(this.repairReason);
        parcel.writeInt(this.packageStatus);
        parcel.writeInt(this.applyType);
        parcel.writeInt(this.status);
        parcel.writeInt(this.prdReturnWay);
        parcel.writeString(this.contactBy);
        parcel.writeString(this.contactPhone);
        parcel.writeString(this.contactMobile);
        parcel.writeString(this.problemDescription);
        parcel.writeInt(this.repairCredentials);
        parcel.writeString(this.repairReasonDis);
        parcel.writeString(this.packageStatusDis);
        parcel.writeString(this.newOrderCode);
        // The two nested info objects go last, matching the last two reads in the constructor.
        parcel.writeParcelable(this.rmaBaseInfoVO, flags);
        parcel.writeParcelable(this.rmaPickUpInfoVO, flags);
    }

    /**
     * Reached through CREATOR; reads each value in exactly the sequence writeToParcel wrote it, so
     * for example the five ints repairReason, packageStatus, applyType, status and prdReturnWay
     * must stay back to back in both places.
     */
    protected RmaDetailInfoVO(Parcel parcel) {
        this.processTimeList = parcel.createTypedArrayList(ProcessTimeInfo.CREATOR);
        // The cast relies on writeToParcel having placed a BigDecimal or null in this slot.
        this.refundAmt = (BigDecimal) parcel.readSerializable();
        this.rmaPhotoList = parcel.createTypedArrayList(RmaPhotoInfoVO.CREATOR);
        this.rmaProductsList = parcel.createTypedArrayList(RmaProduct.CREATOR);
        this.rmaGiftsList = parcel.createTypedArrayList(RmaProduct.CREATOR);
        this.createDate = parcel.readLong();
        // The class loader of RmaAppAddress is used to locate the concrete class recorded in the
        // parcel; the two nested info objects at the end are read the same way.
        this.rmaAppAddress = (RmaAppAddress) parcel.readParcelable(RmaAppAddress.class.getClassLoader());
        this.repairReason = parcel.readInt();
        this.packageStatus = parcel.readInt();
        this.applyType = parcel.readInt();
        this.status = parcel.readInt();
        this.prdReturnWay = parcel.readInt();
        this.contactBy = parcel.readString();
        this.contactPhone = parcel.readString();
        this.contactMobile = parcel.readString();
        this.problemDescription = parcel.readString();
        this.repairCredentials = parcel.readInt();
        this.repairReasonDis = parcel.readString();
        this.packageStatusDis = parcel.readString();
        this.newOrderCode = parcel.readString();
        // readParcelable is generic, so its result is assigned here without an explicit cast.
        this.rmaBaseInfoVO = parcel.readParcelable(RmaBaseInfoVO.class.getClassLoader());
        this.rmaPickUpInfoVO = parcel.readParcelable(RmaPickUpInfoVO.class.getClassLoader());
    }

    /**
     * Writes this object as a JSON object; field names are resolved by index through the name writer.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        // Members are emitted in the same sequence as writeToParcel, each as an index passed to
        // fieldNameWriter followed by its value.
        writer.beginObject();
        // Each list member follows one pattern: a name index, a fresh type token object for that
        // list type, and an adapter obtained from TypeAdapterHelper for the token and value, which
        // then writes the whole list.
        if (this != this.processTimeList) {
            fieldNameWriter.writeFieldName(writer, 41);
            ProcessTimeListAdapter typeToken = new ProcessTimeListAdapter();
            List<ProcessTimeInfo> processTimeList = this.processTimeList;
            TypeAdapterHelper.adapterForType(gson, typeToken, processTimeList).write(writer, processTimeList);
        }
        if ((Object) this != this.refundAmt) {
            fieldNameWriter.writeFieldName(writer, 836);
            // Single objects are looked up by class literal instead of a type token, since
            // BigDecimal and the nested classes carry no generic parameter.
            Class<BigDecimal> type = BigDecimal.class;
            BigDecimal refundAmt = this.refundAmt;
            TypeAdapterHelper.adapterForClass(gson, type, refundAmt).write(writer, refundAmt);
        }
        if (this != this.rmaPhotoList) {
            fieldNameWriter.writeFieldName(writer, 651);
            RmaPhotoListAdapter typeToken = new RmaPhotoListAdapter();
            List<RmaPhotoInfoVO> rmaPhotoList = this.rmaPhotoList;
            TypeAdapterHelper.adapterForType(gson, typeToken, rmaPhotoList).write(writer, rmaPhotoList);
        }
        if (this != this.rmaProductsList) {
            fieldNameWriter.writeFieldName(writer, 1060);
            RmaProductListAdapter typeToken = new RmaProductListAdapter();
            List<RmaProduct> rmaProductsList = this.rmaProductsList;
            TypeAdapterHelper.adapterForType(gson, typeToken, rmaProductsList).write(writer, rmaProductsList);
        }
        if (this != this.rmaGiftsList) {
            fieldNameWriter.writeFieldName(writer, 830);
            RmaGiftListAdapter typeToken = new RmaGiftListAdapter();
            List<RmaProduct> rmaGiftsList = this.rmaGiftsList;
            TypeAdapterHelper.adapterForType(gson, typeToken, rmaGiftsList).write(writer, rmaGiftsList);
        }
        // createDate is written with no condition, boxed to Long because the adapter lookup and
        // write take an object, with long.class as the declared type.
        fieldNameWriter.writeFieldName(writer, 1092);
        Class<Long> createDateType = long.class;
        Long boxedCreateDate = createDate;
        TypeAdapterHelper.adapterForClass(gson, createDateType, boxedCreateDate).write(writer, boxedCreateDate);
        if ((Object) this != this.rmaAppAddress) {
            fieldNameWriter.writeFieldName(writer, 887);
            Class<RmaAppAddress> type = RmaAppAddress.class;
            RmaAppAddress rmaAppAddress = this.rmaAppAddress;
            TypeAdapterHelper.adapterForClass(gson, type, rmaAppAddress).write(writer, rmaAppAddress);
        }
        // The int codes are written as JSON numbers straight on the writer without any adapter,
        // and always appear, so a code that was never set goes out as 0.
        fieldNameWriter.writeFieldName(writer, 316);
        writer.value(Integer.valueOf(repairReason));
        fieldNameWriter.writeFieldName(writer, 536);
        writer.value(Integer.valueOf(packageStatus));
        fieldNameWriter.writeFieldName(writer, 104);
        writer.value(Integer.valueOf(applyType));
        fieldNameWriter.writeFieldName(writer, 401);
        writer.value(Integer.valueOf(status));
        fieldNameWriter.writeFieldName(writer, 764);
        writer.value(Integer.valueOf(prdReturnWay));
        // Strings also go straight to the writer as JSON string values rather than through an
        // adapter.
        if ((Object) this != contactBy) {
            fieldNameWriter.writeFieldName(writer, 278);
            writer.value(contactBy);
        }
        if ((Object) this != contactPhone) {
            fieldNameWriter.writeFieldName(writer, 766);
            writer.value(contactPhone);
        }
        if ((Object) this != contactMobile) {
            fieldNameWriter.writeFieldName(writer, 16);
            writer.value(contactMobile);
        }
        if ((Object) this != problemDescription) {
            fieldNameWriter.writeFieldName(writer, 1183);
            writer.value(problemDescription);
        }
        // repairCredentials is the one int placed among the strings, matching its slot in the
        // parcel sequence.
        fieldNameWriter.writeFieldName(writer, 344);
        writer.value(Integer.valueOf(repairCredentials));
        if ((Object) this != repairReasonDis) {
            fieldNameWriter.writeFieldName(writer, 46);
            writer.value(repairReasonDis);
        }
        if ((Object) this != packageStatusDis) {
            fieldNameWriter.writeFieldName(writer, 1017);
            writer.value(packageStatusDis);
        }
        if ((Object) this != newOrderCode) {
            fieldNameWriter.writeFieldName(writer, 385);
            writer.value(newOrderCode);
        }
        // The nested info objects close the object, again written through adapters looked up by
        // class.
        if ((Object) this != this.rmaBaseInfoVO) {
            fieldNameWriter.writeFieldName(writer, 727);
            Class<RmaBaseInfoVO> type = RmaBaseInfoVO.class;
            RmaBaseInfoVO rmaBaseInfoVO = this.rmaBaseInfoVO;
            TypeAdapterHelper.adapterForClass(gson, type, rmaBaseInfoVO).write(writer, rmaBaseInfoVO);
        }
        if ((Object) this != this.rmaPickUpInfoVO) {
            fieldNameWriter.writeFieldName(writer, 284);
            Class<RmaPickUpInfoVO> type = RmaPickUpInfoVO.class;
            RmaPickUpInfoVO rmaPickUpInfoVO = this.rmaPickUpInfoVO;
            TypeAdapterHelper.adapterForClass(gson, type, rmaPickUpInfoVO).write(writer, rmaPickUpInfoVO);
        }
        writer.endObject();
    }

    /**
     * Reads a JSON object into this instance; each name is mapped to a field index by the index reader.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        // Expects the reader positioned at the start of an object; each outer iteration consumes
        // one member name and its value, and members may arrive in any order.
        reader.beginObject();
        nextField: while (reader.hasNext()) {
            // Consumes the member name and yields the int that the switch below matches on; names
            // whose index has no case fall to default.
            int fieldIndex = fieldIndexReader.readFieldIndex(reader);
            // The body runs once per member: every case either continues the outer loop after
            // consuming a value or breaks out to the nextNull call below.
            while (true) {
                int hasValue;
                // Peeking does not consume, so each case can still read the value or the null
                // token itself.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                switch (fieldIndex) {
                    // List members are read whole by the Gson adapter for the list's type token; a
                    // JSON null sets the field to null and the null token is then consumed below.
                    case 20:
                        if (hasValue != 0) {
                            rmaPhotoList = (List) gson.getAdapter(new RmaPhotoListAdapter()).read(reader);
                            continue nextField;
                        }
                        rmaPhotoList = null;
                        break;
                    case 87:
                        if (hasValue != 0) {
                            rmaGiftsList = (List) gson.getAdapter(new RmaGiftListAdapter()).read(reader);
                            continue nextField;
                        }
                        rmaGiftsList = null;
                        break;
                    case 104:
                        if (hasValue != 0) {
                            rmaPickUpInfoVO = (RmaPickUpInfoVO) gson.getAdapter(RmaPickUpInfoVO.class).read(reader);
                            continue nextField;
                        }
                        rmaPickUpInfoVO = null;
                        break;
                    // These indexes are accepted but their values, of any type including null, are
                    // discarded without touching a field.
                    case 138:
                    case 455:
                    case 690:
                    case 983:
                        reader.skipValue();
                        continue nextField;
                    // String members take a boolean token as its text, so true becomes "true"; any
                    // other token goes to nextString, which also turns a number such as 12 into
                    // "12" but throws IllegalStateException for an object or array.
                    case 158:
                        if (hasValue != 0) {
                            newOrderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        newOrderCode = null;
                        break;
                    case 258:
                        if (hasValue != 0) {
                            contactBy = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        contactBy = null;
                        break;
                    case 300:
                        if (hasValue != 0) {
                            packageStatusDis = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        packageStatusDis = null;
                        break;
                    // A null createDate leaves the current value in place rather than zeroing it,
                    // since a long cannot hold null; every int case below does the same.
                    case 408:
                        if (hasValue != 0) {
                            createDate = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            continue nextField;
                        }
                        break;
                    case 409:
                        if (hasValue != 0) {
                            rmaBaseInfoVO = (RmaBaseInfoVO) gson.getAdapter(RmaBaseInfoVO.class).read(reader);
                            continue nextField;
                        }
                        rmaBaseInfoVO = null;
                        break;
                    case 416:
                        if (hasValue != 0) {
                            contactPhone = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        contactPhone = null;
                        break;
                    case 434:
                        if (hasValue != 0) {
                            repairReasonDis = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        repairReasonDis = null;
                        break;
                    // nextInt accepts a number or numeric string that fits an int exactly: 3, "3"
                    // and 3.0 all give 3, while 3.5 or "abc" throw NumberFormatException, which is
                    // rethrown here as Gson's JsonSyntaxException.
                    case 481:
                        if (hasValue != 0) {
                            try {
                                applyType = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 546:
                        if (hasValue != 0) {
                            try {
                                prdReturnWay = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 629:
                        if (hasValue != 0) {
                            refundAmt = (BigDecimal) gson.getAdapter(BigDecimal.class).read(reader);
                            continue nextField;
                        }
                        refundAmt = null;
                        break;
                    case 663:
                        if (hasValue != 0) {
                            contactMobile = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        contactMobile = null;
                        break;
                    case 667:
                        if (hasValue != 0) {
                            problemDescription = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        problemDescription = null;
                        break;
                    case 714:
                        if (hasValue != 0) {
                            rmaProductsList = (List) gson.getAdapter(new RmaProductListAdapter()).read(reader);
                            continue nextField;
                        }
                        rmaProductsList = null;
                        break;
                    case 752:
                        if (hasValue != 0) {
                            try {
                                repairReason = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 808:
                        if (hasValue != 0) {
                            processTimeList = (List) gson.getAdapter(new ProcessTimeListAdapter()).read(reader);
                            continue nextField;
                        }
                        processTimeList = null;
                        break;
                    case 888:
                        if (hasValue != 0) {
                            try {
                                status = reader.nextInt();
                                // The amount is decoded by Gson's BigDecimal adapter rather than
                                // by a reader call, so a quoted or unquoted number both work.
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 907:
                        if (hasValue != 0) {
                            rmaAppAddress = (RmaAppAddress) gson.getAdapter(RmaAppAddress.class).read(reader);
                            continue nextField;
                        }
                        rmaAppAddress = null;
                        break;
                    case 948:
                        if (hasValue != 0) {
                            try {
                                repairCredentials = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 1054:
                        if (hasValue != 0) {
                            try {
                                packageStatus = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    // Indexes with no case are skipped, so extra members in the JSON are ignored
                    // instead of failing the read.
                    default:
                        reader.skipValue();
                        continue nextField;
                }
                // Reached only after a null value; consumes that null token so the next hasNext
                // and readFieldIndex see a name rather than a leftover value.
                reader.nextNull();
                break;
            }
        }
        // Consumes the closing brace; fields with no member in the JSON keep whatever they held
        // before the call.
        reader.endObject();
    }

    /**
     * Required by Parcelable for rebuilding instances and typed arrays; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<RmaDetailInfoVO> CREATOR = new Creator<RmaDetailInfoVO>() {
        @Override
        public RmaDetailInfoVO createFromParcel(Parcel source) {
            return new RmaDetailInfoVO(source);
        }

        @Override
        public RmaDetailInfoVO[] newArray(int size) {
            return new RmaDetailInfoVO[size];
        }
    };
}
