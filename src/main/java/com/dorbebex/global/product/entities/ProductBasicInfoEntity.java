/*
 * Describes one product: its names, type and virtual flag, purchase limit, carrier and seCode, its
 * SKU list, an attribute mapping, display attributes and a server time string, all on top of the
 * request IDs from ProductInfoBaseEntity. Callers use getters plus two helpers, one that finds a
 * SKU by its sbom code and one that tests for product type 4. writeFields emits each own field in
 * a fixed order, hands Integer, list and map values to Gson adapters, and finishes with the
 * inherited request and base fields. readFields mirrors it and passes unknown keys to the
 * inherited readField.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.utils.BaseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.DisplaySkuAttrListType;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.GbomAttrMappingsType;
import o.SkuInfoListType;
import o.TypeAdapterHelper;

public class ProductBasicInfoEntity extends ProductInfoBaseEntity
{
    /**
     * These are the product's SKUs. getSkuInfoWithCode searches them in list order.
     */
    private List<SkuInfo> sbomList;

    private String name;

    private String briefName;

    /**
     * Boxed so that a missing or null JSON value stays null instead of 0. isDepositProduct treats
     * null as not type 4.
     */
    private Integer productType;

    /**
     * Boxed like productType, and read and written through the adapter Gson holds for Integer.
     */
    private Integer isVirtual;

    private Integer limitedQuantity;

    private String carrierName;

    private String carrierCode;

    private String seCode;

    /**
     * Each string key maps to a list of SimpleGbomAttr. It is read and written through the
     * GbomAttrMappingsType token so that Gson sees the nested generic types, which erasure would
     * otherwise hide.
     */
    private Map<String, List<SimpleGbomAttr>> gbomAttrMappings;

    private ArrayList<DisplaySkuAttr> skuAttrValueList;

    /**
     * Kept as the raw string read from JSON; nothing in this class parses it.
     */
    private String currentTime;

    /** 空的构造器 */
    public ProductBasicInfoEntity()
    {
    }

    /**
     * Stores the ID in the inherited requestPrdId, so getPrdId and obtainRequestPrdId both return
     * it. requestSkuCode stays null until setRequest is called.
     */
    public ProductBasicInfoEntity(String aPrdId)
    {
        requestPrdId = aPrdId;
    }

    public String getPrdId()
    {
        return requestPrdId;
    }

    public Integer getLimitedQuantity()
    {
        return limitedQuantity;
    }

    public List<SkuInfo> getSbomList()
    {
        return sbomList;
    }

    public void setSbomList(List<SkuInfo> sbomList)
    {
        this.sbomList = sbomList;
    }

    public Integer getProductType()
    {
        return productType;
    }

    public Map<String, List<SimpleGbomAttr>> getGbomAttrMappings()
    {
        return gbomAttrMappings;
    }

    public void setGbomAttrMappings(
            Map<String, List<SimpleGbomAttr>> gbomAttrMappings)
    {
        this.gbomAttrMappings = gbomAttrMappings;
    }

    public void setSkuAttrValueList(ArrayList<DisplaySkuAttr> skuAttrValueList) {
        this.skuAttrValueList = skuAttrValueList;
    }

    public ArrayList<DisplaySkuAttr> getSkuAttrValueList()
    {
        return skuAttrValueList;
    }

    public String getCurrentTime()
    {
        return currentTime;
    }


    /**
     * desc:get sku by sbom code.
     */
    public SkuInfo getSkuInfoWithCode(String aSbomCode)
    {
        // When BaseUtils.isListEmpty reports the list as empty, the search is skipped and null is
        // returned, the same result as when no element matches.
        if (!BaseUtils.isListEmpty(sbomList))
        {
            for (int i = 0; i < sbomList.size(); i++)
            {
                SkuInfo sku = sbomList.get(i);
                // Null elements are skipped. aSbomCode is the receiver of equals, so it must not
                // be null once a non-null element is reached. The first match wins: for the list
                // [null, A, B] and code B, the loop passes indexes 0 and 1 and returns the element
                // at index 2.
                if (sku != null && aSbomCode.equals(sku.getSbomCode()))
                {
                    return sku;
                }
            }
        }

        return null;
    }

    /**
     * desc:check whether the product type is 4.
     */
    public boolean isDepositProduct()
    {
        // The null check guards the unboxing in intValue, which would otherwise throw a
        // NullPointerException for a product with no type.
        return productType != null && productType.intValue() == 4;
    }

    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter valueSet) throws IOException
    {
        writer.beginObject();
        if ((Object) this != name)
        {
            valueSet.writeName(writer, 1133);
            writer.value(name);
        }
        if ((Object) this != briefName)
        {
            valueSet.writeName(writer, 1013);
            writer.value(briefName);
        }
        if ((Object) this != limitedQuantity)
        {
            valueSet.writeName(writer, 245);
            Class<Integer> type = Integer.class;
            Integer value = limitedQuantity;
            // Boxed Integer fields are written by the adapter TypeAdapterHelper returns for
            // Integer.class instead of by writer.value.
            TypeAdapterHelper.adapterForClass(gson, type, value).write(writer, value);
        }
        if ((Object) this != productType)
        {
            valueSet.writeName(writer, 594);
            Class<Integer> type = Integer.class;
            Integer value = productType;
            TypeAdapterHelper.adapterForClass(gson, type, value).write(writer, value);
        }
        if ((Object) this != carrierCode)
        {
            valueSet.writeName(writer, 1131);
            writer.value(carrierCode);
        }
        if ((Object) this != seCode)
        {
            valueSet.writeName(writer, 155);
            writer.value(seCode);
        }
        if ((Object) this != carrierName)
        {
            valueSet.writeName(writer, 930);
            writer.value(carrierName);
        }
        if (this != sbomList)
        {
            valueSet.writeName(writer, 713);
            SkuInfoListType skuInfoListType = new SkuInfoListType();
            List<SkuInfo> skuInfos = sbomList;
            // The SkuInfoListType token lets Gson pick the element adapter for SkuInfo when it
            // writes the list.
            TypeAdapterHelper.adapterForToken(gson, skuInfoListType, skuInfos).write(writer, skuInfos);
        }
        if ((Object) this != isVirtual)
        {
            valueSet.writeName(writer, 425);
            Class<Integer> type = Integer.class;
            Integer value = isVirtual;
            TypeAdapterHelper.adapterForClass(gson, type, value).write(writer, value);
        }
        if (this != gbomAttrMappings)
        {
            valueSet.writeName(writer, 746);
            GbomAttrMappingsType gbomAttrMappingsType = new GbomAttrMappingsType();
            Map<String, List<SimpleGbomAttr>> gbomAttrMappings2 = gbomAttrMappings;
            // The map goes through the same type token used for reading, so writing and reading
            // both see the full nested type.
            TypeAdapterHelper.adapterForToken(gson, gbomAttrMappingsType, gbomAttrMappings2)
                    .write(writer, gbomAttrMappings2);
        }
        if ((Object) this != skuAttrValueList)
        {
            valueSet.writeName(writer, 457);
            DisplaySkuAttrListType displaySkuAttrListType = new DisplaySkuAttrListType();
            ArrayList<DisplaySkuAttr> skuAttrValues = skuAttrValueList;
            TypeAdapterHelper.adapterForToken(gson, displaySkuAttrListType, skuAttrValues)
                    .write(writer, skuAttrValues);
        }
        if ((Object) this != currentTime)
        {
            valueSet.writeName(writer, 681);
            writer.value(currentTime);
        }
        // The inherited overload appends requestPrdId, requestSkuCode and the base fields inside
        // this same object before it is closed.
        writeFields(writer, valueSet);
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader _reder, FieldIndexReader isNeedBigMedium) throws IOException
    {
        _reder.beginObject();
        while (_reder.hasNext())
        {
            // readIndex consumes the property name and returns the number that the switch selects
            // on.
            int _i = isNeedBigMedium.readIndex(_reder);
            // The token is peeked once before the switch. Each case below either reads the value
            // or consumes the null, so the reader moves past exactly one value.
            boolean _isReading = _reder.peek() != JsonToken.NULL;
            switch (_i)
            {
                case 1:
                    if (_isReading)
                    {
                        // A boolean token becomes the text "true" or "false"; other tokens are
                        // read with nextString, so the number 7 is stored as "7".
                        seCode = _reder.peek() != JsonToken.BOOLEAN ? _reder
                                .nextString() : Boolean
                                .toString(_reder.nextBoolean());
                    } else
                    {
                        seCode = null;
                        _reder.nextNull();
                    }
                    break;
                case 23:
                    if (_isReading)
                    {
                        gbomAttrMappings = (Map<String, List<SimpleGbomAttr>>) gson
                                .getAdapter(new GbomAttrMappingsType()).read(_reder);
                    } else
                    {
                        gbomAttrMappings = null;
                        _reder.nextNull();
                    }
                    break;
                case 81:
                    if (_isReading)
                    {
                        // The Integer adapter only sees non-null tokens, because a null is
                        // consumed in the else branch and the field is set to null.
                        isVirtual = (Integer) gson.getAdapter(Integer.class)
                                .read(_reder);
                    } else
                    {
                        isVirtual = null;
                        _reder.nextNull();
                    }
                    break;
                case 251:
                    if (_isReading)
                    {
                        carrierName = _reder.peek() != JsonToken.BOOLEAN ? _reder
                                .nextString() : Boolean.toString(_reder
                                .nextBoolean());
                    } else
                    {
                        carrierName = null;
                        _reder.nextNull();
                    }
                    break;
                case 284:
                    if (_isReading)
                    {
                        productType = (Integer) gson.getAdapter(Integer.class)
                                .read(_reder);
                    } else
                    {
                        productType = null;
                        _reder.nextNull();
                    }
                    break;
                case 410:
                    if (_isReading)
                    {
                        carrierCode = _reder.peek() != JsonToken.BOOLEAN ? _reder
                                .nextString() : Boolean.toString(_reder
                                .nextBoolean());
                    } else
                    {
                        carrierCode = null;
                        _reder.nextNull();
                    }
                    break;
                case 413:
                    if (_isReading)
                    {
                        limitedQuantity = (Integer) gson.getAdapter(
                                Integer.class).read(_reder);
                    } else
                    {
                        limitedQuantity = null;
                        _reder.nextNull();
                    }
                    break;
                case 754:
                    if (_isReading)
                    {
                        name = _reder.peek() != JsonToken.BOOLEAN ? _reder
                                .nextString() : Boolean.toString(_reder
                                .nextBoolean());
                    } else
                    {
                        name = null;
                        _reder.nextNull();
                    }
                    break;
                case 924:
                    if (_isReading)
                    {
                        // The list read through the SkuInfoListType token replaces any earlier
                        // one, so a repeated key keeps its last value.
                        sbomList = (List<SkuInfo>) gson.getAdapter(
                                new SkuInfoListType()).read(_reder);
                    } else
                    {
                        sbomList = null;
                        _reder.nextNull();
                    }
                    break;
                case 995:
                    if (_isReading)
                    {
                        briefName = _reder.peek() != JsonToken.BOOLEAN ? _reder
                                .nextString() : Boolean.toString(_reder
                                .nextBoolean());
                    } else
                    {
                        briefName = null;
                        _reder.nextNull();
                    }
                    break;
                case 1127:
                    if (_isReading)
                    {
                        currentTime = _reder.peek() != JsonToken.BOOLEAN ? _reder
                                .nextString() : Boolean.toString(_reder
                                .nextBoolean());
                    } else
                    {
                        currentTime = null;
                        _reder.nextNull();
                    }
                    break;
                case 1186:
                    if (_isReading)
                    {
                        skuAttrValueList = (ArrayList<DisplaySkuAttr>) gson.getAdapter(
                                new DisplaySkuAttrListType()).read(_reder);
                    } else
                    {
                        skuAttrValueList = null;
                        _reder.nextNull();
                    }
                    break;
                default:
                    // Keys not listed here go to ProductInfoBaseEntity.readField, which handles
                    // the request IDs and passes the rest on to the base reader.
                    readField(gson, _reder, _i);
                    break;
            }
        }
        _reder.endObject();
    }
}
