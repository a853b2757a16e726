/*
 * Gathers the parts of an order detail response: the detail info, the delivery and billing
 * addresses, the logistics and operation logs, the payments and two VAT invoice objects. It
 * serializes them both to Android Parcels and to a Gson stream keyed by numbers from
 * FieldNameWriter and FieldIndexReader. writeToParcel and the Parcel constructor form one ordered
 * format, with single objects going through writeParcelable and readParcelable, and lists through
 * writeTypedList and createTypedArrayList using each element type's CREATOR. writeJson always
 * writes all ten fields, null or not; readJson assigns only the fields whose keys appear, and sets
 * a field to null when its value is a JSON null. The getters and setters hand over the stored
 * references without copying them.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.OrderOperateLogListType;
import o.OrderLogisticsLogListType;
import o.OrderLogisticsListType;
import o.PaymentInfoListType;

public class QueryOrderDetailsResp implements Parcelable {

    private OrderDetailInfo orderDetailInfo;

    private OrderDeliveryAddress orderDeliveryAddress;

    /**
     * Any of the four lists may be null. writeTypedList and createTypedArrayList carry a null list
     * through the Parcel as null, not as an empty list.
     */
    private List<OrderLogisticsLog> orderLogisticsLogs;

    private List<OrderOperateLog> orderOperatorLogs;

    private List<OrderLogistics> orderLogisticsList;

    private List<PaymentInfo> paymentList;

    /**
     * Exposed through getOrderBillingAddress and setOrderBillingAddress, so the accessor names do
     * not match the field name.
     */
    private OrderBillingAddress orderBillingAddressInfo;

    /**
     * vatInvoice and vatInvoiceIndia share the type BaseVatInvoice and are told apart only by
     * their slot in the Parcel and their JSON number, so those positions must not be swapped.
     */
    private BaseVatInvoice vatInvoice;

    private BaseVatInvoice vatInvoiceIndia;

    private VatInvoiceDeliveryAddress vatInvoiceDeliveryAddress;

    public OrderDetailInfo getOrderDetailInfo() {
        return orderDetailInfo;
    }

    public void setOrderDetailInfo(OrderDetailInfo orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }

    public OrderDeliveryAddress getOrderDeliveryAddress() {
        return orderDeliveryAddress;
    }

    public void setOrderDeliveryAddress(OrderDeliveryAddress orderDeliveryAddress) {
        this.orderDeliveryAddress = orderDeliveryAddress;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here and in any later
     * serialization.
     */
    public List<OrderLogisticsLog> getOrderLogisticsLogs() {
        return orderLogisticsLogs;
    }

    public void setOrderLogisticsLogs(List<OrderLogisticsLog> orderLogisticsLogs) {
        this.orderLogisticsLogs = orderLogisticsLogs;
    }

    public List<OrderOperateLog> getOrderOperatorLogs() {
        return orderOperatorLogs;
    }

    public void setOrderOperatorLogs(List<OrderOperateLog> orderOperatorLogs) {
        this.orderOperatorLogs = orderOperatorLogs;
    }

    public List<OrderLogistics> getOrderLogisticsList() {
        return orderLogisticsList;
    }

    public void setOrderLogisticsList(List<OrderLogistics> orderLogisticsList) {
        this.orderLogisticsList = orderLogisticsList;
    }

    public List<PaymentInfo> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaymentInfo> paymentList) {
        this.paymentList = paymentList;
    }

    public OrderBillingAddress getOrderBillingAddress() {
        return orderBillingAddressInfo;
    }

    public void setOrderBillingAddress(OrderBillingAddress orderBillingAddressInfo) {
        this.orderBillingAddressInfo = orderBillingAddressInfo;
    }

    public BaseVatInvoice getVatInvoice() {
        return vatInvoice;
    }

    public void setVatInvoice(BaseVatInvoice vatInvoice) {
        this.vatInvoice = vatInvoice;
    }

    public VatInvoiceDeliveryAddress getVatInvoiceDeliveryAddress() {
        return vatInvoiceDeliveryAddress;
    }

    public void setVatInvoiceDeliveryAddress(VatInvoiceDeliveryAddress vatInvoiceDeliveryAddress) {
        this.vatInvoiceDeliveryAddress = vatInvoiceDeliveryAddress;
    }

    public BaseVatInvoice getVatInvoiceIndia() {
        return vatInvoiceIndia;
    }

    public void setVatInvoiceIndia(BaseVatInvoice vatInvoiceIndia) {
        this.vatInvoiceIndia = vatInvoiceIndia;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These ten writes are the Parcel format. The constructor below reads the same kinds of
        // value in the same order, so a new field must be added at the same position in both.
        dest.writeParcelable(this.orderDetailInfo, flags);
        dest.writeParcelable(this.orderDeliveryAddress, flags);
        // writeTypedList writes each element through that element's own writeToParcel and records
        // no class name, which is why the reader has to supply the element type's CREATOR.
        dest.writeTypedList(this.orderLogisticsLogs);
        dest.writeTypedList(this.orderOperatorLogs);
        dest.writeTypedList(this.orderLogisticsList);
        dest.writeTypedList(this.paymentList);
        dest.writeParcelable(this.orderBillingAddressInfo, flags);
        dest.writeParcelable(this.vatInvoice, flags);
        dest.writeParcelable(this.vatInvoiceIndia, flags);
        dest.writeParcelable(this.vatInvoiceDeliveryAddress, flags);
    }

    public QueryOrderDetailsResp() {
    }

    protected QueryOrderDetailsResp(Parcel in) {
        // Each readParcelable uses the class loader of the declared type, so the class name that
        // writeParcelable stored can be resolved to a class.
        this.orderDetailInfo = in.readParcelable(OrderDetailInfo.class.getClassLoader());
        this.orderDeliveryAddress = in.readParcelable(OrderDeliveryAddress.class.getClassLoader());
        // createTypedArrayList builds an ArrayList with OrderLogisticsLog.CREATOR, and returns
        // null when a null list was written.
        this.orderLogisticsLogs = in.createTypedArrayList(OrderLogisticsLog.CREATOR);
        this.orderOperatorLogs = in.createTypedArrayList(OrderOperateLog.CREATOR);
        this.orderLogisticsList = in.createTypedArrayList(OrderLogistics.CREATOR);
        this.paymentList = in.createTypedArrayList(PaymentInfo.CREATOR);
        this.orderBillingAddressInfo = in.readParcelable(OrderBillingAddress.class.getClassLoader());
        this.vatInvoice = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        // Read with BaseVatInvoice's class loader, the same as vatInvoice one slot earlier; the
        // concrete class comes from the name written by writeParcelable.
        this.vatInvoiceIndia = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.vatInvoiceDeliveryAddress = in.readParcelable(VatInvoiceDeliveryAddress.class.getClassLoader());
    }

    /**
     * Android's Parcelable mechanism uses this static field to recreate instances and typed arrays
     * through the Parcel constructor.
     */
    public static final Creator<QueryOrderDetailsResp> CREATOR = new Creator<QueryOrderDetailsResp>() {
        @Override
        public QueryOrderDetailsResp createFromParcel(Parcel source) {
            return new QueryOrderDetailsResp(source);
        }

        @Override
        public QueryOrderDetailsResp[] newArray(int size) {
            return new QueryOrderDetailsResp[size];
        }
    };

    /**
     * Writes ten name/value pairs in a fixed order, each named by the number handed to
     * nameWriter.writeName. Single objects are written through TypeAdapterHelper.adapterForClass,
     * and lists through adapterForType with a new list-type instance.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // The reference checks never match, so null fields are written as well.
        if ((Object) this != orderDetailInfo) {
            nameWriter.writeName(writer, 585);
            TypeAdapterHelper.adapterForClass(gson, OrderDetailInfo.class, orderDetailInfo)
                    .write(writer, orderDetailInfo);
        }
        if ((Object) this != orderDeliveryAddress) {
            nameWriter.writeName(writer, 1134);
            TypeAdapterHelper.adapterForClass(gson, OrderDeliveryAddress.class, orderDeliveryAddress)
                    .write(writer, orderDeliveryAddress);
        }
        if ((Object) this != orderLogisticsLogs) {
            nameWriter.writeName(writer, 731);
            // Lists are looked up from a type instance rather than a Class, because the element
            // type of a List is erased at runtime and a Class alone could not tell Gson what the
            // elements are.
            TypeAdapterHelper.adapterForType(gson, new OrderLogisticsLogListType(), orderLogisticsLogs)
                    .write(writer, orderLogisticsLogs);
        }
        if ((Object) this != orderOperatorLogs) {
            nameWriter.writeName(writer, 855);
            TypeAdapterHelper.adapterForType(gson, new OrderOperateLogListType(), orderOperatorLogs)
                    .write(writer, orderOperatorLogs);
        }
        if ((Object) this != orderLogisticsList) {
            nameWriter.writeName(writer, 166);
            TypeAdapterHelper.adapterForType(gson, new OrderLogisticsListType(), orderLogisticsList)
                    .write(writer, orderLogisticsList);
        }
        if ((Object) this != paymentList) {
            nameWriter.writeName(writer, 1174);
            TypeAdapterHelper.adapterForType(gson, new PaymentInfoListType(), paymentList)
                    .write(writer, paymentList);
        }
        if ((Object) this != orderBillingAddressInfo) {
            nameWriter.writeName(writer, 175);
            TypeAdapterHelper.adapterForClass(gson, OrderBillingAddress.class, orderBillingAddressInfo)
                    .write(writer, orderBillingAddressInfo);
        }
        if ((Object) this != vatInvoice) {
            nameWriter.writeName(writer, 1045);
            TypeAdapterHelper.adapterForClass(gson, BaseVatInvoice.class, vatInvoice).write(writer, vatInvoice);
        }
        if ((Object) this != vatInvoiceIndia) {
            nameWriter.writeName(writer, 187);
            TypeAdapterHelper.adapterForClass(gson, BaseVatInvoice.class, vatInvoiceIndia)
                    .write(writer, vatInvoiceIndia);
        }
        if ((Object) this != vatInvoiceDeliveryAddress) {
            nameWriter.writeName(writer, 44);
            TypeAdapterHelper.adapterForClass(gson, VatInvoiceDeliveryAddress.class, vatInvoiceDeliveryAddress)
                    .write(writer, vatInvoiceDeliveryAddress);
        }
        writer.endObject();
    }

    /**
     * Reads one JSON object, turning each key into a number via indexReader and dispatching on it.
     * Fields whose keys are absent keep their current values, so a reused instance can keep data
     * from earlier.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            while (true) {
                // Checked once per key. When it is false, the matching branch assigns null and
                // falls through to reader.nextNull, which consumes the token.
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 101) {
                    if (hasValue) {
                        // Both invoice fields are read with the adapter gson holds for
                        // BaseVatInvoice, so the object stored is whatever that adapter builds
                        // from the JSON.
                        vatInvoiceIndia = gson.getAdapter(BaseVatInvoice.class).read(reader);
                        break;
                    }
                    vatInvoiceIndia = null;
                } else if (fieldIndex == 103) {
                    if (hasValue) {
                        // The adapter comes from a PaymentInfoListType instance and its result is
                        // cast without a check, so the element types are not verified at this
                        // point.
                        paymentList = (List<PaymentInfo>) gson.getAdapter(new PaymentInfoListType()).read(reader);
                        break;
                    }
                    paymentList = null;
                } else if (fieldIndex == 356) {
                    if (hasValue) {
                        orderLogisticsList = (List<OrderLogistics>) gson.getAdapter(new OrderLogisticsListType())
                                .read(reader);
                        break;
                    }
                    orderLogisticsList = null;
                } else if (fieldIndex == 387) {
                    if (hasValue) {
                        vatInvoiceDeliveryAddress = gson.getAdapter(VatInvoiceDeliveryAddress.class).read(reader);
                        break;
                    }
                    vatInvoiceDeliveryAddress = null;
                } else if (fieldIndex == 442) {
                    if (hasValue) {
                        vatInvoice = gson.getAdapter(BaseVatInvoice.class).read(reader);
                        break;
                    }
                    vatInvoice = null;
                } else if (fieldIndex == 679) {
                    if (hasValue) {
                        orderDeliveryAddress = gson.getAdapter(OrderDeliveryAddress.class).read(reader);
                        break;
                    }
                    orderDeliveryAddress = null;
                } else if (fieldIndex == 724) {
                    if (hasValue) {
                        orderDetailInfo = gson.getAdapter(OrderDetailInfo.class).read(reader);
                        break;
                    }
                    orderDetailInfo = null;
                } else if (fieldIndex == 963) {
                    if (hasValue) {
                        orderOperatorLogs = (List<OrderOperateLog>) gson.getAdapter(new OrderOperateLogListType())
                                .read(reader);
                        break;
                    }
                    orderOperatorLogs = null;
                } else if (fieldIndex == 1115) {
                    if (hasValue) {
                        orderBillingAddressInfo = gson.getAdapter(OrderBillingAddress.class).read(reader);
                        break;
                    }
                    orderBillingAddressInfo = null;
                } else if (fieldIndex == 983) {
                    // Index 983 is skipped whatever its value, null included, and no field
                    // changes.
                    reader.skipValue();
                    break;
                } else if (fieldIndex == 984) {
                    if (hasValue) {
                        orderLogisticsLogs = (List<OrderLogisticsLog>) gson.getAdapter(new OrderLogisticsLogListType())
                                .read(reader);
                        break;
                    }
                    orderLogisticsLogs = null;
                } else {
                    // Indices not matched above are skipped, so extra keys in the input do not
                    // stop parsing.
                    reader.skipValue();
                    break;
                }
                // Reached only after a null branch has set its field to null; nextNull consumes
                // the JSON null so that the next readFieldIndex starts at a key.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
