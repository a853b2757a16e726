/*
 * Holds the placement data shared by card items; subclasses such as FloorHeader and
 * GridIconViewData add their content. The setters store values as given and check nothing.
 * cardName and newIndex can be set but have no getter in this class.
 */
package com.android.vmalldata.bean.uikit;

/**
 * Base of the items that a page's cards show: the item's type, and where it sits (card, layout,
 * index, the page it leads to).
 */
public class BaseUIData {
    private String type;
    private String cardId;
    private String cardName;
    private String cardType;
    /**
     * An int that defaults to 0 when never set, so a 0 here cannot be told from an unset value.
     */
    private int cardLocation;
    private String layoutType;
    /**
     * index and newIndex are two separate positions; setIndex does not change newIndex, and
     * setNewIndex does not change index.
     */
    private int index;
    private int newIndex;
    private String relatedPageType;
    /**
     * An int, unlike cardId, which is a String; it is 0 until set.
     */
    private int relatedPageId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getCardLocation() {
        return cardLocation;
    }

    public void setCardLocation(int cardLocation) {
        this.cardLocation = cardLocation;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNewIndex(int newIndex) {
        this.newIndex = newIndex;
    }

    public String getRelatedPageType() {
        return relatedPageType;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public int getRelatedPageId() {
        return relatedPageId;
    }

    public void setRelatedPageId(int relatedPageId) {
        this.relatedPageId = relatedPageId;
    }
}
