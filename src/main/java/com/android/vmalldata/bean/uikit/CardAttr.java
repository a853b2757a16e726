/*
 * Display switches for a UI card: a background color, an image proportion string, an icon size,
 * separator settings, and boolean flags that show or hide parts of large, small and common cards.
 * It only stores values through getters and setters, with no checks and no derived values. All
 * flags are primitive booleans, so any flag never set reads as false and that part stays hidden by
 * default. iconSize and separatorIntervalNum likewise read as 0 until set, and the two string
 * fields as null.
 */
package com.android.vmalldata.bean.uikit;

public class CardAttr {

	/**
	 * Kept as a raw string; no parsing or format check of the color happens here.
	 */
	private String bgColor;
	private String imgProportion;// 图片比例 ，有 16：9 或 1：1 两种

	// 大卡片属性
	private boolean promotionShow;// 是否显示促销； true：显示；false：不显示
	private boolean originPriceShow;// 是否显示原价； true：显示；false：不显示
	private boolean buyIconShow;// 是否显示购买；true：显示；false：不显示

	// 小卡片
	private boolean contentShow;// 内容展示 ； true：显示；false：不显示
	private boolean publishTimeShow;// 联系资讯显示发布时间 ； true：显示；false：不显示
	private boolean sourceShow;// 联系资讯显示文章来源 ； true：显示；false：不显示
	private boolean shareIconShow; // 显示分享图标 ； true：显示；false：不显示
	private boolean viewAmountShow;// 显示浏览量；true：显示；false：不显示

	// 通用卡片
	private boolean prodTagShow;// 首发或首焕；true：显示；false：不显示
	private boolean promotionTagShow;// 加价购、赠送积分，赠品，优惠券，拼购-几人拼优惠角标；true：显示；false：不显示
	private boolean mutiTagTagShow; // 多标题标签；true：显示；false：不显示
	private boolean outOfStockTagShow;// 是否展示缺货；true：显示；false：不显示
	private boolean commentCountShow; // 商品评论数（热销商品卡片）；true：显示；false：不显示
	private boolean iconShow;// 图标 ； true：显示；false：不显示

	/**
	 * Stored exactly as given, with no unit or range enforced; 0 when never set.
	 */
	private int iconSize;
	private boolean voteIconShow;// 点赞
	private boolean subTitleShow; // subTitle显示开关

	/**
	 * Separator switch. Its interval count lives in separatorIntervalNum, which has no bounds
	 * check here, so 0 or negative values are stored unchanged.
	 */
	private boolean separatorShow;
	private int separatorIntervalNum;
	
    /**
     * Returns the proportion text as stored; it is not validated against the two forms named on
     * the field.
     */
    public String getImgProportion() {
        return imgProportion;
    }

    public void setImgProportion(String imgProportion) {
        this.imgProportion = imgProportion;
    }

    public boolean isPromotionShow() {
		return promotionShow;
	}

	public void setPromotionShow(boolean promotionShow) {
		this.promotionShow = promotionShow;
	}

	public boolean isOriginPriceShow() {
		return originPriceShow;
	}

	public void setOriginPriceShow(boolean originPriceShow) {
		this.originPriceShow = originPriceShow;
	}

	public boolean isBuyIconShow() {
		return buyIconShow;
	}

	public void setBuyIconShow(boolean buyIconShow) {
		this.buyIconShow = buyIconShow;
	}

	public boolean isProdTagShow() {
		return prodTagShow;
	}

	public void setProdTagShow(boolean prodTagShow) {
		this.prodTagShow = prodTagShow;
	}

	public boolean isPromotionTagShow() {
		return promotionTagShow;
	}

	public void setPromotionTagShow(boolean promotionTagShow) {
		this.promotionTagShow = promotionTagShow;
	}

	public boolean isMutiTagTagShow() {
		return mutiTagTagShow;
	}

	public void setMutiTagTagShow(boolean mutiTagTagShow) {
		this.mutiTagTagShow = mutiTagTagShow;
	}

	public boolean isOutOfStockTagShow() {
		return outOfStockTagShow;
	}

	public void setOutOfStockTagShow(boolean outOfStockTagShow) {
		this.outOfStockTagShow = outOfStockTagShow;
	}

	public boolean isCommentCountShow() {
		return commentCountShow;
	}

	public void setCommentCountShow(boolean commentCountShow) {
		this.commentCountShow = commentCountShow;
	}

	public boolean isSubTitleShow() {
		return subTitleShow;
	}

	public void setSubTitleShow(boolean subTitleShow) {
		this.subTitleShow = subTitleShow;
	}

	public boolean isSeparatorShow() {
		return separatorShow;
	}

	public boolean isIconShow() {
		return iconShow;
	}

	public void setIconShow(boolean iconShow) {
		this.iconShow = iconShow;
	}

	public void setSeparatorShow(boolean separatorShow) {
		this.separatorShow = separatorShow;
	}

	public int getSeparatorIntervalNum() {
		return separatorIntervalNum;
	}

	public void setSeparatorIntervalNum(int separatorIntervalNum) {
		this.separatorIntervalNum = separatorIntervalNum;
	}

	/**
	 * Returns null when no color was set, since the field has no default value.
	 */
	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public int getIconSize() {
		return iconSize;
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public void setVoteIconShow(boolean voteIconShow) {
		this.voteIconShow = voteIconShow;
	}

	public void setContentShow(boolean contentShow) {
		this.contentShow = contentShow;
	}

	public void setPublishTimeShow(boolean publishTimeShow) {
		this.publishTimeShow = publishTimeShow;
	}

	public void setSourceShow(boolean sourceShow) {
		this.sourceShow = sourceShow;
	}

	public void setShareIconShow(boolean shareIconShow) {
		this.shareIconShow = shareIconShow;
	}

	public void setViewAmountShow(boolean viewAmountShow) {
		this.viewAmountShow = viewAmountShow;
	}

	public boolean isVoteIconShow() {
		return voteIconShow;
	}

	public boolean isContentShow() {
		return contentShow;
	}

	public boolean isPublishTimeShow() {
		return publishTimeShow;
	}

	public boolean isSourceShow() {
		return sourceShow;
	}

	public boolean isShareIconShow() {
		return shareIconShow;
	}

	public boolean isViewAmountShow() {
		return viewAmountShow;
	}

}
