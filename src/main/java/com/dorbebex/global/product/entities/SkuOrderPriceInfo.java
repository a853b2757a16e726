/*
 * Carries a product's order price, unit price, promotion texts, codes, price mode, sale portals
 * and a timed rush-buy rule, and moves them through two channels. The first is an Android Parcel,
 * where writeToParcel and the Parcel constructor must handle fields in the same order because a
 * Parcel has no field names. The second is a hand-written JSON pair driven by Gson: writeToJson
 * emits each field under a key name produced by FieldNameWriter from a number, and readFromJson
 * asks FieldIndexReader for an index per key and dispatches on it. Nested values and BigDecimal go
 * through Gson adapters, and the price getters turn absent prices into zero.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.utils.BaseUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.StringListTypeToken;
import o.TypeAdapterHelper;

/**
 * 商品价格信息
 */
public class SkuOrderPriceInfo implements Parcelable {
    private BigDecimal orderPrice;

    private BigDecimal unitPrice;

    private String sbomPromoWord;

    private String sbomMicroPromoWord;

    private String promotionWord;

    private String promoLabel;

    private String sbomCode;

    private TimingRushBuyRule timingRushBuyRule;

    /**
     * 价格模式
     */
    private String priceMode;

    /**
     * 发售渠道
     * <h4>3</h4>
     * App购买
     */
    private List<String> salePortals;

    /**
     * Returns a fresh zero instead of null, so callers can do arithmetic on a missing price. The
     * field itself stays null, so a later writeToParcel or writeToJson still emits null rather
     * than 0.
     */
    public BigDecimal getOrderPrice() {
        return orderPrice == null ? new BigDecimal(0) : orderPrice;
    }

    /**
     * Same null-to-zero rule as getOrderPrice: a unitPrice never received reads back as 0, while
     * the stored field is left untouched.
     */
    public BigDecimal getUnitPrice() {
        return unitPrice == null ? new BigDecimal(0) : unitPrice;
    }

    public String getPromoLabel() {
        return promoLabel;
    }

    public String getSbomPromoWord() {
        return sbomPromoWord;
    }

