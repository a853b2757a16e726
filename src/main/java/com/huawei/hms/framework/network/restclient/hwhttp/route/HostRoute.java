/*
 * Keeps a per-host connection attempt delay, adjusted from measured connection times, and records
 * which domains were used, saving them to shared preferences. updateIntervalMap writes each host's
 * IntervalInfo into intervalMap, and setConnectionDynamicDelay reads it to rebuild requests whose
 * delay differs. processDomains adds a host to two lists. One holds the first five distinct hosts
 * seen in this process, guarded by domainLock. The other is a bounded queue of recent hosts,
 * guarded by lock. The singleton is created lazily, and its constructor loads the saved
 * recent-domain list.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.route;

import android.text.TextUtils;

import com.huawei.hms.framework.common.ContainerUtils;
import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.util.ContextUtil;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * host route strategy class
 */
public class HostRoute {
    private static final String TAG = "HostRoute";
    private static final String AIROUTE_CONFIG_ATTRIBUTES = "airoute_conf";
    private static final String LAUNCH_USED_DOMAIN = "launch_used_domain";
    private static final String RECENT_USED_DOMAIN = "recent_used_domain";

    private static final int MAX_DOMAIN_ENTRIES = 5;
    private static final int MAX_RECENT_DOMAINS = 10;
    private static final int THRESHOLD = 400;
    private static final int SHORT_INTERVAL = 500;
    private static final int LONG_INTERVAL = 1000;
    private static final int MAX_TIMES = 3;
    /**
     * It is volatile so that the double-checked locking in getInstance never hands out a
     * half-built object.
     */
    private static volatile HostRoute instance;

    private ConcurrentHashMap<String, IntervalInfo> intervalMap;
    private final Object domainLock = new Object();
    private final Object lock = new Object();

    /**
     * Caches the list saved by the previous launch, read lazily; launchUsedDomain holds this
     * launch's list instead.
     */
    private String[] lastLaunchUsedDomain;
    private final LinkedHashSet<String> launchUsedDomain = new LinkedHashSet<>(MAX_DOMAIN_ENTRIES);
    private PLSharedPreferences sp;
    private LimitQueue<String> recentUsedDomain;

    private HostRoute() {
        this.intervalMap = new ConcurrentHashMap<>();
        this.sp = new PLSharedPreferences(ContextUtil.getContext(), AIROUTE_CONFIG_ATTRIBUTES);
        if (sp == null) {
            Logger.e(TAG, "init failed, fail to get SharedPreferences");
        }
        // The recent list is loaded here so that recentUsedDomain is set before
        // processRecentUsedDomain, which skips hosts while it is null.
        getRecentUsedDomain();
    }

    public static HostRoute getInstance() {
        if (instance == null) {
            synchronized (HostRoute.class) {
                if (instance == null) {
                    instance = new HostRoute();
                }
            }
        }
        return instance;
    }

    Request setConnectionDynamicDelay(Request request) {
        String host = request.getUrl().getHost();
        IntervalInfo info = intervalMap.get(host);
        // A new request is built only when the recorded delay differs; unknown hosts and matching
        // delays return the original object.
        if (info != null && info.interval != request.getConnectionAttemptDelay()) {
            Logger.v(TAG, "  old delay time = " + request.getConnectionAttemptDelay() + " new delay time " + info.interval);
            return request.newBuilder().connectionAttemptDelay(info.interval).build();
        }
        Logger.v(TAG, "request not change: ");
        return request;
    }

