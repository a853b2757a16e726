/*
 * Extends the BaseHttpResp response with a list of specification units, a list of major attributes
 * and an int hash, all sharing one JSON object with the base class. writeToJson writes its own
 * three fields and then has the base class append its fields before the object closes.
 * readFromJson handles three indices itself and passes every other index to the base class.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.GbomAttrListTypeToken;
import o.SpecificationsListTypeToken;
import o.TypeAdapterHelper;

/**
 * 产品信息
 */
public class SkuSpecific extends BaseHttpResp {
    private int activityHashcode;
    private List<Specifications> specificationsList;

    private List<GbomAttrBase> majorSpecificationList;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public List<Specifications> getSpecificationsList() {
        return specificationsList;
    }

    public void setSpecificationsList(List<Specifications> specificationsList) {
        this.specificationsList = specificationsList;
    }

    public List<GbomAttrBase> getMajorSpecificationList() {
        return majorSpecificationList;
    }

    public void setMajorSpecificationList(List<GbomAttrBase> majorSpecificationList) {
        this.majorSpecificationList = majorSpecificationList;
    }

    /**
     * activityHashcode is written unconditionally because an int cannot be null; a hash never
     * received is written as 0.
     */
    public final void writeToJson(Gson gson, JsonWriter out, FieldNameWriter writerKey) throws IOException {
        out.beginObject();
        writerKey.writeName(out, 909);

        out.value(Integer.valueOf(this.activityHashcode));
        // 与 this 比较恒成立，因此空字段也会写出
        if (this != specificationsList) {
            writerKey.writeName(out, 679);
            List<Specifications> specificationsList = this.specificationsList;
            TypeAdapterHelper.adapterOfType(gson, new SpecificationsListTypeToken(), specificationsList).write(out, specificationsList);
        }

        if (this != majorSpecificationList) {
            writerKey.writeName(out, 954);
            List<GbomAttrBase> majorSpecificationList = this.majorSpecificationList;
            TypeAdapterHelper.adapterOfType(gson, new GbomAttrListTypeToken(), majorSpecificationList).write(out, majorSpecificationList);
        }
        // Must run before endObject so that the base fields land inside this object rather than
        // after it.
        super.writeBaseFields(out, writerKey);
        out.endObject();
    }


    /**
     * Index 301 fills activityHashcode, 369 fills majorSpecificationList and 1137 fills
     * specificationsList. Any other index, unknown keys included, goes to super.readBaseField,
     * which has to consume the value; otherwise the next readIndex would land on a value instead
     * of a name.
     */
    public final void readFromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();

        while(true) {
            while(in.hasNext()) {
                int fieldIndex = reader.readIndex(in);
                boolean hasValue = in.peek() != JsonToken.NULL;
                if (fieldIndex != 301) {
                    if (fieldIndex != 369) {
                        if (fieldIndex != 1137) {
                            super.readBaseField(gson, in, fieldIndex);
                        } else if (!hasValue) {
                            specificationsList = null;
                            in.nextNull();
                        } else {
                            TypeToken listToken = new SpecificationsListTypeToken();
                            TypeAdapter listAdapter = gson.getAdapter(listToken);
                            specificationsList = (List)listAdapter.read(in);
                        }
                    } else if (!hasValue) {
                        majorSpecificationList = null;
                        in.nextNull();
                    } else {
                        TypeToken listToken = new GbomAttrListTypeToken();
                        TypeAdapter listAdapter = gson.getAdapter(listToken);
                        majorSpecificationList = (List)listAdapter.read(in);
                    }
                } else if (!hasValue) {
                    // A null hash is consumed but not stored, so activityHashcode keeps whatever
                    // it held, which is 0 on a fresh object.
                    in.nextNull();
                } else {
                    try {
                        // nextInt rejects a value that is not an exact int, such as 1.5 or
                        // 3000000000. That NumberFormatException is rewrapped as
                        // JsonSyntaxException, so callers see Gson's parse error type.
                        activityHashcode = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
            }

            // Reached once hasNext is false; closes the object so the caller's reader is
            // positioned after it.
            in.endObject();
            break;
        }

    }
}
