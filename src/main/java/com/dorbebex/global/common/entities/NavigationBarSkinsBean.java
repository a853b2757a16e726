/*
 * Holds the bottom navigation bar skin settings as SystemConfigInfo entries: one per tab icon in
 * four variants (plain or BIG, with or without the _S suffix), plus a find-link entry. The four
 * logo builders each read four of these entries (index, category, find, mine), take
 * getSystemConfigValue from those that are non-null, and pack the values into a new
 * NavigationBarLogos. writeFields and readFields move the entries to and from one JSON object
 * through Gson. The fieldNameWriter and fieldIndexReader helpers translate between JSON keys and
 * numeric ids. Entries are set either by the plain setters or by readFields, and later reads see
 * whichever wrote last.
 */
package com.dorbebex.global.common.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

/**
 * 导航栏各种皮肤
 */
public class NavigationBarSkinsBean {

    //首页 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX;
    //选中首页 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX_S;

    //品类 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY;
    //选中品类 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY_S;

    //发现 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND;
    //选中发现 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND_S;

    //购物车 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART;
    //选中购物车 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART_S;

    //我的 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE;
    //选中我的 小
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE_S;

    //首页 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX_BIG;
    //选中首页 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX_BIG_S;

    //品类 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY_BIG;
    //选中品类 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S;

    //发现 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND_BIG;
    //选中发现 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND_BIG_S;

    //购物车 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART_BIG;
    //选中购物车 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART_BIG_S;

    //我的 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE_BIG;
    //选中我的 大
    private SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE_BIG_S;

    //发现页面跳转地址
    private SystemConfigInfo WAP_ACTIONBAR_FINDLINK_URL;




