/*
 * Wraps one shared OkHttpClient and turns HttpRequest objects into OkHttp calls. Synchronous GET,
 * POST and generic requests block and return a formatted HttpResponse. Asynchronous ones enqueue
 * the call behind a ThreadModeCallback and return an HttpCall wrapping it. Download, upload and
 * multipart variants stream files and report through an HttpProgressCallback. init must run before
 * any request method, because it stores the context and configs, registers the connectivity
 * receiver, prepares the cache directories and builds mClient. Every request then goes through
 * buildClient, and failures reach callbacks as numeric codes from parseException.
 */
package com.huawei.jallevio.network.core;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.jallevio.network.HttpCall;
import com.huawei.jallevio.network.HttpCallback;
import com.huawei.jallevio.network.HttpConfigs;
import com.huawei.jallevio.network.HttpMethod;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.interceptor.CacheInterceptor;
import com.huawei.jallevio.network.interceptor.LogInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okio.Okio;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http级别的核心处理
 */
public class HttpEngine<T> {
    // 下载文件的默认缓存最大大小
    public static final int FILE_TRANSLATE_SIZE = 0x400 * 0xa;
    public static final String TAG = "HttpEngine";
    // 强制缓存的最大大小
    private static final long FORCE_CACHE_MAX_SIZE = 10L * 1024 * 1024;
    /**
     * 后台线程，处理网络请求优先级线程池
     */
    private PriorityThreadPool priorityThreadPool = PriorityThreadPool.newInstance();
    // 接收网络状态事件监听
    private NetworkStatusWatcher mNetWatcher = new NetworkStatusWatcher();
    /**
     * Built by init and shared by every request; buildClient either returns it or derives a
     * per-request copy from it, so request methods depend on init having succeeded first.
     */
    private OkHttpClient mClient;
    /**
     * Context passed to init, used to register the connectivity receiver and, when no cache
     * directory is configured, to locate the external cache directory.
     */
    private Context mAppContext;
    // 核心配置类
    private HttpConfigs mConfigs;
    // 磁盘缓存文件存放的目录
    private String cacheDir;
    // 磁盘强制缓存文件的目录
    private String forceCacheDir;

    /**
     * 严格单实例
     */
    private HttpEngine() {

    }

    /**
     * 获取HttpEngine的实例
     * @return HttpEngine
     */
    public static HttpEngine getInstance() {
        // The instance lives in Holder's static field, which is created when Holder is first
        // initialised, on the first call here; JVM class initialisation guarantees it is
        // constructed once even under concurrent calls.
        return Holder.instance;
    }

    /**
     * 初始化HttpEngine
     * @param context context
     * @return init结果
     */
    public boolean init(Context context, HttpConfigs configs) {
        // Any exception during setup, including one from registering the receiver or a null
        // interceptor in initConfigs, is logged and turned into false; mClient is only replaced
        // when build succeeds, so the caller must check the result.
        try {
            // Both fields are stored before initConfigs runs, because registerNetworkWatcher and
            // initCacheFiles read them.
            this.mAppContext = context;
            this.mConfigs = configs;
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Enqueued calls run on the priority pool instead of OkHttp's default executor, so
            // every async callback below arrives on one of its threads.
            clientBuilder.dispatcher(new Dispatcher(priorityThreadPool));
            LogInterceptor logInterceptor = new LogInterceptor();
            // Application interceptors run in the order they are added: logging first, then
            // caching, then whatever the configs contribute in initConfigs.
            clientBuilder.addInterceptor(logInterceptor);
            CacheInterceptor cacheInterceptor = new CacheInterceptor();
            clientBuilder.addInterceptor(cacheInterceptor);
            // Must precede build, since it adds the SSL factory and the configured interceptors to
            // this same builder.
            initConfigs(clientBuilder, configs);
            mClient = clientBuilder.build();
            return true;
        } catch (Exception e) {
            Logger.e(TAG, e);
            return false;
        }
    }

