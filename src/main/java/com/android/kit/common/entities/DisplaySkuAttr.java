/*
 * Groups SKUs by one named attribute: it maps each value of that attribute to the SKU codes that
 * carry it, and also answers the reverse lookup from a SKU code to its value. putSku2List builds
 * the map lazily and getAttrValueBySku scans it. The whole map is parcelled with Java
 * serialization.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * sku属性
 */

public class DisplaySkuAttr implements Parcelable {
    /**
     * 属性名称
     */
    private String attrName;

    /**
     * key : 属性值,value : 属性值对应的匹配的sku code list
     */
    private ConcurrentHashMap<String, ArrayList<String>> attrList;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public ConcurrentHashMap<String, ArrayList<String>> getAttrList() {
        return attrList;
    }

    /**
     * 添加属性值以及属性值在sku集合中对应的sku code
     *
     * @param attrValue sku的属性值
     * @param skuCode   sku的sbomCode
     */
    public void putSku2List(final String attrValue, final String skuCode) {
        // The map is created on the first insert, so it stays null until a SKU is added.
        if (attrList == null) {
            attrList = new ConcurrentHashMap<>();
        }
        ArrayList<String> skuList = attrList.get(attrValue);
        if (skuList == null) {
            skuList = new ArrayList<>();
        }
        // There is no duplicate check, so adding the same code twice for one value stores it
        // twice. Example: putSku2List("red", "A") followed by ("red", "B") leaves red -> [A, B].
        skuList.add(skuCode);
        // Storing the list back is what registers a newly created list; for an existing list it
        // re-stores the same reference.
        attrList.put(attrValue, skuList);
    }

    /**
     * 获取sku对应的属性值
     *
     * @param skuCode sku的sbomCode
     * @return sku的属性值
     */
    public String getAttrValueBySku(final String skuCode) {
        // Returns an empty string, not null, both when nothing has been added and when the code is
        // not found.
        if (attrList == null) {
            return "";
        }

        Set<Map.Entry<String, ArrayList<String>>> set = attrList.entrySet();
        // A linear scan over every value, where the first entry whose list contains the code wins.
        // ConcurrentHashMap has no defined iteration order, so a code listed under two values may
        // return either one.
        for (Map.Entry<String, ArrayList<String>> entry : set) {
            ArrayList<String> values = entry.getValue();
            if (!BaseUtils.isListEmpty(values) && values.contains(skuCode)) {
                return entry.getKey();
            }
        }
        return "";

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attrName);
        // The map is written with Java serialization and cast back on read; a null map stays null.
        dest.writeSerializable(this.attrList);
    }

    public DisplaySkuAttr() {
    }

    protected DisplaySkuAttr(Parcel in) {
        this.attrName = in.readString();
        this.attrList = (ConcurrentHashMap<String, ArrayList<String>>) in.readSerializable();
    }

    public static final Creator<DisplaySkuAttr> CREATOR = new Creator<DisplaySkuAttr>() {
        @Override
        public DisplaySkuAttr createFromParcel(Parcel source) {
            return new DisplaySkuAttr(source);
        }

        @Override
        public DisplaySkuAttr[] newArray(int size) {
            return new DisplaySkuAttr[size];
        }
    };
}
