/*
 * Streams a file as an OkHttp request body, taking its media type from the file name and its
 * length from the file size. While writing, it copies the file in chunks into the sink and reports
 * the running byte count to an optional progress callback.
 */
package com.huawei.jallevio.network.core;

import android.text.TextUtils;

import com.huawei.jallevio.network.HttpProgressCallback;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import okio.BufferedSink;
import okhttp3.MediaType;
import okio.Okio;
import okhttp3.RequestBody;
import okio.Source;

/**
 * 文件请求体
 *
 */
public class FileRequestBody extends RequestBody
{

    private static final String TAG = "FileRequestBody";

    private File file; // 文件对象
    private long fileLength;
    private HttpProgressCallback callback;

    public FileRequestBody()
    {
    }

    public FileRequestBody( final File file , final HttpProgressCallback callBack )
    {
        this.file = file;
        this.callback = callBack;
    }

    @Override
    public MediaType contentType()
    {
        // Guessed from the file name's extension; a name with no match falls back to
        // application/octet-stream before the jpg rewrite below.
        String contentType = HttpURLConnection.guessContentTypeFromName( file.getName() );
        if ( TextUtils.isEmpty( contentType ) )
        {
            contentType = "application/octet-stream";
        }
        // jpg 类型统一为 jpeg
        contentType = contentType.replaceFirst( "\\/jpg$" , "/jpeg" );

        return MediaType.parse( contentType );
    }

    @Override
    public long contentLength() throws IOException
    {

        return file.length();
    }

    @Override
    public void writeTo( BufferedSink sink ) throws IOException
    {
        // A null sink writes nothing and returns normally, so no progress is reported.
        if ( sink == null )
        {
            return;
        }
        Source source = null;
        long sum = 0;
        try
        {
            source = Okio.source( file );
            // The length is read once here and passed as the total on every progress call.
            fileLength = file.length();
            long read;
            // Each pass moves at most 10240 bytes into the sink's buffer and flushes it, so
            // progress counts bytes already pushed out; for a 25000-byte file the callback
            // typically sees 10240, 20480, then 25000.
            while ( ( read = source.read( sink.buffer() , 1024 * 10 ) ) != -1 )
            {
                sum += read;
                sink.flush();
                if ( callback != null )
                {
                    callback.progressing( fileLength , sum );
                }
            }
        }
        catch ( Exception e )
        {
            // Failures are logged and rethrown here, and the source is closed in finally either way.
            Logger.e( TAG , e );
            if ( e instanceof IOException )
            {
                throw (IOException) e;
            }
            throw new IOException( e );
        }
        finally
        {
            if ( source != null )
            {
                try
                {
                    source.close();
                }
                catch ( Exception e )
                {
                    Logger.e( TAG , e );
                }
            }
        }
    }

}
