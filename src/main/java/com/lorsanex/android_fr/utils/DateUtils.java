/*
 * Static helpers that turn millisecond timestamps into text in fixed patterns, parse such text
 * back into milliseconds, describe how long ago a moment was in Chinese units, and format second
 * counts as clock-style durations. Many formatters and parsers assign a fresh SimpleDateFormat to
 * the shared static formatter field and use it right away. The parse helpers return the current
 * time when parsing fails rather than throwing. The relative-time path formats a timestamp,
 * reparses it, and passes the Date to getRelativeTime, which converts the age through the
 * toSeconds to toYears chain.
 */
package com.lorsanex.android_fr.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final long MINUTE_MILLIS = 60 * 1000L;  //一分钟的毫秒值
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * Public, unlike the other unit constants. The relative-time thresholds below are built from
     * the minute, hour and day values.
     */
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final long MINUTE_MILLIS_ALT = 60 * 1000;  //一分钟的毫秒值
    private static final long HOUR_MILLIS_ALT = 60 * MINUTE_MILLIS_ALT;
    private static final long DAY_MILLIS_ALT = 24 * HOUR_MILLIS_ALT;
    private static final long WEEK_MILLIS = 7 * DAY_MILLIS;

    private static final String SECONDS_AGO = "秒前";
    private static final String MINUTES_AGO = "分钟前";
    private static final String HOURS_AGO = "小时前";
    private static final String DAYS_AGO = "天前";
    private static final String MONTHS_AGO = "月前";
    private static final String YEARS_AGO = "年前";
    private static SimpleDateFormat formatter;

    /**
     * Compares only the day-of-year, so the year is ignored. The result is start minus end: day 62
     * and day 60 give 2, and a later end gives a negative number.
     */
    public static int daysBetween(Date start, Date end) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        int startDays = startCal.get(Calendar.DAY_OF_YEAR);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        int endDays = endCal.get(Calendar.DAY_OF_YEAR);
        return startDays - endDays;
    }

    public static boolean isSameYear(Date start, Date end) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        int startYear = startCal.get(Calendar.YEAR);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        int endYear = endCal.get(Calendar.YEAR);
        return startYear == endYear;
    }

    /**
     * Adds a leading zero only for 0 to 9: 7 gives "07", while 12 and -3 come back as "12" and
     * "-3".
     */
    public static String padTwoDigits(int value) {
        if (value >= 0 && value < 10)
            return "0" + Integer.toString(value);
        else
            return value + "";
    }

    /**
     * 秒级时间戳转为指定格式，默认yyyy-MM-dd HH:mm:ss
     */
    public static String formatUnixTime(String unixTime, String dateFormatStr) {
        String time = "";

        if (unixTime == null || unixTime.isEmpty() || unixTime.equals("null")) {
            return time;
        }
        if (dateFormatStr == null || dateFormatStr.isEmpty()) {
            dateFormatStr = "yyyy-MM-dd HH:mm:ss";

        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatStr);
        // The input is in seconds, and appending "000" turns it into milliseconds as text, so "5"
        // becomes 5000 ms. Text that is not a whole number makes Long.valueOf throw
        // NumberFormatException.
        time = dateFormat.format(new Date(Long.valueOf(unixTime + "000")));
        return time;
    }


    /**
     * 格式化时间戳 yyyy-MM-dd HH:mm
     */
    public static String formatMinute(long dateline) {
        //格式化时间戳啊
        Date date = new Date(dateline);
        // Replaces the shared static formatter before each use; the other single-pattern
        // formatters below do the same with their own pattern.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    /**
     * 格式化时间戳 yyyy年MM月dd日
     */
    public static String formatChineseDate(long dateline) {
        //格式化时间戳啊
        Date date = new Date(dateline);
        formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }

    /**
     * 格式化时间戳 yyyy/MM/dd
     */
    public static String formatSlashDate(long dateline) {
        //格式化时间戳啊
        Date date = new Date(dateline);
        formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(date);
    }

    /**
     * 格式化时间戳 yyyy/MM/dd HH:mm:ss
     */
    public static String formatSlashDateTime(long dateline) {
        //格式化时间戳啊
        Date date = new Date(dateline);
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * The time is a millisecond count given as text. Reparsing the minute-level string with a
     * date-only pattern reads just the date part, so the age is measured from local midnight of
     * that day. A moment from this afternoon is therefore reported in hours since midnight.
     */
    public static String toRelativeTimeFromString(String time) {
        String s = formatMinute(Long.parseLong(time));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getRelativeTime(date);
    }

    public static String toRelativeTimeWithSeconds(String time) {
        String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time)));
        // This pattern also accepts two-digit minutes and seconds, so the reparse keeps the full
        // time down to the second and drops only the milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getRelativeTime(date);
    }

    public static String formatRemaining(long secondsRemaining) {
        return formatRemainingTime(secondsRemaining);
    }


    /**
     * 格式化时间戳 中文 yyyy年M月
     */
    public static String formatYearMonth(long dateline) {
        //格式化时间戳啊
        Date date = new Date(dateline);
        formatter = new SimpleDateFormat("yyyy年M月");
        return formatter.format(date);
    }


    private static long toDays(long millis) {

        return toHours(millis) / 24L;

    }

    private static long toHours(long millis) {

        return toMinutes(millis) / 60;

    }

    private static long toMinutes(long millis) {

        return toSeconds(millis) / 60;


    }

    /**
     * Each step truncates by integer division. A month is taken as 30 days and a year as 12 such
     * months, which is 360 days: 90 days gives 3 months, and 400 days gives 13 months and 1 year.
     */
    private static long toMonths(long millis) {
        return toDays(millis) / 30;
    }

    private static long toSeconds(long millis) {
        return millis / 1000;
    }

    private static long toYears(long millis) {
        return toMonths(millis) / 12;
    }


    /**
     * 将String转为Date
     *
     * @return Date
     */
    public static Date parseDate(String date, String pattern) {
        // Returns null for input that StringUtils.isBlank reports as blank. It also returns null
        // when parsing fails or the pattern is invalid, since every exception is caught.
        if (StringUtils.isBlank(date)) {
            return null;
        }
        Date dateNew = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            dateNew = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateNew;
    }


    // 获取三周后的时间
    public static String getDateThreeWeeksLater() {
        // 当前时间
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        // Adding 3 to WEEK_OF_MONTH below moves the date forward 21 days, crossing month and year
        // ends as needed. The result keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 时间+3周
        calendar.add(Calendar.WEEK_OF_MONTH, 3);
        return formatSlashMinute(calendar.getTimeInMillis());
    }


    /**
     * 将yyyy-MM-dd格式的时间转化成毫秒
     *
     * @param date 2018-05-17
     * @return 毫秒值
     */
    public static long parseDashDayMillis(String date) {
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        // parsed starts as now, so a ParseException makes the method return the current time
        // instead of failing.
        Date parsed = new Date();
        try {
            parsed = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed.getTime();
    }

    /**
     * 将yyyy年MM月dd日格式的时间转化成毫秒
     *
     * @param date 2018年05月17日
     * @return 毫秒值
     */
    public static long parseChineseDayMillis(String date) {
        formatter = new SimpleDateFormat("yyyy年MM月dd日");
        // As in parseDashDayMillis, text that does not match leaves parsed at the current time,
        // while a successful parse gives local midnight of that day.
        Date parsed = new Date();
        try {
            parsed = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed.getTime();
    }


    /**
     * 获取星期几
     */
    public static String getWeekdayName(String time) {
        // Uses the deprecated Date(String) constructor, which accepts only the Date.parse formats
        // and throws IllegalArgumentException otherwise. EEEE then gives the full weekday name in
        // the default locale.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(date);
    }


    /**
     * 格式化时间戳 yyyy-M
     *
     */
    public static String formatYearMonthDash(long timestamp) {
        //格式化时间戳啊
        Date date = new Date(timestamp);
        formatter = new SimpleDateFormat("yyyy-M");
        return formatter.format(date);
    }

    /**
     * 格式化时间戳 yyyy/MM/dd HH:mm
     *
     */
    public static String formatSlashMinute(long dateline) {
        //格式化时间戳啊
        Date date = new Date(dateline);
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return formatter.format(date);
    }

    /**
     * 格式化一天里面的时间
     * return HH:m:s
     */
    public static String formatTimeOfDay(long timestamp) {
        //格式化时间戳啊
        Date date = new Date(timestamp);
        formatter = new SimpleDateFormat("HH:m:s");
        return formatter.format(date);
    }


    /**
     * 获取星期几  返回星期几中文字符串，yyyy-MM-dd
    */
    public static String getChineseWeekday(String dateTime) {
        // 定义星期字符串的常量
        final String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // 日期格式化对象
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 获取Calendar对象
        Calendar calendar = Calendar.getInstance();
        // If the text does not parse, the calendar keeps the current time, so today's weekday is
        // returned.
        try {
            // 将字符串的时间转化为Date，并设置到Calendar中
            calendar.setTime(format.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 从Calendar中获取是星期的索引，天：1，2，3，4，5，6，7，索引-1，所以需要-1
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // 如果索引为负数，则获取数组的第一个值
        if (index < 0) {
            index = 0;
        }
        return weeks[index];
    }


    /**
     * 单位 s秒
     */
    public static String formatDuration(int duration) {
        //时间小于等于0 固定0
        if (duration <= 0) {
            return "00:00";
        }
        // Example: 3725 s gives m = 62, so the hour branch runs with h = 1, m = 2 and s = 5,
        // producing "01:02:05". By contrast, 59 s gives "00:59".
        int m = duration / 60;
        //时间小于 1小时
        if (m < 60) {
            int s = duration % 60;
            return padTwoDigits(m) + ":" + padTwoDigits(s);
        } else {
            int h = m / 60;
            // 100 hours or more, which is 360000 s and up, is capped to this fixed string; 99
            // hours still prints normally.
            if (h > 99) {
                return "99:59:59";
            }
            m = m % 60;
            int s = duration - (h * 3600) - (m * 60);
            return padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
        }
    }


    /**
     * 注意这里是单位是 s
     */
    public static String formatDurationSeconds(int duration) {
        //时间小于10s 显示 00:0s
        if (duration < 10) {
            return "00:0" + duration;
        } else if (duration < 60) {
            return "00:" + duration;
        } else if (duration < 3600) {
            //时间超过60s 小于3600s
            int ms = duration / 60;
            // Example: 605 s gives ms = 10 and ss = 5, so the result is "10:05". Each field gets
            // its own leading zero when it is below 10.
            int ss = duration - ms * 60;
            if (ms < 10) {
                if (ss < 10) {
                    return "0" + ms + ":0" + ss;
                }
                return "0" + ms + ":" + ss;
            }
            if (ss < 10) {
                return ms + ":0" + ss;
            }
            return ms + ":" + ss;
        } else {
            //时间超过3600s
            int hs = duration / 3600;
            // Example: 3725 s gives hs = 1, mrs = 125, ms = 2 and ss = 5, so the result is
            // "01:02:05". Hours are not capped, so 36000 s gives "10:00:00".
            int mrs = duration - hs * 3600;
            int ms = mrs / 60;
            int ss = mrs - ms * 60;
            if (hs < 10) {
                if (ms < 10) {
                    if (ss < 10) {
                        return "0" + hs + ":0" + ms + ":0" + ss;
                    }
                    return "0" + hs + ":0" + ms + ":" + ss;
                }
                if (ss < 10) {
                    return "0" + hs + ":" + ms + ":0" + ss;
                }
                return "0" + hs + ":" + ms + ":" + ss;
            }
            if (ms < 10) {
                if (ss < 10) {
                    return hs + ":0" + ms + ":0" + ss;
                }
                return hs + ":0" + ms + ":" + ss;
            }
            if (ss < 10) {
                return hs + ":" + ms + ":0" + ss;
            }
            return hs + ":" + ms + ":" + ss;
        }
    }

    /**
     * 格式化时间戳 dd
     */
    public static String formatDayOfMonth(long dateline) {
        //格式化时间戳啊
        Date date = new Date(dateline);
        formatter = new SimpleDateFormat("dd");
        return formatter.format(date);
    }


    /**
     * 将yyyy-MM-dd格式的时间转化成毫秒
     *
     * @param date 2018-05-17
     * @return 毫秒值
     */
    public static long parseDashDayMillisAlt(String date) {
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = new Date();
        try {
            parsed = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed.getTime();
    }

    public static long parseSlashMinuteMillis(String date) {
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date parsed = new Date();
        try {
            parsed = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed.getTime();
    }


    public static long parseDashMinuteMillis(String date) {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date parsed = new Date();
        try {
            parsed = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed.getTime();
    }


    /**
     * 格式化上一个月月末的时间，格式为 yyyy.MM.dd
     */
    public static String formatEndOfPreviousMonth(int[] datePickDays) {

        // datePickDays holds year, month and day, with the month in Calendar's zero-based form
        // because it goes straight to Calendar.MONTH. Subtracting the day-of-month count steps
        // back past day 1 to the last day of the previous month: month 2 with day 15 lands on the
        // last day of February.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, datePickDays[0]);
        calendar.set(Calendar.MONTH, datePickDays[1]);
        calendar.set(Calendar.DAY_OF_MONTH, datePickDays[2]);
        calendar.add(Calendar.DATE, -datePickDays[2]);
        return format.format(calendar.getTime());
    }

    /**
     * 返回时间的状态
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 0未开始 1进行中 2已结束
     */
    public static int getTimeStatus(String startTime, String endTime) {
        int flag = 0;
        //开始状态，现时时间<开始时间
        long now = System.currentTimeMillis();
        long start = Long.parseLong(startTime);
        long end = Long.parseLong(endTime);
        // A moment exactly equal to start, or at or after end, falls through to 2. Both inputs are
        // millisecond counts given as text.
        if (now < start) {
            flag = 0;//未开始
        } else if (now > start && now < end) {
            flag = 1;//进行中
        } else {
            flag = 2;//已结束
        }
        return flag;
    }


    /**
     * 输入秒数
     * 返回 xx天xx小时xx分xx秒
     *
     */
    public static String formatRemainingTime(long second) {
        // Example: 90061 s splits into 1 day, 1 hour, 1 minute and 1 second, giving
        // "剩余：1天1小时1分1秒".
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时数
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数

        return "剩余：" + days + "天" + hours + "小时" + minutes + "分" + second + "秒";
    }

    /**
     * 格式化上一个月月末的时间，格式为 yyyy/MM/dd
     *
     */
    public static String formatEndOfPreviousMonthSlash(int[] day) {
        // Same steps as formatEndOfPreviousMonth, with slashes in the output.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, day[0]);
        calendar.set(Calendar.MONTH, day[1]);
        calendar.set(Calendar.DAY_OF_MONTH, day[2]);
        calendar.add(Calendar.DATE, -day[2]);
        return format.format(calendar.getTime());
    }


    /**
     * 返回当前的时间
     */
    public static String getTodayDate() {
        Date d = new Date();
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(d);
    }

    /**
     * 判断日期 dateNew 是否在 dateDate 之后，格式 yyyy-MM-dd
     *
     * @return 如果dateNew在dateDate之后 返回true否则返回false
     */
    public static boolean isAfterDate(String dateNew, String dateDate) {
        // Only a strictly later date counts, so equal dates give false. Text that fails to parse
        // counts as the current time on either side.
        return parseDashDayMillis(dateNew) > parseDashDayMillis(dateDate);
    }

    /**
     * 格式化时间戳 yyyy-MM-dd
     *
     */
    public static String formatDashDate(long timestamp) {
        //格式化时间戳啊
        Date date = new Date(timestamp);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 获取这一个月的最后一天 yyyy-MM-dd
     */
    public static String getLastDayOfMonth() {
        //获取当前月最后一天
        Calendar ca = Calendar.getInstance();
        // getActualMaximum gives this month's real length, so February gets 28 or 29, and the time
        // of day stays as now.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));

        //设置日历
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(ca.getTime());
    }

    /**
     * 根据给定的格式，返回时间字符串
     */
    public static String formatDate(Date date, String pattern) {
        String returnValue = "";

        if (date != null) {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            returnValue = df.format(date);
        }
        return (returnValue);
    }

    /**
     * 获取这一个月的第一天 yyyy-MM-dd
     */
    public static String getFirstDayOfMonth() {
        //获取当月的第一天
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH, 1);


        //设置日历
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(ca.getTime());

    }

    /**
     * 返回当前的日期时间
     */
    public static String getCurrentDateTime() {
        Date d = new Date();
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(d);
    }

    /**
     * 规范成 yyyy-MM-dd
     */
    public static String normalizeToDate(String time) {
        // The input must be in yyyy-MM-dd HH:mm form; otherwise the parse falls back to now and
        // today's date comes back.
        return formatDashDate(parseDashMinuteMillis(time));
    }


    /**
     * 获取上月的第一天 yyyy/MM/dd
     *
     * @param day 选择的时间
     */
    public static String getFirstDayOfPrevMonth(int[] day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, day[0]);
        calendar.set(Calendar.MONTH, day[1]);
        // The day is set to 1 before the month is moved back, so the step cannot spill over a
        // short month. Month 0 in day[1] yields the first day of the last month of the previous
        // year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return format.format(calendar.getTime());

    }

    /**
     * 输入日期 与日期加和  1 表示 +1 天
     *
     * @param date  yyyyMMdd的格式
     * @param value 天数
     * @return yyyyMMdd
     */
    public static String addDaysToDate(String date, int value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date1 = null;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        // Adding to DAY_OF_YEAR rolls across month and year ends, so the 31st of a month plus 1
        // gives the 1st of the next month. A negative value goes backwards.
        calendar.add(Calendar.DAY_OF_YEAR, value);
        return format.format(calendar.getTime());
    }

    /**
     * 得到相对时间
     */
    public static String getRelativeTime(Date date) {
        // delta is now minus date in ms, so a date in the future gives a negative delta and lands
        // in the first branch as "1秒前". Every count is raised to at least 1.
        long delta = new Date().getTime() - date.getTime();
        if (delta < 1L * MINUTE_MILLIS) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + SECONDS_AGO;
        }
        if (delta < 45L * MINUTE_MILLIS) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + MINUTES_AGO;
        }
        // Ages from 45 minutes up to 24 hours are shown in hours; 50 minutes truncates to 0 hours
        // and is shown as "1小时前".
        if (delta < 24L * HOUR_MILLIS) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + HOURS_AGO;
        }
        if (delta < 48L * HOUR_MILLIS) {
            return "昨天";
        }
        if (delta < 30L * DAY_MILLIS) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + DAYS_AGO;
        }
        // Uses 30-day months, so 340 days is 11 months. From 336 days on it switches to years,
        // where 11 months gives 0 years, which is raised to "1年前".
        if (delta < 336L * DAY_MILLIS) {
            long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + MONTHS_AGO;
        } else {
            long years = toYears(delta);
            return (years <= 0 ? 1 : years) + YEARS_AGO;
        }
    }

    /**
     * 根据年月，返回该月的最大天数
     *
     * @param day 年、月（1起）
     * @return 当月天数
     */
    public static int getMaxDayOfMonth(int[] day) {
        // Unlike the month-end helpers above, day[1] here is a 1-based month, so it is reduced by
        // 1. Setting day 1 and rolling DAY_OF_MONTH back by 1 wraps to the last day without
        // changing the month: month 2 gives 28 or 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, day[0]);
        calendar.set(Calendar.MONTH, day[1] - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
