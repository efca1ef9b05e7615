/*
 * Converts between epoch milliseconds, Date objects and date strings, and derives calendar facts
 * such as weekday numbers, month bounds, day, hour and minute differences, and relative or
 * duration labels. Most static helpers build a SimpleDateFormat or Calendar per call, while
 * several first assign their formatter to the shared static field formatter and then use it, so
 * that field holds whichever pattern was set last. Instance methods are reached through the lazily
 * created singleton from getInstance. The instance getters without arguments read a Calendar
 * captured once in the constructor, so they report the moment the singleton was built, not the
 * current time. On a parse failure, a helper either rethrows it as a checked Exception, prints it
 * and returns a fallback value, or uses the current time instead.
 */
package com.caltezo.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * date time util
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * Lazily created by getInstance; the private constructor leaves that method as the only way to
     * obtain an instance from outside the class.
     */
    private static DateUtils instance = null;
    /**
     * Snapshot taken when the singleton is constructed; nothing in the class resets it, so every
     * getter without arguments that reads it returns values for that moment.
     */
    private Calendar calendar;
    /**
     * Shared by many static methods, each of which assigns a new SimpleDateFormat here before
     * formatting or parsing with it, so no method depends on the pattern left by another call.
     */
    private static SimpleDateFormat formatter;
    /**
     * Seven entries indexed 0 to 6, read by getWeekdayName with DAY_OF_WEEK minus one, so Sunday
     * maps to index 0, and by getWeekdayNameAt with a caller-supplied index.
     */
    String[] weekNames = new String[]{"", "", "", "", "", "", ""};

    private DateUtils() {
        // The captured instant is the construction time, and Locale.CHINA governs locale-dependent
        // calendar settings such as the first day of the week.
        calendar = GregorianCalendar.getInstance(Locale.CHINA);
    }

    public static DateUtils getInstance() {

        // Built on the first call and reused afterwards, so the captured calendar time is that of
        // the first call.
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    // 获取当前日期 返回形如：2010-09-16
    public static String getToday() {
        Date date = new Date(System.currentTimeMillis());
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static String formatMonthOf(Date dDate) {
        return new SimpleDateFormat("yyyy-MM").format(dDate);
    }

    public static String formatDefaultNow() {
        Date date = new Date(System.currentTimeMillis());
        formatter = new SimpleDateFormat("");
        return formatter.format(date);
    }

    /**
     * 当前月yyyy-MM
     */
    public static String getCurrentMonth() {

        Date date = new Date(System.currentTimeMillis());
        formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(date);
    }

    // 获取当前日期 返回形如：2010-09-16 17:59:59
    public static String getNowDateTime() {
        Date date = new Date(System.currentTimeMillis());
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatMillis(long millis) {
        Date date = new Date(millis);
        formatter = new SimpleDateFormat("");
        return formatter.format(date);
    }

    public static String getTodayWithWeekday() {
        Date date = new Date(System.currentTimeMillis());
        // Locale.CHINA makes the EEEE weekday name render in that locale's language; the numeric
        // yyyy-MM-dd part is unaffected.
        formatter = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);
        return formatter.format(date);
    }

    public static String formatDateMinute(long millis) {
        Date date = new Date(millis);
        // Minute precision on a 24-hour clock; seconds and milliseconds are dropped, not rounded.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    public static String formatMillisDefault(long millis) {
        Date date = new Date(millis);
        formatter = new SimpleDateFormat("");
        return formatter.format(date);
    }

    // 把日期变为指定格式形如：
    // 2010-10-10
    public static String formatDate(long millis) {
        Date date = new Date(millis);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static String formatMonth(long millis) {
        Date date = new Date(millis);
        formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(date);
    }

    public static String formatSlashMonth(long millis) {
        Date date = new Date(millis);
        formatter = new SimpleDateFormat("yyyy/MM");
        return formatter.format(date);
    }

    public static String formatMillisRaw(long millis) {
        Date date = new Date(millis);
        formatter = new SimpleDateFormat("");
        return formatter.format(date);
    }

    public static String formatHour(long millis) {
        Date date = new Date(millis);
        // HH gives the 24-hour hour as two digits, so 9 in the morning prints as 09 and 9 in the
        // evening as 21.
        formatter = new SimpleDateFormat("HH");
        return formatter.format(date);
    }

    public static String formatWithPattern(long millis, String pattern) {

        Date date = new Date(millis);
        // The pattern comes from the caller; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException, which is not caught here.
        formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        return formatter.format(date);
    }

    public static long truncateToDayMillis(Long time) {
        // Unboxes time, so a null Long throws NullPointerException here.
        Date date = new Date(time);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return parseToMillis(formatter.format(date), "");
    }

    /**
     * Parses dateString with the given pattern in the default time zone and returns its epoch
     * milliseconds.
     */
    public static long parseToMillis(String dateString, String pattern) {
        formatter = new SimpleDateFormat(pattern, Locale.CHINA);

        // Fallback result: when parsing throws ParseException, the stack trace is printed and this
        // construction-time instant is returned instead.
        Date start = new Date();

        try {
            start = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return start.getTime();
    }

    // 日期重新格式化
    public static String reformatDate(String Date, String currentFormat, String newFormat) {
        SimpleDateFormat sdf = null;
        // Fallback used when parsing fails: the current time is then formatted in newFormat in
        // place of the input.
        Date date = new Date();
        try {
            // Both formatters here use the default locale, unlike convertPattern, which does the
            // same conversion with Locale.CHINA and no fallback.
            sdf = new SimpleDateFormat(currentFormat);
            date = sdf.parse(Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat(newFormat);
        return sdf.format(date);
    }

    /**
     * Reads the clock at call time rather than the captured calendar, and uses a local formatter,
     * leaving the shared static field untouched.
     */
    public String formatCurrent(String pattern) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }

    public String formatMillisWith(String pattern, long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        String t = sdf.format(date);
        return t;
    }

    /**
     * @param date 形如2012.03.02的String日期
     */
    public Date parseDate(String date, String pattern) throws Exception {

        // Any failure, whether a ParseException, the IllegalArgumentException from a bad pattern
        // or a NullPointerException from a null input, is rethrown wrapped in a checked Exception
        // with the original as cause.
        SimpleDateFormat sdf = null;
        Date d = null;
        try {
            sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            d = sdf.parse(date);
        } catch (ParseException e) {
            throw new Exception(e);
        } catch (Exception e) {
            throw new Exception(e);
        }
        return d;
    }

    public String convertPattern(String date, String currerntPattern, String tsPattern) throws Exception {

        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat(currerntPattern, Locale.CHINA);
        // No fallback: a ParseException propagates to the caller.
        Date d = sdf.parse(date);

        sdf = new SimpleDateFormat(tsPattern, Locale.CHINA);
        return sdf.format(d);
    }

    public int getYear() {

        // Reads the captured calendar, so the year does not advance after the singleton was
        // created.
        return calendar.get(Calendar.YEAR);
    }

    /**
     * @param date 形如2012-03-02的date类型
     */
    public int getYearOf(Date date) {

        // A fresh calendar per call keeps the captured calendar unchanged.
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        cale.setTime(date);
        return cale.get(Calendar.YEAR);
    }

    public int getMonth() {

        // Zero-based as in Calendar, January 0 to December 11, taken from the captured calendar.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * @param date 形如2012-03-02的date类型
     */
    public int getMonthOf(Date date) {
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        cale.setTime(date);
        // Zero-based month, so a date in March returns 2.
        return cale.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        // One-based day of the captured calendar, not necessarily today.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param date 形如2012-03-02的date类型
     */
    public int getDayOfMonthOf(Date date) {
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        cale.setTime(date);
        return cale.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param date    形如2012.03.02的String日期
     * @param pattern String日期格式
     * @return 日
     */
    public int getDayOfMonthParsed(String date, String pattern) throws Exception {

        // Parsed with Locale.CHINA in the default time zone; a malformed date throws
        // ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date d = sdf.parse(date);
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        cale.setTime(d);
        return cale.get(Calendar.DAY_OF_MONTH);
    }

    // get isoweekday
    public static final int getIsoWeekday() {
        int iIsoWeekday = 0;
        Calendar cal = Calendar.getInstance();
        cal.get(Calendar.WEEK_OF_MONTH);
        // Maps Calendar's Sunday-first numbering, Sunday 1 to Saturday 7, onto ISO numbering from
        // the current clock, so Wednesday 4 becomes 3 and Sunday 1 becomes 7.
        int iDay = cal.get(Calendar.DAY_OF_WEEK);
        if (iDay == 1) {
            iIsoWeekday = 7;
        } else {
            iIsoWeekday = iDay - 1;
        }

        return iIsoWeekday;
    }

    public static int getIsoWeekdayOf(String date) throws Exception {
        int iIsoWeekday = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(date));
        int iDay = cal.get(Calendar.DAY_OF_WEEK);
        // Monday to Saturday become 1 to 6 as in getIsoWeekday, but Sunday yields 0 here instead
        // of 7; a string not in yyyy-MM-dd form throws ParseException.
        if (iDay == 1) {
            iIsoWeekday = 0;
        } else {
            iIsoWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return iIsoWeekday;
    }

    /**
     * month is one-based here, unlike getMonth; month 2 returns 29 in a leap year and 28
     * otherwise.
     */
    public int getMaxDayOfMonth(int year, int month) {

        Calendar cal = Calendar.getInstance(); // 取当前日期。
        // The day is set to 1 before the month, so a current day such as the 31st cannot carry a
        // shorter target month into the next one when getActualMaximum computes the fields.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return day;
    }

    public int getDayOfWeek() {
        // Sunday-first Calendar numbering, 1 to 7, from the captured calendar.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public String getWeekdayName() {
        // Subtracting one maps DAY_OF_WEEK 1 to 7 onto array indices 0 to 6.
        return weekNames[getDayOfWeek() - 1];
    }

    public String getWeekdayNameAt(int dayIndex) {
        // dayIndex must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
        return weekNames[dayIndex];
    }

    /**
     * Returns Sunday-first DAY_OF_WEEK, 1 to 7, using a fresh calendar per call.
     */
    public int getDayOfWeekOf(Date date) {
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        cale.setTime(date);
        return cale.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * @param date    形如2012.03.02的String日期
     * @param pattern String日期格式
     * @return 星期几（Calendar.DAY_OF_WEEK）
     */
    public int getDayOfWeekParsed(String date, String pattern) throws Exception {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date d = sdf.parse(date);
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        cale.setTime(d);
        return cale.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * @param date        日期，形如2012.03.02的String日期
     * @param calendar    GregorianCalendar.{YEAR, MONTH, DAY_OF_MONTH}, 你需要添加日历的域类型
     * @param addToDate   你想要添加的数值
     * @param patternDate date对应的日期格式
     * @return 按patternDate格式化后的新日期
     */
    public String addToDate(String date, int calendar, int addToDate, String patternDate) throws Exception {

        SimpleDateFormat dateFormat = new SimpleDateFormat(patternDate, Locale.CHINA);
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        try {
            cale.setTime(dateFormat.parse(date));
            // The int parameter calendar shadows the Calendar field and is only a field constant
            // here; add carries into larger fields and clamps the day, so adding one MONTH to the
            // 31st of a month followed by a 30-day month gives the 30th.
            cale.add(calendar, addToDate);
            // The output reuses the input pattern, so any field the pattern lacks is absent from
            // the result as well.
            return dateFormat.format(cale.getTime());
        } catch (ParseException e) {
            throw new Exception(e);
        }
    }

    /**
     * @param date        日期，形如2012.03.02的String日期
     * @param field       GregorianCalendar.{YEAR, MONTH, DAY_OF_MONTH}, 你需要添加日历的域类型
     * @param value       你想要添加的数值
     * @param patternDate date对应的日期格式
     * @return [格式化后的新日期, 新日期是当月第几天]
     */
    public Object[] addToDateWithDay(String date, int field, int value, String patternDate) throws Exception {

        SimpleDateFormat sdf = new SimpleDateFormat(patternDate, Locale.CHINA);
        Calendar cale = GregorianCalendar.getInstance(Locale.CHINA);
        try {
            cale.setTime(sdf.parse(date));
            cale.add(field, value);
            // Read after add, so it is the day of the shifted date, boxed into the array as an
            // Integer.
            int day = cale.get(Calendar.DAY_OF_MONTH);

            Object[] res = new Object[2];
            res[0] = sdf.format(cale.getTime());
            res[1] = day;
            return res;
        } catch (ParseException e) {
            throw new Exception(e);
        }
    }

    public static long daysBetween(String sDate, String edate) {

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date begin = null;
        Date end = null;
        try {
            begin = fmt.parse(sDate);
            end = fmt.parse(edate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Either string failing to parse returns 0, the same value two equal dates produce.
            return 0;
        }
        // 86,400,000 ms per day fits in int; both dates parse to local midnight and the division
        // truncates toward zero, so the 1st to the 3rd gives 2 and an end before the start gives a
        // negative count.
        return (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000);

    }

    // 相差多少天
    public static long daysSince(String sDate) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date begin = null;
        Date end = null;
        try {
            begin = fmt.parse(sDate);
            // Today is formatted through getToday and parsed back, which drops the time of day, so
            // whole calendar days are counted whatever the current hour.
            end = fmt.parse(getToday());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000);
    }

    // 相差多少时
    public static long hoursSince(String sDate) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        Date end = null;
        try {
            begin = fmt.parse(sDate);
            // Now is taken through getNowDateTime and re-parsed, which drops milliseconds; the
            // count is truncated, so 90 minutes ago gives 1.
            end = fmt.parse(getNowDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (end.getTime() - begin.getTime()) / (60 * 60 * 1000);

    }


    /**
     * Separator placed between hour and minute in formatRelativeTime.
     */
    private static final String TIME_FORMAT = ":";

    /**
     * @param time 毫秒时间
     * @return 当天或前一天返回HH:mm，同月相差超过六天返回相差天数，其余返回yyyy-M-d
     */
    public static String formatRelativeTime(long time) {
        String append = "";
        // Both calendars use the default time zone and locale, so the day comparisons follow the
        // device settings.
        Calendar nowCalendar = Calendar.getInstance();
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        int nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        int nowMin = nowCalendar.get(Calendar.MINUTE);
        int nowSecond = nowCalendar.get(Calendar.SECOND);
        int nowDayOfWeek = nowCalendar.get(Calendar.DAY_OF_WEEK);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;// 月份从0开始需要+1
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Same calendar day: zero-padded 24-hour time, so hour 9 and minute 5 give 09:05.
        if (nowYear == year && nowMonth == month && (nowDay == day)) {
            if (hour < 10) {
                append += "0" + hour + TIME_FORMAT;
            } else {
                append += hour + TIME_FORMAT;
            }
            if (minute < 10) {
                append += "0" + minute;
            } else {
                append += minute;
            }
        } else if (nowYear == year && nowMonth == month && (nowDay == (day + 1))) {
            // Previous day only within the same month; a time on the last day of the prior month
            // fails this test and reaches the final branch.
            append += "";
            if (hour < 10) {
                append += "0" + hour + TIME_FORMAT;
            } else {
                append += hour + TIME_FORMAT;
            }

            if (minute < 10) {
                append += "0" + minute;
            } else {
                append += minute;
            }

        } else if (nowYear == year && nowMonth == month && nowDay > (day + 6)) {
            // Reached only for a gap above six days inside the same month, so now on the 20th and
            // time on the 10th gives 10.
            append += "";
            append += (nowDay - day);

        } else {
            // Covers other years or months, gaps of two to six days and later days of the current
            // month: year, month and day joined by hyphens without padding, so month 3 and day 7
            // appear as 3-7.
            append += year + "-" + month + "-" + day;
        }
        return append;
    }

    /**
     * Days are counted inclusively by adding 1, divided by 365 and formatted with two decimals
     * before the integer part is kept; in a locale using a period, 400 days gives 1.10 and returns
     * 1.
     */
    public static String getAgeYears(long create_date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date begin = null;
        Date end = null;
        try {
            begin = fmt.parse(formatDate(create_date));
            end = fmt.parse(getToday());
            long day = (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000) + 1;
            DecimalFormat df = new DecimalFormat("#.00");
            String dfs = df.format((float) day / 365);
            String[] split = dfs.split("\\.");
            String replace = split[0].replace("", "");

            // With the #.00 pattern a value below one has no leading digit, so 100 days formats as
            // .27, whose integer part is empty; that case returns 0.
            if (replace.length() < 1) {
                dfs = "0";
            } else {
                dfs = split[0];
            }
            return dfs;
        } catch (ParseException e) {
            // A parse failure returns an empty string rather than 0.
            e.printStackTrace();
            return "";
        }

    }


    /**
     * 计算时间差（分钟）
     */
    public static String minutesBetween(String cbeginTime, String cendTime) {

        String betweenMins = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long minute = 0;

        try {
            // Truncated to whole minutes, so 10:00:00 to 10:02:59 gives 2; if either string fails
            // to parse, minute stays 0 and "0" is returned.
            minute = (df.parse(cendTime).getTime() - df.parse(cbeginTime).getTime()) / (60000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        betweenMins = "" + minute;
        return betweenMins;
    }

    /**
     * Current month's first day as yyyy-MM-dd in the default time zone.
     */
    public static String getFirstDayOfMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到偏移若干月后那个月的第一天
     */
    public static String getFirstDayOfMonthOffset(String time, String patterntime, String patternresult, int position) {

        // Input and output may use different patterns; both formatters use Locale.CHINA while the
        // Calendar uses the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(patternresult, Locale.CHINA);
        formatter = new SimpleDateFormat(patterntime, Locale.CHINA);

        // Fallback when parsing fails: the offset is then applied to the current month.
        Date date = new Date();

        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // add clamps the day to the target month's length before DATE is set to 1; position may be
        // negative, so -1 from any day gives the 1st of the previous month.
        cal.add(Calendar.MONTH, position);
        cal.set(Calendar.DATE, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到偏移若干月后那个月的最后一天
     */
    public static String getLastDayOfMonthOffset(String time, String patterntime, String patternresult, int position) {

        SimpleDateFormat sdf = new SimpleDateFormat(patternresult, Locale.CHINA);
        formatter = new SimpleDateFormat(patterntime, Locale.CHINA);

        Date date = new Date();

        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, position);
        // The maximum is read after the month shift, so it is the target month's length, 28 or 29
        // for February.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return sdf.format(cal.getTime());
    }

    /**
     * 得到本月的最后一天
     */
    public static String getLastDayOfMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Sets the day to the current month's length, 30 in a 30-day month.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return sdf.format(cal.getTime());
    }

    /**
     * 得到昨天时间
     */
    public static String getYesterday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Rolls back across month and year boundaries, so the 1st becomes the last day of the
        // previous month.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到某日期的昨天时间
     */
    public static String getPreviousDay(String time, String patterntime, String patternresult) {

        SimpleDateFormat sdf = new SimpleDateFormat(patternresult, Locale.CHINA);
        formatter = new SimpleDateFormat(patterntime, Locale.CHINA);

        // Fallback when parsing fails: the current day is used.
        Date date = new Date();

        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // add on DATE borrows from the month and year as needed, as in getYesterday.
        cal.add(Calendar.DATE, -1);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到某日期的明天时间
     */
    public static String getNextDay(String time, String patterntime, String patternresult) {

        SimpleDateFormat sdf = new SimpleDateFormat(patternresult, Locale.CHINA);
        formatter = new SimpleDateFormat(patterntime, Locale.CHINA);

        Date date = new Date();

        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdfTmp = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adding one day carries into the next month or year at a month's end.
        cal.add(Calendar.DATE, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到本周周一
     */
    public static String getMondayOfWeek() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        int weekDay = 2;
        // weekDay 2 equals Calendar.MONDAY; the first day of the week is set before DAY_OF_WEEK
        // because set resolves the weekday inside the week that setting defines.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, weekDay);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到下周周日
     */
    public static String getNextSundayOfWeek() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Shifts one week forward first, so the weekday is then resolved inside the following
        // week.
        cal.add(Calendar.WEEK_OF_MONTH, 1);
        int weekDay = 1;
        // weekDay 1 equals Calendar.SUNDAY; with no setFirstDayOfWeek call, which Sunday is chosen
        // depends on the default locale's first day of the week.
        cal.set(Calendar.DAY_OF_WEEK, weekDay);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到上周周一
     */
    public static String getLastMondayOfWeek() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Steps back one week before the Monday is resolved as in getMondayOfWeek.
        cal.add(Calendar.WEEK_OF_MONTH, -1);
        int weekDay = 2;
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, weekDay);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到本周周日
     */
    public static String getSundayOfWeek() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.WEEK_OF_MONTH, 0);
        int weekDay = 1;
        // Sunday is resolved with the default locale's first day of the week, as in
        // getNextSundayOfWeek.
        cal.set(Calendar.DAY_OF_WEEK, weekDay);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到上月第一天
     */
    public static String getFirstDayOfLastMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // The month shift clamps the day into the previous month before the day is set to 1.
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到当前月份偏移若干月后的年月（yyyy-MM）
     */
    public static String formatMonthOffset(int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar cal = Calendar.getInstance();
        // day is a count of months; -2 gives the year-month two months back, crossing into the
        // previous year when needed.
        cal.add(Calendar.MONTH, day);
        return sdf.format(cal.getTime());
    }

    /**
     * 得到上月最后一天
     */
    public static String getLastDayOfLastMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        // The maximum is read after the shift, so it is the previous month's length.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return sdf.format(cal.getTime());
    }

    /**
     * 根据日期的月、日取对应的名称
     */
    public static String getZodiac(long mDate) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format accepts the long mDate as a Number of epoch milliseconds.
        String str = fmt.format(mDate);
        String[] strDate = str.split("-");
        String[] zodiacArr = {"", "", "", "", "",
                "", "", "", "", "",
                "", "", ""};

        int[] sxFlagArr = {};

        int[] zodArr = sxFlagArr;
        int iMonth = Integer.valueOf(strDate[1]);
        int iDay = Integer.valueOf(strDate[2]);
        int divideDay = zodArr[iMonth - 1];
        // Days up to and including divideDay take index iMonth - 1 and later days take iMonth, so
        // the index ranges from 0 to 12.
        int nPosition = iDay <= divideDay ? iMonth - 1 : iMonth;

        if (nPosition >= 0) {
            return zodiacArr[nPosition];
        } else {
            return zodiacArr[11];
        }
    }

    /**
     * 返回两个时间的差值，按天、时、分拼接
     *
     * @param startTime 开始时间，yyyy-MM-dd HH:mm:ss
     * @param endTime   结束时间，yyyy-MM-dd HH:mm:ss
     */
    public static String formatDurationDhm(String startTime, String endTime) {
        // A null or empty argument returns an empty string before any parsing.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff;
        try {
            diff = fmt.parse(endTime).getTime() - fmt.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable time counts as zero difference and so ends in the empty result.
            diff = 0;
        }

        // Splits diff into days and leftover hours, minutes and seconds, so 90,061,000 ms is 1
        // day, 1 hour, 1 minute and 1 second.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = diff % (1000 * 60) / 1000;
        String dhm = "";
        // The largest nonzero unit picks the layout: days with hours and minutes, else hours with
        // minutes, else minutes alone; under one minute returns an empty string.
        if (days != 0) {
            dhm = days + "" + hours + "" + minutes + "";
            return dhm;
        }
        if (hours != 0) {
            dhm = hours + "" + minutes + "";
            return dhm;
        }
        if (minutes != 0) {
            dhm = minutes + "";
            return dhm;
        }
        return "";

    }

    public static String formatDuration(long startTime, long endTime) {
        // A zero start, or an end not after the start, returns an empty string before any
        // arithmetic.
        if (startTime == 0) {
            return "";
        }
        if (endTime <= startTime) {
            return "";
        }
        long diff = endTime - startTime;

        // Same breakdown and layout as formatDurationDhm; the int divisors fit in int and are
        // widened to long for the division.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = diff % (1000 * 60) / 1000;
        String dhm = "";
        if (days != 0) {
            dhm = days + "" + hours + "" + minutes + "";
            return dhm;
        }
        if (hours != 0) {
            dhm = hours + "" + minutes + "";
            return dhm;
        }
        if (minutes != 0) {
            dhm = minutes + "";
            return dhm;
        }
        return "";

    }

    /**
     * 根据格式格式化时间，如果原始时间为空或者不符合格式要求，则默认为当前时间
     *
     * @param pattern 时间格式
     * @param date    时间字符串
     */
    public static final Date parseOrNow(String pattern, String date) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(date)) {
            return new Date();
        }
        try {
            // Default locale, unlike the helpers here that pass Locale.CHINA; an invalid pattern
            // throws IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * 格式化日期为（yyyy-MM-dd）
     */
    public static final String formatDateOnly(String date) {
        // A missing or unparseable date gives today's date, so the result is always a yyyy-MM-dd
        // string.
        Date dd = parseOrNow("yyyy-MM-dd", date);
        return new SimpleDateFormat("yyyy-MM-dd").format(dd);
    }

    /**
     * 解析yyyy-MM-dd HH:mm:ss格式的时间并重新格式化
     */
    public static final String formatDateTimeShort(String dateTime) {
        // Falls back to the current time when dateTime is empty or does not match yyyy-MM-dd
        // HH:mm:ss.
        Date dd = parseOrNow("yyyy-MM-dd HH:mm:ss", dateTime);
        return new SimpleDateFormat("").format(dd);
    }
}
