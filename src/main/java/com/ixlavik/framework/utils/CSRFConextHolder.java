/*
 * Per-thread flag telling whether the current thread's work needs a CSRF token; unset, null or
 * false all read as false, and removeNeedCsrfToken clears it so a reused thread starts unset.
 */
package com.ixlavik.framework.utils;

public class CSRFConextHolder {
	private static final ThreadLocal<Boolean> contextHolder = new ThreadLocal<Boolean>();

	public static void setNeedCsrfToken(Boolean needCsrfToken) {
		contextHolder.set(needCsrfToken);
	}

	public static void removeNeedCsrfToken() {
		contextHolder.remove();
	}

	public static boolean isNeedCSRFToken() {
		Boolean needCsrf = contextHolder.get();

		return (needCsrf == null || !needCsrf) ? false : true;
	}
}
