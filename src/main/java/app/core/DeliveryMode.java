package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * One delivery mode the server offers for an order (/mcp/v1/order/queryShipmentModeInfo): its id,
 * its type, the name shown in the checkout's shipping list and its fee.
 */
public final class DeliveryMode implements Parcelable {
    public long id;
    public String type;
    public String name;
    public BigDecimal fee;

    public DeliveryMode() {
    }

    private DeliveryMode(Parcel in) {
        this.id = in.readLong();
        this.type = in.readString();
        this.name = in.readString();
        this.fee = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeSerializable(this.fee);
    }

    public static final Creator<DeliveryMode> CREATOR = new Creator<DeliveryMode>() {
        @Override
        public DeliveryMode createFromParcel(Parcel source) {
            return new DeliveryMode(source);
        }

        @Override
        public DeliveryMode[] newArray(int size) {
            return new DeliveryMode[size];
        }
    };
}