    /**
     * 获取底部菜单的普通图标(小图)
     */
    public NavigationBarLogos getNavigationBarBigLogo(){
        // Built from the four entries that have neither the BIG nor the _S suffix, despite the
        // method name. Each call returns a new NavigationBarLogos, so callers never share one
        // result.
        NavigationBarLogos navigationSkinLog=new NavigationBarLogos();
        // A null entry is skipped, so that slot keeps whatever default NavigationBarLogos gives
        // it. A non-null entry whose getSystemConfigValue is null still passes that null on to the
        // setter.
        if(MOBILE_ACTIONBAR_NEW_INDEX!=null){
            navigationSkinLog.setIndex(MOBILE_ACTIONBAR_NEW_INDEX.getSystemConfigValue());
        }
        // Same guard pattern as the index slot: only a present entry is copied into the result.
        if(MOBILE_ACTIONBAR_NEW_CATEGORY!=null){
            navigationSkinLog.setCategory(MOBILE_ACTIONBAR_NEW_CATEGORY.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_FIND!=null){
            navigationSkinLog.setFind(MOBILE_ACTIONBAR_NEW_FIND.getSystemConfigValue());
        }
        // The cart entries are not read by this or any of the other three builders; they are
        // reached only through their getters and the JSON methods.
        if(MOBILE_ACTIONBAR_NEW_MINE!=null){
            navigationSkinLog.setMine(MOBILE_ACTIONBAR_NEW_MINE.getSystemConfigValue());
        }
        // The result holds copies of the values taken at call time, so setting a new
        // SystemConfigInfo on this bean later does not change an object already returned.
        return navigationSkinLog;
    }

    /**
     * 获取底部菜单的普通图标（大图）
     */
    public NavigationBarLogos getNavigationBarSupBigLogo(){
        // Same shape as getNavigationBarBigLogo but reads the entries ending in _BIG. For example,
        // with only MOBILE_ACTIONBAR_NEW_INDEX_BIG set, the result carries an index value and
        // leaves category, find and mine at their defaults.
        NavigationBarLogos navigationSkinLog=new NavigationBarLogos();
        if(MOBILE_ACTIONBAR_NEW_INDEX_BIG!=null){
            navigationSkinLog.setIndex(MOBILE_ACTIONBAR_NEW_INDEX_BIG.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_CATEGORY_BIG!=null){
            navigationSkinLog.setCategory(MOBILE_ACTIONBAR_NEW_CATEGORY_BIG.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_FIND_BIG!=null){
            navigationSkinLog.setFind(MOBILE_ACTIONBAR_NEW_FIND_BIG.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_MINE_BIG!=null){
            navigationSkinLog.setMine(MOBILE_ACTIONBAR_NEW_MINE_BIG.getSystemConfigValue());
        }
        // A new object per call, as in the other three builders.
        return navigationSkinLog;
    }

    /**
     * 获取底部菜单的选中图标（小图）
     */
    public NavigationBarLogos getNavigationBarBigSelectedLogo(){
        // Reads the entries ending in _S (without BIG). These pair with getNavigationBarBigLogo's
        // plain entries: one tab's two icons come from, for instance, MOBILE_ACTIONBAR_NEW_FIND
        // and MOBILE_ACTIONBAR_NEW_FIND_S.
        NavigationBarLogos navigationSkinLog=new NavigationBarLogos();
        if(MOBILE_ACTIONBAR_NEW_INDEX_S!=null){
            navigationSkinLog.setIndex(MOBILE_ACTIONBAR_NEW_INDEX_S.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_CATEGORY_S!=null){
            navigationSkinLog.setCategory(MOBILE_ACTIONBAR_NEW_CATEGORY_S.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_FIND_S!=null){
            navigationSkinLog.setFind(MOBILE_ACTIONBAR_NEW_FIND_S.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_MINE_S!=null){
            navigationSkinLog.setMine(MOBILE_ACTIONBAR_NEW_MINE_S.getSystemConfigValue());
        }
        // If no _S entry is set, this returns a NavigationBarLogos with all four slots untouched
        // rather than null, so callers need no null check on the result itself.
        return navigationSkinLog;
    }

    /**
     * 获取底部菜单的选中图标（大图）
     */
    public NavigationBarLogos getNavigationBarSupBigSelectedLogo(){
        // Reads the entries ending in _BIG_S, the counterpart of getNavigationBarSupBigLogo's _BIG
        // entries.
        NavigationBarLogos navigationSkinLog=new NavigationBarLogos();
        if(MOBILE_ACTIONBAR_NEW_INDEX_BIG_S!=null){
            navigationSkinLog.setIndex(MOBILE_ACTIONBAR_NEW_INDEX_BIG_S.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S!=null){
            navigationSkinLog.setCategory(MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_FIND_BIG_S!=null){
            navigationSkinLog.setFind(MOBILE_ACTIONBAR_NEW_FIND_BIG_S.getSystemConfigValue());
        }
        if(MOBILE_ACTIONBAR_NEW_MINE_BIG_S!=null){
            navigationSkinLog.setMine(MOBILE_ACTIONBAR_NEW_MINE_BIG_S.getSystemConfigValue());
        }
        // Like the other builders, this never returns null.
        return navigationSkinLog;
    }


    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_INDEX() {
        // Returns the stored reference itself, so changes a caller makes to the returned
        // SystemConfigInfo show up in later logo builds and in writeFields.
        return MOBILE_ACTIONBAR_NEW_INDEX;
    }

    public void setMOBILE_ACTIONBAR_NEW_INDEX(SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX_) {
        // Accepts null; a null here makes getNavigationBarBigLogo leave its index slot unset.
        this.MOBILE_ACTIONBAR_NEW_INDEX = MOBILE_ACTIONBAR_NEW_INDEX_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_INDEX_S() {
        return MOBILE_ACTIONBAR_NEW_INDEX_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_INDEX_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX_S_) {
        // Feeds the index slot of getNavigationBarBigSelectedLogo.
        this.MOBILE_ACTIONBAR_NEW_INDEX_S = MOBILE_ACTIONBAR_NEW_INDEX_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CATEGORY() {
        return MOBILE_ACTIONBAR_NEW_CATEGORY;
    }

    public void setMOBILE_ACTIONBAR_NEW_CATEGORY(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY_) {
        // Feeds the category slot of getNavigationBarBigLogo.
        this.MOBILE_ACTIONBAR_NEW_CATEGORY = MOBILE_ACTIONBAR_NEW_CATEGORY_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CATEGORY_S() {
        return MOBILE_ACTIONBAR_NEW_CATEGORY_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_CATEGORY_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY_S_) {
        this.MOBILE_ACTIONBAR_NEW_CATEGORY_S = MOBILE_ACTIONBAR_NEW_CATEGORY_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_FIND() {
        return MOBILE_ACTIONBAR_NEW_FIND;
    }

    public void setMOBILE_ACTIONBAR_NEW_FIND(SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND_) {
        this.MOBILE_ACTIONBAR_NEW_FIND = MOBILE_ACTIONBAR_NEW_FIND_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_FIND_S() {
        return MOBILE_ACTIONBAR_NEW_FIND_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_FIND_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND_S_) {
        this.MOBILE_ACTIONBAR_NEW_FIND_S = MOBILE_ACTIONBAR_NEW_FIND_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CART() {
        return MOBILE_ACTIONBAR_NEW_CART;
    }

    public void setMOBILE_ACTIONBAR_NEW_CART(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART_) {
        // The cart entries set here and at the other cart setters reach only writeFields and their
        // own getters.
        this.MOBILE_ACTIONBAR_NEW_CART = MOBILE_ACTIONBAR_NEW_CART_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CART_S() {
        return MOBILE_ACTIONBAR_NEW_CART_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_CART_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART_S_) {
        this.MOBILE_ACTIONBAR_NEW_CART_S = MOBILE_ACTIONBAR_NEW_CART_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_MINE() {
        return MOBILE_ACTIONBAR_NEW_MINE;
    }

    public void setMOBILE_ACTIONBAR_NEW_MINE(SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE_) {
        this.MOBILE_ACTIONBAR_NEW_MINE = MOBILE_ACTIONBAR_NEW_MINE_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_MINE_S() {
        return MOBILE_ACTIONBAR_NEW_MINE_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_MINE_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE_S_) {
        this.MOBILE_ACTIONBAR_NEW_MINE_S = MOBILE_ACTIONBAR_NEW_MINE_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_INDEX_BIG() {
        return MOBILE_ACTIONBAR_NEW_INDEX_BIG;
    }

    public void setMOBILE_ACTIONBAR_NEW_INDEX_BIG(SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX_BIG_) {
        // Feeds the index slot of getNavigationBarSupBigLogo; the _BIG_S setter below feeds
        // getNavigationBarSupBigSelectedLogo.
        this.MOBILE_ACTIONBAR_NEW_INDEX_BIG = MOBILE_ACTIONBAR_NEW_INDEX_BIG_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_INDEX_BIG_S() {
        return MOBILE_ACTIONBAR_NEW_INDEX_BIG_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_INDEX_BIG_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_INDEX_BIG_S_) {
        this.MOBILE_ACTIONBAR_NEW_INDEX_BIG_S = MOBILE_ACTIONBAR_NEW_INDEX_BIG_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CATEGORY_BIG() {
        return MOBILE_ACTIONBAR_NEW_CATEGORY_BIG;
    }

    public void setMOBILE_ACTIONBAR_NEW_CATEGORY_BIG(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_) {
        this.MOBILE_ACTIONBAR_NEW_CATEGORY_BIG = MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S() {
        return MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S_) {
        this.MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S = MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_FIND_BIG() {
        return MOBILE_ACTIONBAR_NEW_FIND_BIG;
    }

    public void setMOBILE_ACTIONBAR_NEW_FIND_BIG(SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND_BIG_) {
        this.MOBILE_ACTIONBAR_NEW_FIND_BIG = MOBILE_ACTIONBAR_NEW_FIND_BIG_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_FIND_BIG_S() {
        return MOBILE_ACTIONBAR_NEW_FIND_BIG_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_FIND_BIG_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_FIND_BIG_S_) {
        this.MOBILE_ACTIONBAR_NEW_FIND_BIG_S = MOBILE_ACTIONBAR_NEW_FIND_BIG_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CART_BIG() {
        return MOBILE_ACTIONBAR_NEW_CART_BIG;
    }

    public void setMOBILE_ACTIONBAR_NEW_CART_BIG(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART_BIG_) {
        this.MOBILE_ACTIONBAR_NEW_CART_BIG = MOBILE_ACTIONBAR_NEW_CART_BIG_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_CART_BIG_S() {
        return MOBILE_ACTIONBAR_NEW_CART_BIG_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_CART_BIG_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_CART_BIG_S_) {
        this.MOBILE_ACTIONBAR_NEW_CART_BIG_S = MOBILE_ACTIONBAR_NEW_CART_BIG_S_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_MINE_BIG() {
        return MOBILE_ACTIONBAR_NEW_MINE_BIG;
    }

    public void setMOBILE_ACTIONBAR_NEW_MINE_BIG(SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE_BIG_) {
        this.MOBILE_ACTIONBAR_NEW_MINE_BIG = MOBILE_ACTIONBAR_NEW_MINE_BIG_;
    }

    public SystemConfigInfo getMOBILE_ACTIONBAR_NEW_MINE_BIG_S() {
        return MOBILE_ACTIONBAR_NEW_MINE_BIG_S;
    }

    public void setMOBILE_ACTIONBAR_NEW_MINE_BIG_S(SystemConfigInfo MOBILE_ACTIONBAR_NEW_MINE_BIG_S_) {
        this.MOBILE_ACTIONBAR_NEW_MINE_BIG_S = MOBILE_ACTIONBAR_NEW_MINE_BIG_S_;
    }

    public SystemConfigInfo getWAP_ACTIONBAR_FINDLINK_URL() {
        // The find-link entry is not used by any logo builder; it is serialized by writeFields and
        // restored by readFields like the icon entries.
        return WAP_ACTIONBAR_FINDLINK_URL;
    }

    public void setWAP_ACTIONBAR_FINDLINK_URL(SystemConfigInfo WAP_ACTIONBAR_FINDLINK_URL_) {
        // Stores the reference as given, null included.
        this.WAP_ACTIONBAR_FINDLINK_URL = WAP_ACTIONBAR_FINDLINK_URL_;
    }

    /**
     * 将所有字段写为 JSON 对象，字段名由编号经 fieldNameWriter 写出
     */
    public final void writeFields(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        // Everything below goes inside this one JSON object; endObject at the end must stay paired
        // with it. An IOException from any adapter leaves the object open on the writer.
        jsonWriter.beginObject();
        if ((Object) this != MOBILE_ACTIONBAR_NEW_INDEX) {
            // The number is the id that fieldNameWriter turns into the JSON key for this entry.
            // Keep each entry's id unchanged, or its key in the output changes.
            fieldNameWriter.writeName(jsonWriter, 118);
            // The adapter is looked up with both the declared class and the current value, and
            // that same value is then written. Entries are written in declaration order, but
            // readFields dispatches per key and does not depend on that order.
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_INDEX).write(jsonWriter, MOBILE_ACTIONBAR_NEW_INDEX);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_INDEX_S) {
            fieldNameWriter.writeName(jsonWriter, 470);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_INDEX_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_INDEX_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CATEGORY) {
            fieldNameWriter.writeName(jsonWriter, 1193);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CATEGORY).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CATEGORY);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CATEGORY_S) {
            fieldNameWriter.writeName(jsonWriter, 1185);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CATEGORY_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CATEGORY_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_FIND) {
            fieldNameWriter.writeName(jsonWriter, 738);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_FIND).write(jsonWriter, MOBILE_ACTIONBAR_NEW_FIND);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_FIND_S) {
            fieldNameWriter.writeName(jsonWriter, 1170);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_FIND_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_FIND_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CART) {
            fieldNameWriter.writeName(jsonWriter, 1140);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CART).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CART);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CART_S) {
            fieldNameWriter.writeName(jsonWriter, 106);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CART_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CART_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_MINE) {
            fieldNameWriter.writeName(jsonWriter, 1196);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_MINE).write(jsonWriter, MOBILE_ACTIONBAR_NEW_MINE);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_MINE_S) {
            fieldNameWriter.writeName(jsonWriter, 870);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_MINE_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_MINE_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_INDEX_BIG) {
            fieldNameWriter.writeName(jsonWriter, 645);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_INDEX_BIG).write(jsonWriter, MOBILE_ACTIONBAR_NEW_INDEX_BIG);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_INDEX_BIG_S) {
            fieldNameWriter.writeName(jsonWriter, 391);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_INDEX_BIG_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_INDEX_BIG_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CATEGORY_BIG) {
            // Ids here are arbitrary and unordered; the small value 4 and the larger ones nearby
            // are not positions in the object.
            fieldNameWriter.writeName(jsonWriter, 4);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CATEGORY_BIG).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CATEGORY_BIG);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S) {
            fieldNameWriter.writeName(jsonWriter, 507);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_FIND_BIG) {
            fieldNameWriter.writeName(jsonWriter, 795);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_FIND_BIG).write(jsonWriter, MOBILE_ACTIONBAR_NEW_FIND_BIG);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_FIND_BIG_S) {
            fieldNameWriter.writeName(jsonWriter, 482);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_FIND_BIG_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_FIND_BIG_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CART_BIG) {
            fieldNameWriter.writeName(jsonWriter, 13);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CART_BIG).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CART_BIG);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_CART_BIG_S) {
            fieldNameWriter.writeName(jsonWriter, 740);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_CART_BIG_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_CART_BIG_S);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_MINE_BIG) {
            fieldNameWriter.writeName(jsonWriter, 957);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_MINE_BIG).write(jsonWriter, MOBILE_ACTIONBAR_NEW_MINE_BIG);
        }
        if ((Object) this != MOBILE_ACTIONBAR_NEW_MINE_BIG_S) {
            fieldNameWriter.writeName(jsonWriter, 569);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, MOBILE_ACTIONBAR_NEW_MINE_BIG_S).write(jsonWriter, MOBILE_ACTIONBAR_NEW_MINE_BIG_S);
        }
        // The find-link entry goes last, through the same id-then-adapter pair of calls as the
        // icon entries.
        if ((Object) this != WAP_ACTIONBAR_FINDLINK_URL) {
            fieldNameWriter.writeName(jsonWriter, 1063);
            TypeAdapterHelper.adapterFor(gson, SystemConfigInfo.class, WAP_ACTIONBAR_FINDLINK_URL).write(jsonWriter, WAP_ACTIONBAR_FINDLINK_URL);
        }
        // Closes the object opened at the top; after this the writer is back at the level the
        // caller started from.
        jsonWriter.endObject();
    }

    /**
     * 从 JSON 对象读取字段，字段名由 fieldIndexReader 转为编号；未知字段跳过
     */
    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        // Expects the reader to sit at the start of a JSON object; Gson's JsonReader throws if the
        // next token is anything else.
        jsonReader.beginObject();
        // Consumes one key and its value per pass. Entries missing from the JSON keep their
        // current values instead of being reset to null. A repeated key simply overwrites the
        // earlier result.
        while (jsonReader.hasNext()) {
            // The key is turned into an int by fieldIndexReader; that int alone decides which
            // entry the following value fills.
            int reservedCount = fieldIndexReader.readFieldIndex(jsonReader);
            // Peeked before the switch, so each case knows whether the value is a JSON null
            // without consuming it.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // Rule for every case: a non-null value is read by the adapter and then `continue`
            // skips the nextNull call after the switch; a null value sets the entry to null and
            // `break` falls through to nextNull. A new case that breaks after reading a real value
            // would make nextNull throw, because the next token would no longer be null.
            switch (reservedCount) {
                // Worked example: if the key maps to 18 and the value is null,
                // MOBILE_ACTIONBAR_NEW_MINE_BIG becomes null and the null token is consumed below.
                // If the value is an object, the adapter reads the whole object and the loop moves
                // on to the next key.
                case 18:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_MINE_BIG = null;
                        break;
                    } else {
                        // Gson caches adapters per type, so repeated getAdapter calls in this loop
                        // do not rebuild the SystemConfigInfo adapter.
                        MOBILE_ACTIONBAR_NEW_MINE_BIG = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 35:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CART_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CART_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 110:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_INDEX = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_INDEX = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 111:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CART = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CART = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 187:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_FIND_BIG = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_FIND_BIG = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 225:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_MINE_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_MINE_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 299:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_MINE_BIG_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_MINE_BIG_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 420:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CATEGORY_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CATEGORY_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 425:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CART_BIG = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CART_BIG = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 466:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CATEGORY_BIG_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 581:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CART_BIG_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CART_BIG_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 582:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_INDEX_BIG_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_INDEX_BIG_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 585:
                    if (!hasValue) {
                        WAP_ACTIONBAR_FINDLINK_URL = null;
                        break;
                    } else {
                        // The find-link entry is read the same way as the icon entries; a JSON
                        // null clears it.
                        WAP_ACTIONBAR_FINDLINK_URL = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 676:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CATEGORY = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CATEGORY = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 758:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_FIND_BIG_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_FIND_BIG_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 869:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_INDEX_BIG = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_INDEX_BIG = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 878:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_MINE = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_MINE = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 903:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_FIND_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_FIND_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 919:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_CATEGORY_BIG = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_CATEGORY_BIG = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 1042:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_INDEX_S = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_INDEX_S = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                case 1049:
                    if (!hasValue) {
                        MOBILE_ACTIONBAR_NEW_FIND = null;
                        break;
                    } else {
                        MOBILE_ACTIONBAR_NEW_FIND = gson.getAdapter(SystemConfigInfo.class).read(jsonReader);
                        continue;
                    }
                // Any id not listed, such as one produced for a key this bean does not know, has
                // its whole value skipped, nested objects included. The loop then continues with
                // no nextNull, since skipValue has already consumed the value.
                default:
                    jsonReader.skipValue();
                    continue;
            }
            // 字段值为 JSON null 时消费掉它
            jsonReader.nextNull();
        }
        // Reached once hasNext reports no more keys; it consumes the closing brace so the caller's
        // reader is positioned after this object.
        jsonReader.endObject();
    }
}
