/*
 * Carries a list of ShipmentModeInfo entries on top of the BaseHttpResp fields and converts it to
 * and from a Parcel and a Gson-driven JSON object. The Parcel path writes the base data first and
 * the list second, and the Parcel constructor reads them in that order. The JSON methods use Gson
 * adapters for the list and leave the remaining fields to the base-class helpers.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.ShipmentModeInfoListToken;
import o.TypeAdapterHelper;

public class OrderDeliveryModeResponse extends BaseHttpResp {
	 private List<ShipmentModeInfo> deliveryModeInfos;
	
	public List<ShipmentModeInfo> getDeliveryModeInfos() {
        return deliveryModeInfos;
    }

    public void setDeliveryModeInfos(List<ShipmentModeInfo> deliveryModeInfos) {
        this.deliveryModeInfos = deliveryModeInfos;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		// writeList stores each element with its type, so readList in the constructor needs the
		// ShipmentModeInfo class loader to rebuild them.
		dest.writeList(this.deliveryModeInfos);
	}

	public OrderDeliveryModeResponse() {
	}

	protected OrderDeliveryModeResponse(final Parcel in) {
		super(in);
		// The list is created before readList fills it, so an unparceled instance always holds a
		// list, which is empty when null or no elements were parceled.
		this.deliveryModeInfos = new ArrayList<ShipmentModeInfo>();
		 in.readList(this.deliveryModeInfos, ShipmentModeInfo.class.getClassLoader());
	}

	// Writes the fields as a JSON object; names are given as numeric ids resolved by the name writer.
	public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
		writer.beginObject();
		// The list is never the same object as this, so the name and a value are always written.
		if (this != this.deliveryModeInfos) {
			nameWriter.writeName(writer, 1095);
			ShipmentModeInfoListToken token = new ShipmentModeInfoListToken();
			List<ShipmentModeInfo> deliveryModeInfos = this.deliveryModeInfos;
			// The list goes through whatever adapter TypeAdapterHelper returns for the list token
			// and the current value.
			TypeAdapterHelper.adapterForToken(gson, token, deliveryModeInfos).write(writer, deliveryModeInfos);
		}
		writeBaseFields(writer, nameWriter);
		writer.endObject();
	}

	// Reads a JSON object; each name is mapped to a numeric field index by the index reader.
	public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = indexReader.readIndex(reader);
			while (true) {
				int hasValue = reader.peek() != JsonToken.NULL ? 1 : 0;
				// Index 788 is the list, which writeJson emits as id 1095. Index 983 is skipped,
				// and any other index goes to readBaseField, which must consume its own value.
				if (fieldIndex != 788) {
					if (fieldIndex != 983) {
						readBaseField(gson, reader, fieldIndex);
						break;
					}
					reader.skipValue();
					break;
				}
				if (hasValue != 0) {
					// Gson builds the adapter for List<ShipmentModeInfo> from the token and reads
					// the whole array in one call.
					deliveryModeInfos = (List<ShipmentModeInfo>) gson.getAdapter(new ShipmentModeInfoListToken()).read(reader);
					break;
				}
				// null clears the list, and nextNull consumes the token so the next name can be
				// read.
				deliveryModeInfos = null;
				reader.nextNull();
				break;
			}
		}
		reader.endObject();
	}

	public static final Parcelable.Creator<OrderDeliveryModeResponse> CREATOR = new Parcelable.Creator<OrderDeliveryModeResponse>() {
		@Override
		public OrderDeliveryModeResponse createFromParcel(final Parcel source) {
			return new OrderDeliveryModeResponse(source);
		}

		@Override
		public OrderDeliveryModeResponse[] newArray(final int size) {
			return new OrderDeliveryModeResponse[size];
		}
	};
	
}
