/*
 * Holds the display data for one product card: image addresses, name, promotion text, prices,
 * review figures, tags and display flags. It converts that data to and from JSON with Gson's
 * streaming API. writeToJson writes the fields under numeric indices that the supplied
 * FieldNameWriter turns into keys, then lets the inherited writeJsonIfChanged add base-class
 * fields before the object is closed. readFromJson walks the object's keys and maps each one to an
 * index through the FieldIndexReader. It assigns the matching field and passes indices it does not
 * recognise to the inherited readField. The writing and reading methods use separate index
 * numberings, so each list has to be kept up to date on its own.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class ProductData extends BaseUIData {
    private String backgroundImgUrl;
    private String bgColor;
    /**
     * Defaults to 0, like priceMode; a JSON null leaves the current value in place, because the
     * primitive cannot hold null.
     */
    private int buttonMode;
    /**
     * The two prices and the review count are BigDecimal, so a decimal amount such as 19.90 keeps
     * its digits and scale; each stays null until it is set or read from a non-null JSON value.
     */
    private BigDecimal currentPrice;
    private boolean customImage;
    /**
     * Kept as text; when reading, a number or boolean in the JSON is also stored as its text.
     */
    private String goodReviewRate;
    /**
     * Starts true, and readFromJson leaves it true when the JSON value is null; only a non-null
     * false or the setter turns it off.
     */
    private boolean isShowReviewInfo = true;
    private BigDecimal originPrice;
    private String photoName;
    private String photoPath;
    private String prdId;
    private String prdImgUrl;
    private String prdName;
    private String prdPromotion;
    private int priceMode;
    private BigDecimal reviewCount;
    private String scenesImgUrl;
    private boolean showCartIcon;
    private boolean showMoreTag;
    private boolean showPromotion;
    private boolean showSoldOutTag;
    private String skuCode;
    private String topRightTag;

    public String getBackgroundImgUrl() {
        return this.backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getPrdImgUrl() {
        return this.prdImgUrl;
    }

    public void setPrdImgUrl(String prdImgUrl) {
        this.prdImgUrl = prdImgUrl;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return this.photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPrdName() {
        return this.prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdPromotion() {
        return this.prdPromotion;
    }

    public void setPrdPromotion(String prdPromotion) {
        this.prdPromotion = prdPromotion;
    }

    public BigDecimal getCurrentPrice() {
        return this.currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getOriginPrice() {
        return this.originPrice;
    }

    public void setOriginPrice(BigDecimal originPrice) {
        this.originPrice = originPrice;
    }

    public BigDecimal getReviewCount() {
        return this.reviewCount;
    }

    public void setReviewCount(BigDecimal reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getGoodReviewRate() {
        return this.goodReviewRate;
    }

    public void setGoodReviewRate(String goodReviewRate) {
        this.goodReviewRate = goodReviewRate;
    }

    public String getScenesImgUrl() {
        return this.scenesImgUrl;
    }

    public void setScenesImgUrl(String scenesImgUrl) {
        this.scenesImgUrl = scenesImgUrl;
    }

    public String getTopRightTag() {
        return this.topRightTag;
    }

    public void setTopRightTag(String topRightTag) {
        this.topRightTag = topRightTag;
    }

    public boolean isShowReviewInfo() {
        return this.isShowReviewInfo;
    }

    public void setShowReviewInfo(boolean showReviewInfo) {
        this.isShowReviewInfo = showReviewInfo;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public boolean isShowCartIcon() {
        return this.showCartIcon;
    }

    public void setShowCartIcon(boolean showCartIcon) {
        this.showCartIcon = showCartIcon;
    }

    public boolean isShowSoldOutTag() {
        return this.showSoldOutTag;
    }

    public void setShowSoldOutTag(boolean showSoldOutTag) {
        this.showSoldOutTag = showSoldOutTag;
    }

    public boolean isShowMoreTag() {
        return this.showMoreTag;
    }

    public void setShowMoreTag(boolean showMoreTag) {
        this.showMoreTag = showMoreTag;
    }

    public int getButtonMode() {
        return this.buttonMode;
    }

    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

    public int getPriceMode() {
        return this.priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public boolean isCustomImage() {
        return this.customImage;
    }

    public void setCustomImage(boolean customImage) {
        this.customImage = customImage;
    }

    public boolean isShowPromotion() {
        return this.showPromotion;
    }

    public void setShowPromotion(boolean showPromotion) {
        this.showPromotion = showPromotion;
    }

    // Field names are written as numeric indices resolved by the name writer.
    public final void writeToJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        // The object opened here also receives the base-class fields written later by
        // writeJsonIfChanged, so they share one set of braces with this class's keys.
        jsonWriter.beginObject();
        if ((Object) this != this.backgroundImgUrl) {
            fieldNameWriter.writeFieldName(jsonWriter, 1181);
            // JsonWriter.value treats a null String as nullValue(), so an unset string field does
            // not throw here.
            jsonWriter.value(this.backgroundImgUrl);
        }
        if ((Object) this != this.bgColor) {
            fieldNameWriter.writeFieldName(jsonWriter, 139);
            jsonWriter.value(this.bgColor);
        }
        if ((Object) this != this.prdImgUrl) {
            fieldNameWriter.writeFieldName(jsonWriter, 473);
            jsonWriter.value(this.prdImgUrl);
        }
        if ((Object) this != this.scenesImgUrl) {
            fieldNameWriter.writeFieldName(jsonWriter, 50);
            jsonWriter.value(this.scenesImgUrl);
        }
        if ((Object) this != this.prdName) {
            fieldNameWriter.writeFieldName(jsonWriter, 288);
            jsonWriter.value(this.prdName);
        }
        if ((Object) this != this.prdPromotion) {
            fieldNameWriter.writeFieldName(jsonWriter, 749);
            jsonWriter.value(this.prdPromotion);
        }
        if ((Object) this != this.photoPath) {
            fieldNameWriter.writeFieldName(jsonWriter, 165);
            jsonWriter.value(this.photoPath);
        }
        if ((Object) this != this.photoName) {
            fieldNameWriter.writeFieldName(jsonWriter, 564);
            jsonWriter.value(this.photoName);
        }
        if ((Object) this != this.currentPrice) {
            fieldNameWriter.writeFieldName(jsonWriter, 705);
            // TypeAdapterHelper chooses the adapter from the declared type and the current value,
            // and that adapter writes the value itself; the JSON form of the price is therefore
            // whatever that adapter produces.
            Class currentPriceType = BigDecimal.class;
            BigDecimal currentPriceValue = this.currentPrice;
            TypeAdapterHelper.getAdapter(gson, currentPriceType, currentPriceValue).write(jsonWriter, currentPriceValue);
        }
        if ((Object) this != this.originPrice) {
            fieldNameWriter.writeFieldName(jsonWriter, 338);
            Class originPriceType = BigDecimal.class;
            BigDecimal originPriceValue = this.originPrice;
            TypeAdapterHelper.getAdapter(gson, originPriceType, originPriceValue).write(jsonWriter, originPriceValue);
        }
        if ((Object) this != this.reviewCount) {
            fieldNameWriter.writeFieldName(jsonWriter, 1159);
            Class reviewCountType = BigDecimal.class;
            BigDecimal reviewCountValue = this.reviewCount;
            TypeAdapterHelper.getAdapter(gson, reviewCountType, reviewCountValue).write(jsonWriter, reviewCountValue);
        }
        if ((Object) this != this.goodReviewRate) {
            fieldNameWriter.writeFieldName(jsonWriter, 546);
            jsonWriter.value(this.goodReviewRate);
        }
        if ((Object) this != this.topRightTag) {
            fieldNameWriter.writeFieldName(jsonWriter, 373);
            jsonWriter.value(this.topRightTag);
        }
        // The primitive flags and modes that follow are written without a guard, so their keys
        // appear in every output, defaults included; an untouched buttonMode, for example, is
        // written as 0.
        fieldNameWriter.writeFieldName(jsonWriter, 345);
        jsonWriter.value(this.isShowReviewInfo);
        if ((Object) this != this.prdId) {
            fieldNameWriter.writeFieldName(jsonWriter, 986);
            jsonWriter.value(this.prdId);
        }
        if ((Object) this != this.skuCode) {
            fieldNameWriter.writeFieldName(jsonWriter, 929);
            jsonWriter.value(this.skuCode);
        }
        fieldNameWriter.writeFieldName(jsonWriter, 1024);
        jsonWriter.value(this.showCartIcon);
        fieldNameWriter.writeFieldName(jsonWriter, 838);
        jsonWriter.value(this.showSoldOutTag);
        fieldNameWriter.writeFieldName(jsonWriter, 804);
        jsonWriter.value(this.showMoreTag);
        fieldNameWriter.writeFieldName(jsonWriter, 1053);
        // The int is widened to long to use JsonWriter.value(long); a mode of 2 is written as the
        // number 2.
        jsonWriter.value((long) this.buttonMode);
        fieldNameWriter.writeFieldName(jsonWriter, 670);
        jsonWriter.value((long) this.priceMode);
        fieldNameWriter.writeFieldName(jsonWriter, 918);
        jsonWriter.value(this.customImage);
        fieldNameWriter.writeFieldName(jsonWriter, 769);
        jsonWriter.value(this.showPromotion);
        // Must run after this class's keys and before endObject, since it writes into the object
        // that is still open.
        writeJsonIfChanged(jsonWriter, fieldNameWriter);
        jsonWriter.endObject();
    }

    // Keys are mapped to numeric indices; unknown indices are handed to the base class.
    public final void readFromJson(Gson gson, JsonReader jsonReader, FieldIndexReader indexReader2) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            boolean notNull;
            // The index reader consumes the key and returns its number. This numbering is separate
            // from the one passed to the name writer: 473 selects prdImgUrl when writing but
            // customImage here.
            int fieldIndex = indexReader2.readFieldIndex(jsonReader);
            // Null is detected once per key, before the switch, so each case either consumes the
            // null with nextNull or reads a real value.
            if (jsonReader.peek() != JsonToken.NULL) {
                notNull = true;
            } else {
                notNull = false;
            }
            switch (fieldIndex) {
                case 67:
                    if (notNull) {
                        try {
                            // nextInt also accepts a numeric string such as "3"; a value like 2.5
                            // or "abc" raises NumberFormatException, which is rethrown as
                            // JsonSyntaxException so callers see a single parse-error type.
                            this.priceMode = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null leaves priceMode unchanged rather than resetting it to 0.
                    jsonReader.nextNull();
                    break;
                case 150:
                    if (notNull) {
                        // A boolean token is stored as its text, so true becomes "true"; strings
                        // and numbers come through nextString, so a number such as 95 is stored as
                        // "95".
                        this.goodReviewRate = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        // An explicit null clears the string field, unlike the primitive cases,
                        // which keep their previous value.
                        this.goodReviewRate = null;
                        break;
                    }
                case 175:
                    if (notNull) {
                        // Gson's Boolean adapter also accepts a string, giving true for "true" in
                        // any letter case and false for any other text; the result is unboxed on
                        // assignment.
                        this.showSoldOutTag = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 294:
                    if (notNull) {
                        // Gson's BigDecimal adapter reads either a number or a numeric string, and
                        // a null clears the field below.
                        this.originPrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.originPrice = null;
                        break;
                    }
                case 305:
                    if (notNull) {
                        // A null here keeps the true set by the field initializer.
                        this.isShowReviewInfo = ((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
                        continue;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 372:
                    if (notNull) {
                        this.prdId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.prdId = null;
                        break;
                    }
                case 380:
                    if (notNull) {
                        this.photoPath = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.photoPath = null;
                        break;
                    }
                case 423:
                    if (notNull) {
                        this.scenesImgUrl = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.scenesImgUrl = null;
                        break;
                    }
                case 437:
                    if (notNull) {
                        this.bgColor = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.bgColor = null;
                        break;
                    }
                case 473:
                    if (notNull) {
                        // The flag keeps its earlier value, false by default, when the JSON value
                        // is null.
                        this.customImage = ((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
                        continue;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 477:
                    if (notNull) {
                        this.topRightTag = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.topRightTag = null;
                        break;
                    }
                case 486:
                    if (notNull) {
                        this.showMoreTag = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 491:
                    if (notNull) {
                        this.prdName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.prdName = null;
                        break;
                    }
                case 609:
                    if (notNull) {
                        this.backgroundImgUrl = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.backgroundImgUrl = null;
                        break;
                    }
                case 649:
                    if (notNull) {
                        this.skuCode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.skuCode = null;
                        break;
                    }
                case 658:
                    if (notNull) {
                        this.reviewCount = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.reviewCount = null;
                        break;
                    }
                case 673:
                    if (notNull) {
                        this.photoName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.photoName = null;
                        break;
                    }
                case 863:
                    if (notNull) {
                        this.prdImgUrl = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.prdImgUrl = null;
                        break;
                    }
                case 871:
                    if (notNull) {
                        this.prdPromotion = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.prdPromotion = null;
                        break;
                    }
                case 947:
                    if (notNull) {
                        try {
                            // Same rules as priceMode: an unparsable number becomes
                            // JsonSyntaxException, and a null keeps the current mode.
                            this.buttonMode = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    jsonReader.nextNull();
                    break;
                case 988:
                    if (notNull) {
                        this.showCartIcon = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 1196:
                    if (notNull) {
                        this.currentPrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.currentPrice = null;
                        break;
                    }
                case 1144:
                    if (notNull) {
                        this.showPromotion = ((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
                        continue;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                default:
                    // readField has to consume this key's value; otherwise the next readFieldIndex
                    // call would find a value where a name is expected.
                    readField(jsonReader, fieldIndex);
                    break;
            }
        }
        // Reached once hasNext reports no further keys, so this closes the object begun above and
        // leaves the reader positioned after it.
        jsonReader.endObject();
    }
}