    /**
     * 初始化核心配置，包括ssl和拦截器等;
     */
    private void initConfigs(OkHttpClient.Builder builder, HttpConfigs configs) {
        // 注册网络状态监听器
        registerNetworkWatcher();

        // 初始化缓存目录
        initCacheFiles();

        // 缓存对象创建后并未设置到客户端
        File forceCache = new File(this.cacheDir);
        new Cache(forceCache, FORCE_CACHE_MAX_SIZE);

        // With null configs neither SSL settings nor extra interceptors are applied, and the
        // client keeps OkHttp's defaults for both.
        if (null != configs) {
            if (configs.getSslFactory() != null) {
                // 带信任管理器
                if (configs.getTrustManager() != null) {
                    // When both are present the trust manager is handed over together with the
                    // factory; otherwise the factory is passed on its own below.
                    builder.sslSocketFactory(configs.getSslFactory(), configs.getTrustManager());
                } else {
                    // 未提供信任管理器
                    SSLSocketFactory sslSocketFactory = configs.getSslFactory();
                    if (sslSocketFactory == null) {
                        throw new NullPointerException("sslSocketFactory == null");
                    } else {
                        builder.sslSocketFactory(sslSocketFactory);
                    }
                }
            }
            // 添加配置中的拦截器
            int index = 0;
            // getInterceptors must not return null and is read again on every pass; configured
            // interceptors are appended after the two built-in ones, keeping list order.
            for (; index < configs.getInterceptors().size(); index++) {
                Interceptor interceptor = configs.getInterceptors().get(index);
                if (null == interceptor) {
                    // A null entry aborts the setup; init catches this and returns false,
                    // discarding the builder with whatever was already added.
                    throw new IllegalArgumentException("interceptor == null");
                }
                builder.addInterceptor(interceptor);
            }
        }
    }

    /**
     * 初始化真正的缓存目录
     */
    private void initCacheFiles() {
        // A missing configs object or an empty configured directory both fall back to the app's
        // external cache directory; an IOException from canonicalising it is only logged and
        // leaves cacheDir at its earlier value.
        if (this.mConfigs == null || TextUtils.isEmpty(this.mConfigs.getCacheDir())) {
            try {
                cacheDir = mAppContext.getExternalCacheDir().getCanonicalPath();
            } catch (IOException e) {
                Logger.e(TAG, e);
            }
        } else {
            cacheDir = this.mConfigs.getCacheDir();
        }
        // The hash of the fixed string is appended directly to cacheDir, with no separator before
        // it, and then a trailing separator is added; for example a cacheDir of "/data/cache"
        // yields "/data/cache" followed by the hash digits and "/", a sibling of cacheDir rather
        // than a child of it.
        forceCacheDir = new StringBuilder().append(cacheDir).append("ForceCache".hashCode()).append(File.separator)
                .toString();

        File httpCache = new File(cacheDir);
        File forcecacheFile = new File(forceCacheDir);
        // mkdirs also creates missing parents; when it fails the method returns early and the
        // force-cache directory is not attempted.
        if (!httpCache.exists()) {
            if (!httpCache.mkdirs()) {
                Logger.e(TAG, "http cache create fail");
                return;
            }
        }

        // mkdir creates only the last level, which is enough because its parent is either cacheDir
        // itself or cacheDir's parent, both present once the step above succeeded. Failures here
        // are only logged, and init still reports success.
        if (!forcecacheFile.exists()) {
            if (!forcecacheFile.mkdir()) {
                Logger.e(TAG, "http force cacheFile create fail");
                return;
            }
        }
    }

