/*
 * Holds one log record: tag, level, message, process and thread ids, process name, a sensitivity
 * flag, a creation time and a text copy of the message. The main constructor rejects null strings,
 * stamps the time and copies msg into text. The second constructor only resolves the sensitivity
 * default and then delegates. Setters change fields freely afterwards, and the string setters keep
 * the non-null rule.
 */
package com.android.logmaker.beans;

import com.android.logmaker.constants.LogLevel;
import com.android.logmaker.constants.LogSensitiveFlag;

import app.core.ObjectUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogEvent {

    public LogEvent(String tag, int level, String msg, long processId, long threadId, String processName, int sensitiveFlag) {
        super();
        // tag, msg and processName are passed through ObjectUtils.checkNotNull before any field is set.
        ObjectUtils.checkNotNull(tag, "tag");
        ObjectUtils.checkNotNull(msg, "msg");
        ObjectUtils.checkNotNull(processName, "processName");
        // These empty and INFO/FLAG_AUTO defaults are overwritten by the arguments a few lines
        // below, so they never survive construction.
        this.msg = "";
        this.tag = "";
        this.level = LogLevel.INSTANCE.getINFO();
        this.sensitiveFlag = LogSensitiveFlag.INSTANCE.getFLAG_AUTO();
        this.msg = msg;
        this.tag = tag;
        this.level = level;
        // The time comes from the clock at construction, not from a parameter; setTime can replace
        // it later.
        this.time = System.currentTimeMillis();
        this.processId = processId;
        this.threadId = threadId;
        this.processName = processName;
        // text starts as a copy of msg; setMsg changes only msg and setText changes only text, so
        // the two can differ afterwards.
        this.text = this.msg;
        this.sensitiveFlag = sensitiveFlag;
        return;
    }

    // Bit 0x40 of defaultsMask means sensitiveFlag was omitted and FLAG_AUTO is used instead
    public LogEvent(String tag, int level, String msg, long processId, long threadId, String processName, int sensitiveFlag, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 64 of defaultsMask is tested and the marker is ignored. For example, mask 64
        // with sensitiveFlag 2 yields the current FLAG_AUTO (1 unless changed), while mask 0 keeps
        // 2.
        this(tag, level, msg, processId, threadId, processName,
                (defaultsMask & 64) != 0 ? LogSensitiveFlag.INSTANCE.getFLAG_AUTO() : sensitiveFlag);
        return;
    }

    public final String getLevelDes() {
        // Delegates to LogLevel; level 2 gives "I", while an out-of-range level such as 5 or -1
        // gives an empty string.
        return LogLevel.INSTANCE.getLevelDes(this.level);
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getProcessName() {
        return this.processName;
    }

    public final long getProcessId() {
        return this.processId;
    }

    public final int getSensitiveFlag() {
        return this.sensitiveFlag;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getText() {
        return this.text;
    }

    public final long getThreadId() {
        return this.threadId;
    }

    public final long getTime() {
        return this.time;
    }

    /**
     * There is no range check here; a level outside 0..4 only makes getLevelDes return an empty
     * string.
     */
    public final void setLevel(int level) {
        this.level = level;
        return;
    }

    public final void setMsg(String msg) {
        // "<set-?>" is the parameter name reported in the null-check message; the same label is
        // used by every string setter below.
        ObjectUtils.checkNotNull(msg, "<set-?>");
        this.msg = msg;
        return;
    }

    public final void setProcessId(long processId) {
        this.processId = processId;
        return;
    }

    public final void setProcessName(String processName) {
        ObjectUtils.checkNotNull(processName, "<set-?>");
        this.processName = processName;
        return;
    }

    public final void setSensitiveFlag(int sensitiveFlag) {
        this.sensitiveFlag = sensitiveFlag;
        return;
    }

    public final void setTag(String tag) {
        ObjectUtils.checkNotNull(tag, "<set-?>");
        this.tag = tag;
        return;
    }

    public final void setText(String text) {
        ObjectUtils.checkNotNull(text, "<set-?>");
        this.text = text;
        return;
    }

    public final void setThreadId(long threadId) {
        this.threadId = threadId;
        return;
    }

    /**
     * Overrides the timestamp taken in the constructor.
     */
    public final void setTime(long time) {
        this.time = time;
        return;
    }

    private int level;
    private String msg;
    private long processId;
    private String processName;
    private int sensitiveFlag;
    private String tag;
    private long threadId;
    private long time;
    private String text;
}
