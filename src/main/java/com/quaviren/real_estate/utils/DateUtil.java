/*
 * Parses and formats yyyy-MM-dd and yyyy-MM-dd HH:mm:ss strings, shifts dates by days or months,
 * finds month boundaries and measures gaps in days or months. Most methods share two static
 * SimpleDateFormat instances and one static Calendar. Neither class is thread-safe, so calls
 * should come from one thread at a time. Parse failures are printed and turned into null or the
 * original string instead of being thrown.
 */
package com.quaviren.real_estate.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat detailSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The month-boundary and add methods reuse this calendar. Each of them calls setTime first, so
     * no earlier value carries into a call.
     */
    private static Calendar mCalendar = Calendar.getInstance();

    /**
     * 将"yyyy-MM-dd"格式的字符串的日期转换成Date类型
     *
     * @param strDate
     * @return
     */
    public static Date parse(String strDate) {
        Date date = null;
        try {
            // Malformed input returns null. SimpleDateFormat is lenient by default, so an
            // out-of-range month such as 13 rolls over into the next year.
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 返回"yyyy-MM-dd"格式的日期的字符串
     *
     * @param date
     * @return
     */
    public static String format(Date date) {
        String format = "";
        if (date != null) {
            format = sdf.format(date);
        }
        return format;
    }

    /**
     * 将"yyyy-MM-dd HH:mm:ss"格式的字符串的日期转换成Date类型
     *
     * @param strDate
     * @return
     */
    public static Date detailParse(String strDate) {
        Date date = null;
        try {
            // The time part is required: a bare yyyy-MM-dd string fails here and yields null.
            date = detailSdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 返回"yyyy-MM-dd HH:mm:ss"格式的日期的字符串
     *
     * @param date
     * @return
     */
    public static String detailFormat(Date date) {
        String format = "";
        if (date != null) {
            format = detailSdf.format(date);
        }
        return format;
    }

    /**
     * 获取一个月第一天，传入一个月中任意一天的时间日期
     *
     * @param date
     * @return "yyyy-MM-dd"
     */
    public static String getMonthFirstDay(Date date) {
        String firstDate = "";
        if (date != null) {
            mCalendar.setTime(date);
            // Only the day field changes; the time of day from date is kept.
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            firstDate = format(mCalendar.getTime());
        }
        return firstDate;
    }

    /**
     * 获取一个月最后一天，传入一个月中任意一天的时间日期
     *
     * @param date
     * @return "yyyy-MM-dd"
     */
    public static String getMonthLastDay(Date date) {
        String lastDate = "";
        if (date != null) {
            mCalendar.setTime(date);
            // getActualMaximum depends on the month and year just set, so a day in February of a
            // leap year gives the 29th.
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            lastDate = format(mCalendar.getTime());
        }
        return lastDate;
    }

    /**
     * 格式化日期时间
     *
     * @param datetime
     * @param patterOld
     * @param patterNew
     * @return
     */
    public static String formatDate(String datetime, String patterOld, String patterNew) {
        // Works like AppUtils.formatDate, except that empty or null input gives an empty string
        // instead of a dash.
        if (TextUtils.isEmpty(datetime) || "null".equals(datetime)) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(patterOld);
        SimpleDateFormat formatters = new SimpleDateFormat(patterNew);
        try {
            return formatters.format(formatter.parse(datetime));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return datetime;
    }

    /**
     * 格式化时间
     *
     * @param timeStamp
     * @param patternNew
     * @return
     */
    public static String formatDate(String timeStamp, String patternNew) {
        if (TextUtils.isEmpty(timeStamp) || "null".equals(timeStamp)) {
            return "-";
        }
        SimpleDateFormat formats = new SimpleDateFormat(patternNew);
        // timeStamp must be epoch milliseconds written as decimal text; non-numeric text makes
        // parseLong throw NumberFormatException. The output uses the default time zone.
        return formats.format(new Date(Long.parseLong(timeStamp)));
    }

    /**
     * 获取加了n天之后的日期
     *
     * @param currentDate
     * @param dayCount
     * @return
     */
    public static Date getDatePassAddDay(Date currentDate, int dayCount) {
        mCalendar.setTime(currentDate);
        // Calendar.add carries over month and year boundaries, and a negative count moves
        // backwards.
        mCalendar.add(Calendar.DAY_OF_MONTH, dayCount);
        return mCalendar.getTime();
    }

    /**
     * 获取加了n个月之后的日期
     *
     * @param currentDate
     * @param monthCount
     * @return
     */
    public static Date getDatePassAddMonth(Date currentDate, int monthCount) {
        mCalendar.setTime(currentDate);
        // When the target month is shorter, add clamps the day, so the 31st plus one month lands
        // on the last day of that month.
        mCalendar.add(Calendar.MONTH, monthCount);
        return mCalendar.getTime();
    }

    /**
     * 相差月数，中间偏左 或者 偏右
     * @param start
     * @param end
     * @param isRangeRight 偏右为true
     * @return
     */
    public static int getMonthNumber(Date start, Date end, boolean isRangeRight) {
        // The swap makes the result independent of argument order and never negative.
        if (start.after(end)) {
            Date temp = start;
            start = end;
            end = temp;
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        int year = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        int month = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        int day = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH);
        // Example: start on the 20th and end on the 10th of the next month gives month 1 and day
        // -10. Right-leaning then returns 0 and left-leaning returns 1. Start on the 10th and end
        // on the 20th of the next month gives 1 and 2. Equal days give the plain month difference
        // either way.
        if (isRangeRight && day < 0) {
            return year * 12 + month - 1;
        } else if (!isRangeRight && day > 0) {
            return year * 12 + month + 1;
        }
        return year * 12 + month;
    }

    /**
     * 获得两个日期之间的天数差
     * @param date1
     * @param date2
     * @return
     */
    public static int getDaysBetween(Date date1, Date date2) {
        // Formatting and reparsing with the date-only pattern drops the time of day, so 23:00 and
        // 01:00 on the next day count as one day apart.
        String str1 = sdf.format(date1);
        String str2 = sdf.format(date2);
        try {
            date1 = sdf.parse(str1);
            date2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 24 * 3600 * 1000 is 86,400,000, which fits in an int. Math.abs makes the argument order
        // irrelevant.
        return (int) Math.abs((date2.getTime() - date1.getTime()) / (24 * 3600 * 1000));
    }

    /**
     * 比较两个日期时间
     *
     * @param startDate "yyyy-MM-dd"
     * @param endDate   "yyyy-MM-dd"
     * @return
     */
    public static boolean comparyDate(String startDate, String endDate) {
        // Returns true when startDate is the same as or later than endDate. Both strings must be
        // yyyy-MM-dd for parse to succeed.
        Date sDate = parse(startDate);
        Date eDate = parse(endDate);
        return sDate.getTime() >= eDate.getTime();
    }

}
