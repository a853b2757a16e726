/*
 * Parcelable row model for the home list: either a title row or a product row, marked by
 * homeItemType. It also holds a name, category id, region type, description text and product list.
 * The two convenience constructors fix the row kind, and the Parcel methods move all six fields,
 * encoding the enum by its ordinal.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 区域内容
 */
public class HomeRegionInfo implements Parcelable {
    //区域标题或者产品区域上期name
    private String name;
    /**
     * 虚拟类目id
     */
    private int virtualCategoryId;
    /**
     * 区域类型
     */
    private int type;
    /**
     * 区域显示的文案或者标题的文案描述
     */
    private String displayDescription;
    /**
     * 展示商品列表
     */
    private List<HomePrd> showPrdList;
    /**
     * 首页的item type
     */
    private HomeItemType.Type homeItemType;

    /**
     * Leaves homeItemType null; such an instance parcels it as -1.
     */
    public HomeRegionInfo() {
    }

    //初始化Item标题
    public HomeRegionInfo(String displayDescription) {
        // Title rows carry only the text, and showPrdList stays null.
        this.homeItemType = HomeItemType.Type.ITEM_TITLE;
        this.displayDescription = displayDescription;
    }

    public HomeRegionInfo(String displayDescription, List<HomePrd> showPrdList) {
        // Product rows keep the passed list itself, not a copy.
        this.homeItemType = HomeItemType.Type.ITEM_PRD;
        this.displayDescription = displayDescription;
        this.showPrdList = showPrdList;
    }

    /**
     * There is no setter, so the kind comes only from a constructor or a Parcel.
     */
    public HomeItemType.Type getHomeItemType() {
        return homeItemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVirtualCategoryId() {
        return virtualCategoryId;
    }

    public void setVirtualCategoryId(int virtualCategoryId) {
        this.virtualCategoryId = virtualCategoryId;
    }

    public String getDisplayDescription() {
        return displayDescription;
    }

    public void setDisplayDescription(String displayDescription) {
        this.displayDescription = displayDescription;
    }

    public List<HomePrd> getShowPrdList() {
        return showPrdList;
    }

    public void setShowPrdList(List<HomePrd> showPrdList) {
        this.showPrdList = showPrdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order differs from the declaration order (type before name); the Parcel
        // constructor follows this written order.
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.virtualCategoryId);
        dest.writeString(this.displayDescription);
        dest.writeTypedList(this.showPrdList);
        // A null kind is written as -1, otherwise as its ordinal; for example, ITEM_TITLE is
        // written as 1.
        dest.writeInt(this.homeItemType == null ? -1 : this.homeItemType.ordinal());
    }

    protected HomeRegionInfo(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.virtualCategoryId = in.readInt();
        this.displayDescription = in.readString();
        this.showPrdList = in.createTypedArrayList(HomePrd.CREATOR);
        int tmpHomeItemType = in.readInt();
        // values()[1] turns 1 back into ITEM_TITLE, so reordering Type's constants changes what
        // parceled ordinals mean. An ordinal outside the array throws
        // ArrayIndexOutOfBoundsException.
        this.homeItemType = tmpHomeItemType == -1 ? null : HomeItemType.Type.values()[tmpHomeItemType];
    }

    public static final Parcelable.Creator<HomeRegionInfo> CREATOR = new Parcelable.Creator<HomeRegionInfo>() {
        @Override
        public HomeRegionInfo createFromParcel(Parcel source) {
            return new HomeRegionInfo(source);
        }

        @Override
        public HomeRegionInfo[] newArray(int size) {
            return new HomeRegionInfo[size];
        }
    };
}
