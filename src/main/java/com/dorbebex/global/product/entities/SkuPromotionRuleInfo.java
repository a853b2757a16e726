/*
 * Holds a promotion rule's description and label as two strings and serializes them two ways. For
 * a Parcel, writeToParcel and the Parcel constructor keep the same two-string order. For JSON,
 * writeToJson emits both values under keys from FieldNameWriter, and readFromJson dispatches on
 * indices from FieldIndexReader. Neither JSON method needs a Gson instance, because both fields
 * are plain strings.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class SkuPromotionRuleInfo implements Parcelable {

    private String ruleDescription;

    private String promoLabel;

    public SkuPromotionRuleInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads ruleDescription and then promoLabel, so swapping either side would
        // silently exchange the two texts.
        dest.writeString(this.ruleDescription);
        dest.writeString(this.promoLabel);
    }

    protected SkuPromotionRuleInfo(Parcel in) {
        this.ruleDescription = in.readString();
        this.promoLabel = in.readString();
    }

    public static final Parcelable.Creator<SkuPromotionRuleInfo> CREATOR = new Parcelable.Creator<SkuPromotionRuleInfo>() {
        @Override
        public SkuPromotionRuleInfo createFromParcel(Parcel source) {
            return new SkuPromotionRuleInfo(source);
        }

        @Override
        public SkuPromotionRuleInfo[] newArray(int size) {
            return new SkuPromotionRuleInfo[size];
        }
    };
    /**
     * Writes ruleDescription before promoLabel; a null string is written through out.value as a
     * JSON null.
     */
    public final void writeToJson(JsonWriter out, FieldNameWriter writerKey) throws IOException {
        out.beginObject();
        // 与 this 比较恒成立，因此空字段也会写出
        if ((Object) this != ruleDescription) {
            writerKey.writeName(out, 876);
            out.value(this.ruleDescription);
        }

        if ((Object) this != promoLabel) {
            writerKey.writeName(out, 1014);
            out.value(this.promoLabel);
        }

        out.endObject();
    }


    /**
     * Keys may come in any order. A non-null value is read and loops back via continue nextField.
     * A null sets the field to null, breaks out of the switch, and is consumed by nextNull before
     * the next hasNext check.
     */
    public final void readFromJson(JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        nextField:
        while(true) {
            do {
                if (!in.hasNext()) {
                    in.endObject();
                    return;
                }

                int fieldIndex = reader.readIndex(in);

                while(true) {
                    boolean hasValue = in.peek() != JsonToken.NULL;
                    switch(fieldIndex) {
                        case 671:
                            if (!hasValue) {
                                promoLabel = null;
                                break;
                            } else {
                                String text;
                                // A boolean is stored as its text ("false"). A number comes back
                                // from nextString as text, and an object or array makes nextString
                                // throw.
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                promoLabel = text;
                                continue nextField;
                            }
                        case 701:
                            if (!hasValue) {
                                ruleDescription = null;
                                break;
                            } else {
                                String text;
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                ruleDescription = text;
                                continue nextField;
                            }
                        // Index 983 and any unmatched index both skip the whole value, so
                        // unexpected keys leave both fields as they were.
                        case 983:
                            in.skipValue();
                            continue nextField;
                        default:
                            in.skipValue();
                            continue nextField;
                    }

                    // Consumes the JSON null after a null branch so that the reader is positioned
                    // at the next name.
                    in.nextNull();
                    break;
                }
            } while(true);
        }
    }
}
