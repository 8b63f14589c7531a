/*
 * Scans a cursor of inbox rows on a background thread and collects the count column of each row
 * whose time is more than a week before now. It then hands those values to a callback on the main
 * thread as a string array. Whenever the cursor is non-null, doInBackground closes it on every
 * path, so the caller must not read it after starting the task.
 */
package my.com.dorrevia.ewallet.ui.newinbox.helper;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.library.utils.IOUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.TimeUtils;

public class ExpiredDeleteDataTask extends AsyncTask<Object, Object,
        List<String>> {

    /**
     * 7 × 24 × 3600 = 604,800 seconds; multiplying by 1000L makes the product a long, giving
     * 604,800,000 ms.
     */
    private static final long ONE_WEEK_MILLIS = 7 * 24 * 3600 * 1000L;
    private static final String TIME_KEY = "time";
    private static final String COUNT_KEY = "count";

    private final Cursor cursor;

    private final ExpiredDeleteInboxCallback callback;

    ExpiredDeleteDataTask(Cursor cursor, ExpiredDeleteInboxCallback callback) {
        this.cursor = cursor;
        this.callback = callback;
    }

    /**
     * Turns the stored time string into a number of milliseconds through TimeUtils, so it can be
     * compared with the current clock.
     */
    private Long parseTime(String time) {
        return TimeUtils.Companion.timeReformat(time);
    }

    @Override
    protected List<String> doInBackground(Object... objects) {
        // collect the ids of messages older than a week
        List<String> list = new ArrayList<>();
        // An empty or null cursor yields an empty list; an empty cursor is closed as well.
        if (cursor != null && cursor.getCount() != 0) {
            // Read once before the loop, so every row is measured against the same instant.
            final long currentTimeMillis = System.currentTimeMillis();
            try {
                while (cursor.moveToNext()) {
                    long time = parseTime(cursor.getString(cursor.getColumnIndex(TIME_KEY)));
                    if (isOlderThanWeek(time, currentTimeMillis)) {
                        // The count value is what the callback later hands to deleteByCount as the
                        // row key.
                        list.add(cursor.getString(cursor.getColumnIndex(COUNT_KEY)));
                    }
                }
            } catch (Exception e) {
                // Any exception ends the scan early, but the ids gathered before it are still
                // returned.
                LogUtil.logger.e(e);
            } finally {
                IOUtils.closeStream(cursor);
            }
            return list;
        }
        if (cursor != null) {
            IOUtils.closeStream(cursor);
        }
        return list;

    }

    @Override
    protected void onPostExecute(List<String> strings) {
        super.onPostExecute(strings);
        // An empty list still reaches the callback, as a zero-length array.
        if (callback != null && strings != null) {
            String[] array = new String[strings.size()];
            strings.toArray(array);
            callback.onPostExecute(array);
        }

    }

    /**
     * @return true means the message is older than a week.
     */
    private boolean isOlderThanWeek(long oldTime, long currentTime) {
        // The comparison is strict, so a row exactly 604,800,000 ms old is kept and one a
        // millisecond older is expired.
        return currentTime - oldTime > ONE_WEEK_MILLIS;
    }

    public interface ExpiredDeleteInboxCallback {
        void onPostExecute(String[] deleteId);
    }
}
