/*
 * Holds one product question and its answer. It keeps the asker's id, name and grade code, the
 * product id and name, the question type and text, the creation time, the status, the answer text,
 * time and answerer id, a send-message value, and three view flags for expanding, ellipsizing and
 * posting. The boxed Long and Integer fields can be null, and the parcel code keeps that null
 * instead of turning it into 0. writeToParcel and the Parcel constructor walk the fields in one
 * shared order, so a change to one must be mirrored in the other.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultationInfo implements Parcelable {
    private String userId;
    private String userName;
    /**
     * These are boxed so that a missing value stays null. Code that unboxes the result of their
     * getters must check for null first, or it throws a NullPointerException.
     */
    private Long gradeCode;
    private String productId;
    private Integer type;
    private String question;
    private Long createTime;
    private Integer status;
    private String answer;
    private Long answerTime;
    private String answerUid;
    /**
     * The three flags start false and are set only by their setters or by the parcel.
     */
    private boolean isExpand;
    private boolean isEllipsize;
    private boolean isPosted;

    public boolean isPosted() {
        return isPosted;
    }

    public void setPosted(boolean posted) {
        isPosted = posted;
    }
    private Integer isSendMsg;

    public boolean isEllipsize() {
        return isEllipsize;
    }

    public void setEllipsize(boolean ellipsize) {
        isEllipsize = ellipsize;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    private String productName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(Long gradeCode) {
        this.gradeCode = gradeCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * A createTime that was never set, or came as null from the JSON or the parcel, reads as 0.
     */
    public long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    /**
     * Takes a primitive, so once it is set, createTime cannot become null again except by
     * unparceling a null value.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Long answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerUid() {
        return answerUid;
    }

    public void setAnswerUid(String answerUid) {
        this.answerUid = answerUid;
    }

    public Integer getIsSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(Integer isSendMsg) {
        this.isSendMsg = isSendMsg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ConsultationInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        // writeValue tags each boxed value with its type, including a null tag, so readValue can
        // return either the number or null.
        dest.writeValue(this.gradeCode);
        dest.writeString(this.productId);
        dest.writeValue(this.type);
        dest.writeString(this.question);
        dest.writeValue(this.createTime);
        dest.writeValue(this.status);
        dest.writeString(this.answer);
        dest.writeValue(this.answerTime);
        dest.writeString(this.answerUid);
        // Each flag is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEllipsize ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPosted ? (byte) 1 : (byte) 0);
        dest.writeValue(this.isSendMsg);
        dest.writeString(this.productName);
    }

    /**
     * Must read in the exact order writeToParcel writes. The casts here match the boxed types
     * written by writeValue, and a mismatch would throw a ClassCastException.
     */
    protected ConsultationInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        // A gradeCode of 5 comes back as Long 5, and a null one comes back as null rather than 0.
        this.gradeCode = (Long) in.readValue(Long.class.getClassLoader());
        this.productId = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.question = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.answer = in.readString();
        this.answerTime = (Long) in.readValue(Long.class.getClassLoader());
        this.answerUid = in.readString();
        this.isExpand = in.readByte() != 0;
        this.isEllipsize = in.readByte() != 0;
        this.isPosted = in.readByte() != 0;
        this.isSendMsg = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productName = in.readString();
    }

    public static final Creator<ConsultationInfo> CREATOR = new Creator<ConsultationInfo>() {
        @Override
        public ConsultationInfo createFromParcel(Parcel source) {
            return new ConsultationInfo(source);
        }

        @Override
        public ConsultationInfo[] newArray(int size) {
            return new ConsultationInfo[size];
        }
    };

    /**
     * Returns 0 since no file descriptors are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
