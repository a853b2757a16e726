/*
 * Holds the review summary for one product id: average score, total count, per-score counts, good,
 * normal and bad counts with their rate strings, hot tags, top and with-image counts, a list of
 * comments and paging data. It moves between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order and with matching types,
 * since a parcel carries no field names. CREATOR is what the framework and the enclosing
 * CommentDataEntity use to rebuild it.
 */
package com.jallevio.product.entities;

import com.dorbebex.global.product.entities.Page;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentData implements Parcelable {
    private long pid;
    private float averageScore;
    private int count;

    /**
     * Five separate per-score counts, each written and read as its own int.
     */
    private int score1Count;
    private int score2Count;
    private int score3Count;
    private int score4Count;
    private int score5Count;

    private int goodCount;
    /**
     * The rates are stored as strings and are not computed from the counts here, so any formatting
     * they carry is kept as received.
     */
    private String goodRate;
    private int normalCount;
    private String normalRate;
    private int badCount;
    private String badRate;

    /**
     * Both lists stay null until they are set or read from a parcel.
     */
    private List<HotTags> hotTags ;
    private int topCount;
    private int hasImageCount;
    private List<CommentsEntity> comments ;
    private Page page;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(float averageScore) {
        this.averageScore = averageScore;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScore1Count() {
        return score1Count;
    }

    public void setScore1Count(int score1Count) {
        this.score1Count = score1Count;
    }

    public int getScore2Count() {
        return score2Count;
    }

    public void setScore2Count(int score2Count) {
        this.score2Count = score2Count;
    }

    public int getScore3Count() {
        return score3Count;
    }

    public void setScore3Count(int score3Count) {
        this.score3Count = score3Count;
    }

    public int getScore4Count() {
        return score4Count;
    }

    public void setScore4Count(int score4Count) {
        this.score4Count = score4Count;
    }

    public int getScore5Count() {
        return score5Count;
    }

    public void setScore5Count(int score5Count) {
        this.score5Count = score5Count;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public String getNormalRate() {
        return normalRate;
    }

    public void setNormalRate(String normalRate) {
        this.normalRate = normalRate;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public String getBadRate() {
        return badRate;
    }

    public void setBadRate(String badRate) {
        this.badRate = badRate;
    }

    public List<HotTags> getHotTags() {
        return hotTags;
    }

    public void setHotTags(List<HotTags> hotTags) {
        this.hotTags = hotTags;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getHasImageCount() {
        return hasImageCount;
    }

    public void setHasImageCount(int hasImageCount) {
        this.hasImageCount = hasImageCount;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public CommentData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format: pid, average score, total count, five score
        // counts, the three count and rate pairs, hot tags, top count, image count, comments, then
        // page. The Parcel constructor below reads the same sequence.
        dest.writeLong(this.pid);
        dest.writeFloat(this.averageScore);
        dest.writeInt(this.count);
        dest.writeInt(this.score1Count);
        dest.writeInt(this.score2Count);
        dest.writeInt(this.score3Count);
        dest.writeInt(this.score4Count);
        dest.writeInt(this.score5Count);
        dest.writeInt(this.goodCount);
        dest.writeString(this.goodRate);
        dest.writeInt(this.normalCount);
        dest.writeString(this.normalRate);
        dest.writeInt(this.badCount);
        dest.writeString(this.badRate);
        // writeTypedList records a null list as a -1 length marker, which createTypedArrayList
        // reads back as null, so an unset list survives the round trip as null.
        dest.writeTypedList(this.hotTags);
        dest.writeInt(this.topCount);
        dest.writeInt(this.hasImageCount);
        dest.writeTypedList(this.comments);
        // writeParcelable stores the Page class name ahead of its contents, so the reader needs a
        // class loader that can find Page.
        dest.writeParcelable(this.page, flags);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Adding or reordering a field in
     * one method without the other shifts every later read.
     */
    protected CommentData(Parcel in) {
        this.pid = in.readLong();
        this.averageScore = in.readFloat();
        this.count = in.readInt();
        this.score1Count = in.readInt();
        this.score2Count = in.readInt();
        this.score3Count = in.readInt();
        this.score4Count = in.readInt();
        this.score5Count = in.readInt();
        this.goodCount = in.readInt();
        this.goodRate = in.readString();
        this.normalCount = in.readInt();
        this.normalRate = in.readString();
        this.badCount = in.readInt();
        this.badRate = in.readString();
        // Each list element is rebuilt through its type's CREATOR, so HotTags and CommentsEntity
        // must themselves be Parcelable with matching layouts.
        this.hotTags = in.createTypedArrayList(HotTags.CREATOR);
        this.topCount = in.readInt();
        this.hasImageCount = in.readInt();
        this.comments = in.createTypedArrayList(CommentsEntity.CREATOR);
        this.page = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentData> CREATOR = new Parcelable.Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
