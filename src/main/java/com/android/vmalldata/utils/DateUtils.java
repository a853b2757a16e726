/*
 * Date and time conversions between epoch milliseconds, fixed-pattern strings and localized text,
 * built on SimpleDateFormat and Calendar with the device's default time zone. Parse failures are
 * logged and mostly replaced by a fallback value such as 0, the current time, null or the input
 * itself, rather than thrown. getSimpleDateFormat is the shared formatter factory, and
 * getCustomizedDateFormat turns a zoned string into milliseconds for CommonUtils.
 * formatMessageSendTimeListAdapterTime checks its input through timeToFormatStr, then picks today,
 * yesterday or a full date from CommonUtils.
 */
package com.android.vmalldata.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.hw.vmalldata.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.core.LogMaker;

public class DateUtils {

    private static final String TAG = "DateUtils";

    private static final int MINTUES_IN_HOUR = 60;
    private static final int HOURS_IN_DAY = 24;
    private static final int SECONDS_IN_MINTUE = 60;
    private static final int MILLISECONDS = 1000;
    /**
     * 24*60*60*1000 = 86,400,000, which fits in int before widening to long.
     */
    private static final long DAY_TIME = HOURS_IN_DAY * MINTUES_IN_HOUR * SECONDS_IN_MINTUE * MILLISECONDS;
    private static final long HOUR_TIME = MINTUES_IN_HOUR * SECONDS_IN_MINTUE * MILLISECONDS;
    private static final long MINUTE_TIME = SECONDS_IN_MINTUE * MILLISECONDS;

    private static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_ZONE = "yyyy-MM-dd HH:mm:ssZ";
    /**
     * Matches the text layout of Date.toString, which getCustomizedDateFormat parses back.
     */
    public static final String DATE_ZONE_DEFAULT_TIME_FORMAT = "EEE MMM dd HH:mm:ss z yyyy";
    /**
     * Contains 'f', which SimpleDateFormat rejects, so millisToTimeStrByFormat builds this form by
     * hand.
     */
    public static final String FORMAT_NUMBER2 = "yyyyMMddHHmmssfff";
    public static final String REPORT_DATE_FORMAT = "yyyyMMddHHmmss";
    private static long timeInMilliseconds;


    /**
     * Splits a duration into {days, hours, minutes, seconds}: 90,061,000 ms gives 1 day, 25-24=1
     * hour, 1501-1440-60=1 minute and 90061%60=1 second.
     */
    public static int[] countDownTimeWithDay(long timeInMilloSeconds) {
        int[] remainTime = new int[4];
        int day, hour, minute, second;
        day = (int) (timeInMilloSeconds / DAY_TIME);
        hour = (int) (timeInMilloSeconds / HOUR_TIME - day * HOURS_IN_DAY);
        minute = (int) (timeInMilloSeconds / MINUTE_TIME - day * HOURS_IN_DAY * MINTUES_IN_HOUR - hour * MINTUES_IN_HOUR);
        second = (int) (timeInMilloSeconds / MILLISECONDS % SECONDS_IN_MINTUE);
        remainTime[0] = day;
        remainTime[1] = hour;
        remainTime[2] = minute;
        remainTime[3] = second;
        return remainTime;
    }

