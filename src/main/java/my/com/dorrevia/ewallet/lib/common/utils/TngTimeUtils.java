/*
 * Converts date and time values between text layouts, epoch milliseconds and Date objects, mostly
 * to produce display strings. Each method creates its own SimpleDateFormat, except
 * isoOffsetFormat, which is one shared instance and is used under its own lock in formatIsoDate.
 * Unless a zone is set explicitly, formats use the device's default time zone and locale. Most
 * methods catch parse or number failures and return a fallback value instead: an empty string, -1,
 * the untouched input, or the current time. Callers therefore cannot tell a failed parse from a
 * real result just by looking at the returned value.
 */
package my.com.dorrevia.ewallet.lib.common.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TngTimeUtils {

    public static final String slashDateTimePattern = "yyyy/MM/dd HH:mm:ss";
    public static final String slashDatePattern = "yyyy/MM/dd";
    /**
     * Used by compactDateDaysAgo as its output layout.
     */
    public static final String compactDatePattern = "ddMMyyyy";
    /**
     * Shared by formatDisplayDateTime as its output layout and by toEpochMillisString as its input
     * layout.
     */
    public static final String dayFirstDateTimePattern = "dd/MM/yyyy HH:mm:ss";

    /**
     * ISO-like format whose zone offset is written and read with a colon (e.g. +08:00).
     */
    static SimpleDateFormat isoOffsetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") {
        @Override
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            // Pattern letter Z writes the offset as +0800, so a colon is inserted before the last
            // two characters, giving +08:00.
            StringBuffer formatted = super.format(date, toAppendTo, pos);
            return formatted.insert(formatted.length() - 2, ":");
        }

        @Override
        public Date parse(String text, ParsePosition pos) {
            // Drops the third-from-last character, which is the colon in +08:00, so that Z can
            // read the result as +0800; strings of three characters or fewer are passed on
            // unchanged.
            if (text.length() > 3) {
                text = text.substring(0, text.length() - 3) + text.substring(text.length() - 2);
            }
            return super.parse(text, pos);
        }
    };

    /**
     * Returns true only when secondDateStr, read with secondDateFormat, is strictly later than
     * firstDateStr, read with firstDateFormat. Equal instants, a bad pattern or any parse failure
     * all give false, because every exception is caught.
     */
    public static boolean isDateAfter(String secondDateStr, String secondDateFormat, String firstDateStr, String firstDateFormat) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(secondDateFormat);
            SimpleDateFormat sdf2 = new SimpleDateFormat(firstDateFormat);
            Date firstDate = sdf1.parse(secondDateStr);
            Date secondDate = sdf2.parse(firstDateStr);

            if (firstDate.after(secondDate)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static String formatDateTime(String dateTime) {
        return formatWithPattern(dateTime, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * Inserts slashes into a leading ddMMyyyy date, keeping the rest of the text.
     */
    public static String reformatCompactDate(String compactDate) {
        // The first eight characters are split 2/2/4 with slashes and any remaining text is
        // appended, so "ddMMyyyy HH:mm" becomes "dd/MM/yyyy HH:mm". Input shorter than eight
        // characters, or null, throws inside the try and is returned as it was given.
        try {
            String creationDate = compactDate.substring(0, 8);
            creationDate = creationDate.substring(0, 2) + "/" + creationDate.substring(2, 4) + "/" + creationDate.substring(4, creationDate.length()) + compactDate.substring(8, compactDate.length());
            return creationDate;
        } catch (Exception e) {

        }
        return compactDate;
    }

    /**
     * @param milliSeconds date in yyyy-MM-dd HH:mm:ss format
     * @return String representing date in dd/MM/yyyy format, or empty when it cannot be parsed
     */

    public static String toDayMonthYear(String milliSeconds) {
        // Only ParseException is caught, so unparseable text logs a stack trace and the method
        // returns the empty string it started with.
        String inputFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat);
        String outputFormat = "dd/MM/yyyy";
        String outPutDate = "";
        try {
            Date date = dateFormat.parse(milliSeconds);
            SimpleDateFormat sdf = new SimpleDateFormat(outputFormat);
            outPutDate = sdf.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outPutDate;
    }

    public static String formatWithPattern(String dateTime, String outputFormat) {
        String formatted;
        try {
            // Null or empty input gives "", while text that cannot be parsed gives the current
            // time in outputFormat instead.
            if (!TextUtils.isEmpty(dateTime)) {
                // Normalises ISO-style text: the T becomes a space, everything from the first '+'
                // is dropped, and hyphens become slashes. For example "yyyy-MM-ddT10:15:30+08:00"
                // is read as "yyyy/MM/dd 10:15:30" in the default zone, so the offset is ignored.
                dateTime = dateTime.replace("T", " ");
                dateTime = dateTime.split("\\+")[0];
                dateTime = dateTime.replace("-", "/");
                Date givenDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(dateTime);
                SimpleDateFormat sdf = new SimpleDateFormat(outputFormat);
                formatted = sdf.format(givenDate);
            } else {
                formatted = "";
            }
        } catch (Exception e) {
            formatted = new SimpleDateFormat(outputFormat).format(new Date(System.currentTimeMillis()));
        }
        return formatted;
    }

    public static String toDayMonthYearMinutes(String milliSeconds) {
        return formatWithPattern(milliSeconds, "dd/MM/yyyy HH:mm");
    }

    public static String toDayMonthYearSeconds(String milliSeconds) {
        return formatWithPattern(milliSeconds, "dd/MM/yyyy HH:mm:ss");
    }

    public static String getCurrentUtcTimestamp() {
        // Formats the current instant in GMT rather than the device zone, giving a value that
        // utcToLocalTime can read back.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("gmt"));
        String gmtTime = df.format(new Date());

        return gmtTime;
    }

    public static String utcToLocalTime(String utcTime) {
        // Reads the text as UTC and writes the same instant in the device zone. For example,
        // 02:00:00 UTC becomes 10:00:00 on a device set to UTC+8.
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = parseFormat.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        displayFormat.setTimeZone(TimeZone.getDefault());
        // Parsing succeeded here, so date is set.
        String finalTime = displayFormat.format(date.getTime());

        return finalTime;
    }

    public static String getCurrentTimeWithMillis(String format) {
        // The output always uses this fixed pattern, with milliseconds after a colon, e.g.
        // "…12:30:45:007".
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        String strDate = sdfDate.format(date);
        return strDate;
    }

    /**
     * @param timeStamp the value must be "yyyy-MM-dd'T'HH:mm:ss"
     * @return "dd-MM-yyyy HH:mm:ss"
     */
    public static String convertIsoToDisplay(String timeStamp) {
        String date;
        try {
            // Trailing text after the seconds, such as an offset, is not read by the parser, so
            // the wall-clock time is kept as written. Any failure yields "".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date dateObj = formatter.parse(timeStamp);
            formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            date = formatter.format(dateObj);
            return date;
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMillisString(String millis, String pattern) {
        if (!TextUtils.isEmpty(millis) && !TextUtils.isEmpty(pattern)) {
            try {
                SimpleDateFormat sdfDate = new SimpleDateFormat(pattern);
                // The text must be a decimal count of epoch milliseconds. Non-numeric text or a
                // bad pattern is caught and gives "", as does empty input.
                Long millisLong = new Long(millis);
                Date date = new Date(millisLong);
                String strDate = sdfDate.format(date);
                return strDate;
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String formatDaysAgo(String millis, String pattern, int daysAgo) {
        // A daysAgo of 0 returns "" rather than the unchanged date. A negative value moves the
        // date forward.
        if (!TextUtils.isEmpty(millis) && !TextUtils.isEmpty(pattern) && daysAgo != 0) {
            try {
                SimpleDateFormat sdfDate = new SimpleDateFormat(pattern);
                // The result is counted back from the given millis.
                Long millisLong = new Long(millis);
                Date date = new Date(millisLong);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar.add steps whole calendar days in the default zone, so the wall-clock
                // time is kept even across a daylight-saving change.
                cal.add(Calendar.DATE, -daysAgo);
                String strDate = sdfDate.format(cal.getTime());
                return strDate;
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String compactDateDaysAgo(int daysAgo) {
        // Writing 24L makes the product long before it is multiplied, so large daysAgo values
        // cannot overflow int. The step is a fixed 86,400,000 ms per day, and a result at or
        // before the epoch leaves dt at the current time.
        long curDate = System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000L;
        Date dt = new Date();
        if (curDate > 0) {
            dt.setTime(curDate);
        }
        SimpleDateFormat sdfDate = new SimpleDateFormat(compactDatePattern);
        return sdfDate.format(dt);

    }

    public static long countDaysBetween(String fromDate_text, String toDate_text) {
        // Counts both ends inclusively: the same day gives 1 and consecutive days give 2. A toDate
        // earlier than fromDate, or a parse failure, gives -1.
        DateFormat form = new SimpleDateFormat("yyyyMMdd");
        try {
            Date fDate = form.parse(fromDate_text);
            Date lDate = form.parse(toDate_text);
            long diff = lDate.getTime() - fDate.getTime();
            if (diff >= 0) {
                long msInADay = 1000L * 60L * 60L * 24L;
                return diff / msInADay + 1;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long dayDifference(long startDate, long endDate) {
        long differences = -1;

        try {
            String startDateString = String.valueOf(startDate);
            String endDateString = String.valueOf(endDate);

            if (!TextUtils.isEmpty(startDateString) && !TextUtils.isEmpty(endDateString)) {
                Long formattedStartDate = Long.valueOf(startDate);
                Long formattedEndDate = Long.valueOf(endDate);
                if (formattedStartDate == null || formattedEndDate == null) {
                    return differences;
                }

                Date splitStartDate = new Date(startDate);
                Date splitEndDate = new Date(endDate);
                differences = splitEndDate.getTime() - splitStartDate.getTime();
                // Integer division truncates toward zero: 36 hours gives 1, and an end before the
                // start gives a negative count.
                differences = differences / 1000 / 60 / 60 / 24;

                return differences;
            }
        } catch (Exception e) {

        }
        return differences;
    }

    public static Date dateMinus29Days(Date date) {
        // Steps back calendar days in the default zone, keeping the time of day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -29);
        return cal.getTime();
    }

    public static Date dateMinus90Days(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -90);
        return cal.getTime();
    }

    public static String formatMinutesSeconds(Long millis) {
        // The variable seconds holds whole days and hours holds the hours left over. The returned
        // string uses only minute and second, each zero-padded, so 125,000 ms gives "02:05", and
        // 3,725,000 ms (1 h 2 min 5 s) also gives "02:05".
        long seconds = millis / (24 * 60 * 60 * 1000);
        long hours = (millis - seconds * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (millis - seconds * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
        long second = (millis - seconds * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
        long tenth = millis - seconds * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minute * (60 * 1000) - second * 1000;

        String seconds1, hours1, minute1, second1, tenth1;

        // A null millis throws NullPointerException when the Long is unboxed above.
        if (seconds < 10) {
            seconds1 = "0" + "";
        } else {
            seconds1 = "" + "";
        }
        seconds1 += seconds;

        if (hours < 10) {
            hours1 = "0" + "";
        } else {
            hours1 = "" + "";
        }
        hours1 += hours;

        if (minute < 10) {
            minute1 = "0" + "";
        } else {
            minute1 = "" + "";
        }
        minute1 += minute;

        if (second < 10) {
            second1 = "0" + "";
        } else {
            second1 = "" + "";
        }
        second1 += second;

        if (tenth < 10) {
            tenth1 = "0" + "";
        } else {
            tenth1 = "" + "";
        }
        tenth1 += tenth;

        if (tenth < 100) {
            tenth1 = "0" + tenth1;
        }

        return minute1 + ":" + second1;
    }


    public static String formatSeconds(Long millis) {
        // The same breakdown as formatMinutesSeconds, but only the two-digit second within the
        // minute is returned. For example, 125,000 ms gives "05".
        long seconds = millis / (24 * 60 * 60 * 1000);
        long hours = (millis - seconds * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (millis - seconds * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
        long second = (millis - seconds * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
        long tenth = millis - seconds * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minute * (60 * 1000) - second * 1000;

        String seconds1, hours1, minute1, second1, tenth1;

        if (seconds < 10) {
            seconds1 = "0" + "";
        } else {
            seconds1 = "" + "";
        }
        seconds1 += seconds;

        if (hours < 10) {
            hours1 = "0" + "";
        } else {
            hours1 = "" + "";
        }

        hours1 += hours;

        if (minute < 10) {
            minute1 = "0" + "";
        } else {
            minute1 = "" + "";
        }
        minute1 += minute;

        if (second < 10) {
            second1 = "0" + "";
        } else {
            second1 = "" + "";
        }
        second1 += second;

        if (tenth < 10) {
            tenth1 = "0" + "";
        } else {
            tenth1 = "" + "";
        }
        tenth1 += tenth;

        if (tenth < 100) {
            tenth1 = "0" + tenth1;
        }

        return second1;
    }

    public static String formatIsoDate(long milliSeconds) {
        String timeStamp = "";
        try {
            // isoOffsetFormat is one shared SimpleDateFormat instance, so it is used under its lock.
            synchronized (isoOffsetFormat) {
                // The result uses the device zone with a colon offset, e.g. "…T10:15:30+08:00".
                // Any exception leaves "".
                timeStamp = isoOffsetFormat.format(new Date(milliSeconds));
            }
        } catch (Exception e) {

        }
        return timeStamp;
    }

    /**
     * Format dates with pattern dd/MM/yyyy HH:mm:ss.
     */
    public static String formatCompactDateTime(String dateTime) {
        return formatDisplayDateTime(dateTime, false);
    }

    public static String formatCompactDateTimeOrEmpty(String dateTime) {
        return formatDisplayDateTime(dateTime, true);
    }

    /**
     * Reads a compact date followed by a time and writes it in day-first slash form. When the
     * input is empty or unparseable, emptyOnFailure chooses between returning "" (true) and
     * returning the current time (false).
     */
    private static String formatDisplayDateTime(String dateTime, boolean emptyOnFailure) {
        String formatted = "";
        SimpleDateFormat outputFormat = new SimpleDateFormat(dayFirstDateTimePattern);
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMyyyy HH:mm:ss");
            if (!TextUtils.isEmpty(dateTime)) {
                formatted = outputFormat.format(inputFormat.parse(dateTime));
            } else if (!emptyOnFailure) {
                formatted = outputFormat.format(new Date());
            }
        } catch (Exception e) {
            if (!emptyOnFailure) {
                formatted = outputFormat.format(new Date());
            }
        }
        return formatted;
    }

    public static String toEpochMillisOrNow(String dateTime) {
        return toEpochMillisString(dateTime, System.currentTimeMillis());
    }

    public static String toEpochMillisString(String dateTime, long fallbackMillis) {
        long millis = fallbackMillis;
        // The text is read in the device zone. Only ParseException falls back to fallbackMillis.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dayFirstDateTimePattern);
        try {
            millis = dateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
        }
        return String.valueOf(millis);
    }

    public static Long parseDateTimeToMillis(String dateTime) {
        long millis = 0L;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Any failure, including null input, returns the current time rather than the initial
            // 0.
            millis = formatter.parse(dateTime).getTime();
        } catch (Exception e) {
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    /**
     * Format a millisecond epoch (stored as String) into "d MMM yyyy"; falls back to today when input
     * is not a parseable number.
     */
    public static String formatDateOrToday(String updateDate) {
        return formatEpochAsDate(updateDate, System.currentTimeMillis());
    }

    public static String formatEpochAsDate(String millisText, long fallback) {
        long dateMillis = fallback;
        try {
            // Non-numeric or null text keeps the fallback. DateFormat.format(Object) accepts the
            // long as a millisecond Number, and Locale.ENGLISH fixes the month abbreviation
            // regardless of the device language.
            dateMillis = Long.parseLong(millisText);
        } catch (Exception e) {
        }
        return new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(dateMillis);
    }
}
