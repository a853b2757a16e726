/*
 * Receives OkHttp's completion callbacks and forwards them to an HttpCallback on the thread the
 * ThreadMode selects: directly on the calling thread for BACKGROUND, through a main-looper Handler
 * for MAIN, or through a Handler on the constructing thread's looper for CURRENT. Responses are
 * first converted with HttpResponseFormatter. Before each delivery, an optional lifecycle handler
 * from the engine configuration decides whether the callback may still run.
 */
package com.huawei.jallevio.network.core;

import android.os.Handler;
import android.os.Looper;

import com.huawei.jallevio.network.CallbackLifecycleHandler;
import com.huawei.jallevio.network.HttpCallback;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.ThreadMode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 回调线程调度
 *
 */
public class ThreadModeCallback implements Callback
{

    private ThreadMode mMode;

    private CallbackLifecycleHandler mCallbackHandler;

    private HttpCallback mCallback;

    /**
     * Static and bound to the main looper, so every instance and runOnUIThread post to the same
     * queue.
     */
    private static Handler mMainHandler = new Handler( Looper.getMainLooper() );

    private Handler mHandler;

    public ThreadModeCallback( ThreadMode mode , HttpCallback callback )
    {
        this.mMode = mode;
        this.mCallback = callback;
        // The engine's configs must be set before construction, since getCallbackHandler is called
        // on them directly.
        this.mCallbackHandler = HttpEngine.getInstance().getConfigs().getCallbackHandler();
        if ( this.mMode == ThreadMode.CURRENT )
        {
            // CURRENT binds to the constructing thread; if it has no looper one is prepared, but
            // posted results run only once that thread calls Looper.loop().
            Looper looper = Looper.myLooper();
            if ( looper == null )
            {
                Looper.prepare();
                looper = Looper.myLooper();
            }
            mHandler = new Handler( looper );
        }

    }

    @Override
    public void onFailure( Call call , final IOException e )
    {
        switch ( mMode )
        {
            case BACKGROUND:
                if ( checkInnerCallback() )
                {
                    mCallback.onFail( HttpEngine.parseException( e ) , e );
                }
                break;
            case MAIN:
                mMainHandler.post( new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if ( checkInnerCallback() )
                        {
                            mCallback.onFail( HttpEngine.parseException( e ) , e );
                        }
                    }
                } );
                break;
            case CURRENT:
                mHandler.post( new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if ( checkInnerCallback() )
                        {
                            mCallback.onFail( HttpEngine.parseException( e ) , e );
                        }
                    }
                } );
                break;
            default:
                break;
        }

    }

    @Override
    public void onResponse( Call call , final Response response ) throws IOException
    {
        // Formatting, which reads the body, happens here on OkHttp's thread before any handoff, so
        // MAIN delivery does no body I/O on the main thread.
        final HttpResponse httpResponse = HttpResponseFormatter.formatter( response );

        switch ( mMode )
        {
            case BACKGROUND:
                if ( checkInnerCallback() )
                {
                    mCallback.onSuccess( httpResponse );
                }
                break;
            case MAIN:
                mMainHandler.post( new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if ( checkInnerCallback() )
                        {
                            mCallback.onSuccess( httpResponse );
                        }
                    }
                } );
                break;
            case CURRENT:
                mHandler.post( new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if ( checkInnerCallback() )
                        {
                            mCallback.onSuccess( httpResponse );
                        }
                    }
                } );
                break;
            default:
                break;
        }
    }

    public static void runOnUIThread( Runnable runnable )
    {
        mMainHandler.post( runnable );
    }

    /**
     * Called inside each posted Runnable at delivery time, so a lifecycle that ended between the
     * post and the run suppresses the callback; with no handler configured, every callback is
     * delivered.
     */
    private boolean checkInnerCallback()
    {
        if ( null != mCallbackHandler )
        {
            return mCallbackHandler.validateLifecycle( mCallback );
        }
        return true;
    }
}
