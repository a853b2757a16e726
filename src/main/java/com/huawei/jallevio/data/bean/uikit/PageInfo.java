/*
 * Holds one UI page's data and converts it to and from JSON, field by field: sub-tabs, categories,
 * cards, a raw data array, header and footer, load-more settings and paging state. writeFields
 * emits one JSON object. Each key comes from passing a fixed number to a FieldNameWriter. Null
 * references are left out, but the seven boolean and int fields are always written. readFields
 * walks an object, asks a FieldIndexReader for a number per key and switches on it, handing nested
 * objects and lists to Gson adapters. getTitle builds the title bar data from headStyles the first
 * time it is asked and caches it in title, so later edits to headStyles do not show up until title
 * is set back to null.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.CardListToken;
import o.CategoryListToken;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SubTabMemberListToken;
import o.TypeAdapterHelper;

import org.json.JSONArray;

public class PageInfo {
    /**
     * Sub-tab entries, exposed through getSubPages and setSubPages rather than under the field's
     * own name.
     */
    private List<CommonSubTabMemberData> tabInfos;

    private List<CategoryInfo> categoryList;

    private List<CardInfo> cards;

    /**
     * Kept as a JSONArray and written and read through Gson adapters for that type, not by the key
     * loop itself.
     */
    private JSONArray dataSource;

    private String loadMoreDtaId;

    private String loadMoreDataType;

    private String loadMoreComponentType;

    private CardInfo loadMoreCard;

    /**
     * Cached title bar data; while it is null and headStyles is set, getTitle builds and stores
     * it.
     */
    private CommonTitleViewData title;

    private boolean loadMore;

    private boolean loadComplete;

    /**
     * Paging starts at page 1 with 10 items per page; readFields keeps these defaults when the key
     * is missing or JSON null.
     */
    private int currentPageIndex = 1;

    private int pageSize = 10;

    /**
     * Starts at -1; like the other int fields, a JSON null does not change it.
     */
    private int sortType = -1;

    private int pageId;

    private int pageType;

    private String header;

    /**
     * Source for the title bar built in getTitle; serialized under its own key, separately from
     * title.
     */
    private HeaderStyle headStyles;

    private String footer;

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

    public List<CardInfo> getCards() {
        return cards;
    }

    /**
     * Builds the title bar only when title is null and headStyles exists. It copies the text and
     * the title, and puts the style into both type and layout type. It then fills the right-hand
     * icon slots in the fixed order MESSAGE, CART, HOME, MINE, SEARCH, giving each shown icon the
     * next free slot.
     */
    public CommonTitleViewData getTitle() {
        if (title == null && headStyles != null) {
            title = new CommonTitleViewData();
            title.setText(headStyles.getHeadText());
            title.setKey_text_title(headStyles.getHeadTitle());
            title.setType(headStyles.getHeadStyle());
            title.setKey_layout_type(headStyles.getHeadStyle());
            // Counts icons placed so far; right after each increment its value is the 1-based slot
            // the current icon takes.
            int rightVisiblNum = 0;

            if (headStyles.isMessageShow()) {
                title.setKey_imageView_right_first("MESSAGE");
                rightVisiblNum++;
            }
            // Example: message hidden and cart shown gives count 1, so CART goes first; if home is
            // shown too, count 2 puts HOME second.
            if (headStyles.isCartShow()) {
                rightVisiblNum++;
                if (rightVisiblNum == 1) {
                    title.setKey_imageView_right_first("CART");
                } else {
                    title.setKey_imageView_right_second("CART");
                }
            }
            if (headStyles.isHomeShow()) {
                rightVisiblNum++;
                if (rightVisiblNum == 1) {
                    title.setKey_imageView_right_first("HOME");
                } else if (rightVisiblNum == 2) {
                    title.setKey_imageView_right_second("HOME");
                } else {
                    title.setKey_imageView_right_third("HOME");
                }
            }
            // At most three icons come before MINE, so it lands in slot one to four. SEARCH lands
            // in slot one to five, so every shown icon gets a slot.
            if (headStyles.isMineShow()) {
                rightVisiblNum++;
                if (rightVisiblNum == 1) {
                    title.setKey_imageView_right_first("MINE");
                } else if (rightVisiblNum == 2) {
                    title.setKey_imageView_right_second("MINE");
                } else if (rightVisiblNum == 3) {
                    title.setKey_imageView_right_third("MINE");
                } else if (rightVisiblNum == 4) {
                    title.setKey_imageView_right_forth("MINE");
                }
            }
            if (headStyles.isSearchShow()) {
                rightVisiblNum++;
                if (rightVisiblNum == 1) {
                    title.setKey_imageView_right_first("SEARCH");
                } else if (rightVisiblNum == 2) {
                    title.setKey_imageView_right_second("SEARCH");
                } else if (rightVisiblNum == 3) {
                    title.setKey_imageView_right_third("SEARCH");
                } else if (rightVisiblNum == 4) {
                    title.setKey_imageView_right_forth("SEARCH");
                } else if (rightVisiblNum == 5) {
                    title.setKey_imageView_right_fifth("SEARCH");
                }
            }
            // The show flags are copied as they are, whichever slots the icons ended up in.
            title.setMineShow(headStyles.isMineShow());
            title.setMessageShow(headStyles.isMessageShow());
            title.setCartShow(headStyles.isCartShow());
            title.setHomeShow(headStyles.isHomeShow());
            title.setSearchShow(headStyles.isSearchShow());
        }
        // Returns null when neither title nor headStyles is set; once built, the same instance is
        // returned on every later call.
        return title;
    }

    public void setTitle(CommonTitleViewData title) {
        this.title = title;
    }

    /**
     * Returns the tabInfos list itself, so changes made through it change this page.
     */
    public List<CommonSubTabMemberData> getSubPages() {
        return tabInfos;
    }

    public void setSubPages(List<CommonSubTabMemberData> tabInfos) {
        this.tabInfos = tabInfos;
    }

    public void setCards(List<CardInfo> cards) {
        this.cards = cards;
    }

    /**
     * Creates the list on first use, so no setCards call is needed before adding; repeated or null
     * cards are appended as given.
     */
    public void addCards(CardInfo card) {
        if (cards == null) {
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

    public CardInfo getLoadMoreCard() {
        return loadMoreCard;
    }

    public void setLoadMoreCard(CardInfo loadMoreCard) {
        this.loadMoreCard = loadMoreCard;
    }

    /**
     * Writes one JSON object. Each key call to elementAdapter.writeFieldName is followed at once
     * by its value, so key and value calls must stay paired and between beginObject and endObject.
     */
    public final void writeFields(Gson gson, JsonWriter out,
                                  FieldNameWriter elementAdapter)
        throws IOException {
        out.beginObject();
        elementAdapter.writeFieldName(out, 518);
        out.value(Integer.valueOf(pageId));
        elementAdapter.writeFieldName(out, 92);
        out.value(Integer.valueOf(pageType));
        // Null strings and objects are left out entirely rather than written as JSON null.
        if (null != header) {
            elementAdapter.writeFieldName(out, 844);
            out.value(header);
        }
        if (null != footer) {
            elementAdapter.writeFieldName(out, 196);
            out.value(footer);
        }
        // Reads the field directly, not getTitle, so a title bar that was never built is not
        // written; headStyles follows as its own key.
        if (null != title) {
            elementAdapter.writeFieldName(out, 790);
            TypeAdapter<CommonTitleViewData> titleViewDataTypeAdapter =
                TypeAdapterHelper.typeAdapterFor(gson, CommonTitleViewData.class,
                    title);
            titleViewDataTypeAdapter.write(out, title);
        }
        if (null != headStyles) {
            elementAdapter.writeFieldName(out, 263);
            TypeAdapter<HeaderStyle> headerStyleTypeAdapter = TypeAdapterHelper
                .typeAdapterFor(gson, HeaderStyle.class, headStyles);
            headerStyleTypeAdapter.write(out, headStyles);
        }
        // Lists go through adapters from TypeAdapterHelper, using the same list type tokens that
        // readFields passes to gson.getAdapter.
        if (null != tabInfos) {
            elementAdapter.writeFieldName(out, 1091);
            TypeAdapter<List<CommonSubTabMemberData>> commonSubTabMemberDataTypeAdapter =
                TypeAdapterHelper.collectionAdapter(gson, new SubTabMemberListToken(), tabInfos);
            commonSubTabMemberDataTypeAdapter.write(out, tabInfos);
        }
        if (null != categoryList) {
            elementAdapter.writeFieldName(out, 809);
            TypeAdapter<List<CategoryInfo>> categoryInfoTypeAdapter =
                TypeAdapterHelper.collectionAdapter(gson, new CategoryListToken(), categoryList);
            categoryInfoTypeAdapter.write(out, categoryList);
        }
        if (null != cards) {
            elementAdapter.writeFieldName(out, 89);
            TypeAdapter<List<CardInfo>> cardInfoTypeAdapter =
                TypeAdapterHelper.collectionAdapter(gson, new CardListToken(), cards);
            cardInfoTypeAdapter.write(out, cards);
        }
        if (null != dataSource) {
            elementAdapter.writeFieldName(out, 872);
            TypeAdapter<JSONArray> jsonArrayTypeAdapter =
                TypeAdapterHelper.typeAdapterFor(gson, JSONArray.class, dataSource);
            jsonArrayTypeAdapter.write(out, dataSource);
        }
        if (null != loadMoreDtaId) {
            elementAdapter.writeFieldName(out, 623);
            out.value(loadMoreDtaId);
        }
        if (null != loadMoreDataType) {
            elementAdapter.writeFieldName(out, 535);
            out.value(loadMoreDataType);
        }
        if (null != loadMoreComponentType) {
            elementAdapter.writeFieldName(out, 34);
            out.value(loadMoreComponentType);
        }
        if (null != loadMoreCard) {
            elementAdapter.writeFieldName(out, 1130);
            TypeAdapter<CardInfo> cardInfoTypeAdapter =
                TypeAdapterHelper.typeAdapterFor(gson, CardInfo.class, loadMoreCard);
            cardInfoTypeAdapter.write(out, loadMoreCard);
        }
        // The boolean and int fields cannot be null, so they are written on every call, defaults
        // included.
        elementAdapter.writeFieldName(out, 595);
        out.value(loadMore);
        elementAdapter.writeFieldName(out, 620);
        out.value(loadComplete);
        elementAdapter.writeFieldName(out, 508);
        out.value(Integer.valueOf(currentPageIndex));
        elementAdapter.writeFieldName(out, 812);
        out.value(Integer.valueOf(pageSize));
        elementAdapter.writeFieldName(out, 1049);
        out.value(Integer.valueOf(sortType));
        out.endObject();
    }

    /**
     * Reads one JSON object with keys in any order. Fields whose keys are absent keep their
     * current values, so reading into a used instance merges rather than replaces.
     */
    public final void readFields(Gson gson, JsonReader in,
                                 FieldIndexReader elementAdapter) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // The reader turns the next key into a number; numbers with no case below fall to the
            // default branch.
            int _field_index = elementAdapter.nextFieldIndex(in);
            // __isNull holds true when the next token is anything but JSON null; each case reads a
            // value only then.
            boolean __isNull = in.peek() != JsonToken.NULL;
            switch (_field_index) {
                case 407: // pageId
                    // nextInt also takes a numeric string such as "3"; a value that is not an
                    // exact int, such as 2.5, raises NumberFormatException, which is rethrown as
                    // JsonSyntaxException.
                    if (__isNull) {
                        try {
                            pageId = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        // continue skips the nextNull after the switch, which serves only the
                        // null-token path.
                        continue;
                    }
                    // On JSON null, break without assigning, so pageId keeps its earlier value;
                    // nextNull below consumes the null.
                    break;
                case 939: // pageType
                    if (__isNull) {
                        try {
                            pageType = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 640: // header
                    if (__isNull) {
                        // A boolean token becomes "true" or "false"; numbers and strings come back
                        // as text from nextString, while an object or array makes nextString
                        // throw.
                        header = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    // A JSON null clears a reference field, whereas the int and boolean fields
                    // keep their values.
                    header = null;
                    break;
                case 449: // footer
                    if (__isNull) {
                        footer = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    footer = null;
                    break;
                case 660: // title
                    if (__isNull) {
                        // Nested objects are read by Gson's adapter for the class, which consumes
                        // the whole nested value.
                        TypeAdapter<CommonTitleViewData> titleViewDataTypeAdapter =
                            gson.getAdapter(CommonTitleViewData.class);
                        title = titleViewDataTypeAdapter.read(in);
                        continue;
                    }
                    title = null;
                    break;
                case 1031: // headStyles
                    if (__isNull) {
                        TypeAdapter<HeaderStyle> headerStyleTypeAdapter = gson.getAdapter(HeaderStyle.class);
                        headStyles = headerStyleTypeAdapter.read(in);
                        continue;
                    }
                    headStyles = null;
                    break;
                case 506: // tabInfos
                    if (__isNull) {
                        TypeAdapter<List<CommonSubTabMemberData>> commonSubTabMemberDataTypeAdapter =
                            gson.getAdapter(new SubTabMemberListToken());
                        tabInfos = commonSubTabMemberDataTypeAdapter.read(in);
                        continue;
                    }
                    tabInfos = null;
                    break;
                case 841: // categoryList
                    if (__isNull) {
                        TypeAdapter<List<CategoryInfo>> categoryInfoTypeAdapter =
                            gson.getAdapter(new CategoryListToken());
                        categoryList = categoryInfoTypeAdapter.read(in);
                        continue;
                    }
                    categoryList = null;
                    break;
                case 743: // cards
                    if (__isNull) {
                        TypeAdapter<List<CardInfo>> cardInfoTypeAdapter =
                            gson.getAdapter(new CardListToken());
                        cards = cardInfoTypeAdapter.read(in);
                        continue;
                    }
                    cards = null;
                    break;
                // The raw array is read by whatever adapter the Gson instance has for JSONArray.
                case 855: // dataSource
                    if (__isNull) {
                        TypeAdapter<JSONArray> jsonArrayTypeAdapter =
                            gson.getAdapter(JSONArray.class);
                        dataSource = jsonArrayTypeAdapter.read(in);
                        continue;
                    }
                    dataSource = null;
                    break;
                case 223: // loadMoreDtaId
                    if (__isNull) {
                        loadMoreDtaId = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    loadMoreDtaId = null;
                    break;
                case 63: // loadMoreDataType
                    if (__isNull) {
                        loadMoreDataType = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    loadMoreDataType = null;
                    break;
                case 735: // loadMoreComponentType
                    if (__isNull) {
                        loadMoreComponentType = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    loadMoreComponentType = null;
                    break;
                case 252: // loadMoreCard
                    if (__isNull) {
                        TypeAdapter<CardInfo> cardInfoTypeAdapter = gson.getAdapter(CardInfo.class);
                        loadMoreCard = cardInfoTypeAdapter.read(in);
                        continue;
                    }
                    loadMoreCard = null;
                    break;
                case 412: // loadMore
                    if (__isNull) {
                        // Read through Gson's Boolean adapter and unboxed; the null check above
                        // keeps a JSON null away from the unboxing.
                        TypeAdapter<Boolean> booleanTypeAdapter = gson.getAdapter(Boolean.class);
                        loadMore = booleanTypeAdapter.read(in);
                        continue;
                    }
                    break;
                case 681: // loadComplete
                    if (__isNull) {
                        TypeAdapter<Boolean> booleanTypeAdapter = gson.getAdapter(Boolean.class);
                        loadComplete = booleanTypeAdapter.read(in);
                        continue;
                    }
                    break;
                // A JSON null leaves the page index at its current value, 1 on a fresh object.
                case 1189: // currentPageIndex
                    if (__isNull) {
                        try {
                            currentPageIndex = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 606: // pageSize
                    if (__isNull) {
                        try {
                            pageSize = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 595: // sortType
                    if (__isNull) {
                        try {
                            sortType = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                // Values under unmatched numbers are skipped whole, nested objects and arrays
                // included, and the loop moves on.
                default:
                    in.skipValue();
                    continue;
            }
            // Reached only through break, when the token is JSON null; consuming it moves the
            // reader on to the next key.
            in.nextNull();
        }
        in.endObject();
    }
}
