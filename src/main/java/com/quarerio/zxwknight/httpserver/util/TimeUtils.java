/*
 * Converts between millisecond times, Date objects and strings, and builds relative "time ago"
 * texts. Most methods take their pattern from the time_date string resource, so formatting and
 * parsing agree only while that pattern stays the same. The wording of the relative texts also
 * comes from string resources reached through the given Context.
 */
package com.quarerio.zxwknight.httpserver.util;

import android.content.Context;

import com.quarerio.zxwknight.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * @param timeMillis 毫秒组成的时间
     * @param format
     * @return
     */
    public static String formatDateToStr(final long timeMillis, final String format) {
        // Converts through Calendar in the default time zone, then reuses the Date overload.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return formatDateToStr(calendar.getTime(), format);
    }

    public static String formatDateToStr(final Date date, final String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String getTime(Context context) {
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat(context.getString(R.string.time_date));
        return ft.format(dNow);
    }

    public static String timeCompare(Context context, String time) {
        DateFormat df = new SimpleDateFormat(context.getString(R.string.time_date));
        Date d1;
        Date d2;
        String remind = "";
        try {
            // The current time is formatted and reparsed with the same pattern, so both ends are
            // cut to the pattern's precision before subtracting.
            d1 = df.parse(TimeUtils.getTime(context));
            d2 = df.parse(time);

            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);

            // Year, month and week each derive from the whole day count, not from each other: 40
            // days gives year 0, month 1, week 5, so the month text is returned.
            long year = days / 365;
            long month = days / 30;
            long week = days / 7;

            // What remains after whole days, then after whole hours: a 26 h 30 min difference
            // gives days 1, hours 2, minutes 30.
            long hours = (diff - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
            long minutes = (diff - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);

            if (year != 0) {
                remind = context.getString(R.string.time_year);
                remind = String.format(remind, "" + year);
                return remind;
            }
            if (month != 0) {
                remind = context.getString(R.string.time_month);
                remind = String.format(remind, "" + month);
                return remind;
            }
            if (week != 0) {
                remind = context.getString(R.string.time_week);
                remind = String.format(remind, "" + week);
                return remind;
            }
            if (days != 0) {
                remind += days + context.getString(R.string.time_day);
            }
            if (hours != 0) {
                remind += hours + context.getString(R.string.time_hours);
            }
            // A one-day difference drops the day and hour text built above, so 26 h 30 min reads
            // as yesterday.
            if (days == 1) {
                return context.getString(R.string.time_yesterday);
            }
            // With under a minute left over, any day or hour text built so far is returned; 3 h 0
            // min returns the hours text alone.
            if (minutes < 1) {
                return remind.isEmpty() ? context.getString(R.string.time_just) : remind;
            }
            remind += minutes + context.getString(R.string.time_minute);
        } catch (Exception ignored) {
            return remind;
        }
        return remind;

    }

    public static String timeCompare(Context context, long time) {
        // Both times are cut to whole seconds, then whole minutes. Each larger unit derives from
        // the one before it, and the first non-zero unit from years down to minutes picks the
        // text: 90 minutes gives hh 1, so "1" plus time_hours_1.
        long curTime = (System.currentTimeMillis() / 1000 - time / 1000);
        curTime = curTime / 60;
        long mm = curTime;
        long hh = mm / 60;
        long day = hh / 24;
        long week = day / 7;
        long month = day / 30;
        long year = day / 365;
        if (year > 0) {
            return (year + context.getString(R.string.time_year_1));
        }
        if (month > 0) {
            return (month + context.getString(R.string.time_month_1));
        }
        if (week > 0) {
            return (week + context.getString(R.string.time_week_1));
        }
        if (day > 0) {
            return (day + context.getString(R.string.time_day_1));
        }
        if (hh > 0) {
            return (hh + context.getString(R.string.time_hours_1));
        }
        if (mm > 0) {
            return (mm + context.getString(R.string.time_minute));
        }
        // Reached when less than a minute has passed, and also for a future time, whose difference
        // is negative.
        return context.getString(R.string.time_just);
    }

    public static String getTime(Context context, long time) {
        SimpleDateFormat ft = new SimpleDateFormat(context.getString(R.string.time_date));
        // DateFormat.format accepts a Number and treats it as epoch milliseconds.
        return ft.format(time);
    }

    public static long getTime(Context context, String time) {
        long millionSeconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.time_date));
        try {
            Date mDate = sdf.parse(time);//时间字符串转成Date
            assert mDate != null;
            millionSeconds = mDate.getTime();//Date类型转成long类型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;

    }
}