    /**
     * 注册网络状态监听器
     */
    private void registerNetworkWatcher() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver hears connectivity-change broadcasts through the stored context; this class
        // never unregisters it.
        mAppContext.registerReceiver(mNetWatcher, intentFilter);
    }

    /**
     * 异步post请求
     *
     * @param request HttpRequest
     * @param callback HttpCallback
     * @return HttpCall http结果
     */
    public HttpCall asyncPostRequest(HttpRequest request, HttpCallback callback) {
        // Returns null for a null request; otherwise it returns a wrapper around a call that has
        // already been enqueued.
        HttpCall httpCall = null;
        if (null != request) {
            // The body is the params object's toString sent under the request's MIME type; the
            // string is encoded as UTF-8 unless the parsed type names another charset, and an
            // unparsable type gives a body with no content type.
            RequestBody requestBody = RequestBody.create(MediaType.parse(request.getRequestMIMEType().toString()),
                    request.getParams().toString());
            // The HttpRequest is attached as a tag keyed by Object.class, so interceptors can get
            // it back from the OkHttp Request through tag().
            Request.Builder builder = new Request.Builder()
                    .url(request.getUrl())
                    .method("POST", requestBody)
                    .tag(Object.class, request);
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }

            Request requestHolder = builder.build();
            // buildClient hands back the shared client unless the request carries its own
            // timeouts.
            Call call = buildClient(request).newCall(requestHolder);
            // 将线程模式结合callback，方便在结果回调时按线程模式执行
            call.enqueue(new ThreadModeCallback(request.getThreadMode(), callback));
            httpCall = new HttpCall(call);
        }
        return httpCall;
    }

    /**
     * 异步get请求
     *
     * @param request HttpRequest
     * @param callback HttpCallback
     * @return HttpCall http结果
     */
    public HttpCall asyncGetRequest(HttpRequest request, HttpCallback callback) {
        // Same flow as asyncPostRequest but with no body; OkHttp rejects a non-null body for GET,
        // so null is required here.
        HttpCall httpCall = null;
        if (null != request) {
            Request.Builder builder = new Request.Builder()
                    .url(request.getUrl())
                    .method("GET", null)
                    .tag(Object.class, request);
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }
            Request requestHolder = builder.build();
            Call call = buildClient(request).newCall(requestHolder);
            call.enqueue(new ThreadModeCallback(request.getThreadMode(), callback));
            httpCall = new HttpCall(call);
        }
        return httpCall;
    }

    /**
     * 同步post请求
     *
     * @param request HttpRequest
     * @return HttpResponse
     */
    public HttpResponse syncPostRequest(HttpRequest request) {
        // A null request yields null; any other request yields a non-null response, either
        // formatted or carrying the exception.
        HttpResponse response = null;
        if (null != request) {
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse(request.getRequestMIMEType().toString()),
                            request.getParams().toString());
            Request.Builder builder = new Request.Builder()
                    .url(request.getUrl())
                    .method("POST", requestBody)
                    .tag(Object.class, request);
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }

            Request requestHolder = builder.build();
            Call call = buildClient(request).newCall(requestHolder);
            Response okResponse = null;
            // execute blocks the calling thread until the exchange ends, so on Android this cannot
            // run on the main thread. Only the execute and formatting steps are guarded: an
            // invalid URL rejected by the builder above still throws out of the method.
            try {
                okResponse = call.execute();
                response = HttpResponseFormatter.formatter(okResponse);
            } catch (Exception e) {
                Logger.e(TAG, e);
                // Network errors and formatter errors alike become an empty HttpResponse with the
                // throwable set, so callers inspect it instead of catching.
                response = new HttpResponse();
                response.setThrowable(e);
            }
        }
        return response;
    }

    /**
     * 同步get请求
     *
     * @param request HttpRequest
     * @return HttpResponse
     */
    public HttpResponse syncGetRequest(HttpRequest request) {
        // Blocking GET counterpart of syncPostRequest, with the same null handling and exception
        // wrapping.
        HttpResponse response = null;
        if (null != request) {
            Request.Builder builder = new Request.Builder()
                    .url(request.getUrl()).method("GET", null)
                    .tag(Object.class, request);
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }

            Request requestHolder = builder.build();

            Call call = buildClient(request).newCall(requestHolder);
            Response okResponse = null;
            try {
                okResponse = call.execute();
                response = HttpResponseFormatter.formatter(okResponse);
            } catch (Exception e) {
                Logger.e(TAG, e);
                response = new HttpResponse();
                response.setThrowable(e);
            }
        }
        return response;
    }

    /**
     * 异步Request
     *
     * @param method 根据枚举值，请求类型
     * @param request HttpRequest
     * @param callback 请求之后的回调
     * @return HttpCall
     */
    public HttpCall asyncRequest(HttpMethod method, HttpRequest request, HttpCallback callback) {
        // Returns null unless both method and request are non-null.
        HttpCall httpCall = null;
        if (null != method && null != request) {
            // The body is built for every method and dropped only when method.toString() is
            // exactly "GET"; any other method sends the params string as its body.
            RequestBody requestBody = RequestBody.create(MediaType.parse(request.getRequestMIMEType().toString()),
                    request.getParams().toString());
            Request.Builder builder = new Request.Builder()
                    .url(request.getUrl())
                    .tag(Object.class, request).method(method.toString(),
                            "GET".equals(method.toString()) ? null : requestBody);
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }

            Request requestHolder = builder.build();

            Call call = buildClient(request).newCall(requestHolder);
            call.enqueue(new ThreadModeCallback(request.getThreadMode(), callback));
            httpCall = new HttpCall(call);
        }
        return httpCall;
    }

    /**
     * 同步Request
     *
     * @param method HttpMethod
     * @param request HttpRequest
     * @return HttpResponse
     */
    public HttpResponse syncRequest(HttpMethod method, HttpRequest request) {
        // Unlike the other request methods, a null or empty URL is skipped here and the method
        // returns null instead of throwing.
        HttpResponse response = null;
        if (null != method && null != request) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(request.getRequestMIMEType().toString()),
                    request.getParams().toString());
            if (!TextUtils.isEmpty(request.getUrl())) {
                Request.Builder builder = new Request.Builder()
                        .url(request.getUrl())
                        .tag(Object.class, request)
                        .method(method.toString(), "GET".equals(method.toString()) ? null : requestBody);
                if (request.getUrl() == null) {
                    throw new IllegalStateException("url == null");
                }
                Request requestHolder = builder.build();
                Call call = buildClient(request).newCall(requestHolder);
                try {
                    // Blocking call; any failure, from the network or the formatter, is wrapped
                    // into the returned response rather than rethrown.
                    Response okResponse = call.execute();
                    response = HttpResponseFormatter.formatter(okResponse);
                } catch (Exception e) {
                    Logger.e(TAG, e);
                    response = new HttpResponse();
                    response.setThrowable(e);
                }
            }
        }
        return response;
    }

    /**
     * 异步下载文件
     *
     * @param req HttpRequest
     * @param callback HttpProgressCallback
     */
    public HttpCall downloadFile(final HttpRequest req, final HttpProgressCallback callback) {
        // Both request and callback are required; otherwise nothing is sent and null is returned.
        // No method is set, so OkHttp's builder defaults to GET.
        HttpCall httpCall = null;
        if (null != req && null != callback) {
            Request.Builder builder = new Request.Builder()
                    .url(req.getUrl())
                    .tag(Object.class, req);
            if (req.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }
            Request requestHolder = builder.build();

            Call call = buildClient(req).newCall(requestHolder);
            // These methods run on a dispatcher thread of the priority pool; each result is posted
            // through runOnUIThread, except the HTTP-error path below, which calls onFail directly
            // on this background thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    ThreadModeCallback.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Connection-level failures arrive here, with the code taken from
                            // parseException, for example 4003 for an unknown host.
                            callback.onFail(parseException(e), e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (null == response) {
                        return;
                    }
                    // When FileUtils rejects the path, the hash of the string becomes the file
                    // name, a relative name that java.io.File resolves against the process working
                    // directory.
                    String fileName = req.getDownloadFile();
                    if (!FileUtils.isFilePathValid(fileName)) {
                        fileName = fileName.hashCode() + "";
                    }
                    BufferedSink sink = null;
                    final HttpResponse result = new HttpResponse();
                    // http 错误流程
                    if (response.code() < 200 || response.code() >= 300 || TextUtils.isEmpty(fileName)) {
                        try {
                            callback.onFail(response.code(),
                                    response.body() == null ? "" : response.body().contentType() + ":::" + response.message());
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                        if (response.body() != null) {
                            response.body().close();
                        }
                        return;
                    }
                    // 写文件中
                    File file = new File(fileName + ".temp");
                    // Missing parent directories are created first; if that fails the body is
                    // closed and the failure posted, and no temp file is ever made.
                    if (!file.getAbsoluteFile().getParentFile().exists()) {
                        // If the parent directory cannot be created, the failure is reported and
                        // the method returns.
                        if (!file.getAbsoluteFile().getParentFile().mkdirs()) {
                            // 建构子文件夹失败
                            if (response.body() != null) {
                                response.body().close();
                            }
                            ThreadModeCallback.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFail(-1, "create directory fail");
                                }
                            });
                            return;
                        }
                    }
                    try {
                        // createNewFile returns false when the temp file already exists; that is
                        // only logged, and opening the sink truncates the old content.
                        boolean create = file.createNewFile();
                        Logger.i(TAG, file.getName() + " created " + create);
                        sink = Okio.buffer(Okio.sink(file));
                        // 获取网络数据的总长度
                        final long total = response.body().contentLength();
                        long current = 0;
                        BufferedSource source = response.body().source();
                        int len;
                        final byte[] buffer = new byte[FILE_TRANSLATE_SIZE];
                        // request blocks until that many bytes are buffered or the stream ends.
                        // FILE_TRANSLATE_SIZE is 0x400 * 0xa = 10240, so a 3000-byte body buffers
                        // all 3000 bytes, while one of unknown length buffers up to 10240.
                        if (total > 0) {
                            // Only the start of the body is pulled into memory before anything is
                            // written, so that a text copy of it can serve as the error message.
                            source.request(Math.min(total, FILE_TRANSLATE_SIZE)); // Buffer the start of the body.
                        } else {
                            // Returning false at end of stream is not treated as an error; a short
                            // body simply leaves fewer bytes in the buffer.
                            source.request(FILE_TRANSLATE_SIZE);
                        }
                        // 获取缓存对象
                        Buffer buf = source.buffer().clone();
                        // 读取响应内容，用于失败时的提示
                        final String errorMsg = buf.readString(Charset.defaultCharset());
                        // Reads take the already buffered bytes first, so the file starts from the
                        // very first byte of the body. Each chunk is at most 10240 bytes; for a
                        // 25000-byte body progress might be reported as 10240, 20480 and then
                        // 25000 out of 25000.
                        while ((len = response.body().source().read(buffer)) != -1) {
                            sink.write(buffer, 0, len);
                            current += len;
                            if (total > 0) {
                                // The running count is copied into a final local because the
                                // posted Runnable needs a value that later iterations will not
                                // change.
                                final long finalCurrent = current;
                                ThreadModeCallback.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.progressing(finalCurrent, total);
                                    }
                                });
                            }
                        }
                        // Flushed before the type check so FileUtils reads the complete file from
                        // disk rather than a partly buffered one.
                        sink.flush();
                        // 文件大小100M,以byte为单位；判断文件类型,从文件头开始判断
                        if (current <= 100 * 1024 * 1024
                                && !TextUtils.isEmpty(FileUtils.getFileType(file.getCanonicalPath()))) {
                            // 文件下载后，文件格式合法化步骤
                            if (file.renameTo(new File(fileName))) {
                                // On success the result carries the renamed file as its resObject,
                                // and the temp name no longer exists on disk.
                                result.setResObject(new File(fileName));
                                ThreadModeCallback.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(result);
                                    }
                                });
                            } else {
                                ThreadModeCallback.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed rename leaves the complete download under the
                                        // temp name, which the finally block then deletes.
                                        callback.onFail(-1, "rename fail");
                                    }
                                });
                            }
                        } else {
                            // 文件过大，回调服务器给出的错误
                            ThreadModeCallback.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The fixed text is followed by errorMsg, the decoded start of
                                    // the body, so whatever the server sent (for example an error
                                    // page instead of the file) reaches the caller.
                                    callback.onFail(-1,
                                            "\u6587\u4ef6\u8fc7\u5927\u6216\u7c7b\u578b\u975e\u6cd5:" + errorMsg);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Read and write errors, including a connection dropped mid-stream, land
                        // here; the code passed on comes from parseException, and exceptions that
                        // are not network ones map to -1.
                        Logger.e(TAG, e);
                        ThreadModeCallback.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(parseException(e), e);
                            }
                        });
                    } finally {
                        // Runs on every path past the directory check: after a successful rename
                        // the temp path is gone, otherwise the partial or rejected temp file is
                        // removed.
                        if (file.exists() && !file.delete()) { // 存在并且删除失败
                            Logger.i(TAG, file.getName() + " delete fail");
                        }

                        // The sink is closed last, and a close failure is only logged because the
                        // result has already been posted.
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException e) {
                                Logger.e(TAG, e);
                            }
                        }
                    }
                }
            });
            httpCall = new HttpCall(call);
        }
        return httpCall;
    }

    /**
     * 下载文件的时候，不展示服务器下发的信息
     *
     * @param req HttpRequest
     * @param callback HttpProgressCallback
     * @return HttpCall
     */
    public HttpCall downloadFileWithNoInfo(final HttpRequest req, final HttpProgressCallback callback) {
        // Same flow as downloadFile, except that nothing from the body is kept for error text,
        // progress is posted even when the length is unknown, and the size or type failure carries
        // only the fixed message.
        HttpCall httpCall = null;
        if (null != req && null != callback) {
            Request.Builder builder = new Request.Builder()
                    .url(req.getUrl())
                    .tag(Object.class, req);
            if (req.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }
            Request requestHolder = builder.build();
            Call call = buildClient(req).newCall(requestHolder);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    ThreadModeCallback.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(parseException(e), e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (null == response) {
                        return;
                    }
                    // An invalid path is replaced by its hash code as a relative file name, as in
                    // downloadFile.
                    String fileName = req.getDownloadFile();
                    if (!FileUtils.isFilePathValid(fileName)) {
                        fileName = fileName.hashCode() + "";
                    }
                    BufferedSink sink = null;
                    final HttpResponse result = new HttpResponse();
                    // http 错误流程
                    if (response.code() < 200 || response.code() >= 300 || TextUtils.isEmpty(fileName)) {
                        try {
                            callback.onFail(response.code(),
                                    response.body() == null ? ""
                                            : response.body().contentType() + ":::" + response.message());
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                        if (response.body() != null) {
                            response.body().close();
                        }
                        return;
                    }
                    // 写文件中
                    File file = new File(fileName + ".temp");
                    if (!file.getAbsoluteFile().getParentFile().exists()) {
                        // If the parent directory cannot be created, the body is closed and the
                        // failure posted before any temp file exists.
                        if (!file.getAbsoluteFile().getParentFile().mkdirs()) {
                            // 建构子文件夹失败
                            response.body().close();
                            ThreadModeCallback.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFail(-1, "create directory fail");
                                }
                            });
                            return;
                        }
                    }
                    try {
                        boolean create = file.createNewFile();
                        Logger.i(TAG, file.getName() + " created " + create);
                        sink = Okio.buffer(Okio.sink(file));
                        // 获取网络数据的总长度
                        final long total = response.body().contentLength();
                        long current = 0;
                        int len;
                        final byte[] buffer = new byte[FILE_TRANSLATE_SIZE];

                        // No bytes are buffered ahead here, so the first read goes straight to the
                        // stream.
                        while ((len = response.body().source().read(buffer)) != -1) {
                            sink.write(buffer, 0, len);
                            current += len;
                            // Progress is posted for every chunk even when total is -1, so callers
                            // must handle an unknown total, for example (10240, -1).
                            final long finalCurrent = current;
                            ThreadModeCallback.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.progressing(finalCurrent, total);
                                }
                            });
                        }
                        // Flushed so the type check below reads the full file.
                        sink.flush();
                        // 文件大小100M,以byte为单位；判断文件类型,从文件头开始判断
                        if (current <= 100 * 1024 * 1024 && !TextUtils.isEmpty(FileUtils.getFileType(file
                                .getCanonicalPath()))) {
                            // 文件下载后，文件格式合法化步骤
                            if (file.renameTo(new File(fileName))) {
                                result.setResObject(new File(fileName));
                                ThreadModeCallback.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(result);
                                    }
                                });
                            } else {
                                ThreadModeCallback.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFail(-1, "rename fail");
                                    }
                                });
                            }
                        } else {
                            // 文件过大，统一以下错误-1
                            ThreadModeCallback.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the fixed text is reported; no server content is
                                    // included.
                                    callback.onFail(-1, "\u6587\u4ef6\u8fc7\u5927\u6216\u7c7b\u578b\u975e\u6cd5");
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Exceptions while streaming map through parseException; the finally block
                        // still removes the temp file and closes the sink.
                        Logger.e(TAG, e);
                        ThreadModeCallback.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(parseException(e), e);
                            }
                        });
                    } finally {
                        if (file.exists() && !file.delete()) { // 存在并且删除失败
                            Logger.i(TAG, file.getName() + " delete fail");
                        }

                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException e) {
                                Logger.e(TAG, e);
                            }
                        }
                    }
                }
            });
            httpCall = new HttpCall(call);
        }
        return httpCall;
    }

    /**
     * 上传文件
     *
     * @param request HttpRequest
     * @param callback HttpProgressCallback
     */
    public void uploadFile(HttpRequest request, final HttpProgressCallback callback) {
        // Missing request or callback returns silently; nothing is sent and the callback is never
        // invoked.
        if (null == request || null == callback) {
            return;
        }
        // getUploadFiles must not return null; an empty list likewise sends nothing and never
        // calls back.
        List<FileEntity> files = request.getUploadFiles();
        if (files.size() > 0) {
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
            // The body type is MIXED, not FORM, yet every part is built with createFormData, so
            // each part still carries a form-data Content-Disposition header.
            multiBuilder.setType(MultipartBody.MIXED);
            for (int i = 0; i < files.size(); i++) {
                FileEntity fileEntity = files.get(i);
                // The part name is the entity's key, or "file[i]" when the key is empty, and the
                // filename is the URL-encoded base name plus extension; for example file "a b.png"
                // at index 0 with no key becomes name "file[0]" and filename "a+b.png".
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData(
                                TextUtils.isEmpty(fileEntity.getFileKey()) ?
                                        "file[" + i + "]" : fileEntity.getFileKey(),
                                URLEncoder.encode(getFileName(fileEntity.getFile()))
                                        + getFileExtension(fileEntity.getFile()),
                                new FileRequestBody(fileEntity.getFile(), callback));
                if (part == null) {
                    throw new NullPointerException("part == null");
                }
                multiBuilder.addPart(part);
                // A file's extra parameters are added as separate text parts right after that
                // file's part, in the map's iteration order.
                Map<String, String> map = fileEntity.getParams();
                if (map != null) {
                    for (String key : map.keySet()) {
                        MultipartBody.Part paramPart = MultipartBody.Part.createFormData(key, map.get(key));
                        if (paramPart == null) {
                            throw new NullPointerException("part == null");
                        }
                        multiBuilder.addPart(paramPart);
                    }
                }
            }
            MultipartBody body = multiBuilder.build();
            Request.Builder builder = new Request.Builder()
                    .tag(Object.class, request)
                    .url(request.getUrl())
                    .method("POST", body);
            // getHeaders must not be null; headers() replaces every header on the builder with
            // this copy of the request's headers.
            Headers headers = request.getHeaders();
            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.addAll(headers);
            builder.headers(headersBuilder.build());
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }
            Request requestHolder = builder.build();
            // Unlike uploadUGCFile, both callbacks here run directly on the dispatcher thread, not
            // the UI thread.
            buildClient(request).newCall(requestHolder).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFail(parseException(e), e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Every completed exchange, whatever its HTTP status, goes to onSuccess with
                    // the formatted response; only transport failures reach onFail.
                    HttpResponse httpResponse = HttpResponseFormatter.formatter(response);
                    callback.onSuccess(httpResponse);
                }
            });
        }
    }

    /**
     * 专用于上传UGC文件，结果在UI线程回调
     *
     * @param request HttpRequest
     * @param callback HttpProgressCallback
     */
    public void uploadUGCFile(HttpRequest request, final HttpProgressCallback callback) {
        // Missing request or callback returns without sending or calling back.
        if (null == request || null == callback) {
            return;
        }
        List<FileEntity> files = request.getUploadFiles();
        if (files.size() > 0) {
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
            multiBuilder.setType(MultipartBody.MIXED);
            for (int i = 0; i < files.size(); i++) {
                FileEntity fileEntity = files.get(i);
                // Unlike uploadFile, the part name is the entity's file name taken as is, with no
                // index fallback, and no per-file parameter parts are added.
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData(
                                fileEntity.getFileName(),
                                URLEncoder.encode(getFileName(fileEntity.getFile()))
                                        + getFileExtension(fileEntity.getFile()),
                                new FileRequestBody(fileEntity.getFile(), callback));
                if (part == null) {
                    throw new NullPointerException("part == null");
                }
                multiBuilder.addPart(part);
            }
            MultipartBody body = multiBuilder.build();

            Request.Builder builder = new Request.Builder()
                    .tag(Object.class, request)
                    .url(request.getUrl())
                    .method("POST", body);

            // The request's headers replace any on the builder; getHeaders must not be null.
            Headers headers = request.getHeaders();
            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.addAll(headers);
            builder.headers(headersBuilder.build());
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }
            Request requestHolder = builder.build();

            buildClient(request).newCall(requestHolder).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // Both outcomes are posted to the UI thread, so the callback can touch views
                    // directly.
                    ThreadModeCallback.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(parseException(e), e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Formatting happens on the dispatcher thread; only the onSuccess delivery is
                    // posted.
                    final HttpResponse httpResponse = HttpResponseFormatter.formatter(response);

                    ThreadModeCallback.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(httpResponse);
                        }
                    });
                }
            });
        }
    }

    /**
     * 利用MultipartBody适配多个request处理
     *
     * @param request HttpRequest
     * @param callback HttpProgressCallback
     */
    public void multiRequest(HttpRequest request, final HttpProgressCallback callback) {
        // Missing request or callback returns without sending or calling back.
        if (null == request || null == callback) {
            return;
        }
        // A null or empty list sends nothing, so the callback is never called.
        List<HttpRequest.KeyNode> params = request.getMultiParams();
        if (params != null && params.size() > 0) {
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
            multiBuilder.setType(MultipartBody.MIXED);

            for (int i = 0; i < params.size(); i++) {
                HttpRequest.KeyNode knode = params.get(i);
                // File nodes become file parts named by their key, or "file[i]" when the key is
                // empty; every other node is sent as a text part through String.valueOf, so a null
                // node is sent as the text "null".
                if (knode.getNode() instanceof File) {
                    File file = (File) knode.getNode();
                    MultipartBody.Part filePart =
                            MultipartBody.Part.createFormData(
                                    TextUtils.isEmpty(knode.getKey()) ? "file[" + i + "]" : knode.getKey(),
                                    URLEncoder.encode(getFileName(file)) + getFileExtension(file),
                                    new FileRequestBody(file, callback));
                    if (filePart == null) {
                        throw new NullPointerException("part == null");
                    }
                    multiBuilder.addPart(filePart);
                } else {
                    // The key is used as is here, with no index fallback.
                    MultipartBody.Part paramPart =
                            MultipartBody.Part.createFormData(knode.getKey(), String.valueOf(knode.getNode()));
                    if (paramPart == null) {
                        throw new NullPointerException("part == null");
                    }
                    multiBuilder.addPart(paramPart);
                }
            }

            MultipartBody body = multiBuilder.build();
            Request.Builder builder = new Request.Builder()
                    .tag(Object.class, request)
                    .url(request.getUrl())
                    .method("POST", body);

            // The request's headers replace any on the builder; getHeaders must not be null.
            Headers headers = request.getHeaders();
            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.addAll(headers);
            builder.headers(headersBuilder.build());
            if (request.getUrl() == null) {
                throw new IllegalStateException("url == null");
            }

            Request requestHolder = builder.build();

            // As in uploadFile, the callbacks run on the dispatcher thread, and any completed
            // response, error statuses included, goes to onSuccess.
            buildClient(request).newCall(requestHolder).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFail(parseException(e), e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    HttpResponse httpResponse = HttpResponseFormatter.formatter(response);
                    callback.onSuccess(httpResponse);
                }
            });
        }
    }

    /**
     * 按请求的超时设置构建客户端
     *
     * @param request HttpRequest
     * @return OkHttpClient
     */
    private OkHttpClient buildClient(HttpRequest request) {
        // A timeout of zero or less means "not set"; with neither set the shared client is
        // returned as is. Otherwise the copied builder keeps mClient's dispatcher, interceptors,
        // SSL settings and connection pool, and overrides only the set values in milliseconds; for
        // example connect 5000 with read 0 gives a 5-second connect timeout and keeps the shared
        // read timeout.
        if (request.getConnectTimeout() <= 0 && request.getReadTimeout() <= 0) {
            return this.mClient;
        } else {
            OkHttpClient client = this.mClient;
            OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
            if (request.getConnectTimeout() > 0) {
                builder.connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS);
                client = builder.build();
            }
            if (request.getReadTimeout() > 0) {
                builder.readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS);
                client = builder.build();
            }
            // A new derived client is built for each such request, and this final build carries
            // both overrides.
            return builder.build();
        }
    }

    /**
     * For an existing file this returns the name from its last dot onward, and "" for a null or
     * missing file; the ".jpg" default survives only when the name has no dot, because
     * substring(-1) then throws. For example "photo.png" gives ".png", "a.tar.gz" gives ".gz" and
     * "photo" gives ".jpg".
     */
    private String getFileExtension(File file) {
        String fileextension = ".jpg";
        try {
            if (file != null && file.exists()) {
                String filename = file.getName();
                fileextension = filename.substring(filename.lastIndexOf("."));
                return fileextension;
            } else {
                fileextension = "";
            }
        } catch (Exception e) {
            // 没有扩展名时保留默认值
        }
        return fileextension;
    }

    /**
     * Mirrors getFileExtension: the text before the last dot, "" for a null or missing file, and
     * "abc" when the name has no dot, so an upload of "photo" is named "abc.jpg" after the two
     * helpers are joined.
     */
    private String getFileName(File file) {
        String baseName = "abc";
        try {
            if (file != null && file.exists()) {
                String filename = file.getName();
                baseName = filename.substring(0, filename.lastIndexOf("."));
                return baseName;
            } else {
                baseName = "";
            }
        } catch (Exception e) {
            // 没有扩展名时保留默认值
        }
        return baseName;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public HttpConfigs getConfigs() {
        return mConfigs;
    }

    /**
     * Both directories are set during init by initCacheFiles and stay null until then.
     */
    public String getCacheDir() {
        return cacheDir;
    }

    public String getForceCacheDir() {
        return forceCacheDir;
    }

    /**
     * 统一错误系统
     *
     * @param e 发生错误的Exception类型
     * @return errorCode 错误码
     */
    static int parseException(Exception e) {
        // A null exception maps to -1, the same code as an unrecognised one.
        if (null == e) {
            return -1;
        }

        // The message is checked first, so a cancelled call gives 4001 whatever its type; OkHttp
        // reports cancellation as an IOException with the message "Canceled".
        if ("Canceled".equals(e.getMessage())) {
            return 4001;
        } else if (e instanceof InterruptedIOException) {
            // Socket timeouts are InterruptedIOExceptions and so map to 4002, ahead of the
            // SocketException branch.
            return 4002;
        } else if (e instanceof UnknownHostException) {
            return 4003;
        } else if (e instanceof SocketException) {
            // Covers SocketException subclasses such as ConnectException, giving 4004 for refused
            // or reset connections.
            return 4004;
        } else if (e instanceof SSLException) {
            return 4005;
        } else {
            // Any other exception, including non-IO ones caught during downloads, maps to -1.
            return -1;
        }
    }

    /**
     * 单实例类别
     */
    public static class Holder {
        /**
         * Created when Holder is first initialised, which happens on the first getInstance call,
         * since nothing else reads this private field.
         */
        private static HttpEngine instance = new HttpEngine();
    }
}
