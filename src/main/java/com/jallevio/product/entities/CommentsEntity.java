/*
 * Holds one product review: its text, images, score, author details, replies, like count, SKU
 * name, and two view flags, one for whether the text is expanded and one for whether the like was
 * clicked. Only some fields have getters; in this class the rest are set only by the Parcel
 * constructor. writeToParcel and the Parcel constructor share one fixed field order. The view
 * flags are parceled along with the data, so they survive being passed to another screen.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Reply;
import com.android.vmalldata.bean.review.ImagesEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentsEntity implements Parcelable {
    private String title;
    private String content;
    private String commentId;
    private List<ImagesEntity> images;
    private String creationTime;
    private long productId;
    private boolean isExpend;

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    private String commentLevel;
    private List<String> tags;
    private long score;
    private String userName;
    private String gradeCode;
    private String headImage;
    private List<Reply> replies;
    private int isTop;
    private int likes;
    private String skuCode;
    private String skuName;
    /**
     * Starts false; only the setter and the parcel change it.
     */
    private boolean hasClickLike = false;
    /**
     * Defaults to -1, and getType returns that value when no type was set or parceled.
     */
    private int type = -1;

    public boolean isHasClickLike() {
        return hasClickLike;
    }

    public void setHasClickLike(boolean hasClickLike) {
        this.hasClickLike = hasClickLike;
    }

    public int getType() {
        return type;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public long getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public int getLikes() {
        return likes;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getSkuName() {
        return skuName;
    }

    public CommentsEntity() {
    }

    /**
     * Reads in the order writeToParcel writes, which differs from the field declaration order.
     * Both methods must change together, or later fields will read the wrong bytes.
     */
    protected CommentsEntity(Parcel in) {
        this.title = in.readString();
        this.commentId = in.readString();
        this.content = in.readString();
        this.creationTime = in.readString();
        this.productId = in.readLong();
        this.commentLevel = in.readString();
        this.score = in.readLong();
        this.userName = in.readString();
        this.gradeCode = in.readString();
        this.isTop = in.readInt();
        this.skuName = in.readString();
        this.tags = in.createStringArrayList();
        // readList fills an existing list, so an empty ArrayList is created first. As a result,
        // replies is never null after unparceling, even if it was null when written.
        this.replies = new ArrayList<Reply>();
        in.readList(this.replies, Reply.class.getClassLoader());
        this.likes = in.readInt();
        this.skuCode = in.readString();
        // Images are rebuilt through the ImagesEntity CREATOR. Replies use readList, which stores
        // each element with its class, so the Reply class loader is needed.
        this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
        this.headImage = in.readString();
        this.type = in.readInt();
        this.hasClickLike = in.readByte() != 0;
        this.isExpend = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.commentId);
        dest.writeString(this.content);
        dest.writeString(this.creationTime);
        dest.writeLong(this.productId);
        dest.writeString(this.commentLevel);
        dest.writeLong(this.score);
        dest.writeString(this.userName);
        dest.writeString(this.gradeCode);
        dest.writeInt(this.isTop);
        dest.writeString(this.skuName);
        dest.writeStringList(this.tags);
        dest.writeList(this.replies);
        dest.writeInt(this.likes);
        dest.writeString(this.skuCode);
        dest.writeTypedList(this.images);
        dest.writeString(this.headImage);
        dest.writeInt(this.type);
        // The flags are written last as single bytes, and the reader turns any nonzero byte into
        // true.
        dest.writeByte(this.hasClickLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpend ? (byte) 1 : (byte) 0);
    }


    public static final Parcelable.Creator<CommentsEntity> CREATOR = new Parcelable.Creator<CommentsEntity>() {
        @Override
        public CommentsEntity createFromParcel(Parcel source) {
            return new CommentsEntity(source);
        }

        @Override
        public CommentsEntity[] newArray(int size) {
            return new CommentsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
