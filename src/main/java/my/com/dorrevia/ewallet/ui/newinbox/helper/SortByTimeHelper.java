/*
 * Sorts InboxBean items newest first by comparing their time strings as text and negating the
 * result. compare casts both arguments to InboxBean, and a null item or an empty time is replaced
 * by the current time in milliseconds as a string.
 */
package my.com.dorrevia.ewallet.ui.newinbox.helper;

import android.text.TextUtils;

import java.util.Comparator;

import my.com.dorrevia.ewallet.model.InboxBean;

public class SortByTimeHelper implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((InboxBean) o1, (InboxBean) o2);
    }

    /**
     * 降序排序
     */
    public int compareByTime(InboxBean o1, InboxBean o2) {
        return -getTime(o1).compareTo(getTime(o2));
    }

    /**
     * 获取时间戳
     */
    private String getTime(InboxBean o){
        if(null != o && !TextUtils.isEmpty(o.time)) {
            return o.time;
        }

        return String.valueOf(System.currentTimeMillis());
    }
}