    /**
     * 设置date时区
     */
    public static Date getDateFromStringWithZone(String source, String setFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(setFormat);
        TimeZone timeZone;
        timeZone = TimeZone.getDefault();
        sdf.setTimeZone(timeZone);
        Date mDate = new Date();
        try {
            // If parsing fails, the current time built above is returned instead of null.
            mDate = sdf.parse(source);
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG,"Exception error:");
        }
        return mDate;
    }

    public static String transTime(long time, String parsePattern) {
        // Locale.ENGLISH keeps month and day names in English whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(parsePattern, Locale.ENGLISH);
        Date date = new Date(time);
        return format.format(date);
    }


    public static long stringToTimestamp(String strTime) {
        long timeStamp = 0;
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(strTime);
            // Returns 0 when the string does not match yyyy-MM-dd HH:mm:ss.
            timeStamp = d.getTime();
        } catch (ParseException e) {
            LogMaker.getInstance().logError(TAG,"ParseException = ");
        }
        return timeStamp;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long string2Millisecond(String time) {
        Date date = null;
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        try {
            // The pattern needs a numeric zone after a space, such as "2020-01-02 03:04:05 +0800";
            // unparsable input yields 0.
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            LogMaker.getInstance().logError(TAG,"exception");
        }
        if (date != null) {
            return date.getTime();
        }

        return 0;
    }

    /**
     * 为时间戳 指定转换格式
     */
    public static String getCustomizedTimeText(String source, String targetFormat) {
        if (android.text.TextUtils.isEmpty(source)) {
            return "";
        }
        SimpleDateFormat sdf = getSimpleDateFormat(targetFormat);
        long mTime = 0;
        try {
            // Non-numeric input leaves 0, so the epoch start is formatted instead of an error.
            mTime = Long.parseLong(source);

        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError(TAG,"NumberFormatException");
        }
        return sdf.format(new Date(mTime));
    }

    public static String getCustomizedPicDateFormat(String text, String targetFormat) {
        //设置按哪种规则转换
        SimpleDateFormat sdf = getSimpleDateFormat(targetFormat);
        // An unparsable text formats as the current time, because getDateFromStringWithZone falls
        // back to now.
        Date mDate = getDateFromStringWithZone(text, DATE_ZONE);
        return sdf.format(mDate);
    }


    public static String getCustomizedDateFormat(String mTime, String targetFormat) {
        SimpleDateFormat sdf = getSimpleDateFormat(targetFormat);
        Date mDate = getDateFromStringWithZone(mTime, DATE_ZONE);
        long timeInMilliseconds = 0;
        try {
            // Date.toString renders the parsed instant in the default zone, and parsing it back
            // with targetFormat gives its epoch milliseconds; a mismatched format leaves 0,
            // returned as "0".
            timeInMilliseconds = sdf.parse(String.valueOf(mDate)).getTime();
        } catch (ParseException e) {
            LogMaker.getInstance().logError(TAG,"mDate ParseException");
        }
        return String.valueOf(timeInMilliseconds);
    }

    private static SimpleDateFormat getSimpleDateFormat(String targetFormat) {
        SimpleDateFormat sdf = null;
        try {
            // An invalid pattern throws IllegalArgumentException and a null one throws
            // NullPointerException; both are caught so the default pattern below is used instead.
            sdf = new SimpleDateFormat(targetFormat, Locale.ENGLISH);
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG,"Exception");
        }

        if (sdf == null || TextUtils.isEmpty(targetFormat)) {
            sdf = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.ENGLISH);
        }
        // Every formatter from here uses the device's default zone.
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf;
    }

    /**
     * 时间毫秒转格式串字符串
     *
     * @param timeString 毫秒时间
     * @return 格式为yyyyMMddHHmmss加三位毫秒的字符串
     */
    public static String millisToTimeStrByFormat(long timeString) {
        String strMillise = "";
        // The remainder is zero-padded to three digits, so 1,000,042 ms yields the suffix "042"
        // after the yyyyMMddHHmmss text.
        long millise = timeString % 1000;
        if (millise >= 100) {
            strMillise = String.valueOf(millise);
        } else if (millise < 100 && millise >= 10) {
            strMillise = "0" + String.valueOf(millise);
        } else {
            strMillise = "00" + String.valueOf(millise);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(REPORT_DATE_FORMAT, Locale.ENGLISH);
        return formatter.format(new Date(timeString)) + strMillise;
    }

    public static String formatMessageSendTimeListAdapterTime(Context context, String sendTimeString, boolean isForFind) {
        String time = sendTimeString;
        String[] dateParts = timeToFormatStr(sendTimeString);
        // The original string is returned unchanged when there is no context or it does not parse
        // as yyyy-MM-dd HH:mm:ss.
        if (context == null || dateParts == null || dateParts.length != 3) {
            return time;
        }
        String mTime;
        //当前时间
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(System.currentTimeMillis()));
        //需要转换的时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar strCalendar = Calendar.getInstance();
        try {
            Date dateCurrent = sdf.parse(sendTimeString);
            strCalendar.setTime(dateCurrent);
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
            // Saved as HH:mm so the catches below have a short fallback text.
            mTime = hourMinuteFormat.format(dateCurrent);
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError(TAG,"DateUtil#formatMessageSendTime RuntimeException");
            return time;
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG,"DateUtil#formatMessageSendTime");
            return time;
        }
        Calendar date = strCalendar;
        try {
            // Year and day-of-year are compared: the same day means today, the day before means
            // yesterday, and anything else gets the full date.
            Calendar yesterday = (Calendar) nowCalendar.clone();
            // Calendar.add rolls across years, so on January 1 yesterday is December 31 of the
            // year before.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            int days = date.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR);
            if (days == 0 && date.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                time = context.getString(R.string.word_today);
            } else if (date.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                time = context.getString(R.string.word_yesterday);
            } else {
                // Any RuntimeException thrown by either CommonUtils formatter, such as a
                // NumberFormatException from its parseLong, is caught below and the HH:mm text is
                // shown.
                if (isForFind) {
                    time = CommonUtils.getCustomizedExploreTimeText(context, sendTimeString);

                } else {
                    time = CommonUtils.getCustomizedTimeText(context, sendTimeString);

                }
            }
        } catch (RuntimeException e) {
            //出错时显示时分
            time = mTime;
            LogMaker.getInstance().logError(TAG,"DateUtil#formatMessageSendTime RuntimeException");
        } catch (Exception e) {
            //出错时显示时分
            time = mTime;
            LogMaker.getInstance().logError(TAG,"DateUtil#formatMessageSendTime");
        }
        return time;
    }

    public static String[] timeToFormatStr(String sendTimeString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time;
        try {
            Date dateCurrent = sdf.parse(sendTimeString);
            time = dayFormat.format(dateCurrent);
        } catch (ParseException e) {
            String errmsg = e.getMessage();
            LogMaker.getInstance().logError(TAG,errmsg != null ? errmsg : "");
            return null;
        }
        // Splitting the yyyy-MM-dd text gives {year, month, day}; null is returned instead when
        // parsing fails.
        String[] stringTime = time.split("-");
        return stringTime;
    }

    /**
     * 时间毫秒转指定格式字符串，格式为yyyyMMddHHmmssfff时保留到毫秒
     *
     * @param timeString 毫秒时间
     * @param targetFormat 目标格式，为null时返回空串
     * @return 格式化后的字符串
     */
    public static String millisToTimeStrByFormat(long timeString, String targetFormat) {
        if (targetFormat != null) {
            // FORMAT_NUMBER2 is formatted as yyyyMMddHHmmss plus zero-padded milliseconds, so 5 ms
            // gives the suffix "005".
            if (FORMAT_NUMBER2.equals(targetFormat)) {
                String strMillise;
                long millise = timeString % 1000;
                if (millise >= 100) {
                    strMillise = String.valueOf(millise);
                } else if (millise >= 10) {
                    strMillise = "0" + String.valueOf(millise);
                } else {
                    strMillise = "00" + String.valueOf(millise);
                }
                SimpleDateFormat formatter = new SimpleDateFormat(REPORT_DATE_FORMAT);
                return formatter.format(new Date(timeString)) + strMillise;
            } else {
                // Other patterns are formatted as given, using the default locale and zone; an
                // invalid pattern throws IllegalArgumentException to the caller.
                SimpleDateFormat formatter = new SimpleDateFormat(targetFormat);
                return formatter.format(new Date(timeString));
            }
        }
        return "";
    }

    public static boolean isDateInRange(long receiptTime, long startDate, long endDate) {
        // A start or end of 0 counts as no range; otherwise both bounds are exclusive, so a
        // receipt time equal to either one returns false.
        if (0 == startDate || 0 == endDate) {
            return false;
        }
        return receiptTime > startDate && receiptTime < endDate;
    }
}
