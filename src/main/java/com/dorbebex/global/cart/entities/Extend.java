/*
 * Holds a main code, a selected CartSbomExtendInfo and SKU id, a service type, a nested list of
 * Extend objects and a list of CartSbomExtendInfo entries. writeFields and readFields stream these
 * fields to and from one JSON object through Gson. FieldNameWriter turns numeric ids into keys
 * when writing, and FieldIndexReader turns keys into numeric ids when reading. Nested values go
 * through TypeAdapterHelper or through Gson adapters chosen by class or type token.
 */
package com.dorbebex.global.cart.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.ExtendArrayListToken;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SbomExtendListToken;
import o.TypeAdapterHelper;

public class Extend
{
    private String mainSbomCode;

    private CartSbomExtendInfo selectSbomExtend;

    private String selectSbomSkuId;

    private Integer serviceType;

    /**
     * This class has no getter or setter for this field, so only readFields fills it, and only
     * writeFields and toString read it.
     */
    private ArrayList<Extend> setExtendLists;

    private List<CartSbomExtendInfo> extendsSbomList;

    public Extend()
    {
    }

    public Extend(Integer serviceType)
    {
        this.serviceType = -1;
        this.serviceType = serviceType;
    }

    /**
     * Creates the list if it is missing, then appends one default CartSbomExtendInfo. Each call
     * adds another entry, so two calls on a fresh object leave two entries.
     */
    public void initData()
    {
        if (extendsSbomList == null)
        {
            extendsSbomList = new ArrayList();
        }
        extendsSbomList.add(new CartSbomExtendInfo());
    }

    public String querySelectSbomSkuId()
    {
        return selectSbomSkuId;
    }

    public void setSelectSbomSkuId(String selectSbomSkuId)
    {
        this.selectSbomSkuId = selectSbomSkuId;
    }

    public Integer queryServiceType()
    {
        return serviceType;
    }

    public void setServiceType(Integer serviceType)
    {
        this.serviceType = serviceType;
    }

    public CartSbomExtendInfo querySelectSbomExtend()
    {
        return selectSbomExtend;
    }

    public void setSelectSbomExtend(CartSbomExtendInfo selectSbomExtend)
    {
        this.selectSbomExtend = selectSbomExtend;
    }

    public String getMainSbomCode()
    {
        return mainSbomCode;
    }

    public void setMainSbomCode(String mainSbomCode)
    {
        this.mainSbomCode = mainSbomCode;
    }

    /**
     * Creates the list lazily, so this getter never returns null. After setExtendsSbomList(null)
     * or a JSON null, the next call simply returns a new empty list.
     */
    public List<CartSbomExtendInfo> getExtendsSbomList()
    {
        if (extendsSbomList == null)
        {
            extendsSbomList = new ArrayList();
        }
        return extendsSbomList;
    }

    public void setExtendsSbomList(List<CartSbomExtendInfo> extendsSbomList)
    {
        this.extendsSbomList = extendsSbomList;
    }

    @Override
    public String toString()
    {
        // Nested setExtendLists entries print through their own toString, so the output grows with
        // the depth of nesting.
        return "Extend{mainSbomCode='" + mainSbomCode + '\'' + ", selectSbomExtend=" + selectSbomExtend + ", selectSbomSkuId='" + selectSbomSkuId + '\'' + ", serviceType=" + serviceType + ", setExtendLists=" + setExtendLists + ", extendsSbomList=" + extendsSbomList + '}';
    }

    /**
     * Writes the six fields in declaration order into one JSON object. Each key comes from
     * FieldNameWriter by numeric id. Each nested value is written by an adapter that
     * TypeAdapterHelper picks from the field's declared class or token and its current value.
     */
    public final void writeFields(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter)
            throws IOException
    {
        jsonWriter.beginObject();
        if ((Object) this != mainSbomCode)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 336);
            jsonWriter.value(mainSbomCode);
        }
        if ((Object) this != selectSbomExtend)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 239);
            TypeAdapterHelper.adapterFor(gson, CartSbomExtendInfo.class, selectSbomExtend).write(jsonWriter, selectSbomExtend);
        }
        if ((Object) this != selectSbomSkuId)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 758);
            jsonWriter.value(selectSbomSkuId);
        }
        if ((Object) this != serviceType)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 232);
            TypeAdapterHelper.adapterFor(gson, Integer.class, serviceType).write(jsonWriter, serviceType);
        }
        if ((Object) this != setExtendLists)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 686);
            // A type token keeps the element type visible to Gson, which a raw ArrayList class
            // would not carry.
            TypeAdapterHelper.adapterForToken(gson, new ExtendArrayListToken(), setExtendLists).write(jsonWriter, setExtendLists);
        }
        if ((Object) this != extendsSbomList)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 308);
            TypeAdapterHelper.adapterForToken(gson, new SbomExtendListToken(), extendsSbomList).write(jsonWriter, extendsSbomList);
        }
        jsonWriter.endObject();
    }

    /**
     * Keys are resolved to indices by FieldIndexReader. The case labels use that numbering, not
     * the ids passed to FieldNameWriter in writeFields.
     */
    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader2)
            throws IOException
    {
        jsonReader.beginObject();
        // Keys may arrive in any order. Each pass maps one key to an index, checks whether its
        // value is JSON null, and fills the matching field.
        while (jsonReader.hasNext())
        {
            int index = fieldIndexReader2.readFieldIndex(jsonReader);
            // The null check is done before the switch so that each branch either reads a value or
            // consumes the null with nextNull, which leaves the reader on the next key.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (index)
            {
                case 527:
                    if (notNull)
                    {
                        setExtendLists = (ArrayList<Extend>) gson.getAdapter(new ExtendArrayListToken()).read(jsonReader);
                    }
                    else
                    {
                        setExtendLists = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 568:
                    if (notNull)
                    {
                        // A boolean token is stored as text, so true becomes "true". Any other
                        // token goes to nextString, which also returns a number in its text form.
                        mainSbomCode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
                                : Boolean.toString(jsonReader.nextBoolean());
                    }
                    else
                    {
                        mainSbomCode = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 835:
                    if (notNull)
                    {
                        extendsSbomList = (List<CartSbomExtendInfo>) gson.getAdapter(new SbomExtendListToken()).read(jsonReader);
                    }
                    else
                    {
                        extendsSbomList = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 909:
                    if (notNull)
                    {
                        selectSbomExtend = (CartSbomExtendInfo) gson.getAdapter(CartSbomExtendInfo.class).read(jsonReader);
                    }
                    else
                    {
                        selectSbomExtend = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 956:
                    if (notNull)
                    {
                        serviceType = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                    }
                    else
                    {
                        serviceType = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 999:
                    if (notNull)
                    {
                        selectSbomSkuId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
                                : Boolean.toString(jsonReader.nextBoolean());
                    }
                    else
                    {
                        selectSbomSkuId = null;
                        jsonReader.nextNull();
                    }
                    break;
                // Values of unknown keys are skipped so that unrecognized input does not stop
                // parsing or misalign the reader.
                default:
                    jsonReader.skipValue();
            }
        }
        // Consumes the closing brace, which leaves the caller's reader just past this object.
        jsonReader.endObject();
    }
}
