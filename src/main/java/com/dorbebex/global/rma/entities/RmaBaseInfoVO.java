/*
 * Holds the basic data of one RMA request: identifying codes, several int status and type codes,
 * free text, two addresses, a product list, an apply timestamp and carrier details. It moves as a
 * Parcel, where writeToParcel and the protected constructor must walk the nineteen fields in one
 * fixed order. It also moves as JSON through writeFields and readFields, which name each field by
 * a numeric index handled by FieldNameWriter and FieldIndexReader. The nested RmaAppAddress values
 * and the RmaProduct list are handed to their own Parcel creators and Gson adapters. When reading
 * JSON, a null leaves int and long fields unchanged but sets object and string fields to null.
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
import java.util.List;

import com.android.order.entities.RmaAppAddress;
import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.RmaProductListType;

/**
 * 描述：RMA基础信息VO
 *
 */
public class RmaBaseInfoVO implements Parcelable {
    /**
     * rma单编号
     */
    private String rmaCode;

    /**
     * 订单编号
     */
    private String orderCode;

    /**
     * 换货生成的新订单编号
     */
    private String replacementOrderCode;

    /**
     * rma单状态
     */
    private int rmaStatus;

    /**
     * rma单状态文字描述
     */
    private String rmaStatusDis;

    /**
     * 申请类型
     */
    private int applyType;

    /**
     * 维修类型
     */
    private int repairType;

    /**
     * 申请原因
     */
    private int rmaReason;

    /**
     * 包装状态
     */
    private int packageStatus;

    /**
     * 问题描述
     */
    private String problemDescription;

    /**
     * 是否选择自行运送
     */
    private int selfSupportFlag;

    /**
     * 仓库地址
     */
    private RmaAppAddress warehouseAddress;

    /**
     * 产品收货方式
     */
    private int deliveryAddrType;

    /**
     * 产品发货信息
     */
    private RmaAppAddress deliveryAddress;

    /**
     * rma商品信息列表
     */
    private List<RmaProduct> rmaProductList;

    /**
     * 申请时间
     */
    private long applyDate;

    /**
     * 审核结果原因
     */
    private String auditNote;
    /**
     * 物流供应商编码
     */
    private String carrierCode;
    /**
     * 物流供应商名称
     */
    private String carrierName;

    /**
     * 获取rmaCode
     *
     * @return String
     */
    public String getRmaCode() {
        return rmaCode;
    }

    /**
     * 设置rmaCode
     *
     * @param rmaCode rmaCode
     */
    public void setRmaCode(String rmaCode) {
        this.rmaCode = rmaCode;
    }

    /**
     * 获取orderCode
     *
     * @return String
     */
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * 设置orderCode
     *
     * @param orderCode orderCode
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * 获取replacementOrderCode
     *
     * @return String
     */
    public String getReplacementOrderCode() {
        return replacementOrderCode;
    }

    /**
     * 设置replacementOrderCode
     *
     * @param replacementOrderCode replacementOrderCode
     */
    public void setReplacementOrderCode(String replacementOrderCode) {
        this.replacementOrderCode = replacementOrderCode;
    }

    /**
     * 获取rmaStatus
     *
     * @return int
     */
    public int getRmaStatus() {
        return rmaStatus;
    }

    /**
     * 设置rmaStatus
     *
     * @param rmaStatus rmaStatus
     */
    public void setRmaStatus(int rmaStatus) {
        this.rmaStatus = rmaStatus;
    }

    /**
     * 获取rmaStatusDis
     *
     * @return String
     */
    public String getRmaStatusDis() {
        return rmaStatusDis;
    }

    /**
     * 设置rmaStatusDis
     *
     * @param rmaStatusDis rmaStatusDis
     */
    public void setRmaStatusDis(String rmaStatusDis) {
        this.rmaStatusDis = rmaStatusDis;
    }

    /**
     * 获取applyType
     *
     * @return int
     */
    public int getApplyType() {
        return applyType;
    }

    /**
     * 设置applyType
     *
     * @param applyType applyType
     */
    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    /**
     * 获取repairType
     *
     * @return int
     */
    public int getRepairType() {
        return repairType;
    }

