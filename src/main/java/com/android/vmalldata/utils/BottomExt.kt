/*
 * Extension functions on Activity that estimate whether a soft navigation bar is shown and how
 * tall it is. checkNavigationBarShow starts from the framework resource, lets a system property
 * and a brand-specific setting override it, and for two brands decides from the height measured by
 * getSoftButtonsBarHeight.
 */
package com.android.vmalldata.utils

import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics

/**
 * 判断当前手机是否显示底部虚拟按键
 */
fun Activity.checkNavigationBarShow(): Boolean {
    var showNavigationBar = false
    val res = this.resources
    // An id of 0 means the resource is absent, so the default false stands.
    val id: Int = res.getIdentifier("config_showNavigationBar", "bool", "android")
    if (id > 0) {
        showNavigationBar = res.getBoolean(id)
    }
    try {
        // SystemProperties is not public API, so it is reached by reflection; any failure here or
        // below leaves the resource value.
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val getProperty = systemPropertiesClass.getMethod("get", String::class.java)
        val navBarOverride = getProperty.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
        //不同品牌对应的系统设置项
        val key = when {
            Build.BRAND?.equals("HUAWEI", true) == true -> "navigationbar_is_min"
            Build.BRAND?.equals("XIAOMI", true) == true -> "force_fsg_nav_bar"
            Build.BRAND?.equals("VIVO", true) == true || Build.BRAND?.equals("OPPO", true) == true -> "navigation_gesture_on"
            else -> "navigationbar_is_min"
        }
        val settingValue = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP -> Settings.System.getInt(contentResolver, key, 0)
            else -> Settings.Global.getInt(contentResolver, key, 0)
        }
        // A property of 1 or a setting of 1 hides the bar, a property of 0 shows it, and anything
        // else keeps the earlier value.
        if ("1" == navBarOverride || settingValue == 1) {
            showNavigationBar = false
        } else if ("0" == navBarOverride) {
            showNavigationBar = true
        }
        // For OnePlus and Honor the measured height alone decides, overriding the checks above.
        if (Build.BRAND?.equals("oneplus", true) == true) {
            showNavigationBar = getSoftButtonsBarHeight() > 20
        }
        if (Build.BRAND?.equals("honor", true) == true) {
            showNavigationBar = getSoftButtonsBarHeight() > 100
        }
    } catch (e: Exception) {
    }
    return showNavigationBar
}

/**
 * 获取底部虚拟按键的高度
 */
fun Activity.getSoftButtonsBarHeight(): Int {
    val metrics = DisplayMetrics()
    this.windowManager.defaultDisplay.getMetrics(metrics)
    // getMetrics excludes system decorations while getRealMetrics gives the full display, so the
    // difference is taken as the bar height.
    val usableHeight = metrics.heightPixels
    this.windowManager.defaultDisplay.getRealMetrics(metrics)
    val realHeight = metrics.heightPixels
    // For example real 2340 and usable 2210 give 130, or 50 on OnePlus; on OnePlus a gap under 80
    // gives a negative value.
    return if (realHeight > usableHeight) {
        realHeight - usableHeight - if (Build.BRAND?.equals("oneplus", true) == true) 80 else 0
    } else {
        0
    }
}
