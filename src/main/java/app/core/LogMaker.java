/*
 * Runs a process-wide logging singleton that turns tag/message calls into LogEvent objects and
 * queues them on a background LogHandlerThread. init checks for an external cache directory,
 * builds a "log" directory path under it and schedules cleanup on a separate "clearThread". When
 * enabling flips the flag from false to true, init also starts the log thread and builds observer
 * and sink lists. The log thread is handed a RequestLifecycle whose callbacks route back into the
 * static helpers, which dispatch events, start, stop or release the sinks. Level methods and the
 * AppLogger statics only enqueue events, and they do so only while enabled and after init has
 * created logThread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.logmaker.utils.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LogMaker {
    private static final long TIMEOUT_MS = 10_000L;
    /**
     * Eagerly created during class initialisation, so every getInstance call on any thread returns
     * this same object.
     */
    private static final LogMaker instance = new LogMaker();
    /**
     * Holds the default until init succeeds, so events logged before init still carry an app name.
     */
    public String appName = EventFormat.defaultAppName();
    /**
     * Gates every log method and dispatchEvent; only init changes it, and only after the early
     * null and storage checks pass.
     */
    public boolean enabled;
    /**
     * Null until init enables logging, and null again after release; every caller reads it into a
     * local first and skips enqueueing when it is null.
     */
    public LogHandlerThread logThread;
    private Context appContext;
    private boolean preferExternal;
    private boolean fileSinkEnabled;
    /**
     * Set true by each init that finds an external cache directory; while it is true, enabling
     * adds the SensitiveInfoFilter observer.
     */
    private boolean useExternal;
    /**
     * init sets this to null, and preferExternal is false, so each writer built in init receives a
     * null LogConfig.
     */
    private LogConfig externalStorage;

    /**
     * The directory handed to writers and cleaners, ending in "log". applyFormatters skips all
     * cleanup while it is null or empty.
     */
    public String logDir;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object. Because
     * the singleton is created during class initialisation, the first thread to touch LogMaker must
     * have a Looper, or construction throws.
     */
    public Handler mainHandler = new Handler();
    /**
     * Created lazily on the main-handler post in init and torn down by the disable branch, so it
     * can be recreated by a later init.
     */
    private HandlerThread clearThread;
    private Handler clearHandler;
    /**
     * Rebuilt on every successful init with the same two cleaners in a fixed order, and cleared
     * and nulled by release.
     */
    private CopyOnWriteArrayList<LogFormatter> formatters;
    private CopyOnWriteArrayList<DataListener> observers;
    /**
     * Any entry reporting isReady makes dispatchEvent drop the event. Only release changes it
     * after init creates it.
     */
    private CopyOnWriteArrayList<Ready> filters;
    private CopyOnWriteArrayList<EventListener<?>> sinks;
    /**
     * When this list has entries, at least one must report isEnabled for an event to reach
     * observers and sinks. An empty or null list lets events through.
     */
    private CopyOnWriteArrayList<StateChecker> interceptors;
    private CompletionListener settings;

    /**
     * Both constants refer to the single AppLogger object, so either name reaches the same static
     * helpers.
     */
    public static final AppLogger companion = new AppLogger();
    public static final AppLogger Companion = companion;

    /**
     * Static entry points that work without a LogMaker reference. Each one fetches the singleton
     * and runs the same enabled check and enqueue path as the instance level methods.
     */
    public static final class AppLogger {
        private AppLogger() {
        }

        public static LogMaker getInstance() {
            return LogMaker.getInstance();
        }

        /**
         * A null tag becomes an empty string, but msg is not defaulted, so a null msg makes the
         * checkParameterIsNotNull call below throw.
         */
        public static void logTrace(String tag, String msg) {
            if (tag == null) {
                tag = "";
            }
            LogMaker logger = getInstance();
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (logger.enabled) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                if (logger.enabled) {
                    // The message is passed through getLogMsg before the event is built, as in the
                    // instance level methods. logConditional skips this step.
                    int flags = LogFlags.INSTANCE.baseFlags();
                    LogEvent event = new LogEvent(
                            tag,
                            EventValueFormatter.INSTANCE.traceLevel(),
                            StringUtils.INSTANCE.getLogMsg(msg, false),
                            android.os.Process.myPid(),
                            java.lang.Thread.currentThread().getId(),
                            logger.appName,
                            flags
                    );
                    LogHandlerThread localLogThread = logger.logThread;
                    if (localLogThread != null) localLogThread.enqueue(event);
                }
            }
        }

        /**
         * A null conditional is treated as false. Both tag and msg default to empty strings, so
         * the parameter checks below always pass.
         */
        public static void logConditional(Boolean conditional, String tag, String msg) {
            if (tag == null) {
                tag = "";
            }
            if (msg == null) {
                msg = "";
            }
            boolean useCondition = false;
            if (conditional != null) {
                useCondition = conditional;
            }

            LogMaker logger = getInstance();
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (logger.enabled) {
                // Picks the flag set from the condition. For example, logConditional(true, "Net",
                // "x") gets conditionFlags, while null or false gets baseFlags. The message is
                // used as given, without getLogMsg.
                int flags = !useCondition ? LogFlags.INSTANCE.baseFlags() : LogFlags.INSTANCE.conditionFlags();
                LogEvent event = new LogEvent(
                        tag,
                        EventValueFormatter.INSTANCE.infoLevel(),
                        msg,
                        android.os.Process.myPid(),
                        java.lang.Thread.currentThread().getId(),
                        logger.appName,
                        flags
                );
                LogHandlerThread localLogThread = logger.logThread;
                if (localLogThread != null) localLogThread.enqueue(event);
            }
        }

        /**
         * Like logTrace but at the fatal level, and a null msg is replaced by an empty string
         * instead of failing the parameter check.
         */
        public static void logFatal(String tag, String msg) {
            if (tag == null) {
                tag = "";
            }
            if (msg == null) {
                msg = "";
            }
            LogMaker logger = getInstance();
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (logger.enabled) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                if (logger.enabled) {
                    int flags = LogFlags.INSTANCE.baseFlags();
                    LogEvent event = new LogEvent(
                            tag,
                            EventValueFormatter.INSTANCE.fatalLevel(),
                            StringUtils.INSTANCE.getLogMsg(msg, false),
                            android.os.Process.myPid(),
                            java.lang.Thread.currentThread().getId(),
                            logger.appName,
                            flags
                    );
                    LogHandlerThread localLogThread = logger.logThread;
                    if (localLogThread != null) localLogThread.enqueue(event);
                }
            }
        }
    }

    public static final LogMaker getInstance() {
        return instance;
    }

    /**
     * Private, so instance is the only LogMaker. The listener is built here once and handed to
     * every LogHandlerThread that init creates later.
     */
    private LogMaker() {
        // Each callback fetches the singleton and calls a static helper: addListener dispatches an
        // event, pause starts the sinks, clear stops them, and begin releases everything.
        this.listener = new RequestLifecycle() {
            @Override
            public void addListener(LogEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                LogMaker.dispatchEvent(getInstance(), event);
            }

            @Override
            public void pause() {
                LogMaker.startSinks(getInstance());
            }

            @Override
            public void clear() {
                LogMaker.stopSinks(getInstance());
            }

            @Override
            public void begin() {
                LogMaker.release(getInstance());
            }
        };
    }

    private final RequestLifecycle listener;

    /**
     * Returns this in every case. A null context, a null appName or a missing external cache
     * directory returns before any field changes, so enabled keeps its previous value.
     */
    public final LogMaker init(Context context, CompletionListener settings, boolean enabled, String appName) {
        if (context == null || appName == null) {
            return this;
        }

        // Verify external storage availability
        File externalDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable. In that case init
        // leaves all state untouched, including the directory, the sinks and the enabled flag.
        if (externalDir == null) {
            return this;
        }
        useExternal = true;
        preferExternal = false;
        fileSinkEnabled = false;

        // Keeps the application context rather than the caller's, so the writers built below are
        // not tied to an activity's lifetime.
        appContext = context.getApplicationContext();
        externalStorage = null;

        this.settings = settings;

        try {
            // For example, a cache directory at <cache> gives logDir "<cache>/log". If
            // getCanonicalPath throws, the error goes through logError, which enqueues nothing
            // unless logging is already enabled.
            logDir = externalDir.getCanonicalPath() + File.separatorChar + "log";
        } catch (Exception e) {
            instance.logError("LogMaker", "IOException");
        }

        // The check reads the field, so the absolute-path fallback applies only when no earlier
        // init left a value. A path from a previous call is kept if the canonical lookup fails
        // now.
        if (StringUtils.INSTANCE.isEmpty(logDir)) {
            logDir = externalDir.getAbsolutePath() + File.separatorChar + "log";
        }

        // A non-null but empty name falls back to the same default that the field starts with.
        if (StringUtils.INSTANCE.isEmpty(appName)) {
            appName = EventFormat.defaultAppName();
        }

        this.appName = appName;
        // A new list replaces the old one, so repeated inits do not pile up duplicate cleaners.
        // LogFileCleaner runs before LogCleaner in each pass.
        formatters = new CopyOnWriteArrayList<>();
        if (formatters != null) {
            CopyOnWriteArrayList formatterList = formatters;
            formatterList.add(new LogFileCleaner());
        }

        if (formatters != null) {
            formatters.add(new LogCleaner());
        }

        // Posted to the Looper captured when the singleton was built, so the clear thread and its
        // handler are only ever created and used from that thread.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (clearThread == null) {
                    // Created only once. getLooper waits for the started thread's Looper, so the
                    // handler below is bound to the background thread and not to the main one.
                    clearThread = new HandlerThread("clearThread");
                    HandlerThread newThread = clearThread;
                    if (newThread != null) {
                        newThread.start();
                    }

                    HandlerThread thread = clearThread;
                    Looper looper = thread != null ? thread.getLooper() : null;
                    // Every message, whatever its what value, runs one cleanup pass over the
                    // formatters. Returning false lets the Handler's own handleMessage run
                    // afterwards.
                    clearHandler = new Handler(looper, new Handler.Callback() {
                        @Override
                        public final boolean handleMessage(Message it) {
                            LogMaker.applyFormatters(LogMaker.this);
                            return false;
                        }
                    });
                }

                Handler handler = clearHandler;
                if (handler != null) {
                    // Drops any cleanup pass still queued before sending a new one. Three quick
                    // inits therefore still lead to a single pending pass, not three.
                    handler.removeCallbacksAndMessages(null);
                }

                handler = clearHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
        // Acts only on a change. Calling init with enabled=true while already enabled keeps the
        // existing thread and sinks, even though the directory, name and cleaners have been
        // updated.
        if (this.enabled != enabled) {
            this.enabled = enabled;

            if (this.enabled) {
                String loggerName = this.getClass().getName();
                Intrinsics.checkExpressionValueIsNotNull(loggerName, "this.javaClass.name");
                // Each enable creates a fresh thread named after the class and passes it the
                // shared listener, through which events and lifecycle calls reach the static
                // helpers below.
                logThread = new LogHandlerThread(loggerName, this.listener);
                Thread logThreadLocal = logThread;
                if (logThreadLocal != null) {
                    logThreadLocal.start();
                }

                // All four lists are created empty. Only observers and sinks get entries here, so
                // dispatchEvent's filter and interceptor checks see empty lists and let events
                // through.
                interceptors = new CopyOnWriteArrayList();
                filters = new CopyOnWriteArrayList();
                observers = new CopyOnWriteArrayList();
                sinks = new CopyOnWriteArrayList();
                if (useExternal) {
                    CopyOnWriteArrayList<DataListener> observerList = observers;
                    if (observerList == null) {
                        Intrinsics.throwNpe();
                    }
                    // useExternal was set true earlier in init, so on this path the
                    // SensitiveInfoFilter observer is always present and sees each event that
                    // passes the filter and interceptor checks.
                    observerList.add(new SensitiveInfoFilter());
                }

                SensitiveLogFormatter sensitiveFormatter = new SensitiveLogFormatter();

                Context appContextForSinks = appContext;
                if (appContextForSinks == null) {
                    Intrinsics.throwNpe();
                }

                // preferExternal is false, so this yields externalStorage, which init set to null.
                // The same choice is repeated for each writer below.
                LogConfig configForSinks = preferExternal ? null : externalStorage;
                String dirForSinks = logDir;
                if (dirForSinks == null) {
                    Intrinsics.throwNpe();
                }

                ReportLogWriter baseFileWriter = new ReportLogWriter(
                        appContextForSinks,
                        configForSinks,
                        dirForSinks,
                        EventFormat.defaultMaxSize()
                );

                // Added ahead of the memory sink only when fileSinkEnabled is true. init assigns
                // false before this point.
                if (fileSinkEnabled) {
                    EventFormatter eventFormatter = sensitiveFormatter;
                    Limiter<String> limiter = new CountLimiter(EventFormat.defaultLimit());
                    ReportFileWriter fileWriter = baseFileWriter;

                    LevelFilteredLogWriter levelFilteredWriter = new LevelFilteredLogWriter(
                            eventFormatter,
                            limiter,
                            fileWriter);
                    CopyOnWriteArrayList listSinks = sinks;
                    if (listSinks == null) Intrinsics.throwNpe();
                    listSinks.add(levelFilteredWriter);

                }

                // Add memory sink
                CopyOnWriteArrayList listSinks = sinks;
                if (listSinks == null) Intrinsics.throwNpe();
                listSinks.add(new MemorySink());

                TimestampEventFormatter timestampFormatter = new TimestampEventFormatter();

                Context appContextForBuffered = appContext;
                if (appContextForBuffered == null) {
                    Intrinsics.throwNpe();
                }

                LogConfig configForBuffered = preferExternal ? null : externalStorage;
                String dirForBuffered = logDir;
                if (dirForBuffered == null) {
                    Intrinsics.throwNpe();
                }

                ReportFileWriter bufferedFileWriter = new ReportFileWriter(
                        appContextForBuffered,
                        configForBuffered,
                        dirForBuffered,
                        EventFormat.defaultMaxSize()
                );
                CopyOnWriteArrayList listSinksBuffer = sinks;
                if (listSinksBuffer == null) Intrinsics.throwNpe();

                // Combines a timestamp formatter, a count limiter built from the default limit,
                // and a file writer in the shared log directory.
                listSinksBuffer.add(new BufferedSink(
                        timestampFormatter,
                        new CountLimiter(EventFormat.defaultLimit()),
                        bufferedFileWriter
                ));
                // Gets its own timestamp formatter and limiter instead of sharing the buffered
                // sink's, so the two chains keep separate counts.
                TimestampEventFormatter compressionTimestampFormatter = new TimestampEventFormatter();

                Context appContextForCompressed = appContext;
                if (appContextForCompressed == null) {
                    Intrinsics.throwNpe();
                }

                LogConfig configForCompressed = preferExternal ? null : externalStorage;
                String dirForCompressed = logDir;
                if (dirForCompressed == null) {
                    Intrinsics.throwNpe();
                }

                CompressedSink compressedSink = new CompressedSink(
                        appContextForCompressed,
                        configForCompressed,
                        dirForCompressed,
                        EventFormat.defaultMaxSize()
                );
                CopyOnWriteArrayList listSinks3 = sinks;
                if (listSinks3 == null) Intrinsics.throwNpe();
                // Wraps the compressed writer and also receives the CompletionListener from this
                // init call, so a later init with different settings only reaches a new sink after
                // a disable/enable cycle.
                listSinks3.add(new EncryptedSink(
                        compressionTimestampFormatter,
                        new CountLimiter(EventFormat.defaultLimit()),
                        compressedSink,
                        this.settings
                ));
            } else {
                // Disabling asks the running log thread to handle its rotateWhat message. The
                // thread, lists and sinks are not released here.
                LogHandlerThread logThreadForStop = logThread;
                if (logThreadForStop != null) {
                    Handler logHandler = logThreadForStop.handler;
                    if (logHandler != null) {
                        logHandler.sendEmptyMessage(logThreadForStop.rotateWhat);
                    }
                }

                // Shutdown runs on the same main Looper that created the clear thread, after any
                // cleanup post already queued there. quitSafely lets messages already due finish
                // before the Looper stops.
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        Handler handler = clearHandler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }

                        HandlerThread thread = clearThread;
                        if (thread != null) {
                            thread.quitSafely();
                        }

                        clearHandler = null;
                        clearThread = null;
                    }
                });
            }
        }

        return this;
    }

    /**
     * Both parameters must be non-null or the checks throw. While disabled, nothing else happens.
     * Otherwise the message is passed through getLogMsg and queued at debug level.
     */
    public final void logDebug(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (enabled) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (enabled) {
                int flags = LogFlags.INSTANCE.baseFlags();
                LogEvent event = new LogEvent(
                        tag,
                        EventValueFormatter.INSTANCE.debugLevel(),
                        StringUtils.INSTANCE.getLogMsg(msg, false),
                        android.os.Process.myPid(),
                        Thread.currentThread().getId(),
                        appName,
                        flags
                );
                LogHandlerThread logThreadLocal = logThread;
                if (logThreadLocal != null) logThreadLocal.enqueue(event);
            }
        }
    }

    /**
     * Same path as logDebug, but at the info level.
     */
    public final void logInfo(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (enabled) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (enabled) {
                int flags = LogFlags.INSTANCE.baseFlags();
                LogEvent event = new LogEvent(
                        tag,
                        EventValueFormatter.INSTANCE.infoLevel(),
                        StringUtils.INSTANCE.getLogMsg(msg, false),
                        android.os.Process.myPid(),
                        Thread.currentThread().getId(),
                        appName,
                        flags
                );
                LogHandlerThread localLogThread = logThread;
                if (localLogThread != null) localLogThread.enqueue(event);
            }
        }
    }

    /**
     * Same path as logDebug, but at the error level. init also calls it when the canonical path
     * lookup fails.
     */
    public final void logError(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (enabled) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (enabled) {
                int flags = LogFlags.INSTANCE.baseFlags();
                LogEvent event = new LogEvent(
                        tag,
                        EventValueFormatter.INSTANCE.errorLevel(),
                        StringUtils.INSTANCE.getLogMsg(msg, false),
                        android.os.Process.myPid(),
                        java.lang.Thread.currentThread().getId(),
                        appName,
                        flags
                );
                LogHandlerThread localLogThread = logThread;
                if (localLogThread != null) localLogThread.enqueue(event);
            }
        }
    }

    /**
     * Sends flushWhat to the log thread's handler. It does nothing when no thread or handler
     * exists, for example before init has enabled logging or after release.
     */
    public final LogMaker flush() {
        LogHandlerThread thread = logThread;
        if (thread != null) {
            Handler handler = thread.handler;
            if (handler != null) {
                handler.sendEmptyMessage(thread.flushWhat);
            }
        }

        return this;
    }

    /**
     * Sends the thread's clearWhat code, not rotateWhat, and, like flush, it does nothing without
     * a thread and handler.
     */
    public final LogMaker rotate() {
        LogHandlerThread thread = logThread;
        if (thread != null) {
            Handler handler = thread.handler;
            if (handler != null) {
                handler.sendEmptyMessage(thread.clearWhat);
            }
        }

        return this;
    }

    /**
     * Runs on the clear thread. Each cleaner gets the same directory string, in list order. A null
     * logDir becomes "", which the isEmpty check then rejects, so no cleaner runs.
     */
    public static final void applyFormatters(LogMaker logger) {
        CopyOnWriteArrayList<LogFormatter> formatterList = logger.formatters != null ? logger.formatters : null;
        String dirStr = logger.logDir != null ? logger.logDir : "";
        if (formatterList != null && !StringUtils.INSTANCE.isEmpty(dirStr)) {
            Iterator<LogFormatter> iterator = formatterList.iterator();

            while (iterator.hasNext()) {
                LogFormatter formatter = iterator.next();
                formatter.clean(dirStr);
            }
        }
    }

    /**
     * Runs for each event handed to the listener's addListener. The checks run in order: any ready
     * filter drops the event; then a non-empty interceptor list needs one enabled entry; then
     * every observer is notified; then the sinks are tried in order.
     */
    public static final void dispatchEvent(LogMaker logger, LogEvent event) {
        if (logger.enabled) {
            boolean match = false;
            CopyOnWriteArrayList<Ready> filterList = logger.filters;
            Ready filter;
            if (filterList != null && !filterList.isEmpty()) {
                Iterator iterator = filterList.iterator();

                while (iterator.hasNext()) {
                    filter = (Ready) iterator.next();
                    if (filter != null && filter.isReady()) {
                        match = true;
                        break;
                    }
                }
            }

            if (!match) {

                boolean allow = true;
                CopyOnWriteArrayList<StateChecker> interceptorList = logger.interceptors;
                StateChecker interceptor;
                if (interceptorList != null && !interceptorList.isEmpty()) {
                    Iterator<StateChecker> iterator = interceptorList.iterator();

                    // The loop ends with allow=false if it runs out of entries. For example, a
                    // list holding one interceptor whose isEnabled is false blocks the event,
                    // while an empty list never enters this branch and leaves allow true.
                    while (true) {
                        if (!iterator.hasNext()) {
                            allow = false;
                            break;
                        }

                        interceptor = iterator.next();
                        if (interceptor != null && interceptor.isEnabled()) {
                            allow = true;
                            break;
                        }
                    }
                }

                if (allow) {
                    CopyOnWriteArrayList<DataListener> observerList = logger.observers;
                    if (observerList != null && !observerList.isEmpty()) {
                        Iterator observerIterator = observerList.iterator();

                        // Every non-null observer gets the event, whatever the others do, and
                        // before any sink sees it.
                        while (observerIterator.hasNext()) {
                            DataListener observerItem = (DataListener) observerIterator.next();
                            if (observerItem != null) {
                                observerItem.onDataLoaded(event);
                            }
                        }
                    }
                    CopyOnWriteArrayList<EventListener<?>> sinkList = logger.sinks;
                    if (sinkList != null && !sinkList.isEmpty()) {
                        Iterator sinkIterator = sinkList.iterator();

                        // Stop at the first sink that accepts the event
                        EventListener sink;
                        // Skips null sinks and sinks that decline. Both exits return, so at most
                        // one sink consumes an event. If MemorySink accepts, BufferedSink and
                        // EncryptedSink never see it.
                        do {
                            if (!sinkIterator.hasNext()) {
                                return;
                            }

                            sink = (EventListener) sinkIterator.next();
                        } while (sink == null || !sink.accept(event));

                        return;
                    }
                }
            }
        }
    }

    /**
     * Called through the listener's pause callback. It calls start on every non-null sink, in list
     * order.
     */
    public static final void startSinks(LogMaker logger) {
        CopyOnWriteArrayList<EventListener<?>> sinkList = logger.sinks;
        if (sinkList != null) {
            if (!sinkList.isEmpty()) {
                Iterator iterator = sinkList.iterator();

                while (iterator.hasNext()) {
                    EventListener allListener = (EventListener) iterator.next();
                    if (allListener != null) {
                        allListener.start();
                    }
                }
            }
        }

    }

    /**
     * Called through the listener's clear callback. It calls stop on every non-null sink, but
     * keeps them in the list so startSinks can resume them.
     */
    public static final void stopSinks(LogMaker logger) {
        CopyOnWriteArrayList<EventListener<?>> sinkList = logger.sinks;
        if (sinkList != null) {
            if (!sinkList.isEmpty()) {
                Iterator iterator = sinkList.iterator();

                while (iterator.hasNext()) {
                    EventListener sink = (EventListener) iterator.next();
                    if (sink != null) {
                        sink.stop();
                    }
                }
            }
        }

    }

    /**
     * Called through the listener's begin callback. Afterwards logThread and every list are null,
     * so log calls and flush enqueue nothing until a later init enables logging again. The enabled
     * flag itself is left unchanged.
     */
    public static final void release(LogMaker logger) {
        LogHandlerThread thread = logger.logThread;
        if (thread != null) {
            // quitSafely lets messages already due on the log thread finish. Because logThread is
            // nulled right after, later log calls stop enqueueing even while that thread drains.
            thread.quitSafely();
        }
        logger.logThread = null;

        CopyOnWriteArrayList<StateChecker> interceptorList = logger.interceptors;
        if (interceptorList != null) {
            interceptorList.clear();
        }
        logger.interceptors = null;

        CopyOnWriteArrayList<Ready> filterList = logger.filters;
        if (filterList != null) {
            filterList.clear();
        }
        logger.filters = null;

        CopyOnWriteArrayList<DataListener> observerList = logger.observers;
        if (observerList != null) {
            observerList.clear();
        }
        logger.observers = null;

        CopyOnWriteArrayList<LogFormatter> formatterList = logger.formatters;
        if (formatterList != null) {
            formatterList.clear();
        }
        logger.formatters = null;

        CopyOnWriteArrayList<EventListener<?>> sinkList = logger.sinks;
        if (sinkList != null) {
            Iterator iterator = sinkList.iterator();

            // Each non-null sink is closed before the list is cleared, so writers get the chance
            // to release their files. The field is nulled only when a list existed.
            while (iterator.hasNext()) {
                EventListener sink = (EventListener) iterator.next();
                if (sink != null) {
                    sink.close();
                }
            }

            CopyOnWriteArrayList<EventListener<?>> currentSinks = logger.sinks;
            if (currentSinks != null) {
                currentSinks.clear();
            }

            logger.sinks = null;
        }

    }

    /**
     * Unlike the level methods, it does not check tag or msg and does not pass msg through
     * getLogMsg. It attaches the current stack trace before queueing the event at info level.
     */
    public static final void logRaw(LogMaker logger, String tag, String msg) {
        if (logger.enabled) {
            int flags = LogFlags.INSTANCE.baseFlags();
            LogEvent event = new LogEvent(
                    tag,
                    EventValueFormatter.INSTANCE.infoLevel(),
                    msg,
                    android.os.Process.myPid(),
                    java.lang.Thread.currentThread().getId(),
                    logger.appName,
                    flags
            );
            event.stackTrace = StackTraceProvider.INSTANCE.getStackTrace();
            LogHandlerThread localLogThread = logger.logThread;
            if (localLogThread != null) localLogThread.enqueue(event);
        }
    }

}
