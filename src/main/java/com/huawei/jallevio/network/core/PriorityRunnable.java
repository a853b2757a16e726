/*
 * Runnable ordered by an integer priority, where a lower value sorts first in a priority queue and
 * so runs earlier.
 */
package com.huawei.jallevio.network.core;

/**
 * 有优先级的执行
 *
 */
public abstract class PriorityRunnable implements Runnable, Comparable
{

    private int priority;

    public PriorityRunnable( int priority )
    {
        super();
        this.priority = priority;
    }

    @Override
    public int compareTo( Object other )
    {
        PriorityRunnable otherRunnable = ( PriorityRunnable ) other;
        return this.priority - otherRunnable.priority;
    }

}
