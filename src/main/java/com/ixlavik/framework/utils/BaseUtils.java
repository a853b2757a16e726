package com.ixlavik.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.LogMaker;
import app.core.MetaDataReader;

public class BaseUtils {
    private static final String TAG = "BaseUtils";

    /**
     * 匹配各国家站点的 http/https 地址
     */
    private static final String COUNTRY_REGEX = "^<?https?://(m\\.shopone\\.example|www\\.shopone\\.example|"
            + "www\\.storeeu\\.example|m\\.brand|www\\.brand|consumer\\.vendor\\.example|"
            + "mshop\\.vendor\\.example)";

    /**
     * 判断字符串是否为空
     * @param str 字符串
     * @return boolean 如果为空：true,否则：false
     */
    public static boolean isEmpty(String str) {
        // Only null and the exact empty string count as empty; whitespace such as " " returns
        // false.
        return str == null || "".equals(str);

    }

    /**
     *  判断网络是非可用
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isConnectionAvailable(Context context) {
        boolean netState = false;
        // A null context, a missing service or no active network all leave the result false, and
        // so does a network that exists but is still connecting.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
                if (networkinfo != null && networkinfo.isConnected()) {
                    netState = true;
                }
            }
        }
        return netState;
    }

    /**
     * 判断集合是否为空，对于空集合（刚new or clear），size() == 0, 所以isEmpty()也返回true
     *
     * @param list 集合
     * @return 是否为空
     */
    public static boolean isListEmpty(List<?> list) {
        return (list == null || list.isEmpty());
    }

    /**
     * Check Whether List Position Existence In the List
     * @param list list object
     * @param position list index
     * @return true if the position exists, otherwise false
     */
    public static boolean checkListPositionExistence(List<?> list, int position) {
        // Example: a list of size 3 accepts positions 0 to 2, while -1 or 3 give false; a null or
        // empty list gives false for any position.
        return !isListEmpty(list) && position >= 0 && position < list.size();
    }

    /**
     * 调用类为线程池时直接返回默认类名
     *
     * @param defaultClazzName 默认的类名
     * @return 调用类名
     */
    public static String getCallerClazzName(String defaultClazzName) {
        String callerClazzName;
        try {
            // In a fresh Throwable's trace, index 0 is this method and index 1 its direct caller,
            // so index 2 is the class that called the helper which called here.
            Throwable ex = new Throwable();
            StackTraceElement[] stackElements = ex.getStackTrace();

            StackTraceElement caller = stackElements[2];
            callerClazzName = caller.getClassName();
            // When that frame belongs to ThreadPoolExecutor, the real origin is hidden inside a
            // pool worker, so the supplied default is returned instead.
            if (callerClazzName != null && callerClazzName.contains(ThreadPoolExecutor.class.getName())) {
                return defaultClazzName;
            }

        } catch (RuntimeException e) {
            // Runtime failures propagate; only checked exceptions fall back to the default name.
            throw e;
        } catch (Exception ex) {
            callerClazzName = defaultClazzName;
        }
        // A null or empty name becomes "" on this path; the early return above hands back the
        // default unchanged.
        if (isEmpty(callerClazzName)) {
            callerClazzName = "";
        }
        return callerClazzName;
    }

