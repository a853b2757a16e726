/*
 * Event that carries one int, bottom. It is set once in the constructor and only read afterwards.
 */
package com.ixlavik.framework.entities;

public class SoftHeightChangeEvent
{

    private int bottom;

    public SoftHeightChangeEvent(int bottom)
    {
        this.bottom = bottom;
    }

    public int getBottom()
    {
        return bottom;
    }

}
