/*
 * Thread pool that runs waiting tasks in priority order by wrapping every submitted task in a
 * PriorityRunnable before it reaches a priority-ordered work queue. For an OkHttp call, the
 * priority comes from the HttpRequest in its request tag, and other tasks get priority 0. Threads
 * get distinct names from the factory below.
 */
package com.huawei.jallevio.network.core;

import com.huawei.jallevio.network.HttpRequest;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * 有优先级的提交执行
 *
 */

public class PriorityThreadPool extends ThreadPoolExecutor
{
    private static final String Tag = "PriorityThreadPool";

    private static final int DEFAULT_RUN_PRIORITY = 0;

    private static final int mCorePoolSize = 10;

    private static final int mMaximumPoolSize = 20;

    private static final long mKeepAliveTime = 60;

    private static final TimeUnit mUnit = TimeUnit.SECONDS;

    /**
     * Created once and passed to every pool built by newInstance, so such pools share one queue of
     * pending tasks.
     */
    private static final BlockingQueue mWorkQueue = new PriorityBlockingQueue();

    public static PriorityThreadPool newInstance()
    {
        return new PriorityThreadPool( mCorePoolSize , mMaximumPoolSize , mKeepAliveTime , mUnit , mWorkQueue ,
                new HttpThreadFactory() );
    }

    public PriorityThreadPool( int corePoolSize , int maxPoolSize , long keepAliveTime , TimeUnit unit ,
                               BlockingQueue<Runnable> linkedBlockingDeque , ThreadFactory httpThreadFactory )
    {
        super( corePoolSize , maxPoolSize , keepAliveTime , unit , linkedBlockingDeque , httpThreadFactory );
    }

    /**
     * The priority queue must compare its elements, and the PriorityRunnable wrapper supplies that
     * ordering; a null command is dropped without error.
     */
    @Override
    public void execute( Runnable command )
    {

        if ( null != command )
        {
            // Kept in a separate, unchanged variable because command is reassigned and the
            // anonymous classes below can capture only an effectively final local.
            Runnable runnable = command;
            if ( Call.class.isInstance( command ) )
            {
                HttpRequest request = ( HttpRequest ) Object.class
                        .cast( ( ( Call ) command ).request().tag( Object.class ) );
                if ( request != null )
                {
                    // When both wait in the queue, a request with priority 1 is taken before one
                    // with priority 5.
                    command = new PriorityRunnable( request.getPriority() )
                    {

                        @Override
                        public void run()
                        {
                            runnable.run();
                        }
                    };
                }
                else
                {
                    command = new PriorityRunnable( DEFAULT_RUN_PRIORITY )
                    {

                        @Override
                        public void run()
                        {
                            runnable.run();
                        }
                    };
                }
            }
            else
            {
                command = new PriorityRunnable( DEFAULT_RUN_PRIORITY )
                {

                    @Override
                    public void run()
                    {
                        runnable.run();
                    }
                };
            }
            super.execute( command );
        }

    }

    @Override
    protected void beforeExecute( Thread t , Runnable r )
    {
        super.beforeExecute( t , r );
    }

    @Override
    protected void afterExecute( Runnable r , Throwable t )
    {
        super.afterExecute( r , t );
    }

    static class HttpThreadFactory implements ThreadFactory
    {
        @Override
        public Thread newThread( Runnable r )
        {
            // A random UUID suffix keeps each thread name distinct.
            return new Thread( r , "HttpThread::::" + UUID.randomUUID() );
        }
    }
}