    void updateIntervalMap(long costTime, String host) {
        if (costTime <= 0 || host == null) {
            return;
        }

        // If two threads race here, putIfAbsent keeps the first entry, and the get that follows
        // returns the stored one.
        if (intervalMap.get(host) == null) {
            IntervalInfo intervalInfo = new IntervalInfo();
            intervalMap.putIfAbsent(host, intervalInfo);
        }

        IntervalInfo intervalInfo = intervalMap.get(host);
        // Example: a cost of 450 ms sets the delay to 1000 ms with goodTimes 1. The next two
        // results of 400 ms or less raise goodTimes to 2 and then 3. The third such result finds
        // goodTimes no longer below 3, falls through, and resets the delay to 500 ms.
        if (costTime > THRESHOLD) {
            intervalInfo.interval = LONG_INTERVAL;
            intervalInfo.goodTimes = 1;
            return;
        }

        if (intervalInfo.interval == LONG_INTERVAL && intervalInfo.goodTimes < MAX_TIMES) {
            intervalInfo.goodTimes++;
            return;
        }

        intervalInfo.goodTimes = 1;
        intervalInfo.interval = SHORT_INTERVAL;
    }

    public String[] getLastLaunchUsedDomains() {
        if (lastLaunchUsedDomain == null && sp != null) {
            // The value is read only once. An empty saved string splits into a one-element array
            // holding an empty string.
            lastLaunchUsedDomain = sp.getString(LAUNCH_USED_DOMAIN, "").split("&");
        }
        // A clone is returned so that callers cannot change the cached array.
        return lastLaunchUsedDomain != null && lastLaunchUsedDomain.length != 0 ? lastLaunchUsedDomain.clone()
            : new String[0];
    }

    public List<String> getRecentUsedDomain() {
        // This returns the live queue, not a copy, so callers see every later offer.
        if (recentUsedDomain != null) {
            return recentUsedDomain;
        }
        if (sp != null) {
            String avail = sp.getString(RECENT_USED_DOMAIN, "");
            if (!TextUtils.isEmpty(avail)) {
                recentUsedDomain = new LimitQueue<String>(MAX_RECENT_DOMAINS, true);
                recentUsedDomain.addAll(Arrays.asList(avail.split("&")));
            }
        }
        // If preferences are unavailable or hold nothing, an empty queue is created so the method
        // never returns null.
        if (recentUsedDomain == null) {
            recentUsedDomain = new LimitQueue<String>(MAX_RECENT_DOMAINS, true);
        }
        return recentUsedDomain;
    }

    public void processDomains(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        processFirstUsedDomain(host);
        processRecentUsedDomain(host);
    }

    /**
     * remember the first domains used in this launch
     */
    private void processFirstUsedDomain(String host) {
        synchronized (domainLock) {
            // After five distinct hosts, new hosts are ignored for the rest of the process. A
            // repeated host does not grow the set but is still saved again.
            if (launchUsedDomain.size() >= MAX_DOMAIN_ENTRIES) {
                return;
            }
            launchUsedDomain.add(host);
            // Saving inside the lock keeps the stored string matching the set at the moment of
            // each addition.
            persistFirstUsedDomain();

        }
    }

    private void persistFirstUsedDomain() {
        if (sp == null) {
            Logger.e(TAG, "fail to get valid SharedPreferences");
            return;
        }
        sp.edit().putString(LAUNCH_USED_DOMAIN, ContainerUtils.toString(launchUsedDomain)).apply();
    }

    /**
     * remember the latest domain
     */
    private void processRecentUsedDomain(String host) {
        if (recentUsedDomain == null) {
            return;
        }
        synchronized (lock) {
            // Offering and saving under one lock means each saved string reflects the queue after
            // that offer.
            recentUsedDomain.offer(host);
            persistRecentUsedDomain();
        }
    }

    private void persistRecentUsedDomain() {
        if (sp == null) {
            Logger.e(TAG, "fail to get valid SharedPreferences");
            return;
        }
        sp.edit().putString(RECENT_USED_DOMAIN, ContainerUtils.toString(recentUsedDomain)).apply();
    }

    /**
     * Per-host state: interval is the delay in milliseconds handed to requests, and goodTimes
     * counts fast results seen since the last slow one.
     */
    static class IntervalInfo {
        int interval = SHORT_INTERVAL;

        int goodTimes = 1;
    }
}
