/*
 * Holds one recommendation card's fields as plain strings and ints, with a getter and a setter for
 * each field; it does no checking or conversion, so both prices stay as the text they were given.
 */
package com.android.vmalldata.bean;

/**
 * What a recommendation card shows: photo, name, price (with the original price), and a tag.
 * priceMode picks how the price shows; tagShow whether the tag shows.
 */
public class RecommendCardBean {
    private String photoPath;
    private String name;
    private String price;
    private String oprice;
    private int priceMode;
    /**
     * Stored as an int; nothing here limits it to particular values.
     */
    private int tagShow;
    /**
     * The tag's image path, kept apart from photoPath and stored whatever tagShow holds.
     */
    private String tagPhotoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public int getTagShow() {
        return tagShow;
    }

    public void setTagShow(int tagShow) {
        this.tagShow = tagShow;
    }

    public String getTagPhotoPath() {
        return tagPhotoPath;
    }

    public void setTagPhotoPath(String tagPhotoPath) {
        this.tagPhotoPath = tagPhotoPath;
    }
}
