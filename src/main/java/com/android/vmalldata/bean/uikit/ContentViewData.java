/*
 * Holds one content card: title, subtitle, cover image, body, link, source, date, four counters,
 * an id, a page id and an icon size. Several accessors use names different from the fields they
 * touch; for example, setScan writes viewAmount and setImgUrl writes coverIcon. The four counters
 * are strings that start as "-1", so each getter returns "-1" until its setter runs.
 */
package com.android.vmalldata.bean.uikit;

public class ContentViewData extends BaseUIData {
    
    private String id;
    private String iconSize;
    private String title;
    private String coverIcon;//封面大图
    private String content;//正文
    /**
     * All four counters are strings, so callers must parse them before doing arithmetic. For
     * example, new ContentViewData().getLike() returns "-1".
     */
    private String viewAmount = "-1";//查看数
    private String comment = "-1";//评论数
    private String voteupAmount = "-1";//点赞数
    private String share = "-1";//分享数
    private String actionLinks;//跳转链接
    private String publishTime;//发布时间
    private String recommenderName;//推荐人
    private String subTitle;//副标题
    private String moreIcon;//角标图标
    private String pageId;


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public void setMoreIcon(String moreIcon) {
        this.moreIcon = moreIcon;
    }

    /**
     * Writes actionLinks, which getArticleUrl also reads.
     */
    public void setArticleUrl(String articleUrl) {
        this.actionLinks = articleUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.coverIcon = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * setSource writes recommenderName and setDate writes publishTime.
     */
    public void setSource(String source) {
        this.recommenderName = source;
    }

    public void setDate(String date) {
        this.publishTime = date;
    }

    public void setScan(String scan) {
        this.viewAmount = scan;
    }

    /**
     * Passing null replaces the "-1" default with null, so readers may see either value for a
     * missing count.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLike(String like) {
        this.voteupAmount = like;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setId(String id) {
        this.id = id;
    }
    
   
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}


    public String getSubTitle() {
        return subTitle;
    }


    public String getMoreIcon() {
        return moreIcon;
    }

    public String getArticleUrl() {
        return actionLinks;
    }

    public String getImgUrl() {
        return coverIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return recommenderName;
    }

    public String getDate() {
        return publishTime;
    }

    public String getScan() {
        return viewAmount;
    }

    public String getComment() {
        return comment;
    }

    public String getLike() {
        return voteupAmount;
    }

    public String getShare() {
        return share;
    }

    public String getId() {
        return id;
    }
    
    
	public String getPageId() {
		return pageId;
	}
	
    /**
     * The icon size is kept as a string here, while LayoutInfo keeps its icon size as an int.
     */
    public String getIconSize() {
        return iconSize;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }
}
