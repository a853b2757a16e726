/*
 * Parcelable review record. The scalar fields and two lists are written in a fixed order and read
 * back in the same order by the Parcel constructor that CREATOR calls. The lists go through
 * writeList and readList, so their elements must themselves be values a Parcel can write; the
 * class loaders of ImagesEntity and Reply let readList rebuild them. The getters and setters pass
 * values through unchanged.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Reply;
import com.android.vmalldata.bean.review.ImagesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One review the user wrote: the product, the rating, the text, its images and the shop's
 * replies. auditStatus 1 is approved, 2 rejected; type 1 is a review of the shop's service.
 */
public class Comment implements Parcelable {
    private long commentId;
    private String productId;
    private String skuCode;
    private String skuName;
    private String orderCode;
    /**
     * score is a plain int, which RatingBar.setStar(int) accepts as it stands.
     */
    private int score;
    private String content;
    private long creationTime;
    private int type;
    private int auditStatus;
    private List<ImagesEntity> images;
    private List<Reply> replies;

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * The no-argument constructor leaves images and replies null, unlike the Parcel constructor.
     */
    public Comment() {
    }

    protected Comment(Parcel in) {
        commentId = in.readLong();
        productId = in.readString();
        skuCode = in.readString();
        skuName = in.readString();
        orderCode = in.readString();
        score = in.readInt();
        content = in.readString();
        creationTime = in.readLong();
        type = in.readInt();
        auditStatus = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is created first. As a
        // result, a list that was null when written comes back empty rather than null.
        images = new ArrayList<>();
        in.readList(images, ImagesEntity.class.getClassLoader());
        replies = new ArrayList<>();
        in.readList(replies, Reply.class.getClassLoader());
    }

    /**
     * Order and types must match the Parcel constructor field for field. commentId and
     * creationTime are longs, while score, type and auditStatus are ints, so a mismatched write
     * type misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(commentId);
        dest.writeString(productId);
        dest.writeString(skuCode);
        dest.writeString(skuName);
        dest.writeString(orderCode);
        dest.writeInt(score);
        dest.writeString(content);
        dest.writeLong(creationTime);
        dest.writeInt(type);
        dest.writeInt(auditStatus);
        dest.writeList(images);
        dest.writeList(replies);
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }
}
