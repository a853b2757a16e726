/*
 * Carries the settings for a title bar: six right-side image keys, a title, a layout string, a
 * free text and five show flags. Each value is stored exactly as set, and no accessor checks or
 * links one value to another. Booleans read false and strings read null until their setters run.
 */
package com.android.vmalldata.bean.uikit;

public class CommonTitleViewData extends BaseUIData {
	 /**
	  * Read through getFirstPage rather than an is-prefixed getter, unlike the five show flags
	  * below.
	  */
	 private boolean firstPage;
	 
	 /**
	  * The six slots are independent of each other, so any one may stay null while a
	  * later-numbered slot is set.
	  */
	 private String key_imageView_right_first;
	 private String key_imageView_right_second;
	 private String key_imageView_right_third;
	 private String key_imageView_right_forth;
	 private String key_imageView_right_fifth;
	 private String key_imageView_right_sixth;
	 private String title;
    
    private String headStyle;
    private String text;
    /**
     * These flags use the same getter names as the aliases in HeaderStyle (isHomeShow,
     * isMineShow), but here they are backed by the fields homeShow and mineShow.
     */
    private boolean messageShow;//消息
    private boolean cartShow;//购物车
    private boolean searchShow;//搜索
    private boolean homeShow;//首页
    private boolean mineShow;//我的

	public String getKey_imageView_right_first() {
		return key_imageView_right_first;
	}

	public void setKey_imageView_right_first(String key_imageView_right_first) {
		this.key_imageView_right_first = key_imageView_right_first;
	}

	public String getKey_imageView_right_second() {
		return key_imageView_right_second;
	}

	public void setKey_imageView_right_second(String key_imageView_right_second) {
		this.key_imageView_right_second = key_imageView_right_second;
	}

	public String getKey_imageView_right_third() {
		return key_imageView_right_third;
	}

	public void setKey_imageView_right_third(String key_imageView_right_third) {
		this.key_imageView_right_third = key_imageView_right_third;
	}

	public String getKey_imageView_right_forth() {
		return key_imageView_right_forth;
	}

	public void setKey_imageView_right_forth(String key_imageView_right_forth) {
		this.key_imageView_right_forth = key_imageView_right_forth;
	}

	public String getKey_imageView_right_fifth() {
		return key_imageView_right_fifth;
	}

	public void setKey_imageView_right_fifth(String key_imageView_right_fifth) {
		this.key_imageView_right_fifth = key_imageView_right_fifth;
	}

	public String getKey_imageView_right_sixth() {
		return key_imageView_right_sixth;
	}

	public void setKey_imageView_right_sixth(String key_imageView_right_sixth) {
		this.key_imageView_right_sixth = key_imageView_right_sixth;
	}

	public boolean getFirstPage() {
		return firstPage;
	}

	public void setFirstPage(boolean firstPage) {
		this.firstPage = firstPage;
	}
	

	/**
	 * The key_text_title pair stores into title, so a search for either name alone will miss half
	 * of the uses.
	 */
	public String getKey_text_title() {
		return title;
	}

	public void setKey_text_title(String key_text_title) {
		this.title = key_text_title;
	}
	

	/**
	 * The key_layout_type pair stores into headStyle, not into a field named for the layout type.
	 */
	public String getKey_layout_type() {
		return headStyle;
	}

	public void setKey_layout_type(String key_layout_type) {
		this.headStyle = key_layout_type;
	}
    
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isMessageShow() {
        return messageShow;
    }

    public void setMessageShow(boolean messageShow) {
        this.messageShow = messageShow;
    }

    public boolean isCartShow() {
        return cartShow;
    }

    public void setCartShow(boolean cartShow) {
        this.cartShow = cartShow;
    }

    public boolean isSearchShow() {
        return searchShow;
    }

    public void setSearchShow(boolean searchShow) {
        this.searchShow = searchShow;
    }

    public boolean isHomeShow() {
        return homeShow;
    }

    public void setHomeShow(boolean homeShow) {
        this.homeShow = homeShow;
    }

    public boolean isMineShow() {
        return mineShow;
    }

    public void setMineShow(boolean mineShow) {
        this.mineShow = mineShow;
    }


}
