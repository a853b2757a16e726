/*
 * Holds one page of a product query result: the product list plus page size, page number, total
 * count, a result type, a transferred keyword with its status, a recommended word, and the sort
 * field and type. It extends the shared HTTP response base class and carries everything through
 * parcels. The base fields go first, then these values in one fixed order.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class QueryPrdResp extends BaseHttpResp {

    /**
     * Products for this page. They are parcelled as a typed list through ProductModelInfo's own
     * writeToParcel and CREATOR, so a null list stays null after a round trip.
     */
    private List<ProductModelInfo> resultList;
    private int pageSize;
    /**
     * pageNum, pageSize and totalCount are stored as received and no paging arithmetic happens
     * here. Any page count, such as 3 pages for totalCount 45 and pageSize 20 by rounding up, is
     * left to the code using these values.
     */
    private int pageNum;
    private int totalCount;
    private int resultType;
    private String transferKeyWord;
    private int transferStatus;
    private String recommendWord;

    /**
     * The same pair of sort values that CategorySecondListInfor keeps: an int field code and a
     * string type.
     */
    private int sortField;
    private String sortType;

    public List<ProductModelInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<ProductModelInfo> resultList) {
        this.resultList = resultList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getTransferKeyWord() {
        return transferKeyWord;
    }

    public void setTransferKeyWord(String transferKeyWord) {
        this.transferKeyWord = transferKeyWord;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getRecommendWord() {
        return recommendWord;
    }

    public void setRecommendWord(String recommendWord) {
        this.recommendWord = recommendWord;
    }

    public int getSortField() {
        return sortField;
    }

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.resultList);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.resultType);
        dest.writeString(this.transferKeyWord);
        dest.writeInt(this.transferStatus);
        dest.writeString(this.recommendWord);
        dest.writeInt(this.sortField);
        dest.writeString(this.sortType);
    }

    public QueryPrdResp() {
    }

    /**
     * Reads in the same order writeToParcel writes: base fields, product list, four ints,
     * transferKeyWord, transferStatus, recommendWord, sortField, sortType. Changing either side
     * alone misaligns every later field.
     */
    protected QueryPrdResp(Parcel in) {
        super(in);
        this.resultList = in.createTypedArrayList(ProductModelInfo.CREATOR);
        this.pageSize = in.readInt();
        this.pageNum = in.readInt();
        this.totalCount = in.readInt();
        this.resultType = in.readInt();
        this.transferKeyWord = in.readString();
        this.transferStatus = in.readInt();
        this.recommendWord = in.readString();
        this.sortField = in.readInt();
        this.sortType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QueryPrdResp> CREATOR = new Parcelable.Creator<QueryPrdResp>() {
        @Override
        public QueryPrdResp createFromParcel(Parcel source) {
            return new QueryPrdResp(source);
        }

        @Override
        public QueryPrdResp[] newArray(int size) {
            return new QueryPrdResp[size];
        }
    };
}
