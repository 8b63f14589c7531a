/*
 * Static helpers for the wheel date/time picker. They convert between strings and Dates in fixed
 * patterns and build the item lists for the day, hour and minute wheels. Day items come from a
 * TimeRange, while hour and minute items depend on the positions selected in the day and hour
 * WheelViews. The first and last day or hour are clipped to the range ends, and the values between
 * are offered in full. Start bounds are moved ten minutes later, and minute items step by ten.
 */
package my.com.dorrevia.ewallet.view.wheelview;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import my.com.dorrevia.ewallet.commonui.wheelview.WheelView;

public class Common {

    /**
     * Each parse helper returns null when the text does not match its pattern, and formats in the
     * default time zone.
     */
    public static final Date parseDate(String s) {
        Date date = null;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static final String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static final Date parseHourMinute(String s) {
        Date date = null;
        // Parses strings such as "9点30分" into a Date whose hour is 9 and minute 30.
        SimpleDateFormat sf = new SimpleDateFormat("H点m分");
        try {
            date = sf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static final String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static final Date parseDateTime(String s) {
        Date date = null;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static final String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * The three labels add 0, 1 or 2 days to the current time, and any other text is parsed as
     * yyyy-MM-dd at midnight. For relative labels, seconds and milliseconds stay from the current
     * time.
     */
    public static final Date parseDateWithTime(String date, String time) {
        Date result = new Date();
        Calendar c = Calendar.getInstance();
        if (TextUtils.equals("今天", date)) {// 今天
        } else if (TextUtils.equals("明天", date)) {// 明天
            c.add(Calendar.DAY_OF_MONTH, 1);
        } else if (TextUtils.equals("后天", date)) {// 后天
            c.add(Calendar.DAY_OF_MONTH, 2);
        } else {// yyyy-MM-dd
            result = Common.parseDate(date);
            c.setTime(result);
        }

        Date parseHourMinute = Common.parseHourMinute(time);

        // If time fails to parse, the null Date throws inside this try. The result then stays the
        // current time for a relative label, or the parsed date at midnight.
        try {
            c.set(Calendar.HOUR_OF_DAY, parseHourMinute.getHours());
            c.set(Calendar.MINUTE, parseHourMinute.getMinutes());
            result = c.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String formatOneDecimal(float value) {
        DecimalFormat format = new DecimalFormat("0.0");
        return format.format(value);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 10dp at
        // density 2.75 gives 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Start 08:00 on day D becomes 08:10. With end 07:00 on D+1, the loop adds D, then stops at
     * D+1 08:10, and the same-day check adds D+1. A start of 23:55 shifts past midnight, so D
     * itself is skipped.
     */
    public static ArrayList<String> buildDateList(TimeRange timeRange) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(timeRange.getStartTime());

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(timeRange.getEndTime());

        startCal.add(Calendar.MINUTE, 10);// 加10分钟
        ArrayList<String> dates = new ArrayList<>();
        while (startCal.before(endCal)) {
            dates.add(Common.formatDate(startCal.getTime()));
            startCal.add(Calendar.DAY_OF_MONTH, 1);// 加一天
        }

        if (Common.isSameDay(startCal, endCal)) {
            dates.add(Common.formatDate(endCal.getTime()));
        }

        return dates;
    }

    /**
     * When only one day exists, position 0 matches first, and the start list already caps hours at
     * the end hour.
     */
    public static ArrayList buildHourItems(WheelView dayWheel,
                                           TimeRange timeRange) {
        if (dayWheel.getSelectedPosition() == 0) {// 第一天
            return Common.buildStartHourList(timeRange);
        } else if (dayWheel.getSelectedPosition() == dayWheel.getSize() - 1) {// 最后一天
            return Common.buildEndHourList(timeRange);
        } else {// 中间日期
            return Common.buildAllHours();
        }
    }

    public static ArrayList buildMinuteItems(WheelView dayWheel,
                                             WheelView hourWheel, TimeRange timeRange) {
        if (dayWheel.getSelectedPosition() == 0
                && hourWheel.getSelectedPosition() == 0) {
            return Common.buildStartMinuteList(timeRange);
        } else if (dayWheel.getSelectedPosition() == dayWheel.getSize() - 1
                && hourWheel.getSelectedPosition() == hourWheel.getSize() - 1) {
            return Common.buildEndMinuteList(timeRange);
        } else {
            return Common.buildAllMinutes();
        }
    }

    /**
     * Start 09:55 becomes 10:05, so hours run from 10 up to 23, or up to the end hour when both
     * fall on the same day.
     */
    public static ArrayList buildStartHourList(TimeRange timeRange) {
        Date startTime = timeRange.getStartTime();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startTime);
        // 加10分钟
        startCal.add(Calendar.MINUTE, 10);
        int min = startCal.get(Calendar.HOUR_OF_DAY);
        int min1 = startCal.get(Calendar.MINUTE);

        ArrayList<String> hours = new ArrayList<String>();

        Date endTime = timeRange.getEndTime();

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endTime);

        int max = 23;
        if (Common.isSameDay(startCal, endCal)) {// 同1天
            max = endCal.get(Calendar.HOUR_OF_DAY);
        }

        for (int i = min; i <= max; i++) {
            hours.add(i + "点");
        }

        return hours;
    }

    public static ArrayList buildAllHours() {
        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            hours.add(i + "点");
        }
        return hours;
    }

    public static ArrayList buildEndHourList(TimeRange timeRange) {
        Date endTime = timeRange.getEndTime();
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endTime);

        int max = endCal.get(Calendar.HOUR_OF_DAY);

        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 0; i <= max; i++) {
            hours.add(i + "点");
        }

        return hours;
    }

    /**
     * Start 09:07 becomes 09:17 and floors to 10, giving 10..50. If the end is in that same hour,
     * say 09:45, the top is floored to 40.
     */
    public static ArrayList buildStartMinuteList(TimeRange timeRange) {
        Date startTime = timeRange.getStartTime();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startTime);
        // 加10分钟
        startCal.add(Calendar.MINUTE, 10);
        int min = startCal.get(Calendar.MINUTE);
        // 向下取整到10的倍数
        min = min / 10 * 10;

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(timeRange.getEndTime());
        // 同一个小时
        int max = 50;
        if (Common.isSameHour(startCal, endCal)) {
            max = endCal.get(Calendar.MINUTE);
            // 向下取整到10的倍数
            max = max / 10 * 10;
        }

        ArrayList<String> minutes = new ArrayList<String>();
        for (int i = min; i <= max; i += 10) {
            minutes.add(i + "分");
        }

        return minutes;
    }

    public static ArrayList buildEndMinuteList(TimeRange timeRange) {
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(timeRange.getEndTime());

        // End 14:37 floors to 30, giving 0, 10, 20 and 30.
        int max = endCal.get(Calendar.MINUTE);
        // 向下取整到10的倍数
        max = max / 10 * 10;

        ArrayList<String> minutes = new ArrayList<String>();
        for (int i = 0; i <= max; i += 10) {
            minutes.add(i + "分");
        }

        return minutes;
    }

    public static ArrayList buildAllMinutes() {
        ArrayList<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i += 10) {
            minutes.add(i + "分");
        }

        return minutes;
    }

    /**
     * Compares calendar fields in each Calendar's own time zone, not the instants.
     */
    public static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameHour(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH)
                && a.get(Calendar.HOUR_OF_DAY) == b.get(Calendar.HOUR_OF_DAY);
    }

}
