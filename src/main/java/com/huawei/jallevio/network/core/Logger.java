/*
 * Sends log output either to a logger supplied through the HTTP engine's configuration or, when
 * none is set, to android.util.Log. Besides plain info and error messages, it can mask a message
 * with stars and can write out an exception's message and stack frames, one line per frame.
 */
package com.huawei.jallevio.network.core;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.jallevio.network.HttpLogger;

/**
 * 日志输出类
 *
 */
public class Logger
{

    /**
     * Resolved once, when this class is first loaded; a logger configured later is not picked up,
     * and missing configs keep every call on android.util.Log.
     */
    public static final HttpLogger logger = HttpEngine.getInstance().getConfigs() == null ? null
            : HttpEngine.getInstance().getConfigs().getLogger();

    private static final char STAR = '*';

    public static void i( String tag , String msg )
    {
        if ( Logger.logger != null )
        {
            Logger.logger.i( tag , msg );
        }
        else
        {
            android.util.Log.i( tag , msg );
        }
    }

    public static void iSec( String tag , String msg )
    {
        if ( Logger.logger != null )
        {
            Logger.logger.i( tag , formatLogWithStar( msg ) );
        }
        else
        {
            android.util.Log.i( tag , formatLogWithStar( msg ) );
        }
    }

    public static void e( String tag , String msg )
    {
        if ( Logger.logger != null )
        {
            Logger.logger.e( tag , msg );
        }
        else
        {
            // Only the fallback path of this overload adds the "Http Exception: " prefix.
            android.util.Log.e( tag , "Http Exception: " + msg );
        }
    }

    public static void e( String tag , StackTraceElement[] msg )
    {
        for ( StackTraceElement info : msg )
        {
            // Each frame is written as file:class:file:line, so the file name appears twice.
            String detailException =
                    info.getFileName() + ":" + info.getClassName() + ":" + info.getFileName() + ":"
                            + info.getLineNumber();
            if ( Logger.logger != null )
            {
                Logger.logger.e( tag , detailException );
            }
            else
            {
                android.util.Log.e( tag , "Http Exception: " + detailException );
            }
        }
    }

    /**
     * When the exception has a cause, the cause's message and stack are logged instead of the
     * exception's own.
     */
    public static void e( String tag , Exception e )
    {
        StackTraceElement[] stack = null;
        Throwable cause = e.getCause();
        if ( cause != null )
        {
            if ( Logger.logger != null )
            {
                Logger.logger.e( tag , cause.getMessage() );
            }
            else
            {
                android.util.Log.e( tag , cause.getMessage() );
            }
        }
        else
        {
            if ( Logger.logger != null )
            {
                Logger.logger.e( tag , e.getMessage() );
            }
            else
            {
                android.util.Log.e( tag , e.getMessage() );
            }
        }
        stack = cause != null ? cause.getStackTrace() : e.getStackTrace();
        for ( StackTraceElement info : stack )
        {
            String detailException =
                    info.getFileName() + ":" + info.getClassName() + ":" + info.getFileName() + ":"
                            + info.getLineNumber();
            if ( Logger.logger != null )
            {
                Logger.logger.e( tag , detailException );
            }
            else
            {
                android.util.Log.e( tag , detailException );
            }
        }
    }

    /**
     * Masks every character at an even index: null or empty gives "", one character gives "*", and
     * "abcde" gives "*b*d*".
     */
    public static String formatLogWithStar( String str )
    {
        if ( TextUtils.isEmpty( str ) )
        {
            return "";
        }

        String resultStr = null;

        int strLength = str.length();

        if ( 1 == strLength )
        {
            return String.valueOf( STAR );
        }

        StringBuilder strBuilder = new StringBuilder( strLength );

        for ( int index = 0 ; index < strLength ; index++ )
        {
            char ch = str.charAt( index );
            if ( index % 2 == 0 )
            {
                ch = STAR;
            }
            strBuilder.append( ch );
        }

        resultStr = strBuilder.toString();

        return resultStr;
    }

}
