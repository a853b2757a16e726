/*
 * Describes one item of an order request: its ids, type, quantity, a string property map, its
 * gifts and nested sub-items of the same type, forming a tree. Callers fill it through setters or
 * addSubItem, then it is sent as a Parcel. writeToParcel and readFromParcel must keep the same
 * field order, and CREATOR drives the read for this item and, recursively, for each sub-item. The
 * delete id can be copied into the property map under ITEM_DEL_ID and read back from there.
 */
package com.ixlavik.framework.entities.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * order item request arguments
 */
public class OrderItemReqArgg implements Parcelable, java.io.Serializable {

            /**
             * Key under which copyItemDelIdToItemProp stores the delete id in itemProp, and where
             * getItemDelIdFromItemProp looks for it.
             */
            public static final String ITEM_DEL_ID = "itemDelId";
            private String itemDelId;

            private String itemId;

            private String itemType;

            private int qty;

            /**
             * Null on a new instance until setItemProp is called; after reading from a parcel it
             * is always a non-null HashMap.
             */
            private Map<String, String> itemProp;

            private List<GiftReqArg> gifts;

            private List<OrderItemReqArgg> subOrderItemReqArgs;

            /**
             * constructor
             */
            public OrderItemReqArgg(){

            }

            /**
             * constructor
             * @param in parcel
             */
            private OrderItemReqArgg(Parcel in){
                readFromParcel(in);
            }

            /**
             * return item del id
             * @return item del id
             */
            public String getItemDelId() {
                return itemDelId;
            }

            /**
             * set item del id
             * @param itemDelId item del id
             */
            public void setItemDelId(String itemDelId) {
                this.itemDelId = itemDelId;
            }

            /**
             * return item id
             * @return item id
             */
            public String getItemId() {
                return itemId;
            }

            /**
             * set item id
             * @param itemId item id
             */
            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            /**
             * set item type
             * @param itemType item type
             */
            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            /**
             * set item property
             * @param itemProps item property
             */
            public void setItemProp(HashMap<String, String> itemProps) {
                this.itemProp = itemProps;
            }

            /**
             * set gift request arguments
             * @param gifts gift arguments
             */
            public void setGifts(List<GiftReqArg> gifts) {
                this.gifts = gifts;
            }

            /**
             * return item quantity
             * @return item quantity
             */
            public int getQty() {
                return qty;
            }

            /**
             * set item quantity
             * @param qty item quantity
             */
            public void setQty(int qty) {
                this.qty = qty;
            }

            /**
             * set sub request order item arguments
             * @param subItems order item arguments
             */
            public void setSubOrderItemReqArgs(List<OrderItemReqArgg> subItems){
                this.subOrderItemReqArgs = subItems;
            }

            /**
             * add sub item
             * @param subItem sub item
             */
            public void addSubItem(OrderItemReqArgg subItem){
                // Creates the list lazily, so adding to an item whose list was never set starts a
                // fresh list, while a list passed to setSubOrderItemReqArgs is added to directly.
                if(subOrderItemReqArgs == null){
                    subOrderItemReqArgs = new ArrayList<>();
                }
                subOrderItemReqArgs.add(subItem);
            }

            /**
             * Does nothing when itemProp is null or the delete id is null or empty; otherwise it
             * overwrites any earlier ITEM_DEL_ID entry.
             */
            public void copyItemDelIdToItemProp(){
                if(itemProp != null && !TextUtils.isEmpty(itemDelId)){
                    itemProp.put(ITEM_DEL_ID, itemDelId);
                }
            }

            /**
             * Returns an empty string, never null, when the map or the entry is missing or empty.
             */
            public String getItemDelIdFromItemProp(){
                if(itemProp != null && !TextUtils.isEmpty(itemProp.get(ITEM_DEL_ID))){
                    return itemProp.get(ITEM_DEL_ID);
                }
                return "";
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order here is the read order in readFromParcel; swapping two lines would
             * shift every later field on the reading side.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.itemDelId);
                dest.writeString(this.itemId);
                dest.writeString(this.itemType);
                dest.writeInt(this.qty);
                dest.writeMap(this.itemProp);
                dest.writeTypedList(this.gifts);
                dest.writeTypedList(this.subOrderItemReqArgs);
            }

            private void readFromParcel(Parcel in){
                this.itemDelId = in.readString();
                this.itemId = in.readString();
                this.itemType = in.readString();
                this.qty = in.readInt();
                // Each collection is read into a newly created container, so after unparceling
                // none of the three collection fields is null.
                Map<String, String> itemProp = new HashMap<>();
                in.readMap(itemProp, Map.class.getClassLoader());
                this.itemProp = itemProp;
                List<GiftReqArg> gifts = new ArrayList<>();
                in.readTypedList(gifts, GiftReqArg.CREATOR);
                this.gifts = gifts;
                List<OrderItemReqArgg> subItems = new ArrayList<>();
                // Uses this class's own CREATOR, so nested sub-items are read recursively to any
                // depth.
                in.readTypedList(subItems, OrderItemReqArgg.CREATOR);
                this.subOrderItemReqArgs = subItems;

            }

            /**
             * Builds each item through the private Parcel constructor, which delegates to
             * readFromParcel.
             */
            public static final Creator<OrderItemReqArgg> CREATOR = new Creator<OrderItemReqArgg>() {
                @Override
                public OrderItemReqArgg createFromParcel(Parcel source) {
                    return new OrderItemReqArgg(source);
                }

                @Override
                public OrderItemReqArgg[] newArray(int size) {
                    return new OrderItemReqArgg[size];
                }
            };
        }
