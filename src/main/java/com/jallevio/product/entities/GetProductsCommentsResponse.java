/*
 * Parcelable holder for two lists, one of CommentProduct and one of Comment, plus two int counts.
 * It travels across Android Parcels, including nested inside UserOrderAndPrdCommentEntity.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order: product
 * list, comment list, product count, comment count. Reordering only one side misreads every later
 * field.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Comment;
import com.android.vmalldata.bean.review.CommentProduct;

import java.util.ArrayList;
import java.util.List;

public class GetProductsCommentsResponse implements Parcelable {
    private List<CommentProduct> commentProducts;
    private List<Comment> commentList;
    private int productCount;
    private int commentCount;

    public List<CommentProduct> getCommentProduct() {
        return commentProducts;
    }

    public void setCommentProduct(List<CommentProduct> commentProducts) {
        this.commentProducts = commentProducts;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores only each element's fields, so the reader needs
        // CommentProduct.CREATOR to rebuild them. A null list is written as length -1 and comes
        // back as null.
        dest.writeTypedList(this.commentProducts);
        // writeList records each element's class, which is why the reader passes Comment's class
        // loader rather than a creator.
        dest.writeList(this.commentList);
        dest.writeInt(this.productCount);
        dest.writeInt(this.commentCount);
    }

    public GetProductsCommentsResponse() {
    }

    protected GetProductsCommentsResponse(Parcel in) {
        this.commentProducts = in.createTypedArrayList(CommentProduct.CREATOR);
        // readList only appends to an existing list, so a fresh list is made first. A null comment
        // list therefore comes back as an empty list, not null.
        this.commentList = new ArrayList<Comment>();
        in.readList(this.commentList, Comment.class.getClassLoader());
        this.productCount = in.readInt();
        this.commentCount = in.readInt();
    }

    public static final Creator<GetProductsCommentsResponse> CREATOR = new Creator<GetProductsCommentsResponse>() {
        @Override
        public GetProductsCommentsResponse createFromParcel(Parcel source) {
            return new GetProductsCommentsResponse(source);
        }

        @Override
        public GetProductsCommentsResponse[] newArray(int size) {
            return new GetProductsCommentsResponse[size];
        }
    };
}
