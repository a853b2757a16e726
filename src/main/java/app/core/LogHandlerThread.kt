/*
 * Moves log work onto its own HandlerThread. Each RequestLifecycle call made on this object
 * becomes a message, and the handler created in start replays it on the wrapped logFlow, in order,
 * on this thread. Calls made before start or after quitSafely find a null handler and are dropped.
 */
package app.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

class LogHandlerThread(name: String, private val logFlow: RequestLifecycle) :
    HandlerThread(name),
    RequestLifecycle {
    @JvmField
    var handler: Handler? = null
    private val logWhat = 0
    @JvmField
    val flushWhat = 1
    @JvmField
    val clearWhat = 2
    @JvmField
    val rotateWhat = 3

    override fun start() {
        super.start()
        // The handler can only be built after super.start(), since the thread's looper exists only
        // once the thread runs.
        handler = Handler(looper, object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (msg.what == logWhat) {
                    val logEvent = msg.obj as LogEvent
                    logFlow.addListener(logEvent)
                } else if (msg.what == flushWhat) {
                    logFlow.pause()
                } else if (msg.what == clearWhat) {
                    logFlow.clear()
                } else if (msg.what == rotateWhat) {
                    logFlow.begin()
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false
            }
        })
    }

    override fun quitSafely(): Boolean {
        handler = null
        return super.quitSafely()
    }

    // log event
    override fun addListener(event: LogEvent) {
        val msg = Message.obtain()
        msg.what = logWhat
        msg.obj = event
        handler?.sendMessage(msg)
    }

    fun enqueue(event: LogEvent) = addListener(event)

    override fun pause() {
        handler?.sendEmptyMessage(flushWhat)
    }

    override fun clear() {
        handler?.sendEmptyMessage(clearWhat)
    }

    override fun begin() {
        handler?.sendEmptyMessage(rotateWhat)
    }
}