    public String getSbomMicroPromoWord() {
        return sbomMicroPromoWord;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public List<String> getSalePortals() {
        return salePortals;
    }

    public void setSalePortals(List<String> salePortals) {
        this.salePortals = salePortals;
    }

    public TimingRushBuyRule getTimingRushBuyRule() {
        return timingRushBuyRule;
    }

    /**
     * app是否支持发售
     * @return app是否支持发售
     */
    public boolean isSupportAppForSale() {
        // List.contains compares with equals, so only the exact string "3" matches: ["1","3"]
        // gives true, while ["03"] or [" 3"] give false. The emptiness check runs first, so
        // contains is reached only for a list that check accepts.
        if (!BaseUtils.isListEmpty(salePortals) && salePortals.contains("3")) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire contract. The Parcel constructor reads the same ten values in the
        // same sequence, so adding, removing or reordering a field must be mirrored there, or
        // every later value is misread.
        dest.writeSerializable(orderPrice);
        dest.writeSerializable(unitPrice);
        dest.writeString(sbomPromoWord);
        dest.writeString(sbomMicroPromoWord);
        dest.writeString(promotionWord);
        dest.writeString(promoLabel);
        dest.writeString(sbomCode);
        dest.writeString(priceMode);
        // writeStringList marks a null list so that createStringArrayList returns null again,
        // which keeps null and empty distinct across the Parcel.
        dest.writeStringList(salePortals);
        dest.writeParcelable(timingRushBuyRule, flags);
    }

    public SkuOrderPriceInfo() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. The casts on
     * readSerializable rely on those positions holding BigDecimal values, which may be null.
     */
    protected SkuOrderPriceInfo(Parcel in) {
        this.orderPrice = (BigDecimal) in.readSerializable();
        this.unitPrice = (BigDecimal) in.readSerializable();
        this.sbomPromoWord = in.readString();
        this.sbomMicroPromoWord = in.readString();
        this.promotionWord = in.readString();
        this.promoLabel = in.readString();
        this.sbomCode = in.readString();
        this.priceMode = in.readString();
        this.salePortals = in.createStringArrayList();
        // The rule's own class loader is supplied so the Parcel can resolve the TimingRushBuyRule
        // class when unmarshalling.
        this.timingRushBuyRule = in.readParcelable(TimingRushBuyRule.class.getClassLoader());
    }

    public static final Parcelable.Creator<SkuOrderPriceInfo> CREATOR = new Parcelable.Creator<SkuOrderPriceInfo>() {
        @Override
        public SkuOrderPriceInfo createFromParcel(Parcel source) {
            return new SkuOrderPriceInfo(source);
        }

        @Override
        public SkuOrderPriceInfo[] newArray(int size) {
            return new SkuOrderPriceInfo[size];
        }
    };

    /**
     * Writes one JSON object with a fixed field order: orderPrice, unitPrice, the five text
     * fields, priceMode, salePortals, then timingRushBuyRule. The actual key strings come from
     * writerKey, not from this method.
     */
    public final void writeToJson(Gson gson, JsonWriter out, FieldNameWriter writerKey) throws IOException {
        out.beginObject();
        // 与 this 比较恒成立，因此空字段也会写出
        if ((Object) this != orderPrice) {
            writerKey.writeName(out, 913);
            BigDecimal orderPrice = this.orderPrice;
            // BigDecimal goes through a Gson adapter rather than out.value, so the configuration
            // of the passed gson instance decides how the number is written.
            TypeAdapterHelper.adapterOf(gson, BigDecimal.class, orderPrice).write(out, orderPrice);
        }

        if ((Object) this != unitPrice) {
            writerKey.writeName(out, 757);
            BigDecimal unitPrice = this.unitPrice;
            TypeAdapterHelper.adapterOf(gson, BigDecimal.class, unitPrice).write(out, unitPrice);
        }

        if ((Object) this != sbomPromoWord) {
            writerKey.writeName(out, 624);
            // JsonWriter.value with a String writes a JSON string, or a JSON null when the field
            // is null.
            out.value(this.sbomPromoWord);
        }

        if ((Object) this != sbomMicroPromoWord) {
            writerKey.writeName(out, 1070);
            out.value(this.sbomMicroPromoWord);
        }

        if ((Object) this != promotionWord) {
            writerKey.writeName(out, 762);
            out.value(this.promotionWord);
        }

        if ((Object) this != promoLabel) {
            writerKey.writeName(out, 1014);
            out.value(this.promoLabel);
        }

        if ((Object) this != sbomCode) {
            writerKey.writeName(out, 581);
            out.value(this.sbomCode);
        }

        if ((Object) this != priceMode) {
            writerKey.writeName(out, 670);
            out.value(this.priceMode);
        }

        if (this != salePortals) {
            writerKey.writeName(out, 171);
            List<String> salePortals = this.salePortals;
            // StringListTypeToken carries the full List<String> type, so Gson picks an adapter for
            // a list of strings rather than a raw list.
            TypeAdapterHelper.adapterOfType(gson, new StringListTypeToken(), salePortals).write(out, salePortals);
        }

        if ((Object) this != timingRushBuyRule) {
            writerKey.writeName(out, 153);
            TimingRushBuyRule timingRushBuyRule = this.timingRushBuyRule;
            TypeAdapterHelper.adapterOf(gson, TimingRushBuyRule.class, timingRushBuyRule).write(out, timingRushBuyRule);
        }

        out.endObject();
    }

    /**
     * Reads one JSON object whose keys may come in any order: readIndex turns each key into an
     * int, and the switch fills the matching field. A non-null value is consumed by its read and
     * jumps back through continue nextField. A JSON null sets the field to null, leaves the
     * switch, and is consumed by in.nextNull before returning to the hasNext check. The method
     * returns only when no names remain, after closing the object with endObject.
     */
    public final void readFromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();

        nextField:
        while(true) {
            do {
                if (!in.hasNext()) {
                    in.endObject();
                    return;
                }

                // This call consumes the property name, so the peek that follows sees the value
                // token.
                int fieldIndex = reader.readIndex(in);

                while(true) {
                    boolean hasValue = in.peek() != JsonToken.NULL;
                    switch(fieldIndex) {
                        case 48:
                            if (!hasValue) {
                                salePortals = null;
                                break;
                            }

                            // The adapter consumes the whole array in one read, for example
                            // ["1","3"], leaving the reader at the next name.
                            TypeToken listToken = new StringListTypeToken();
                            TypeAdapter listAdapter = gson.getAdapter(listToken);
                            salePortals = (List)listAdapter.read(in);
                            continue nextField;
                        case 67:
                            if (!hasValue) {
                                priceMode = null;
                                break;
                            } else {
                                String text;
                                // A bare boolean is accepted as text, so true becomes "true". Any
                                // other token goes to nextString, which in Gson returns a number
                                // as its text (670 becomes "670") and throws on an object or
                                // array.
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                priceMode = text;
                                continue nextField;
                            }
                        case 193:
                            if (!hasValue) {
                                sbomCode = null;
                                break;
                            } else {
                                String text;
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                sbomCode = text;
                                continue nextField;
                            }
                        case 200:
                            if (!hasValue) {
                                sbomMicroPromoWord = null;
                                break;
                            } else {
                                String text;
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                sbomMicroPromoWord = text;
                                continue nextField;
                            }
                        case 337:
                            if (!hasValue) {
                                promotionWord = null;
                                break;
                            } else {
                                String text;
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                promotionWord = text;
                                continue nextField;
                            }
                        case 397:
                            if (!hasValue) {
                                sbomPromoWord = null;
                                break;
                            } else {
                                String text;
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                sbomPromoWord = text;
                                continue nextField;
                            }
                        case 671:
                            if (!hasValue) {
                                promoLabel = null;
                                break;
                            } else {
                                String text;
                                if (in.peek() != JsonToken.BOOLEAN) {
                                    text = in.nextString();
                                } else {
                                    text = Boolean.toString(in.nextBoolean());
                                }

                                promoLabel = text;
                                continue nextField;
                            }
                        case 862:
                            if (!hasValue) {
                                orderPrice = null;
                                break;
                            } else {
                                // Reading through Gson's BigDecimal adapter keeps the decimal
                                // digits exactly: 12.50 stays 12.50 instead of passing through a
                                // double.
                                TypeToken token = TypeToken.get(BigDecimal.class);
                                TypeAdapter adapter = gson.getAdapter(token);
                                orderPrice = (BigDecimal)adapter.read(in);
                                continue nextField;
                            }
                        case 936:
                            if (!hasValue) {
                                unitPrice = null;
                                break;
                            } else {
                                TypeToken token = TypeToken.get(BigDecimal.class);
                                TypeAdapter adapter = gson.getAdapter(token);
                                unitPrice = (BigDecimal)adapter.read(in);
                                continue nextField;
                            }
                        case 967:
                            if (!hasValue) {
                                timingRushBuyRule = null;
                                break;
                            } else {
                                TypeToken token = TypeToken.get(TimingRushBuyRule.class);
                                TypeAdapter adapter = gson.getAdapter(token);
                                timingRushBuyRule = (TimingRushBuyRule)adapter.read(in);
                                continue nextField;
                            }
                        // Index 983 is treated like an unmatched key: its value, of any shape, is
                        // skipped and no field changes.
                        case 983:
                            in.skipValue();
                            continue nextField;
                        // skipValue consumes a whole value, nested objects and arrays included, so
                        // extra keys do not break parsing.
                        default:
                            in.skipValue();
                            continue nextField;
                    }

                    // Reached only through a null branch's break. It consumes the null token so
                    // that the next hasNext sees the following name.
                    in.nextNull();
                    break;
                }
            } while(true);
        }
    }
}
