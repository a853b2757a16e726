/*
 * Describes a product bundle: codes, a name, BigDecimal prices, an order number, stock and a list
 * of SbomPackageInfo entries. A Package is built either by instanceOfBundleInfo, which derives the
 * bundle total from a BundleInfo and converts its BundleSbom list, or field by field from JSON
 * through readJson. writeJson emits it back. Unlike the other entities it has no parent class and
 * no Parcel support, and its JSON handlers call no base-field hooks. Read and write indices differ
 * for the same field; for example, name is written with 1133 and read as 754.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.utils.BaseUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SbomPackageInfoListTypeToken;
import o.TypeAdapterHelper;

public class Package {
    private String carrierCode;
    private int inventory;
    private String name;
    private int orderNum;
    private String packageCode;
    private BigDecimal packagePrice;
    private List<SbomPackageInfo> packageList;
    private BigDecimal packageTotalPrice;
    private String sbomCode;
    private BigDecimal totalPrice;

    /**
     * Three prices start at zero and sbomCode starts non-null, so their getters return a value
     * before any setter or JSON read. name, packageCode, carrierCode and packageList start null,
     * and a JSON null can later set any of the object fields to null.
     */
    public Package() {
        this.packageTotalPrice = new BigDecimal(0);
        this.totalPrice = new BigDecimal(0);
        this.sbomCode = "";
        this.packagePrice = new BigDecimal(0);
    }

    public int getInventory() {
        return this.inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageCode() {
        return this.packageCode;
    }

    void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public BigDecimal getPackageTotalPrice() {
        return this.packageTotalPrice;
    }

    void setPackageTotalPrice(BigDecimal packageTotalPrice) {
        this.packageTotalPrice = packageTotalPrice;
    }

    /**
     * totalPrice and packagePrice have no setter in this class. Only the constructor default and
     * readJson change them.
     */
    public BigDecimal getTotalPrice() {
        return this.totalPrice;
    }

    public String getSbomCode() {
        return this.sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public String getCarrierCode() {
        return this.carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public BigDecimal getPackagePrice() {
        return this.packagePrice;
    }

    public List<SbomPackageInfo> getPackageList() {
        return this.packageList;
    }

    public void setPackageList(List<SbomPackageInfo> packageList) {
        this.packageList = packageList;
    }

    /**
     * Converts each BundleSbom, in list order, through SbomPackageInfo.instanceOfBundleSbom into a
     * new ArrayList. When BaseUtils.isListEmpty reports the input empty, packageList keeps its
     * prior value instead of being replaced.
     */
    private void setPackageListByBundleSbom(List<BundleSbom> sbomList) {
        if (!BaseUtils.isListEmpty(sbomList)) {
            ArrayList<SbomPackageInfo> newPackageList = new ArrayList<>();
            for (BundleSbom sbom : sbomList) {
                newPackageList.add(SbomPackageInfo.instanceOfBundleSbom(sbom));
            }
            this.packageList = newPackageList;
        }
    }

    /**
     * Only name, packageCode, packageTotalPrice and packageList are taken from bundleInfo.
     * totalPrice, packagePrice, sbomCode, carrierCode, orderNum and inventory keep their
     * constructor defaults.
     */
    static Package instanceOfBundleInfo(BundleInfo bundleInfo) {
        Package result = new Package();
        result.setName(bundleInfo.getName());
        result.setPackageCode(bundleInfo.getBundleCode());
        // The total is the original price minus the discount; for example, an original of 100.00
        // with a discount of 15.50 gives 84.50. With no discount it is the original price. With no
        // original price the zero default stays, even when a discount exists.
        if (bundleInfo.getOriginalPrice() != null) {
            BigDecimal discountPrice = bundleInfo.getDiscountTotalAmount();
            if (discountPrice != null) {
                result.setPackageTotalPrice(bundleInfo.getOriginalPrice().subtract(discountPrice));
            } else {
                result.setPackageTotalPrice(bundleInfo.getOriginalPrice());
            }
        }
        result.setPackageListByBundleSbom(bundleInfo.getSbomList());
        return result;
    }

    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // A field never refers to this object, so every field is written, nulls included.
        if ((Object) this != this.name) {
            fieldNameWriter.writeFieldName(out, 1133);
            out.value(this.name);
        }
        if ((Object) this != this.packageCode) {
            fieldNameWriter.writeFieldName(out, 326);
            out.value(this.packageCode);
        }
        if ((Object) this != this.packageTotalPrice) {
            fieldNameWriter.writeFieldName(out, 348);
            TypeAdapterHelper.adapterFor(gson, BigDecimal.class, this.packageTotalPrice).write(out, this.packageTotalPrice);
        }
        if ((Object) this != this.totalPrice) {
            fieldNameWriter.writeFieldName(out, 76);
            TypeAdapterHelper.adapterFor(gson, BigDecimal.class, this.totalPrice).write(out, this.totalPrice);
        }
        if ((Object) this != this.sbomCode) {
            fieldNameWriter.writeFieldName(out, 581);
            out.value(this.sbomCode);
        }
        if ((Object) this != this.carrierCode) {
            fieldNameWriter.writeFieldName(out, 1131);
            out.value(this.carrierCode);
        }
        if ((Object) this != this.packagePrice) {
            fieldNameWriter.writeFieldName(out, 1176);
            TypeAdapterHelper.adapterFor(gson, BigDecimal.class, this.packagePrice).write(out, this.packagePrice);
        }
        // orderNum is a primitive, so it is written on every call without a guard. The same holds
        // for inventory at the end.
        fieldNameWriter.writeFieldName(out, 20);
        out.value(Integer.valueOf(this.orderNum));
        if (this != this.packageList) {
            fieldNameWriter.writeFieldName(out, 112);
            // A generic List type cannot be named by a Class object alone, so both directions use
            // SbomPackageInfoListTypeToken instead. The read side casts the result to List.
            TypeAdapterHelper.adapterForType(gson, new SbomPackageInfoListTypeToken(), this.packageList).write(out, this.packageList);
        }
        fieldNameWriter.writeFieldName(out, 259);
        out.value(Integer.valueOf(this.inventory));
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.nextFieldIndex(in);
            // True when the next token is not JSON null. This loop has no inner block: each
            // handled branch ends in continue, which goes straight to the next name.
            boolean peekNull = in.peek() != JsonToken.NULL;
            if (fieldIndex != 193) {
                if (fieldIndex != 410) {
                    if (fieldIndex != 548) {
                        if (fieldIndex != 607) {
                            if (fieldIndex != 655) {
                                if (fieldIndex != 711) {
                                    if (fieldIndex != 746) {
                                        if (fieldIndex != 754) {
                                            if (fieldIndex != 1085) {
                                                if (fieldIndex != 1139) {
                                                    // Unknown indices are skipped, and there is no
                                                    // base-class fallback here.
                                                    in.skipValue();
                                                    continue;
                                                }
                                                if (peekNull) {
                                                    this.packageTotalPrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(in);
                                                    continue;
                                                }
                                                this.packageTotalPrice = null;
                                            } else if (peekNull) {
                                                try {
                                                    this.inventory = in.nextInt();
                                                    continue;
                                                } catch (NumberFormatException e) {
                                                    throw new JsonSyntaxException(e);
                                                }
                                            }
                                        } else {
                                            if (peekNull) {
                                                // Booleans are stored as "true" or "false", and
                                                // other scalars as their text through nextString, so
                                                // a numeric name such as 7 becomes "7".
                                                this.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                                                continue;
                                            }
                                            this.name = null;
                                        }
                                    } else {
                                        if (peekNull) {
                                            // The parsed list replaces whatever packageList held
                                            // before, including a list built by
                                            // setPackageListByBundleSbom.
                                            this.packageList = (List) gson.getAdapter(new SbomPackageInfoListTypeToken()).read(in);
                                            continue;
                                        }
                                        this.packageList = null;
                                    }
                                } else if (peekNull) {
                                    try {
                                        this.orderNum = in.nextInt();
                                        continue;
                                    } catch (NumberFormatException e) {
                                        throw new JsonSyntaxException(e);
                                    }
                                }
                            } else {
                                if (peekNull) {
                                    this.packageCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                                    continue;
                                }
                                this.packageCode = null;
                            }
                        } else {
                            if (peekNull) {
                                this.totalPrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(in);
                                continue;
                            }
                            this.totalPrice = null;
                        }
                    } else {
                        if (peekNull) {
                            this.packagePrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(in);
                            continue;
                        }
                        this.packagePrice = null;
                    }
                } else {
                    if (peekNull) {
                        this.carrierCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    this.carrierCode = null;
                }
            } else {
                if (peekNull) {
                    this.sbomCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    continue;
                }
                this.sbomCode = null;
            }
            // Reached only for a JSON null on a known index. The null is consumed here so that the
            // next hasNext and nextFieldIndex calls start at a name.
            in.nextNull();
        }
        in.endObject();
    }
}
