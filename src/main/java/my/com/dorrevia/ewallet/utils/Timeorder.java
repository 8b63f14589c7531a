package my.com.dorrevia.ewallet.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import my.com.dorrevia.ewallet.model.RFIDHistorybean;

/**
 * Orders RFID history newest first (as the inbox's SortByTimeHelper orders messages), by the
 * txnDateTime the server sends as "ddMMyyyy HH:mm:ss" (the form NewRfidChooesAdaper parses); a
 * record without a readable time goes last. The list is sorted in place and handed back.
 */
public class Timeorder {

    public static List<RFIDHistorybean> sortRfidHistoryByTime(List<RFIDHistorybean> list) {
        final SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy HH:mm:ss", Locale.ENGLISH);
        Collections.sort(list, new Comparator<RFIDHistorybean>() {
            @Override
            public int compare(RFIDHistorybean o1, RFIDHistorybean o2) {
                return Long.compare(timeOf(format, o2), timeOf(format, o1));
            }
        });
        return list;
    }

    private static long timeOf(SimpleDateFormat format, RFIDHistorybean bean) {
        if (bean == null || TextUtils.isEmpty(bean.txnDateTime)) {
            return Long.MIN_VALUE;
        }
        try {
            return format.parse(bean.txnDateTime).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }
}
