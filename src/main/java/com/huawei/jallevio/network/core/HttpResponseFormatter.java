/*
 * Turns an OkHttp response into the library's HttpResponse by copying the headers and status code,
 * then, for 2xx responses, reading the body in the form the originating HttpRequest asks for. That
 * HttpRequest is recovered from the OkHttp request's tag. Any exception is caught and stored on
 * the returned object instead of being thrown, so callers always get a response and must check its
 * throwable.
 */
package com.huawei.jallevio.network.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class HttpResponseFormatter
{
    public static final String TAG = "HttpResponseFormatter";

    private static Gson gson = new Gson();

    public static HttpResponse formatter( Response okResponse )
    {
        HttpResponse response = new HttpResponse();
        try
        {
            // With a null response or body, an empty HttpResponse with no code, headers or result
            // comes back.
            if ( okResponse != null && okResponse.body() != null )
            {
                response.setResponse( okResponse );
                Headers headers = okResponse.headers();
                // Names are lowercased and the map ignores case, so repeated headers such as two
                // Set-Cookie lines collect into one list in arrival order.
                Map<String , List<String>> map = new TreeMap<String , List<String>>( String.CASE_INSENSITIVE_ORDER );
                for ( int i = 0 , size = headers.size() ; i < size ; i++ )
                {
                    String name = headers.name( i ).toLowerCase( Locale.US );
                    List<String> values = map.get( name );
                    if ( values == null )
                    {
                        values = new ArrayList<String>( 2 );
                        map.put( name , values );
                    }
                    values.add( headers.value( i ) );
                }
                response.setHeaders( map );

                response.setCode( okResponse.code() );
                // Only status 200 to 299 has its body read; other codes return with headers and
                // code but no result object.
                boolean responseStream = okResponse.code() >= 200 && okResponse.code() < 300;

                if ( responseStream )
                {
                    Request requestHolder = okResponse.request();
                    String contentType = okResponse.headers().get( "Content-Type" );
                    if ( contentType == null )
                    {
                        contentType = null;
                    }
                    // A tag that is not an HttpRequest makes this cast throw, and the catch below
                    // records that on the response; a missing tag leaves the body unread.
                    HttpRequest request = ( HttpRequest ) Object.class.cast( requestHolder.tag( Object.class ) );
                    if ( request != null )
                    {
                        // Branch order matters: a text content type with a target class other than
                        // String is decoded as JSON; otherwise a download path yields a File for
                        // that path without reading the body; otherwise byte[] gets raw bytes and
                        // anything else gets the body as a string.
                        if ( MINEType.isTextStream( contentType ) && request.getResDataClass() != null
                                && request.getResDataClass() != String.class )
                        {
                            String resStr = okResponse.body().string();
                            response.setResString( resStr );
                            response.setResObject( gson.fromJson( resStr , request.getResDataClass() ) );
                        }
                        else if ( !TextUtils.isEmpty( request.getDownloadFile() ) )
                        {
                            response.setResObject( new File( request.getDownloadFile() ) );
                        }
                        else
                        {
                            if ( request.getResDataClass() == byte[].class )
                            {
                                response.setResObject( okResponse.body().bytes() );
                            }
                            else
                            {
                                String resStr = okResponse.body().string();
                                response.setResString( resStr );
                                response.setResObject( resStr );
                            }
                        }
                    }
                }
            }
        }
        catch ( Exception e )
        {
            Logger.e( TAG , e );
            response.setThrowable( e );
        }
        return response;
    }
}