    /**
     * 设置repairType
     *
     * @param repairType repairType
     */
    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    /**
     * 获取rmaReason
     *
     * @return int
     */
    public int getRmaReason() {
        return rmaReason;
    }

    /**
     * 设置rmaReason
     *
     * @param rmaReason rmaReason
     */
    public void setRmaReason(int rmaReason) {
        this.rmaReason = rmaReason;
    }

    /**
     * 获取packageStatus
     *
     * @return int
     */
    public int getPackageStatus() {
        return packageStatus;
    }

    /**
     * 设置packageStatus
     *
     * @param packageStatus packageStatus
     */
    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    /**
     * 获取problemDescription
     *
     * @return String
     */
    public String getProblemDescription() {
        return problemDescription;
    }

    /**
     * 设置problemDescription
     *
     * @param problemDescription problemDescription
     */
    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    /**
     * 获取selfSupportFlag
     *
     * @return int
     */
    public int getSelfSupportFlag() {
        return selfSupportFlag;
    }

    /**
     * 设置selfSupportFlag
     *
     * @param selfSupportFlag selfSupportFlag
     */
    public void setSelfSupportFlag(int selfSupportFlag) {
        this.selfSupportFlag = selfSupportFlag;
    }

    /**
     * 获取仓库地址
     *
     * @return 仓库地址
     */
    public RmaAppAddress getWarehouseAddress() {
        // The address is null until set, or when the JSON value was null; writeToParcel and
        // writeFields both accept a null here.
        return warehouseAddress;
    }

