/*
 * Event that pairs a shown flag with a bottom int. The constructor sets both, overriding the 0
 * default, and no setter changes them afterwards.
 */
package com.ixlavik.framework.entities;

public class SoftShowEvent
{

    private boolean isSoftShow;

    private int bottom = 0;

    public SoftShowEvent(boolean isSoftShow, int bottom)
    {
        this.isSoftShow = isSoftShow;
        this.bottom = bottom;
    }

    public boolean isSoftShow()
    {
        return isSoftShow;
    }

    public int getBottom()
    {
        return bottom;
    }

}
