/*
 * Holds one content item's detail as plain get/set fields and passes it between Android components
 * through Parcel. The Parcel constructor and writeToParcel form a pair: the constructor must read
 * the fields in exactly the order writeToParcel writes them, using the matching method for each,
 * or every later field is read from the wrong position. Boxed Long and Integer fields go through
 * writeValue/readValue, so null survives the trip. Strings use writeString/readString, the one int
 * uses writeInt, and the boolean is packed into a single byte. CREATOR is the entry point the
 * platform uses to rebuild instances.
 */
package com.dorbebex.global.exploration.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentDetailVO implements Parcelable {
    /**
     * Boxed numeric fields like this one start as null and can still be null after a parcel round
     * trip, unlike the primitive forwardType and isLoadImg.
     */
    private Long id;

    private String title;

    private Integer contentType;

    private String summary;

    private Long newstypeid;

    private String source;

    private String skucode;

    private String thumbnail;

    private Integer baseViewAmount;
    
    private Integer viewAmount;

    private Integer baseVoteup;
    
    /**
     * Starts at 0 only for objects built with the no-arg constructor; the Parcel constructor
     * overwrites it with whatever was written, including null.
     */
    private Integer voteup = 0;

    private String read;

    private String share_thumbnail;
    
    private Integer beTop;

    private Integer status;

    private Integer saleChannel;

    private String recommenderName;

    private Long creatorByid;

    private String creatorName;

    private Long createTime;
    
    private String updateUsername;
    
    private Long updateUserid;

    private Long updateTime;

    private String updateDesc;

    private String content;

    /**
     * This flag and isTimeOut hold the string "false" by default rather than a boolean, so callers
     * compare text; the Parcel constructor replaces the default with the parceled string.
     */
    private String userIsVoteup = "false";

    private String isTimeOut = "false";
    
    private String prdId;
    
    private String skuId;
    
    /**
     * Primitive, so it defaults to 0, is never null, and crosses the parcel with writeInt/readInt.
     */
    private int forwardType;
    
    private String outerLinks;
    
    /**
     * Parceled as one byte: 1 for true, 0 for false.
     */
    private boolean isLoadImg;
    
    public boolean isLoadImg() {
        return isLoadImg;
    }

    public void setLoadImg(boolean loadImg) {
        isLoadImg = loadImg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Long getNewstypeid() {
        return newstypeid;
    }

    public void setNewstypeid(Long newstypeid) {
        this.newstypeid = newstypeid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSkucode() {
        return skucode;
    }

    public void setSkucode(String skucode) {
        this.skucode = skucode;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getBaseViewAmount() {
        return baseViewAmount;
    }

    public void setBaseViewAmount(Integer baseViewAmount) {
        this.baseViewAmount = baseViewAmount;
    }

    public Integer getViewAmount() {
        return viewAmount;
    }

    public void setViewAmount(Integer viewAmount) {
        this.viewAmount = viewAmount;
    }

    public Integer getBaseVoteup() {
        return baseVoteup;
    }

    public void setBaseVoteup(Integer baseVoteup) {
        this.baseVoteup = baseVoteup;
    }

    public Integer getVoteup() {
        return voteup;
    }

    public void setVoteup(Integer voteup) {
        this.voteup = voteup;
    }

    public Integer getBeTop() {
        return beTop;
    }

    public void setBeTop(Integer beTop) {
        this.beTop = beTop;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(Integer saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getRecommenderName() {
        return recommenderName;
    }

    public void setRecommenderName(String recommenderName) {
        this.recommenderName = recommenderName;
    }

    public Long getCreatorByid() {
        return creatorByid;
    }

    public void setCreatorByid(Long creatorByid) {
        this.creatorByid = creatorByid;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserIsVoteup() {
        return userIsVoteup;
    }

    public void setUserIsVoteup(String userIsVoteup) {
        this.userIsVoteup = userIsVoteup;
    }

    public String getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getShare_thumbnail() {
        return share_thumbnail;
    }

    public void setShare_thumbnail(String share_thumbnail) {
        this.share_thumbnail = share_thumbnail;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
    
    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }
    
    public String getOuterLinks() {
        return outerLinks;
    }

    public void setOuterLinks(String outerLinks) {
        this.outerLinks = outerLinks;
    }

    /**
     * Leaves every field at its declared default: null for most, 0 for voteup, and "false" for
     * userIsVoteup and isTimeOut.
     */
    public ContentDetailVO() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, and each read must match the
     * write at the same position. For example, swapping the reads of title and summary would
     * silently exchange their values. Reading an Integer where a String was written would misalign
     * everything after it.
     */
    protected ContentDetailVO(Parcel in) {
        // readValue returns null when null was written; the cast relies on writeValue having
        // stored a Long at this position.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        contentType = (Integer) in.readValue(Integer.class.getClassLoader());
        summary = in.readString();
        newstypeid = (Long) in.readValue(Long.class.getClassLoader());
        source = in.readString();
        skucode = in.readString();
        thumbnail = in.readString();
        baseViewAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        viewAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        baseVoteup = (Integer) in.readValue(Integer.class.getClassLoader());
        voteup = (Integer) in.readValue(Integer.class.getClassLoader());
        // read sits between voteup and beTop in the stream, not where it is declared.
        // share_thumbnail likewise comes near the end, so the stream order, not the field order,
        // must be followed.
        read = in.readString();
        beTop = (Integer) in.readValue(Integer.class.getClassLoader());

        status = (Integer) in.readValue(Integer.class.getClassLoader());
        saleChannel = (Integer) in.readValue(Integer.class.getClassLoader());

        recommenderName = in.readString();
        creatorByid = (Long) in.readValue(Long.class.getClassLoader());
        creatorName = in.readString();
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        updateUsername = in.readString();
        updateUserid = (Long) in.readValue(Long.class.getClassLoader());
        updateTime = (Long) in.readValue(Long.class.getClassLoader());
        updateDesc = in.readString();
        content = in.readString();
        userIsVoteup = in.readString();
        isTimeOut = in.readString();
        prdId = in.readString();
        skuId = in.readString();
        share_thumbnail = in.readString();
        forwardType= in.readInt();
        outerLinks = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written at the end of
        // writeToParcel.
        isLoadImg = in.readByte() != 0;
    }

    /**
     * The platform looks up this public static field by name to recreate instances from a parcel
     * and to allocate typed arrays.
     */
    public static final Creator<ContentDetailVO> CREATOR = new Creator<ContentDetailVO>() {
        @Override
        public ContentDetailVO createFromParcel(Parcel in) {
            return new ContentDetailVO(in);
        }

        @Override
        public ContentDetailVO[] newArray(int size) {
            return new ContentDetailVO[size];
        }
    };

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors; a new field must go
     * at the same position in both to keep them in step. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id comes back as null instead of
        // failing.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeValue(contentType);
        dest.writeString(summary);
        dest.writeValue(newstypeid);
        dest.writeString(source);
        dest.writeString(skucode);
        dest.writeString(thumbnail);
        dest.writeValue(baseViewAmount);
        dest.writeValue(viewAmount);
        dest.writeValue(baseVoteup);
        dest.writeValue(voteup);
        dest.writeString(read);
        dest.writeValue(beTop);
        dest.writeValue(status);
        dest.writeValue(saleChannel);
        dest.writeString(recommenderName);
        dest.writeValue(creatorByid);
        dest.writeString(creatorName);
        dest.writeValue(createTime);
        dest.writeString(updateUsername);
        dest.writeValue(updateUserid);
        dest.writeValue(updateTime);
        dest.writeString(updateDesc);
        dest.writeString(content);
        dest.writeString(userIsVoteup);
        dest.writeString(isTimeOut);
        dest.writeString(prdId);
        dest.writeString(skuId);
        dest.writeString(share_thumbnail);
        // The only primitive int, written without a type tag; readInt must meet it at the same
        // position.
        dest.writeInt(forwardType);
        dest.writeString(outerLinks);
        dest.writeByte((byte) (isLoadImg ? 1 : 0));
    }
}
