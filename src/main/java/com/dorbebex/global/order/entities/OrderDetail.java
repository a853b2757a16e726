/*
 * Holds an order-detail response: on top of the BaseHttpResp fields it adds an activity hash code,
 * two strings and two nested objects, and converts all of them to and from a Parcel and a
 * Gson-driven JSON object. Parcel output writes the base data, then the five fields in a fixed
 * order that the Parcel constructor repeats. writeJson emits this class's fields before the base
 * fields. readJson routes each field index through a chain of comparisons and leaves unknown
 * indices to readBaseField.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class OrderDetail extends BaseHttpResp {
	/**
	 * Read from JSON with nextInt, so a JSON null keeps its previous value and a quoted number
	 * such as "7" is accepted.
	 */
	private int activityHashCode;
    private String from;
    private String cutdownTime;
    private QueryOrderDetailsResp orderDetails;
    private InvoiceConfig carrierInvoice;

    public int getActivityHashCode() {
        return activityHashCode;
    }

    public void setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCutdownTime() {
        return cutdownTime;
    }

    public void setCutdownTime(String cutdownTime) {
        this.cutdownTime = cutdownTime;
    }

    public QueryOrderDetailsResp getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(QueryOrderDetailsResp orderDetails) {
        this.orderDetails = orderDetails;
    }
    public InvoiceConfig getCarrierInvoice() {
        return carrierInvoice;
    }

    public void setCarrierInvoice(InvoiceConfig carrierInvoice) {
        this.carrierInvoice = carrierInvoice;
    }



	@Override
	public int describeContents() {
		return 0;
	}

	public OrderDetail() {
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// The base data goes first, then int, two strings and two Parcelables; the Parcel
		// constructor must read them in exactly this order.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.activityHashCode);
		dest.writeString(this.from);
		dest.writeString(this.cutdownTime);
		// The nested objects are written as Parcelables, null allowed, and read back with their
		// own class loaders in the constructor.
		dest.writeParcelable(this.orderDetails, flags);
		dest.writeParcelable(this.carrierInvoice, flags);
	}

	protected OrderDetail(final Parcel in) {
		super(in);
		this.activityHashCode = in.readInt();
		this.from = in.readString();
		this.cutdownTime = in.readString();
		this.orderDetails = in.readParcelable(QueryOrderDetailsResp.class.getClassLoader());
		this.carrierInvoice = in.readParcelable(InvoiceConfig.class.getClassLoader());
	}

	// Writes the fields as a JSON object; names are given as numeric ids resolved by the name writer.
	public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
		writer.beginObject();
		// The int is always written, even when it is 0.
		nameWriter.writeName(writer, 398);
		writer.value(Integer.valueOf(activityHashCode));
		// this is never the same object as a String, so the name is written for every value, null
		// included.
		if ((Object) this != from) {
			nameWriter.writeName(writer, 14);
			writer.value(from);
		}
		if ((Object) this != cutdownTime) {
			nameWriter.writeName(writer, 636);
			writer.value(cutdownTime);
		}
		if ((Object) this != this.orderDetails) {
			nameWriter.writeName(writer, 88);
			Class<QueryOrderDetailsResp> type = QueryOrderDetailsResp.class;
			QueryOrderDetailsResp orderDetails = this.orderDetails;
			// The nested object is written by the adapter TypeAdapterHelper returns for the class
			// and current value.
			TypeAdapterHelper.adapterForClass(gson, type, orderDetails).write(writer, orderDetails);
		}
		if ((Object) this != this.carrierInvoice) {
			nameWriter.writeName(writer, 533);
			Class<InvoiceConfig> type = InvoiceConfig.class;
			InvoiceConfig carrierInvoice = this.carrierInvoice;
			TypeAdapterHelper.adapterForClass(gson, type, carrierInvoice).write(writer, carrierInvoice);
		}
		// Base fields follow in the same object, before it is closed.
		writeBaseFields(writer, nameWriter);
		writer.endObject();
	}

	// Reads a JSON object; each name is mapped to a numeric field index by the index reader.
	public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = indexReader.readIndex(reader);
			while (true) {
				int hasValue;
				if (reader.peek() != JsonToken.NULL) {
					hasValue = 1;
				} else {
					hasValue = 0;
				}
				// Index chain: 37 is from, 144 carrierInvoice, 483 cutdownTime, 651 orderDetails,
				// 870 activityHashCode, 983 is skipped, and anything else goes to readBaseField.
				// The inner loop runs once: non-null values break out directly, while nulls fall
				// through to nextNull below.
				if (fieldIndex != 37) {
					if (fieldIndex != 144) {
						if (fieldIndex != 483) {
							if (fieldIndex != 651) {
								if (fieldIndex != 870) {
									if (fieldIndex != 983) {
										readBaseField(gson, reader, fieldIndex);
										break;
									}
									reader.skipValue();
									break;
								}
								if (hasValue != 0) {
									try {
										// A value such as 2.5, or one beyond int range, throws
										// NumberFormatException, which is rethrown as
										// JsonSyntaxException; on null the old value stays.
										activityHashCode = reader.nextInt();
										break;
									} catch (NumberFormatException e) {
										throw new JsonSyntaxException(e);
									}
								}
							} else {
								if (hasValue != 0) {
									// Gson's adapter for the class reads the whole nested object.
									orderDetails = gson.getAdapter(QueryOrderDetailsResp.class).read(reader);
									break;
								}
								orderDetails = null;
							}
						} else {
							if (hasValue != 0) {
								// true becomes the text "true", and a number such as 60 becomes
								// "60".
								cutdownTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
										: Boolean.toString(reader.nextBoolean());
								break;
							}
							cutdownTime = null;
						}
					} else {
						if (hasValue != 0) {
							carrierInvoice = gson.getAdapter(InvoiceConfig.class).read(reader);
							break;
						}
						carrierInvoice = null;
					}
				} else {
					if (hasValue != 0) {
						from = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
								: Boolean.toString(reader.nextBoolean());
						break;
					}
					from = null;
				}
				// Reached only when the value was null; consumes the null token.
				reader.nextNull();
				break;
			}
		}
		reader.endObject();
	}

	public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
		@Override
		public OrderDetail createFromParcel(final Parcel source) {
			return new OrderDetail(source);
		}

		@Override
		public OrderDetail[] newArray(final int size) {
			return new OrderDetail[size];
		}
	};
}
