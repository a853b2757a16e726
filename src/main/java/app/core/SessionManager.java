/*
 * Holds session state: the timeout, the invalid flag, the last active time and the current
 * Session. The timeout defaults to 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes. Each
 * Session id is a random UUID with its dashes removed, followed by "_" and the start time.
 */
package app.core;

import java.util.UUID;

/**
 * Session会话管理类
 *
 */
public final class SessionManager {
    //超时时间，一定时间Session过期
    public long sessionTimeout = 30 * 60 * 1000L;
    //检测间隔
    private long checkInterval = 30000L;
    //是否失效标识
    public volatile boolean sessionInvalid = false;
    public volatile long lastActiveTime = 0;
    //会话
    public Session session = null;

    //会话
    public final class Session {
        //会话ID
        public String sessionId = UUID.randomUUID().toString().replace("-", "");
        //开始时间
        public long startTime;
        //创建标识
        public boolean valid;

        public Session(long startTime) {
            // The field initializer has already run at this point, so the suffix is appended to
            // the dash-free UUID; a start time of 1000 ends the id in "_1000".
            sessionId += "_" + startTime;
            this.startTime = startTime;
            this.valid = true;
            //新会话开始时重置失效标识
            sessionInvalid = false;
        }

        /**
         * 会话更新，新建会话
         */
        public final void renew(long startTime) {
            DebugLog.log("SessionWrapper","getNewSession() session is flush!");
            sessionId = UUID.randomUUID().toString();
            sessionId = sessionId.replace("-", "");
            sessionId += "_"+ startTime;
            this.startTime = startTime;
            this.valid = true;
        }
    }
}
