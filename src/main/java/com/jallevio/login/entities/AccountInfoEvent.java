/*
 * Carries an account's name, head URL, email and phone account and a nested AccountUserInfo on top
 * of the BaseHttpResp fields. As a Parcelable, it writes the parent's data first and four strings
 * after it. For JSON it uses Gson's streaming API: its own properties are handled here, and the
 * rest goes to the parent's writeBaseFields and readBaseField.
 */
package com.jallevio.login.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class AccountInfoEvent extends BaseHttpResp {
    private AccountUserInfo accountUserInfo;

    private String name;

    private String headUrl;

    private String emailAccount;

    private String phoneAccount;

    /**
     * Android rebuilds instances from a parcel through this, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AccountInfoEvent> CREATOR = new Parcelable.Creator<AccountInfoEvent>() {
        @Override
        public AccountInfoEvent createFromParcel(Parcel parcel) {
            return new AccountInfoEvent(parcel);
        }

        @Override
        public AccountInfoEvent[] newArray(int size) {
            return new AccountInfoEvent[size];
        }
    };

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhoneAccount() {
        return this.phoneAccount;
    }

    public void setPhoneAccount(String phoneAccount) {
        this.phoneAccount = phoneAccount;
    }

    public String getEmailAccount() {
        return this.emailAccount;
    }

    public void setAccountUserInfo(AccountUserInfo accountUserInfo) {
        this.accountUserInfo = accountUserInfo;
    }

    public AccountUserInfo getAccountUserInfo() {
        return this.accountUserInfo;
    }

    public void setEmailAccount(String emailAccount) {
        this.emailAccount = emailAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's data first, then four strings in the order the Parcel constructor reads
     * them back. Changing either order without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.name);
        parcel.writeString(this.headUrl);
        parcel.writeString(this.emailAccount);
        parcel.writeString(this.phoneAccount);
    }

    public AccountInfoEvent() {}

    /**
     * The parent reads its part of the parcel before the strings are read, which keeps the read
     * position in step with writeToParcel.
     */
    protected AccountInfoEvent(Parcel parcel) {
        super(parcel);
        this.name = parcel.readString();
        this.headUrl = parcel.readString();
        this.emailAccount = parcel.readString();
        this.phoneAccount = parcel.readString();
    }

    /**
     * Own properties are written before writeBaseFields adds the parent's, all within the one
     * object opened here.
     */
    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // these reference checks never match, so null values are written as well
        if ((Object) this != this.name) {
            nameWriter.writeName(writer, 1133);
            writer.value(this.name);
        }
        if ((Object) this != this.headUrl) {
            nameWriter.writeName(writer, 372);
            writer.value(this.headUrl);
        }
        if ((Object) this != this.phoneAccount) {
            nameWriter.writeName(writer, 701);
            writer.value(this.phoneAccount);
        }
        if ((Object) this != this.emailAccount) {
            nameWriter.writeName(writer, 1098);
            writer.value(this.emailAccount);
        }
        if ((Object) this != this.accountUserInfo) {
            nameWriter.writeName(writer, 678);
            // The nested object is written through the adapter TypeAdapterHelper returns for
            // AccountUserInfo, so its shape follows that adapter.
            TypeAdapterHelper.adapterFor(gson, AccountUserInfo.class, this.accountUserInfo).write(writer, this.accountUserInfo);
        }
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return;
            }
            int i = indexReader.readFieldIndex(reader);
            boolean bool;
            if (reader.peek() != JsonToken.NULL) {
                bool = true;
            } else {
                bool = false;
            }
            switch (i) {
                default:
                    // Indices this class does not handle go to the parent's readBaseField.
                    // continue bypasses the nextNull below, so the value, whether null or not, is
                    // left for readBaseField to consume.
                    readBaseField(gson, reader, i);
                    continue;
                case 599:
                    if (bool) {
                        // A boolean token becomes "true" or "false"; any other non-null token goes
                        // through nextString.
                        this.headUrl = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        this.headUrl = null;
                    }
                    break;
                case 820:
                    if (bool) {
                        this.phoneAccount = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        this.phoneAccount = null;
                    }
                    break;
                case 754:
                    if (bool) {
                        this.name = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        this.name = null;
                    }
                    break;
                case 994:
                    if (bool) {
                        // Gson's adapter for AccountUserInfo reads the nested object, and a null
                        // clears the field.
                        this.accountUserInfo = (AccountUserInfo) gson.getAdapter(AccountUserInfo.class).read(reader);
                    } else {
                        this.accountUserInfo = null;
                    }
                    break;
                case 840:
                    if (bool) {
                        this.emailAccount = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        this.emailAccount = null;
                    }
                    break;
                case 983:
                    // the value under this index is not kept, so it is skipped
                    reader.skipValue();
                    continue;
            }
            // Consumes the null that the break cases above left unread.
            if (!bool)
                reader.nextNull();
        }
    }
}
