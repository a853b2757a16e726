/*
 * Holds the decoded description of one UI page: its id and type, header and footer text, header
 * style, the ordered list of cards, and the paging state used when more items are loaded. Most
 * members are plain get/set pairs over private fields. The two with logic are addCards, which
 * creates the card list on first use, and getTitle, which builds a title-bar model from the header
 * style the first time it is asked for and then keeps returning that same object.
 */
package com.android.vmalldata.bean.uikit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PageInfo {
    private int pageId;
    private int pageType;
    private String header;
    private HeaderStyle headStyles;
    private String footer;
    private List<CardInfo> cards;

    private JSONArray dataSource;
    private boolean loadMore;
    /**
     * Paging counter that starts at 1 rather than 0; this class never advances it, so callers move
     * it with setCurrentPageIndex.
     */
    private int currentPageIndex = 1;
    private String loadMoreDtaId;
    private String loadMoreDataType;
    private String loadMoreComponentType;
    private String relatedPageType;
    private boolean loadComplete;
    /**
     * Starting values before any setter runs: sortType is -1, pageSize is 10, and releaseVersion
     * below is also -1.
     */
    private int sortType = -1;
    private int pageSize = 10;
    private List<CategoryInfo> categoryList;
    private CardInfo loadMoreCard;
    private CommonTitleViewData title;
    private String releaseTime;
    private int releaseVersion = -1;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public HeaderStyle getHeadStyles() {
        return headStyles;
    }

    public void setHeadStyles(HeaderStyle headStyles) {
        this.headStyles = headStyles;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * Returns the live list, or null if neither setCards nor addCards has run, so callers must
     * check for null before iterating.
     */
    public List<CardInfo> getCards() {
        return cards;
    }


    /**
     * Builds the title model once and then caches it in title. Later calls return the same object
     * even if setHeadStyles is called again, unless setTitle replaces or clears it. When both
     * title and headStyles are null, it returns null.
     */
    public CommonTitleViewData getTitle() {
        if (null == title && null != headStyles) {
            title = new CommonTitleViewData();
            title.setText(headStyles.getHeadText());
            title.setKey_text_title(headStyles.getHeadTitle());
            title.setType(headStyles.getHeadStyle());
            title.setKey_layout_type(headStyles.getHeadStyle());
            // num counts the icons placed so far, so each enabled icon takes the next free
            // right-hand slot in the fixed order message, cart, home, mine, search. For example,
            // with only cart, mine and search enabled, cart gets the first slot, mine the second
            // and search the third. Each branch covers every value num can reach at that point (at
            // most 2 for cart, at most 5 for search), so no enabled icon is dropped.
            int num = 0;
            if (headStyles.isMessageShow()) {//1.消息
                num++;
                title.setKey_imageView_right_first("MESSAGE");
            }
            if (headStyles.isCartShow()) {//2.购物车
                num++;
                if (num == 1) {
                    title.setKey_imageView_right_first("CART");
                } else if (num == 2) {
                    title.setKey_imageView_right_second("CART");
                }
            }
            if (headStyles.isHomeShow()) {//3.首页
                num++;
                if (num == 1) {
                    title.setKey_imageView_right_first("HOME");
                } else if (num == 2) {
                    title.setKey_imageView_right_second("HOME");
                } else if (num == 3) {
                    title.setKey_imageView_right_third("HOME");
                }
            }
            if (headStyles.isMineShow()) {//4.个人中心
                num++;
                if (num == 1) {
                    title.setKey_imageView_right_first("MINE");
                } else if (num == 2) {
                    title.setKey_imageView_right_second("MINE");
                } else if (num == 3) {
                    title.setKey_imageView_right_third("MINE");
                } else if (num == 4) {
                    title.setKey_imageView_right_forth("MINE");
                }
            }
            if (headStyles.isSearchShow()) {//5.搜索
                num++;
                if (num == 1) {
                    title.setKey_imageView_right_first("SEARCH");
                } else if (num == 2) {
                    title.setKey_imageView_right_second("SEARCH");
                } else if (num == 3) {
                    title.setKey_imageView_right_third("SEARCH");
                } else if (num == 4) {
                    title.setKey_imageView_right_forth("SEARCH");
                } else if (num == 5) {
                    title.setKey_imageView_right_fifth("SEARCH");
                }
            }
            // The raw visibility flags are copied as well, separately from the slot layout above,
            // so the title keeps both which icons are shown and where each one sits.
            title.setMineShow(headStyles.isMineShow());
            title.setMessageShow(headStyles.isMessageShow());
            title.setCartShow(headStyles.isCartShow());
            title.setHomeShow(headStyles.isHomeShow());
            title.setSearchShow(headStyles.isSearchShow());
        }
        return title;
    }

    public void setTitle(CommonTitleViewData title) {
        this.title = title;
    }

    /**
     * Sub-pages live in the tabInfos field declared below; the getter and setter pass the caller's
     * list through as is.
     */
    public List<CommonSubTabMemberData> getSubPages() {
        return tabInfos;
    }

    public void setSubPages(List<CommonSubTabMemberData> subPages) {
        this.tabInfos = subPages;
    }

    private List<CommonSubTabMemberData> tabInfos;

    public void setCards(List<CardInfo> cards) {
        this.cards = cards;
    }

    /**
     * Appends one card, creating an ArrayList on the first call when no list exists. If setCards
     * supplied a list earlier, the card goes into that same list object, so the caller holding it
     * sees the addition.
     */
    public void addCards(CardInfo card) {
        if(cards == null){
            cards = new ArrayList<CardInfo>();
        }
        cards.add(card);
    }

    public JSONArray getDataSource() {
        return dataSource;
    }

    public void setDataSource(JSONArray dataSource) {
        this.dataSource = dataSource;
    }

    public String getLoadMoreDtaId() {
        return loadMoreDtaId;
    }

    public void setLoadMoreDtaId(String loadMoreDtaId) {
        this.loadMoreDtaId = loadMoreDtaId;
    }

    public String getLoadMoreDataType() {
        return loadMoreDataType;
    }

    public void setLoadMoreDataType(String loadMoreDataType) {
        this.loadMoreDataType = loadMoreDataType;
    }

    public String getLoadMoreComponentType() {
        return loadMoreComponentType;
    }

    public void setLoadMoreComponentType(String loadMoreComponentType) {
        this.loadMoreComponentType = loadMoreComponentType;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<CategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public String getRelatedPageType() {
        return relatedPageType;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public CardInfo getLoadMoreCard() {
        return loadMoreCard;
    }

    public void setLoadMoreCard(CardInfo loadMoreCard) {
        this.loadMoreCard = loadMoreCard;
    }
    public String getReleaseTime() {
        return releaseTime;
    }

    public int getReleaseVersion() {
        return releaseVersion;
    }
}
