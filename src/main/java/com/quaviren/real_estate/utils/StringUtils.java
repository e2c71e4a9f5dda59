/*
 * Static text helpers for version strings, dates, regex extraction, digit checks, decimal and
 * money formatting, capitalisation and char-by-char comparison. No method keeps state. Several of
 * them treat the literal text "null" like an empty value.
 */
package com.quaviren.real_estate.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 格式化版本字符串
     */
    public static int formatVersionString(String version) {
        // Drops every dot and parses the rest, so "1.2.10" gives 1210. Any non-digit left over
        // throws NumberFormatException.
        return Integer.parseInt(version.replaceAll("\\.", ""));
    }
    /**
     * 格式化版本字符串
     */
    public static String formatVersion(String version) {
        return version.replaceAll("\\.", "");
    }

    /**
     * 标准化当前时间
     */
    public static String currentTime(String timeFormat) {
        SimpleDateFormat format=new SimpleDateFormat(timeFormat);
        Date curDate=new Date(System.currentTimeMillis());
        return format.format(curDate);
    }
    /**
     * 格式化日期的文字格式
     */
    public static String formatDate(String dateText, String fromPattern, String toPattern) {
        // Both an empty string and the literal text "null" show "-". If parsing fails, the input
        // is returned unchanged.
        if (TextUtils.isEmpty(dateText) || "null".equals(dateText)) {
            return "-";
        }
        SimpleDateFormat formatter1 = new SimpleDateFormat(fromPattern);
        SimpleDateFormat formatter2 = new SimpleDateFormat(toPattern);
        try {
            Date date = formatter1.parse(dateText);
            return formatter2.format(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return dateText;
    }

    /**
     * 按正则表达式的规则,匹配目标字符串,并返回匹配入组中的固定序号字符串,入组序号按照左边括号计数,从1开始.
     */
    public static String regex(String input, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(input);
        String find_result = null;
        if (m.find()) {
            // Only the first match is used. The pattern must contain group 1, or this throws
            // IndexOutOfBoundsException.
            find_result = m.group(1);
        }
        return find_result;
    }

    /**
     * string 为null 或 empty的时候 true 否则 false
     */
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * 传入数字类型的字符串，输出true，
     * 传入中文汉字，输出false
     */
    public static boolean isNumeric(String string) {
        // The star also accepts zero digits, so an empty string returns true, while "12a" returns
        // false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(string);
        return isNum.matches();
    }

    /**
     * 格式化数字为小数点后两位,四舍五入,数据中检出的非数字字符会被直接滤除.
     */
    public static String formatDecimal(String numberDouble) {
        if (numberDouble.isEmpty() || "null".equals(numberDouble)) {
            return "0";
        }
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(numberDouble);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Pulls the first number-like run out of the text: "abc12.5x" gives "12.5" and so
            // "12.50". When the match comes from the second alternative, as with "x0.5", group 1
            // is null and the value becomes zero.
            String s = regex(numberDouble, "([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
            try {
                bigDecimal = new BigDecimal(s == null ? "0" : s);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                bigDecimal = new BigDecimal("0");
            }
        }
        System.out.print(bigDecimal);
        // Rounds half-up to two places, so "2.345" gives "2.35".
        return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP) +"";
    }
    /**
     * 格式化金额 "123456789" -> "123,456,789.00"
     */
    public static String formatAmountString(String numString) {
        if (TextUtils.isEmpty(numString) || "null".equals(numString)) {
            return "0.00";
        }
        Double numDouble = Double.parseDouble(numString);
        // Grouping and decimal symbols follow the default locale, so "1234.5" gives "1,234.50".
        // Text that Double cannot parse throws NumberFormatException.
        DecimalFormat df = new DecimalFormat("###,###,###,###,##0.00");
        return df.format(numDouble);
    }

    /**
     * 将金额格式化，分隔数字
     */
    public static String formatAmount(double amount) {
        DecimalFormat df = new DecimalFormat("###,###,###,###,##0.00");
        return df.format(amount);
    }

    /**
     * 解析金额 "123,456,789.00" -> "123456789.00"
     */
    public static String parseAmountString(String numString) {
        String amount = "";

        if (TextUtils.isEmpty(numString)) {
            return "";
        }

        try {
            // The CHINA symbols fix the comma as the grouping separator and the dot as the decimal
            // point. parse returns a Long for whole values, so "123,456,789.00" gives "123456789"
            // and "1,234.50" gives "1234.5". A parse failure returns an empty string.
            DecimalFormat df = new DecimalFormat("###,###,###,###,##0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
            amount = String.valueOf(df.parse(numString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return amount;
    }

    /**
     * 首字母大小，其他不处理
     */
    public static String upperCase(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if (value.length() > 0) {
            // Only the first character changes case and every underscore becomes a space, so
            // "hello_world" becomes "Hello world".
            value = value.substring(0, 1).toUpperCase() + value.substring(1);
        }

        if (value.contains("_")) {
            value = value.replace("_", " ");
        }

        return value;
    }


    // 保留3位小数
    public static  double formatNum(double num){
        // The BigDecimal holds the exact binary value of num before rounding half-up to three
        // places, so 1.23456 gives 1.235.
        return new BigDecimal(num).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 比较两个字符串
     * @param s1
     * @param s2
     * @return true s1 > s2 ; false otherwise
     */
    public static boolean compareString(String s1,String s2) {
        // An empty s1 returns false even when s2 is also empty, and null arguments throw.
        if (s1.isEmpty()) {
            return false;
        }
        if (s2.isEmpty()){
            return true;
        }
        char[] charAry1 = s1.toCharArray();
        char[] charAry2 = s2.toCharArray();
        // Compares char codes position by position, so "abc" against "abd" is false. When one
        // string is a prefix of the other, the longer one wins: "ab" against "a" is true, and
        // equal strings give false.
        for (int i= 0;i<  charAry1.length&&i<charAry2.length;i++){
            if (charAry1[i] != charAry2[i]) {
                return charAry1[i] > charAry2[i];
            }
        }
        return charAry1.length > charAry2.length;
    }

}
