/*
 * Holds one package entry's product fields. They are filled either from a BundleSbom through
 * instanceOfBundleSbom or from a JSON stream through readJson, and writeJson writes them back out.
 * Both JSON methods stream through Gson's JsonReader and JsonWriter, with numeric field keys
 * resolved by FieldNameWriter on write and FieldIndexReader on read. BigDecimal, long and list
 * values go through Gson adapters, while strings and ints are written or read directly.
 * canSupportCOD derives a yes/no answer from the isCod string.
 */
package com.dorbebex.global.product.entities;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.GbomAttr;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.GbomAttrListTypeToken;
import o.StringListTypeToken;
import o.TypeAdapterHelper;

/**
 * Product package entry built from a bundle or read from JSON. writeJson and readJson use
 * different numeric keys for the same field, for example 581 and 193 for sbomCode. When renaming
 * or adding a field, update both FieldNameWriter and FieldIndexReader.
 */
public class SbomPackageInfo {
    /**
     * Primitive, so it defaults to 0 and writeJson writes it even on a fresh instance; getDisPrdId
     * boxes it to a Long that is never null.
     */
    private long disPrdId;

    private String sbomName;

    /**
     * Only readJson sets this; an instance built by instanceOfBundleSbom keeps it null, so
     * writeJson omits it.
     */
    private BigDecimal priceWrittenOff;

    /**
     * instanceOfBundleSbom fills this from the bundle's discount amount, not from its price; the
     * price goes into the separate price field.
     */
    private BigDecimal packagePrice;

    private BigDecimal price;

    /**
     * Like priceWrittenOff, only readJson assigns this, so it stays null for bundle-built
     * instances.
     */
    private BigDecimal purchasePrice;

    private String sbomAbbr;

    private int quantity;

    private String photoName;

    private String photoPath;

    /**
     * Starts as an empty string rather than null, so writeJson emits the key even when no code was
     * ever set; a JSON null or setSbomCode(null) clears it, and the key is then omitted.
     */
    private String sbomCode = "";

    private List<String> salePortalList;

    private List<GbomAttr> gbomAttrList;

    private String defaultAttrName;

    private String isCod; // "1" (Support COD)

    /**
     * A JSON null for this key leaves the previous value, because readJson only consumes the null
     * and does not reset the field.
     */
    private int inventory;

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getIsCod() {
        return isCod;
    }

