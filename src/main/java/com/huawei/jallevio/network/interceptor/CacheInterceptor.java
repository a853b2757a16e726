/*
 * Answers requests that are tagged as cache requests from a disk file, or sends them down the
 * chain and may store the body in that file. The keep time, in seconds, comes from the tag. The
 * file path is built from the engine's force-cache directory and the URL hash. A fresh file
 * becomes a synthetic 200 response. Otherwise a stale file is deleted, GET requests get a
 * Cache-Control max-age header, and the network body is read once and split into a file copy and
 * an in-memory copy for the caller.
 */
package com.huawei.jallevio.network.interceptor;

import com.huawei.jallevio.network.HttpMethod;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.network.core.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okio.Okio;
import okhttp3.ResponseBody;
import okio.Source;

import okhttp3.Protocol;

/**
 * Serves a response read from a per-URL file while the file is younger than the keep time;
 * otherwise the request goes on down the chain. Any exception in the cache path is logged; the
 * request is sent again only if no network response was obtained yet.
 */
public class CacheInterceptor implements Interceptor {
    private static final String TAG = CacheInterceptor.class.getSimpleName();

    /***
     *  缓存拦截器的作用就是在进行网络请求的时候，先检测是否有缓存存在
     *  如果有缓存则根据缓存时间来判断是否为过期缓存
     *  若不是过期缓存 则直接返回缓存
     *  若是过期缓存，则进行服务器请求返回数据
     * **/

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            Request request = chain.request();
            // The tag stored under the Object key is cast to HttpRequest, so a tag of any other
            // type throws ClassCastException here, outside the try. A missing tag, or one that is
            // not a cache request, goes straight to the proceed call at the end.
            HttpRequest httpRequest = (HttpRequest) Object.class.cast(request.tag(Object.class));
            if (httpRequest != null && httpRequest.isCacheRequest()) {//判定需不需要进行缓存处理的
                Source bufferedSource = null;
                BufferedSink bufferedSink = null;
                // Set as soon as the chain answers, so the outer catch can return that response
                // instead of falling through to a second proceed call.
                Response networkResponse = null;
                try {
                    int keepTime;

                    // Non-positive values fall back to 86400 seconds (24 hours). For example, a
                    // keep time of 0 gives 86400 and a keep time of 600 gives 600.
                    if (httpRequest.getCacheKeepTime() > 0) {//如果用户指定了缓存时间，则按用户指定存储
                        keepTime = httpRequest.getCacheKeepTime();
                    } else {//否则按24小时进行缓存（默认值）
                        keepTime = 86400;
                    }
                    // The directory string and the decimal hashCode are concatenated with no
                    // separator added, so the directory string must end with one for the file to
                    // land inside it. URLs with equal hash codes share one file.
                    File cacheFile = new File(HttpEngine.getInstance().getForceCacheDir() + request.url().hashCode());//设置缓存目录，存在硬盘上
                    if (cacheFile.exists()) {//判断如果缓存文件存在
                        // Age is in whole seconds, truncated: a file modified 90,500 ms ago counts
                        // as 90 s. Because the test is strictly greater, a file exactly keepTime
                        // seconds old is still served.
                        long time = (System.currentTimeMillis() - cacheFile.lastModified()) / 1000;//根据缓存文件修改时间来判断其是否过期了
                        if (time > keepTime) {//如果缓存时间已经大于我们需要从新请求的时间，则删除缓存再去重新从服务器请求
                            try {
                                Logger.i(TAG, "cache time out");
                            } finally {
                                // The delete runs in finally so the stale file is removed even if
                                // logging throws. Control then falls through to the network path.
                                boolean flag = cacheFile.delete();
                                if (!flag) {
                                    Logger.e(TAG, "cache delete fail");
                                }
                            }
                        } else {
                            //读取文件
                            try {
                                // The whole file is drained into an in-memory Buffer before the
                                // source is closed in finally, so the returned body does not
                                // depend on the file. The response is built with code 200,
                                // HTTP/1.1, media type "text" and the file size as content length,
                                // and no network call is made.
                                bufferedSource = Okio.source(cacheFile);
                                Buffer buffer = new Buffer();
                                long fileSize = buffer.writeAll(bufferedSource);
                                ResponseBody responseBody = ResponseBody.create(MediaType.parse("text"), fileSize, buffer);
                                Response.Builder builder = new Response.Builder();
                                builder.request(request);
                                builder.protocol(Protocol.HTTP_1_1);
                                builder.body(ResponseBody.create(MediaType.parse("text"), "来自缓存"));
                                builder.code(200);
                                builder.message("来自缓存");
                                builder.body(responseBody);
                                return builder.build();
                            } finally {
                                if (bufferedSource != null) {
                                    try {
                                        bufferedSource.close();
                                    } catch (IOException e) {
                                        Logger.e(TAG, e);
                                    }
                                }
                            }
                        }
                    }
                    //请求网络
                    if (request.method().equalsIgnoreCase(HttpMethod.GET.toString())) {
                        //处理缓存时间
                        CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
                        if (keepTime < 0) {
                            throw new IllegalArgumentException("maxAge < 0: " + keepTime);
                        }
                        long maxAgeSeconds = TimeUnit.SECONDS.toSeconds(keepTime);
                        // The value is capped at Integer.MAX_VALUE. With the default keep time the
                        // header becomes "max-age=86400".
                        cacheControlBuilder.maxAge(maxAgeSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) maxAgeSeconds, TimeUnit.SECONDS);
                        CacheControl cacheControl = cacheControlBuilder.build();
                        Request.Builder requestBuilder = request.newBuilder();
                        String cacheControlValue = cacheControl.toString();
                        // An empty rendering would mean no directives, in which case the header is
                        // removed instead of being set to an empty value.
                        if (cacheControlValue.isEmpty()) {
                            requestBuilder = requestBuilder.removeHeader("Cache-Control");
                        } else {
                            requestBuilder = requestBuilder.header("Cache-Control", cacheControlValue);
                        }
                        if (request.url() == null) {
                            throw new IllegalStateException("url == null");
                        }
                        // Only GET requests are rebuilt with the header; other methods proceed
                        // with the request as it was.
                        request = requestBuilder.build();
                    }
                    Response httpResponse = chain.proceed(request);
                    networkResponse = httpResponse;
                    CacheControl requestCacheControl = httpResponse.cacheControl();
                    // When the response has no cache control, it is parsed from the headers, so the
                    // check below never sees null.
                    if (requestCacheControl == null) {
                        requestCacheControl = CacheControl.parse(httpResponse.headers());
                    }
                    // createNewFile creates the file only when it is absent and returns false
                    // otherwise, so an existing cache file is never overwritten in this branch.
                    if ((!request.method().equalsIgnoreCase(HttpMethod.GET.toString()) ||
                            requestCacheControl.noStore() || requestCacheControl.noCache() ||
                            requestCacheControl.maxAgeSeconds() < 0) && cacheFile.createNewFile()) {
                        Buffer responseBuffer = new Buffer();
                        long size = -1;
                        boolean cached = false;
                        try {
                            bufferedSink = Okio.buffer(Okio.sink(cacheFile));
                            Buffer buffer = new Buffer();

                            //因为ResponseBody的流只能读取一次所以先读取后在复制一个做返回操作用~~~~

                            size = buffer.writeAll(httpResponse.body().source());
                            buffer.copyTo(responseBuffer, 0, size);

                            bufferedSink.write(buffer, size);
                            bufferedSink.flush();
                            // Set only after flush succeeds. The finally block deletes the file
                            // whenever this is still false, so a partly written file is not served
                            // on the next call.
                            cached = true;

                            ResponseBody responseBody = ResponseBody.create(MediaType.parse("text"), size, responseBuffer);
                            Response.Builder builder = httpResponse.newBuilder();
                            builder.body(responseBody);
                            return builder.build();
                        } catch (Exception e) {
                           Logger.e(TAG,e);
                           // A size of 0 or more means the body was fully read, so the in-memory
                           // copy can still be returned even though the write failed. A size of -1
                           // means the read itself failed, and control continues to the return of
                           // httpResponse below.
                           if (size >= 0) {
                               ResponseBody responseBody = ResponseBody.create(MediaType.parse("text"), size, responseBuffer);
                               return httpResponse.newBuilder().body(responseBody).build();
                           }
                        } finally {
                            if (!cached) {
                                boolean flag = cacheFile.delete();
                                if (!flag) {
                                    Logger.i(TAG, "文件删除失败");
                                }
                            }
                            if (bufferedSink != null) {
                                try {
                                    bufferedSink.close();
                                } catch (IOException e) {
                                    Logger.e(TAG, e);
                                }
                            }
                        }
                    }
                    // Reached when the write branch is skipped, either by its condition or because
                    // the file already exists, or after a read failure inside it.
                    return httpResponse;
                } catch (Exception e) {
                    Logger.e(TAG, e);
                    // Any exception, including an IOException from proceed, is only logged here.
                    // Without a network response, control reaches the proceed below with whatever
                    // request the variable holds, which may already carry the added header.
                    if (networkResponse != null) {
                        return networkResponse;
                    }
                }
            }
            return chain.proceed(request);
        }
        // A null chain yields null rather than an exception.
        return null;
    }
}
