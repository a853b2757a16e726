/*
 * Checks whether the device still holds any account of type com.huawei.hwid and reacts when it
 * holds none. b receives the request from the UseCase framework, casts it and hands it to a. a
 * queries AccountManager only after two guard calls on the stored context both return true. When
 * the query finds no account, it calls into the a_2 instance for the context with this app's
 * package name. RequestValues carries no data of its own.
 */
package com.huawei.hwid.usecase;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.UseCase;
import com.huawei.hwid.api.common.o_2;
import com.huawei.hwid.b.a_2;
import com.huawei.hwid.core.d.b.e;
import com.huawei.hwid.core.d.b_2;

public class InitDataUseCase extends UseCase {
    /**
     * Supplied once through the constructor and reused by both guard calls, by AccountManager.get
     * and by the a_2 call.
     */
    private Context context;

    /**
     * Parcels as empty: writeToParcel writes nothing and the Parcel constructor reads nothing, so
     * there is no field order to keep in step.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {

            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int i) {
                return new RequestValues[i];
            }
        };

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
        }

        public RequestValues() {
        }

        protected RequestValues(Parcel parcel) {
        }
    }

    @Override // com.huawei.hwid.UseCase
    public void b(UseCase.RequestValues requestValues) {
        // The cast throws ClassCastException if a caller passes any other subclass of
        // UseCase.RequestValues.
        a((RequestValues) requestValues);
    }

    public InitDataUseCase(Context context) {
        this.context = context;
    }

    protected void a(RequestValues requestValues) {
        // The && short-circuits, so o_2.b is not called when b_2.h returns false, and
        // AccountManager is queried only when both return true.
        if (b_2.h(this.context) && o_2.b(this.context)) {
            Account[] accountsByType = AccountManager.get(this.context).getAccountsByType("com.huawei.hwid");
            // A null result and an empty array are handled alike; either one leads to the logging
            // call and the a_2 call below.
            if (accountsByType == null || accountsByType.length == 0) {
                e.b("initDataUseCase", "apk has no account, clear all sdk accounts", true);
                a_2.a(this.context).b(this.context, this.context.getPackageName());
            }
        }
    }
}
