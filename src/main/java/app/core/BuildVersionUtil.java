/*
 * True on Android P (API 28) and later devices.
 */
package app.core;

import android.os.Build;

/**
 * 系统版本判断工具
 */
public class BuildVersionUtil {

	@Deprecated
	public static boolean isAndroidPOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}
}
