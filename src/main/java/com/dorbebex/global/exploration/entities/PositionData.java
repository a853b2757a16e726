package com.dorbebex.global.exploration.entities;

/**
 * The bounds of one title of a pager navigator, and of its content (the text inside it).
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public void modifyPosition(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public void modifyContentPosition(int left, int top, int right, int bottom) {
        mContentLeft = left;
        mContentTop = top;
        mContentRight = right;
        mContentBottom = bottom;
    }

    /**
     * Takes the content bounds from the outer bounds.
     */
    public void fillPosition() {
        modifyContentPosition(mLeft, mTop, mRight, mBottom);
    }

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