    /**
     * 设置仓库地址
     *
     * @param warehouseAddress 仓库地址
     */
    public void setWarehouseAddress(RmaAppAddress warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public int getDeliveryAddrType() {
        return deliveryAddrType;
    }

    public void setDeliveryAddrType(int deliveryAddrType) {
        this.deliveryAddrType = deliveryAddrType;
    }

    public RmaAppAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(RmaAppAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * 获取rmaProductList
     *
     * @return rmaProductList
     */
    public List<RmaProduct> getRmaProductList() {
        // Returns the stored list reference, not a copy, so a caller that edits the list changes
        // this object; the value is null until set or when the JSON value was null.
        return rmaProductList;
    }

    /**
     * 设置rmaProductList
     *
     * @param rmaProductList rmaProductList
     */
    public void setRmaProductList(List<RmaProduct> rmaProductList) {
        // Keeps the given reference as it is; null is allowed, because writeToParcel and
        // writeFields both handle a null list.
        this.rmaProductList = rmaProductList;
    }

    /**
     * 获取applyDate
     *
     * @return long
     */
    public long getApplyDate() {
        return applyDate;
    }

    /**
     * 设置applyDate
     *
     * @param applyDate applyDate
     */
    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    /**
     * 获取auditNote
     *
     * @return auditNote
     */
    public String getAuditNote() {
        return auditNote;
    }

    /**
     * 设置auditNote
     *
     * @param auditNote auditNote
     */
    public void setAuditNote(String auditNote) {
        this.auditNote = auditNote;
    }

    /**
     * 获取物流供应商编码
     *
     * @return carrierCode
     */
    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * 设置物流供应商编码
     *
     * @param carrierCode 物流供应商编码
     */
    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    /**
     * 获取返回物流公司名称
     *
     * @return 物流公司
     */
    public String getCarrierName() {
        return carrierName;
    }

    /**
     * 设置物流公司
     *
     * @param carrierName 物流公司
     */
    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * Parcelable 构造器
     */
    public static final Creator<RmaBaseInfoVO> CREATOR = new Creator<RmaBaseInfoVO>() {
        /**
         * 创建RmaBaseInfoVO
         *
         * @param in 序列化
         */
        @Override
        public final RmaBaseInfoVO createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new RmaBaseInfoVO(in);
        }

        /**
         * 创建数组，用于填充RmaBaseInfoVO  类的数量
         *
         * @param size 大小
         *
         * @return 返回 RmaBaseInfoVO
         */
        @Override
        public final RmaBaseInfoVO[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel to fill when
            // it rebuilds arrays of this type.
            return new RmaBaseInfoVO[size];
        }
    };

    /**
     * 内容描述
     *
     * @return 返回内容描述
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel是Android用实现跨进程传输数据，描述对象和内容的类，能实现自己的业务逻辑
     *
     * @param dest 目标序列化对象
     * @param flags 标记
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nineteen fields are written in declaration order, and the Parcel constructor reads
        // them back by position with no names. Inserting, removing or reordering a field here
        // without the same change there moves every later value into the wrong field.
        dest.writeString(rmaCode);
        dest.writeString(orderCode);
        dest.writeString(replacementOrderCode);
        dest.writeInt(rmaStatus);
        dest.writeString(rmaStatusDis);
        dest.writeInt(applyType);
        dest.writeInt(repairType);
        dest.writeInt(rmaReason);
        dest.writeInt(packageStatus);
        dest.writeString(problemDescription);
        dest.writeInt(selfSupportFlag);
        // writeParcelable records the object's class name ahead of its data, or a null marker, so
        // readParcelable can give back either null or the rebuilt address.
        dest.writeParcelable(warehouseAddress, flags);
        dest.writeInt(deliveryAddrType);
        dest.writeParcelable(deliveryAddress, flags);
        // writeTypedList writes the element count and then each element without a class name; a
        // null list is written as count -1.
        dest.writeTypedList(rmaProductList);
        dest.writeLong(applyDate);
        dest.writeString(auditNote);
        dest.writeString(carrierCode);
        dest.writeString(carrierName);
    }

    /**
     * RmaBaseInfoVO 初始化
     */
    public RmaBaseInfoVO() {
    }

    /**
     * Parcel 序列化创建 RmaBaseInfoVO
     *
     * @param in 传入的对象
     */
    protected RmaBaseInfoVO(Parcel in) {
        // Reads must start with rmaCode, because it was the first value written.
        rmaCode = in.readString();
        orderCode = in.readString();
        replacementOrderCode = in.readString();
        rmaStatus = in.readInt();
        rmaStatusDis = in.readString();
        applyType = in.readInt();
        repairType = in.readInt();
        rmaReason = in.readInt();
        packageStatus = in.readInt();
        problemDescription = in.readString();
        selfSupportFlag = in.readInt();
        // The class loader of RmaAppAddress resolves the class name stored by writeParcelable; a
        // null marker gives back null.
        warehouseAddress = in.readParcelable(RmaAppAddress.class.getClassLoader());
        deliveryAddrType = in.readInt();
        deliveryAddress = in.readParcelable(RmaAppAddress.class.getClassLoader());
        // Reads the count and elements that writeTypedList produced, through RmaProduct.CREATOR; a
        // count of -1 gives null rather than an empty list, so a null list comes back as null.
        rmaProductList = in.createTypedArrayList(RmaProduct.CREATOR);
        applyDate = in.readLong();
        auditNote = in.readString();
        carrierCode = in.readString();
        carrierName = in.readString();
    }

    /**
     * writeFields序列化属性
     *
     * @param gson 序列化工具
     * @param writer 写
     * @param typeWriter 属性写
     *
     * @throws IOException IOException
     */
    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter typeWriter) throws IOException {
        // Fields are written in declaration order, each preceded by a numeric index that
        // typeWriter turns into a key. readFields does not depend on this order, because it
        // dispatches on each key as it arrives.
        writer.beginObject();
        // Null strings are left out entirely rather than written as JSON null, so a reader finds
        // no key and keeps its own default.
        if (rmaCode != null) {
            typeWriter.writeName(writer, 84);
            writer.value(rmaCode);
        }
        if (orderCode != null) {
            typeWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        if (replacementOrderCode != null) {
            typeWriter.writeName(writer, 1087);
            writer.value(replacementOrderCode);
        }
        // Int fields have no null state and are always written, 0 included.
        typeWriter.writeName(writer, 157);
        writer.value(Integer.valueOf(rmaStatus));
        if (rmaStatusDis != null) {
            typeWriter.writeName(writer, 240);
            writer.value(rmaStatusDis);
        }
        typeWriter.writeName(writer, 104);
        writer.value(Integer.valueOf(applyType));
        typeWriter.writeName(writer, 1066);
        writer.value(Integer.valueOf(repairType));
        typeWriter.writeName(writer, 793);
        writer.value(Integer.valueOf(rmaReason));
        typeWriter.writeName(writer, 536);
        writer.value(Integer.valueOf(packageStatus));
        if (problemDescription != null) {
            typeWriter.writeName(writer, 1183);
            writer.value(problemDescription);
        }
        typeWriter.writeName(writer, 708);
        writer.value(Integer.valueOf(selfSupportFlag));
        if (warehouseAddress != null) {
            typeWriter.writeName(writer, 1094);
            // The nested address is written through the adapter that TypeAdapterHelper.adapterFor
            // returns for RmaAppAddress and this value, and only when the address is present.
            TypeAdapterHelper.adapterFor(gson, RmaAppAddress.class, warehouseAddress).write(writer, warehouseAddress);
        }
        typeWriter.writeName(writer, 826);
        writer.value(Integer.valueOf(deliveryAddrType));
        // When deliveryAddress is null no key is written, and readFields on the other side then
        // leaves its field at its default null.
        if (deliveryAddress != null) {
            typeWriter.writeName(writer, 574);
            TypeAdapterHelper.adapterFor(gson, RmaAppAddress.class, deliveryAddress).write(writer, deliveryAddress);
        }
        if (rmaProductList != null) {
            typeWriter.writeName(writer, 584);
            // RmaProductListType carries the list's element type, which the erased List class
            // alone could not give to Gson; the key is left out when the list is null.
            TypeAdapterHelper.adapterForType(gson, new RmaProductListType(), rmaProductList).write(writer, rmaProductList);
        }
        typeWriter.writeName(writer, 265);
        // Boxed to Long so it can be passed as the value argument; applyDate is always written, 0
        // included.
        Long date = applyDate;
        TypeAdapterHelper.adapterFor(gson, long.class, date).write(writer, date);
        if (auditNote != null) {
            // Written under index 498, the same index ProcessTimeInfo uses when it writes its
            // auditNote.
            typeWriter.writeName(writer, 498);
            writer.value(auditNote);
        }
        if (carrierCode != null) {
            // The carrier fields are written last; like the other strings, each is left out when
            // null.
            typeWriter.writeName(writer, 1131);
            writer.value(carrierCode);
        }
        if (carrierName != null) {
            typeWriter.writeName(writer, 930);
            writer.value(carrierName);
        }
        writer.endObject();
    }

    /**
     * readFields反序列化属性
     *
     * @param gson 序列化工具
     * @param reader 读
     * @param typeReader 属性读
     *
     * @throws IOException IOException
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader typeReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            // Each key is mapped to an index and dispatched below. A case either consumes the
            // value and jumps to the next key with continue fields, or breaks so that the pending
            // JSON null is consumed after the switch. Every field is optional, and keys may come
            // in any order.
            int fieldIndex = typeReader.readFieldIndex(reader);
            while (true) {
                boolean nextIsNotNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 32:
                        if (nextIsNotNull) {
                            // Gson's adapter for RmaAppAddress consumes the whole nested object; a
                            // JSON null clears the field instead.
                            warehouseAddress = gson.getAdapter(RmaAppAddress.class).read(reader);
                            continue fields;
                        }
                        warehouseAddress = null;
                        break;
                    case 60:
                        if (nextIsNotNull) {
                            try {
                                // nextInt accepts a number or a quoted integer, so 2 and "2" both
                                // give 2. "two" or 2.5 raise NumberFormatException, which is
                                // rethrown as JsonSyntaxException so Gson callers see a syntax
                                // error.
                                repairType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException  e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // On a JSON null, repairType keeps its previous value, 0 for a new object,
                        // because an int has no null.
                        break;
                    case 66:
                        if (nextIsNotNull) {
                            // A boolean token is kept as its text, so true becomes "true".
                            // nextString also accepts a number and returns its text, so 12345
                            // becomes "12345".
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                orderCode = Boolean.toString(reader.nextBoolean());
                            } else {
                                orderCode = reader.nextString();
                            }
                            continue fields;
                        }
                        // A JSON null clears the string; the null token is consumed by nextNull
                        // after the switch.
                        orderCode = null;
                        break;
                    case 212:
                        if (nextIsNotNull) {
                            try {
                                // rmaReason follows the same integer rules as repairType: quoted
                                // integers are accepted, text or fractions raise
                                // JsonSyntaxException, and a null keeps the old value.
                                rmaReason = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 251:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                carrierName = Boolean.toString(reader.nextBoolean());
                            } else {
                                carrierName = reader.nextString();
                            }
                            continue fields;
                        }
                        carrierName = null;
                        break;
                    case 339:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                // Index 339 is also the one ProcessTimeInfo reads its auditNote
                                // from.
                                auditNote = Boolean.toString(reader.nextBoolean());
                            } else {
                                auditNote = reader.nextString();
                            }
                            continue fields;
                        }
                        auditNote = null;
                        break;
                    case 410:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                carrierCode = Boolean.toString(reader.nextBoolean());
                            } else {
                                carrierCode = reader.nextString();
                            }
                            continue fields;
                        }
                        carrierCode = null;
                        break;
                    case 432:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                rmaCode = Boolean.toString(reader.nextBoolean());
                            } else {
                                rmaCode = reader.nextString();
                            }
                            continue fields;
                        }
                        // A null clears rmaCode like every string field here, whereas a missing
                        // key leaves it untouched.
                        rmaCode = null;
                        break;
                    case 448:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                replacementOrderCode = Boolean.toString(reader.nextBoolean());
                            } else {
                                replacementOrderCode = reader.nextString();
                            }
                            continue fields;
                        }
                        replacementOrderCode = null;
                        break;
                    case 481:
                        if (nextIsNotNull) {
                            try {
                                applyType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 578:
                        if (nextIsNotNull) {
                            try {
                                // The int is stored as read, with no check on its range.
                                selfSupportFlag = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 631:
                        if (nextIsNotNull) {
                            // Handled like the warehouse address: the whole object goes through
                            // the RmaAppAddress adapter, and a null clears the field.
                            deliveryAddress = gson.getAdapter(RmaAppAddress.class).read(reader);
                            continue fields;
                        }
                        deliveryAddress = null;
                        break;
                    case 637:
                        if (nextIsNotNull) {
                            try {
                                // deliveryAddrType is read independently of deliveryAddress, so
                                // either may arrive without the other.
                                deliveryAddrType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 667:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                problemDescription = Boolean.toString(reader.nextBoolean());
                            } else {
                                problemDescription = reader.nextString();
                            }
                            continue fields;
                        }
                        problemDescription = null;
                        break;
                    case 829:
                        if (nextIsNotNull) {
                            // The adapter for RmaProductListType builds the whole List of
                            // RmaProduct from the JSON array; a null clears the list rather than
                            // leaving an empty one.
                            rmaProductList = gson.getAdapter(new RmaProductListType()).read(reader);
                            continue fields;
                        }
                        rmaProductList = null;
                        break;
                    case 866:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                rmaStatusDis = Boolean.toString(reader.nextBoolean());
                            } else {
                                // rmaStatusDis is taken as given; nothing here keeps it in step
                                // with rmaStatus.
                                rmaStatusDis = reader.nextString();
                            }
                            continue fields;
                        }
                        rmaStatusDis = null;
                        break;
                    case 983:
                        // Index 983 is skipped whatever its value type, as ProcessTimeInfo and
                        // CancelRmaOrderResp also do.
                        reader.skipValue();
                        continue fields;
                    case 1054:
                        if (nextIsNotNull) {
                            try {
                                packageStatus = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 1061:
                        if (nextIsNotNull) {
                            // The peek above has ruled out null, so unboxing the Long from Gson's
                            // adapter never meets a null.
                            applyDate = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            continue fields;
                        }
                        // On a null, applyDate keeps its previous value, 0 for a new object.
                        break;
                    case 1080:
                        if (nextIsNotNull) {
                            try {
                                rmaStatus = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    default:
                        // Keys with no case here are stepped over with skipValue, which also
                        // passes over nested objects and arrays, so extra keys do not stop the
                        // parse at this point.
                        reader.skipValue();
                        continue fields;
                }
                // This is reached only after a break from a null case, so it consumes the pending
                // null; the break after it means the inner loop runs once per key.
                reader.nextNull();
                break;
            }
        }
        // endObject needs every key of the object to have been consumed above, and each case does
        // that through a read, skipValue or nextNull.
        reader.endObject();
    }
}