    /**
     * String转为Int
     *
     * @param value  值
     * @param defVal 默认值
     * @return int 值
     */
    public static int parseInt(Object value, int defVal) {
        if (value == null) {
            return defVal;
        }
        // Numbers are narrowed with intValue, so 3.9 gives 3; strings must be plain integers, so
        // "12" gives 12 while "12.0" or " 12" log and return defVal.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }

        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                LogMaker.getInstance().logError(TAG," NumberFormatException, retrun defVal value");
                return defVal;
            }
        }

        // Any other type, such as Boolean, yields defVal without logging.
        return defVal;
    }

    public static int parseInt(Object value) {
        // Same rules as above, with 0 as the fallback.
        return parseInt(value, 0);
    }

    public static <T> T getListElement(List<T> list, int index) {
        // A null list, an empty list or an out-of-range index gives null, so a null result does
        // not tell a stored null element from a missing one.
        if (!isListEmpty(list) && index >= 0 && index < list.size()) {
            return list.get(index);
        }

        return null;
    }

    /**
     * 判断浮点相等
     *
     * @param value1 值1
     * @param value2 值2
     * @return 是否相等
     */
    public static boolean isEqual(float value1, float value2) {
        // Absolute tolerance of 1e-7; for large magnitudes such as 1e6f the gap between adjacent
        // floats (0.0625) exceeds it, so only identical values match there.
        return Math.abs(value1 - value2) < 0.0000001;
    }

    public static boolean getValueFromSparseBooleanArray(SparseBooleanArray sparseBooleanArray, int position,
                                                         boolean defValue) {
        // A null array and a key that was never put both answer defValue.
        if (sparseBooleanArray != null) {
            return sparseBooleanArray.get(position, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * Only runs of CJK ideographs in U+4E00 to U+9FA5 are URL-encoded with the given charset;
     * every other character passes through unchanged, then the result is trimmed and inner spaces
     * become %20. Example with UTF-8: "a 中" becomes "a%20%E4%B8%AD".
     */
    public static String encode(String source, String enc) {
        String result = source;
        try {
            Pattern pattern = Pattern.compile("([\\u4e00-\\u9fa5]+)");
            Matcher matcher = pattern.matcher(source);

            StringBuffer buf = new StringBuffer();
            while (matcher.find()) {
                // appendReplacement treats '$' and '\' in the replacement specially, but
                // URLEncoder output contains neither.
                matcher.appendReplacement(buf, URLEncoder.encode(matcher.group(0), enc));
            }
            matcher.appendTail(buf);
            result = buf.toString().trim();
            result = result.replaceAll(" ", "%20");
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name leaves result as the untouched source, because it was
            // initialised to source.
            LogMaker.getInstance().logDebug(TAG, "UnsupportedEncodingException");
        }
        return result;
    }

    /**
     * 将字节数组转换成16进制字符串
     *
     * @param bs 字节数组
     * @return 对应的字符串
     */
    private static String bytes2Hex(byte[] bs) {
        StringBuilder sb = new StringBuilder();
        String tmp;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255, and single-digit values get a
            // leading zero, so each byte takes exactly two lowercase hex chars: {0x0A, (byte)
            // 0xFF} gives "0aff".
            tmp = Integer.toHexString(bs[i] & 0XFF);
            if (tmp.length() == 1) {
                sb.append('0');
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    /**
     * SHA256加密
     *
     * @param decrypt 需要加密的字符串
     * @return 加密后的字符串
     */
    public static String encrypt(String decrypt) {
        // The result is the SHA-256 digest of the UTF-8 bytes as 64 upper-case hex chars. The
        // empty string is returned as is; a null input fails inside the try, is logged, and yields
        // "".
        byte[] result;
        String encryptStr = "";
        try {
            if (TextUtils.equals("", decrypt)) {
                return decrypt;
            }
            byte[] decryptByte = decrypt.getBytes(StandardCharsets.UTF_8);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(decryptByte);
            result = digest.digest();
            encryptStr = bytes2Hex(result);
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "SHA256Util.Encrypt occur an exception.");
        }
        // Upper-casing with the default locale leaves the hex letters a to f unaffected.
        return encryptStr.toUpperCase(Locale.getDefault());
    }

    /**
     * 是否需要进行权限检查
     * 1 需要
     * 0 或其他 不需要
     *
     * @return boolean
     */
    public static boolean supportNewPermissionCheck() {
        // Reads a static int constant by reflection from a platform class that may be absent; 1
        // means true, and any other value or any reflective failure means false.
        // ClassNotFoundException is checked, so it lands in the generic branch below and also
        // returns false.
        int i;
        try {
            @SuppressLint("PrivateApi") Class<?> classType = Class.forName("android.telephony.HwTelephonyManager");
            Field field = classType.getDeclaredField("SUPPORT_SYSTEMAPP_GET_DEVICEID");
            field.setAccessible(true);
            // For a static field, the object passed to getInt is ignored.
            i = field.getInt(classType);
        } catch (NoSuchFieldException e) {
            LogMaker.getInstance().logDebug(TAG, "NoSuchFieldException");
            return false;
        } catch (IllegalAccessException e) {
            LogMaker.getInstance().logDebug(TAG, "IllegalAccessException");
            return false;
        } catch (IllegalArgumentException e) {
            LogMaker.getInstance().logDebug(TAG, "IllegalArgumentException");
            return false;
        } catch (RuntimeException e) {
            // Runtime exceptions other than IllegalArgumentException, which is caught above,
            // propagate.
            throw e;
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "Exception");
            return false;
        }
        return i == 1;
    }

    public static void showCountryNameAndLang(String countryNameAndLang,
                                              TextView tv, TextView tv2) {
        // Null or empty input leaves both views untouched.
        if (TextUtils.isEmpty(countryNameAndLang)) {
            return;
        }
        // Splits only on the first " - ": "France - Français - x" gives tv2 the underlined
        // "Français - x"; without a separator tv2 is cleared.
        String[] languages = countryNameAndLang.split(" - ", 2);
        tv.setText(StringSplitUtils.safeSplit(languages, 0));
        if (languages.length > 1) {
            tv2.setText(setTextUnderLine(languages[1]));
        } else {
            tv2.setText("");
        }
    }

    /**
     * The exact BigDecimal product is truncated toward zero by intValue: mul("2.5", "3") gives "7"
     * and mul("-2.5", "3") gives "-7". Null or non-numeric input throws from the BigDecimal
     * constructor.
     */
    public static String mul(String a, String b) {
        BigDecimal decimal1 = new BigDecimal(a);
        BigDecimal decimal2 = new BigDecimal(b);
        //多个小数相乘(a*b)
        return String.valueOf(decimal1.multiply(decimal2).intValue());
    }

    //第一个数大于或等于第二个数返回true，否则返回false
    public static boolean greaterOrEqual(double greatNum, double smallNum) {
        // new BigDecimal(double) keeps the exact binary value, so this matches comparing the
        // doubles directly, and equal inputs return true; NaN or infinite arguments throw
        // NumberFormatException.
        BigDecimal greatDecimal = new BigDecimal(greatNum);
        BigDecimal smallDecimal = new BigDecimal(smallNum);
        return greatDecimal.compareTo(smallDecimal) >= 0;
    }


    /**
     * 首字母大写
     *
     * @param str 字符串
     * @return 首字母大写的字符串
     */
    public static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Only the first char is title-cased and the rest is kept: "hello World" gives "Hello
        // World". Title case differs from upper case for a few digraph letters, such as 'ǆ'
        // becoming 'ǅ'.
        char ch = str.charAt(0);
        if (Character.isTitleCase(ch)) {
            return str;
        }
        return Character.toTitleCase(ch) + str.substring(1);
    }

    public static int string2Int(String num) {
        int temp = 0;
        // Empty or unparsable input returns 0, so a stored "0" and a bad value look the same to
        // callers.
        if (TextUtils.isEmpty(num)) {
            return temp;
        }
        try {
            temp = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError(TAG, "exception");
        }
        return temp;
    }

    public static long string2Long(String num) {
        long temp = 0L;
        // Same fallback to 0L as string2Int, using Long.parseLong.
        if (TextUtils.isEmpty(num)) {
            return temp;
        }
        try {
            temp = Long.parseLong(num);
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError(TAG, "exception");
        }
        return temp;
    }

    public static boolean isStackTop(Context context) {
        if (context == null) {
            return false;
        }
        // The result is true only when the context's runtime class name equals the top activity's
        // class name; a null name from the lookup gives false.
        String topActivityName = getActivityStackTopName(context);
        String contextName = context.getClass().getName();
        return contextName.equals(topActivityName);
    }

    public static double string2Double(String num) {
        double temp = 0;
        if (TextUtils.isEmpty(num)) {
            return temp;
        }
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and surrounding
            // whitespace.
            temp = Double.parseDouble(num);
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError(TAG, "exception");
        }
        return temp;
    }

    /**
     * 验证是否为数字
     */
    public static boolean isNumeric(String str) {
        // The pattern allows an empty match, so "" returns true, and '+' may appear at any
        // position, as in "1+2"; a null argument throws from matcher.
        Pattern pattern = Pattern.compile("[+|0-9]*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static String getBaseHomeUrl(String homeUrl) {
        String url = null;
        String[] split;
        if (homeUrl != null) {
            split = homeUrl.split("\\?");
        } else {
            split = null;
        }
        if (split != null) {
            url = split[0];
        }

        return TextUtils.isEmpty(url) ? "" : url;
    }

    /**
     * textview添加下划线
     *
     * @param str textview中的文字
     * @return 添加下划线后的文字
     */
    public static SpannableString setTextUnderLine(String str) {
        if (TextUtils.isEmpty(str)) {
            // Empty input still returns a non-null span, so setText callers need no null check.
            return new SpannableString("");
        }
        SpannableString finishStr = new SpannableString(str);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the underline from spreading over text inserted later at
        // either edge.
        finishStr.setSpan(new UnderlineSpan(), 0, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return finishStr;
    }

    /**
     * 获取当前进程名称
     *
     * @param context 上下文
     * @return String 当前进程名称
     */
    public static String getProcessName(Context context) {
        // Matches this process's pid against the running app processes; a null context, a null or
        // empty list, or no match all give null.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (isListEmpty(runningApps)) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningApps) {
            if (appProcess.pid == Process.myPid()) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 设备序列号
     *
     * @return String SN
     */
    public static String getSerial() {
        try {
            // From Android O the serial comes from Build.getSerial, which can throw
            // SecurityException when the caller lacks permission; any Throwable yields "".
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Bitmap转为Base64字符串
     *
     * @param bitmap bitmap
     * @return String bitmap
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // JPEG at quality 100 drops any alpha channel. Base64.DEFAULT inserts line breaks, unlike
        // getBase64String below, which uses NO_WRAP and returns "" rather than null for a null
        // bitmap.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            LogMaker.getInstance().logDebug("bitmapToBase64","err");
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                LogMaker.getInstance().logDebug("bitmapToBase64","err2");
            }
        }
        return result;
    }
    /**
     * Bitmap转为Base64字符串
     *
     * @param bitmap bitmap
     * @return String
     */
    public static String getBase64String(Bitmap bitmap) {
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Encoding before flush and close makes no difference for a ByteArrayOutputStream.
                result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                baos.flush();
                baos.close();
            }
        } catch (IOException e) {
            LogMaker.getInstance().logDebug("bitmapToBase64", "err");
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                LogMaker.getInstance().logDebug("bitmapToBase64", "err2");
            }
        }
        return result;
    }

    /**
     * 将Base64字符串转为Bitmap转
     *
     * @param base64 后的字符串
     * @return bitmap Bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 or a null string throws here and is logged, giving null; bytes that
            // are not an image make decodeByteArray itself return null.
            byte[] decode = Base64.decode(base64, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            LogMaker.getInstance().logDebug("base64ToBitmap", "err3");
        }
        return bitmap;
    }

    /**
     * 当前栈顶Activity
     *
     * @param context context
     * @return String
     */
    public static String getActivityStackTopName(Context context) {
        ComponentName componentName = null;
        String activityName = null;
        try {
            // A null context throws NullPointerException, which is rethrown by the
            // RuntimeException branch.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            @SuppressLint("MissingPermission")
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (!isListEmpty(runningTaskInfos)) {
                componentName = (runningTaskInfos.get(0)).topActivity;
            }
            if (componentName != null) {
                activityName = componentName.getClassName();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogMaker.getInstance().logError("BaseUtils", "Exception getTopActivity error e = com.jallevio.client.common.utils.Utils.getActivityStackTopName");
        }
        return activityName;
    }
    /**
     * <p>
     * 取出字符串string中的所有音标符号并转化为普通字符<br/>
     *
     * @param string
     *            输入字符串
     * @return String 转化成普通字符后的结果
     */
    public static String removeDiacriticalMarks(String string) {
        // NFD splits accented letters into a base letter plus combining marks, which the regex
        // then drops: "café" becomes "cafe". Letters with no decomposition, such as 'ø' or 'ł',
        // stay unchanged.
        return Normalizer.normalize(string, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public static String removeRepeatChar(String s) {
        StringBuffer sb = new StringBuffer();

        // Keeps only the first occurrence of each char, in order: "banana" gives "ban". Each
        // position calls indexOf and lastIndexOf, so cost grows with the square of the length.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // 判断当前字符在所属字符串中首发出现的位置，与最后一次出现的位置，是否一致，不一致则表示重复
            int first = s.indexOf(c);
            int last = s.lastIndexOf(c);

            if (first == last || first == i) {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * 找出不匹配正则的字符，去重后以逗号分隔
     *
     * @param s 文本
     * @return 不匹配的字符
     */
    public static String getInvalidCharStr(final String s, String regexUnicode) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            // After de-duplication, each char is tested alone with String.matches, which must
            // match the whole one-char string. With regex "[a-z]", s="a1b!1!" becomes "a1b!" and
            // gives "1,!".
            String removeRepeatChar = removeRepeatChar(s);
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < removeRepeatChar.length(); i++) {
                String charStr = String.valueOf(removeRepeatChar.charAt(i));
                if (!charStr.matches(regexUnicode)) {
                    buffer.append(charStr);
                    buffer.append(",");
                }
            }

            // A length above 1 means at least one "x," pair was appended, so the last char is the
            // trailing comma. When every char matches, the result is "".
            if (buffer.length() > 1) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return buffer.toString();
        }
    }

    /**
     * Decode
     *
     * @param str String Content
     * @return String
     */
    public static String unicodeToString(String str) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");

        }
        return str;
    }

    /**
     * 系统双App模式下，设置页面显示的屏幕
     *
     * @param activity activity
     */
    public static void setDisplaySideMode(Activity activity) {
        if (null == activity) {
            return;
        }
        boolean isUpgradeTo10 = isUpEmui10();

        //EMUI 10 及以上才做相关处理
        if (isUpgradeTo10) {
            try {
                PackageManager pm = activity.getPackageManager();
                //得到应用信息
                ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                // The manifest meta-data key "android.owns" picks the mode: 0 sets side mode 1
                // (logged as Ring), and any other value sets 0 (logged as NO Ring).
                MetaDataReader reader = new MetaDataReader(appInfo.metaData);
                //得到Meta Data的值
                int owns = reader.getInt("android.owns");
                // The extension class is loaded by name and wraps the window's current attributes;
                // a missing class is a checked exception, logged below, that leaves the window
                // unchanged.
                Class<?> layoutParams = Class.forName("com.huawei.android.view.WindowManagerEx$LayoutParamsEx");
                Object result = getReflectConstructor(layoutParams, activity.getWindow().getAttributes());
                if (null == result) {
                    LogMaker.getInstance().logError(TAG, "setDisplaySideMode getReflectConstructor is null");
                    return;
                }
                Object layoutParamsEx = getReflectConstructor(layoutParams, activity.getWindow().getAttributes());
                Method mMethodSet = layoutParams.getMethod("setDisplaySideMode", int.class);
                if (owns == 0) {
                    mMethodSet.invoke(layoutParamsEx, 1);
                    String msg = "setDisplaySideMode = " + activity.getClass().getSimpleName() + "  Ring";
                    LogMaker.getInstance().logDebug(TAG, null != msg ? msg : "");
                } else {
                    mMethodSet.invoke(layoutParamsEx, 0);
                    String msg = "setDisplaySideMode = " + activity.getClass().getSimpleName() + "  NO Ring";
                    LogMaker.getInstance().logDebug(TAG, null != msg ? msg : "");
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                LogMaker.getInstance().logError(TAG, "setDisplaySideMode.ClassNotFoundException = UIUtils.setDisplaySideMode");
            }
        }
    }

    /**
     * 设备是否为EMUI 10及以上
     *
     * @return true EMUI 10 及以上
     */
    public static boolean isUpEmui10() {
        // True when BuildEx.VERSION.EMUI_SDK_INT is 21 or higher.
        return BuildEx.VERSION.EMUI_SDK_INT >= 21;
    }

    public static Object getReflectConstructor(Class<?> layoutParams, WindowManager.LayoutParams sourceLayouts) {
        if (null == layoutParams) {
            LogMaker.getInstance().logError(TAG, "getReflectConstructor is null");
            return null;
        }
        Object layoutParamsEx = null;
        // Takes the first declared constructor and passes the layout params as its single
        // argument. Reflective failures are logged and give null, while runtime exceptions
        // propagate.
        Constructor<?>[] constructors = layoutParams.getDeclaredConstructors();
        constructors[0].setAccessible(true);
        try {
            layoutParamsEx = constructors[0].newInstance(sourceLayouts);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "UIUtils#getReflectConstructor");
        }
        return layoutParamsEx;
    }
}
