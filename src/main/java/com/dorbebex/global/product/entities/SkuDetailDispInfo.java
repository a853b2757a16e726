/*
 * Carries a SKU's order price info and its promotion rule list, and moves the pair through an
 * Android Parcel and through Gson streaming JSON. writeToParcel and the protected Parcel
 * constructor must handle the two fields in the same order, and CREATOR is how Android reaches
 * that constructor. The JSON pair writes keys through FieldNameWriter by number and reads them
 * back by the number FieldIndexReader returns, skipping any key it does not recognize.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.PromoRuleListToken;

public class SkuDetailDispInfo implements Parcelable {

    private SkuOrderPriceInfo skuPriceInfo;
    private List<SkuPromotionRuleInfo> promoRuleList;

    public List<SkuPromotionRuleInfo> getPromoRuleList() {
        return promoRuleList;
    }

    public SkuOrderPriceInfo getSkuPriceInfo() {
        return skuPriceInfo;
    }

    public SkuDetailDispInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must mirror the Parcel constructor: the parcelable first, then the typed list;
        // swapping either side would make the reader parse list bytes as a Parcelable.
        parcel.writeParcelable(this.skuPriceInfo, i);
        parcel.writeTypedList(this.promoRuleList);
    }
    protected SkuDetailDispInfo(Parcel in) {
        this.skuPriceInfo = in.readParcelable(SkuOrderPriceInfo.class.getClassLoader());
        // A list written as null comes back as null here, not as an empty list.
        this.promoRuleList = in.createTypedArrayList(SkuPromotionRuleInfo.CREATOR);
    }
    public static final Creator<SkuDetailDispInfo> CREATOR = new Creator<SkuDetailDispInfo>() {
        @Override
        public SkuDetailDispInfo createFromParcel(Parcel parcel) {
            return new SkuDetailDispInfo(parcel);
        }

        @Override
        public SkuDetailDispInfo[] newArray(int i) {
            return new SkuDetailDispInfo[i];
        }
    };

    public final void writeDetailFields(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // always true: the field is written even when it is null
        if ((Object) this != skuPriceInfo) {
            // The key text comes from FieldNameWriter's mapping for this number, not from a
            // literal in this class.
            fieldNameWriter.writeName(jsonWriter, 555);
            TypeAdapter<SkuOrderPriceInfo> typeAdapter = TypeAdapterHelper
                    .getAdapter(gson, SkuOrderPriceInfo.class, skuPriceInfo);
            typeAdapter.write(jsonWriter, skuPriceInfo);
        }
        if (this != promoRuleList) {
            fieldNameWriter.writeName(jsonWriter, 383);
            TypeAdapter<List<SkuPromotionRuleInfo>> typeAdapter = TypeAdapterHelper
                    .getTypeAdapter(gson, new PromoRuleListToken(), promoRuleList);
            typeAdapter.write(jsonWriter, promoRuleList);
        }
        jsonWriter.endObject();
    }
    public final void readDetailFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader2) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldIndex = fieldIndexReader2.readIndex(jsonReader);
            // An explicit JSON null must be consumed with nextNull; leaving it in place would make
            // the next hasNext and readIndex call see the NULL token instead of the next key.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 257:
                    if (hasValue) {
                        skuPriceInfo = gson.getAdapter(SkuOrderPriceInfo.class).read(jsonReader);
                    } else {
                        skuPriceInfo = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 405:
                    if (hasValue) {
                        promoRuleList = (List<SkuPromotionRuleInfo>) gson.getAdapter(new PromoRuleListToken()).read(jsonReader);
                    } else {
                        promoRuleList = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Unknown keys have their whole value skipped, nested objects included, so the
                    // loop stays aligned on the next key.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