    /**
     * TextUtils.equals treats null and "1" as unequal, so a missing isCod gives false. Any other
     * text, such as "01" or "true", also gives false. This includes a JSON true, because readJson
     * stores it as "true".
     */
    public boolean canSupportCOD() {
        return TextUtils.equals(getIsCod(), "1");
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public Long getDisPrdId() {
        return this.disPrdId;
    }

    /**
     * Private helper used by instanceOfBundleSbom to set the identity, name, package price and
     * abbreviation in one call.
     */
    private void setData(long disPrdId, String sbomName, BigDecimal pkgPrice, String sbomAbbr) {
        this.disPrdId = disPrdId;
        this.sbomName = sbomName;
        this.packagePrice = pkgPrice;
        this.sbomAbbr = sbomAbbr;
    }

    /**
     * Gets the sbom name
     *
     * @return sbom name
     */
    public String getSbomName() {
        return sbomName;
    }

    public BigDecimal getPackagePrice() {
        return packagePrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it change this
     * object's state.
     */
    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public void setGbomAttrList(List<GbomAttr> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public String getDefaultAttrName() {
        return defaultAttrName;
    }

    /**
     * Copies bundle fields one by one and assigns them by reference; sharing the BigDecimal values
     * causes no trouble because BigDecimal is immutable. priceWrittenOff, purchasePrice,
     * salePortalList, gbomAttrList, defaultAttrName and inventory are not copied, so they keep
     * their defaults of null or 0.
     */
    static SbomPackageInfo instanceOfBundleSbom(BundleSbom sbomInfo) {
        SbomPackageInfo bundleSbomInfo = new SbomPackageInfo();
        bundleSbomInfo.setData(sbomInfo.getDisPrdId(), sbomInfo.getName(), sbomInfo.getDiscountAmount(), sbomInfo.getSbomAbbr());
        bundleSbomInfo.setSbomCode(sbomInfo.getSbomCode());
        bundleSbomInfo.setPhotoName(sbomInfo.getPhotoName());
        bundleSbomInfo.setPhotoPath(sbomInfo.getPhotoPath());
        bundleSbomInfo.setQuantity(sbomInfo.getQuantity());
        bundleSbomInfo.setPrice(sbomInfo.getPrice());
        bundleSbomInfo.setIsCod(sbomInfo.getIsCod());
        return bundleSbomInfo;
    }

    /**
     * Writes one JSON object. Nullable fields are skipped when null, while disPrdId, quantity and
     * inventory are always written because they are primitives, so an empty instance still yields
     * those three keys with value 0.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter jsonFields)
            throws IOException {
        out.beginObject();
        jsonFields.writeName(out, 38);
        TypeAdapterHelper.typeAdapter(gson, long.class, disPrdId).write(out, disPrdId);
        if (sbomName != null) {
            jsonFields.writeName(out, 921);
            out.value(sbomName);
        }
        if (priceWrittenOff != null) {
            jsonFields.writeName(out, 1200);
            TypeAdapterHelper.typeAdapter(gson, BigDecimal.class, priceWrittenOff).write(out, priceWrittenOff);
        }
        if (packagePrice != null) {
            jsonFields.writeName(out, 1176);
            TypeAdapterHelper.typeAdapter(gson, BigDecimal.class, packagePrice).write(out, packagePrice);
        }
        if (price != null) {
            jsonFields.writeName(out, 719);
            TypeAdapterHelper.typeAdapter(gson, BigDecimal.class, price).write(out, price);
        }
        if (purchasePrice != null) {
            jsonFields.writeName(out, 1151);
            TypeAdapterHelper.typeAdapter(gson, BigDecimal.class, purchasePrice).write(out, purchasePrice);
        }
        if (sbomAbbr != null) {
            jsonFields.writeName(out, 639);
            out.value(sbomAbbr);
        }
        if (sbomCode != null) {
            jsonFields.writeName(out, 581);
            out.value(sbomCode);
        }
        jsonFields.writeName(out, 253);
        // Boxed so that JsonWriter.value(Number) writes the count as a plain JSON number.
        out.value(Integer.valueOf(quantity));
        if (photoName != null) {
            jsonFields.writeName(out, 564);
            out.value(photoName);
        }
        if (photoPath != null) {
            jsonFields.writeName(out, 165);
            out.value(photoPath);
        }
        if (this != salePortalList) {
            jsonFields.writeName(out, 673);
            TypeAdapterHelper.tokenTypeAdapter(gson, new StringListTypeToken(), salePortalList).write(out,
                    salePortalList);
        }
        if (this != gbomAttrList) {
            jsonFields.writeName(out, 156);
            TypeAdapterHelper.tokenTypeAdapter(gson, new GbomAttrListTypeToken(), gbomAttrList).write(out,
                    gbomAttrList);
        }
        if (defaultAttrName != null) {
            jsonFields.writeName(out, 1011);
            out.value(defaultAttrName);
        }
        if (isCod != null) {
            jsonFields.writeName(out, 430);
            out.value(isCod);
        }
        jsonFields.writeName(out, 259);
        out.value(Integer.valueOf(inventory));
        out.endObject();
    }

    /**
     * Maps each key through fields to an int and dispatches on it. Every branch consumes exactly
     * one value, through a typed read, nextNull or skipValue. Otherwise the next readIndex call
     * would land on a value instead of a name and the loop would go out of step.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fields)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fields.readIndex(in);
            // Peeked once per key before the value is consumed. A JSON null sets the object fields
            // to null but leaves quantity, inventory and disPrdId unchanged.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 16:
                    if (notNull) {
                        purchasePrice = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        purchasePrice = null;
                        in.nextNull();
                    }
                    break;
                case 115:
                    if (notNull) {
                        // String fields accept a JSON boolean by converting it, for example true
                        // becomes "true"; nextString also accepts numbers, so 5 becomes "5".
                        defaultAttrName = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        defaultAttrName = null;
                        in.nextNull();
                    }
                    break;
                case 122:
                    if (notNull) {
                        priceWrittenOff = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        priceWrittenOff = null;
                        in.nextNull();
                    }
                    break;
                case 193:
                    if (notNull) {
                        sbomCode = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        sbomCode = null;
                        in.nextNull();
                    }
                    break;
                case 202:
                    if (notNull) {
                        sbomName = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        sbomName = null;
                        in.nextNull();
                    }
                    break;
                case 380:
                    if (notNull) {
                        photoPath = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        photoPath = null;
                        in.nextNull();
                    }
                    break;
                case 450:
                    if (notNull) {
                        price = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        price = null;
                        in.nextNull();
                    }
                    break;
                case 503:
                    if (notNull) {
                        // The type token gives Gson the element type, so each entry is parsed as a
                        // GbomAttr; a JSON null stores null here rather than an empty list.
                        gbomAttrList = (List) gson.getAdapter(new GbomAttrListTypeToken()).read(in);
                    } else {
                        gbomAttrList = null;
                        in.nextNull();
                    }
                    break;
                case 548:
                    if (notNull) {
                        packagePrice = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        packagePrice = null;
                        in.nextNull();
                    }
                    break;
                case 590:
                    if (notNull) {
                        isCod = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        isCod = null;
                        in.nextNull();
                    }
                    break;
                case 673:
                    if (notNull) {
                        photoName = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        photoName = null;
                        in.nextNull();
                    }
                    break;
                case 1017:
                    if (notNull) {
                        sbomAbbr = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        sbomAbbr = null;
                        in.nextNull();
                    }
                    break;
                case 1085:
                    if (notNull) {
                        try {
                            // nextInt throws NumberFormatException for a value such as 3.5 or one
                            // beyond int range. Rethrowing it as JsonSyntaxException lets callers
                            // catch a single Gson parse error type.
                            inventory = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 1150:
                    if (notNull) {
                        salePortalList = (List) gson.getAdapter(new StringListTypeToken()).read(in);
                    } else {
                        salePortalList = null;
                        in.nextNull();
                    }
                    break;
                case 1173:
                    if (notNull) {
                        try {
                            quantity = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 1193:
                    if (notNull) {
                        // The Long adapter returns a boxed value that is unboxed into the
                        // primitive field.
                        disPrdId = gson.getAdapter(Long.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                default:
                    // Unknown keys are skipped whole, including nested objects or arrays, so extra
                    // server fields do not break parsing.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
