package com.alipay.plus.android.cdp.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A helper for time check
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * check if now is the same day in system timezone
     *
     * @param firstTime in milliseconds
     * @return true is it is the same day
     */
    public static boolean isThisDay(long firstTime) {
        return isThisDay(firstTime, System.currentTimeMillis());
    }

    /**
     * check if now is the same hour in system timezone
     *
     * @param firstTime in milliseconds
     * @return true is it is the same hour
     */
    public static boolean isThisHour(long firstTime) {
        return isThisHour(firstTime, System.currentTimeMillis());
    }

    /**
     * check if now is the same month in system timezone
     *
     * @param firstTime in milliseconds
     * @return true is it is the same month
     */
    public static boolean isThisMonth(long firstTime) {
        return isThisMonth(firstTime, System.currentTimeMillis());
    }

    /**
     * check if now is the same week in system timezone,<br/>
     * first day of week is Monday
     *
     * @param firstTime in milliseconds
     * @return true is it is the same week
     */
    public static boolean isThisWeek(long firstTime) {
        return isThisWeek(firstTime, System.currentTimeMillis());
    }

    /**
     * check if now is the same year in system timezone
     *
     * @param firstTime in milliseconds
     * @return true is it is the same year
     */
    public static boolean isThisYear(long firstTime) {
        return isThisYear(firstTime, System.currentTimeMillis());
    }

    /**
     * check if the two timestamps are in the same day in system timezone
     *
     * @param firstTime  in milliseconds
     * @param secondTime in milliseconds
     * @return true if the two timestamps are in the same day
     */
    public static boolean isThisDay(long firstTime, long secondTime) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. Both
        // instants are formatted in the default timezone, and equal "yyyy-MM-dd" strings mean the
        // same calendar day.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());

        String dayFirst = dayDateFormat.format(firstTime);
        String daySecond = dayDateFormat.format(secondTime);

        return daySecond.equals(dayFirst);
    }

    /**
     * check if the two timestamps are in the same hour in system timezone
     *
     * @param firstTime  in milliseconds
     * @param secondTime in milliseconds
     * @return true if the two timestamps are in the same hour
     */
    public static boolean isThisHour(long firstTime, long secondTime) {
        // The key includes the date, so the same clock hour on two different days does not match.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat hourDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd-HH", Locale.getDefault());

        String hourFirst = hourDateFormat.format(firstTime);
        String hourSecond = hourDateFormat.format(secondTime);

        return hourSecond.equals(hourFirst);
    }

    /**
     * check if the two timestamps are in the same month in system timezone
     *
     * @param firstTime  in milliseconds
     * @param secondTime in milliseconds
     * @return true if the two timestamps are in the same month
     */
    public static boolean isThisMonth(long firstTime, long secondTime) {
        // The year is part of the key, so the same month in two different years does not match.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat yearDateFormat = new SimpleDateFormat(
                "yyyy-MM", Locale.getDefault());

        String monthFirst = yearDateFormat.format(firstTime);
        String monthSecond = yearDateFormat.format(secondTime);

        return monthSecond.equals(monthFirst);
    }

    /**
     * check if the two timestamps are in the same week in system timezone,<br/>
     * first day of week is Monday
     *
     * @param firstTime  in milliseconds
     * @param secondTime in milliseconds
     * @return true if the two timestamps are in the same week
     */
    public static boolean isThisWeek(long firstTime, long secondTime) {
        // fast exclude
        if (Math.abs(secondTime - firstTime) / 1000 / 60 / 60 / 24 > 7) {
            return false;
        }

        // WEEK_OF_YEAR does not include the year, so only the gap check above keeps equal week
        // numbers from different years from matching. The integer division lets gaps just under 8
        // days through, for example 7.9 days becomes 7. Such a pair still spans two Monday-based
        // weeks and compares unequal.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Monday start puts a Sunday in the same week as the Monday before it. The minimal days in
        // the first week still come from the default locale.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // One Calendar is reused for both instants, and each setTimeInMillis recomputes its
        // fields.
        calendar.setTimeInMillis(secondTime);
        int weekSecond = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTimeInMillis(firstTime);
        int weekFirst = calendar.get(Calendar.WEEK_OF_YEAR);

        return weekFirst == weekSecond;
    }

    /**
     * check if the two timestamps are in the same year in system timezone
     *
     * @param firstTime  in milliseconds
     * @param secondTime in milliseconds
     * @return true if the two timestamps are in the same year
     */
    public static boolean isThisYear(long firstTime, long secondTime) {
        // Comparing the formatted four-digit year is equivalent to comparing calendar years in the
        // default timezone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat yearDateFormat = new SimpleDateFormat(
                "yyyy", Locale.getDefault());

        String yearFirst = yearDateFormat.format(firstTime);
        String yearSecond = yearDateFormat.format(secondTime);

        return yearSecond.equals(yearFirst);
    }
}
