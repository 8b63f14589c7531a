/*
 * Reads every inbox row for the stored login id on a background thread and writes each one back
 * through the content provider, matched by its count value. All columns are copied back as read,
 * except loginId, which is set again from storage. The callback then receives true when no
 * exception occurred, including when there were no rows, and false otherwise.
 */
package my.com.dorrevia.ewallet.ui.newinbox.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.ewallet.library.utils.IOUtils;

public class UpdateInboxDataTask extends AsyncTask<Object, Object, Boolean> {

    private static final String TITLE_KEY = "title";
    /**
     * Content database column key
     */
    private static final String CONTENT_KEY = "Content";
    /**
     * Time database column key. The time data are stored as UTC time.
     */
    private static final String TIME_KEY = "time";
    /**
     * Count database column key
     */
    private static final String COUNT_KEY = "count";
    /**
     * is read database column key
     */
    private static final String IS_READ_KEY = "isread";
    /**
     * User ID
     */
    private static final String LOGIN_ID_KEY = "loginId";
    /**
     * Message type database column key
     */
    private static final String MSG_TYPE_KEY = "msgtype";

    /**
     * The context is held for the task's lifetime to reach the content resolver and storage.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;

    public interface InboxCallback {
        /**
         * @param needUpdate true when the update finished without error.
         */
        void onPostExecute(Boolean needUpdate);
    }

    /**
     * Must be non-null, because onPostExecute calls it without a check.
     */
    private final InboxCallback callback;

    public UpdateInboxDataTask(Context context, InboxCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Object... objects) {
        // A null context reports false without touching the provider.
        if (context == null) {
            return false;
        }

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(InboxDataHelper.CONTENT_URI,
                    null, "loginId=?",
                    new String[]{StorageHelper.getString(context, "loginId")},
                    TIME_KEY + " DESC");
            // A null or empty cursor means nothing is updated, and the result is still true.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndex(TITLE_KEY));
                    String content = cursor.getString(cursor.getColumnIndex(CONTENT_KEY));
                    String time = cursor.getString(cursor.getColumnIndex(TIME_KEY));
                    String count = cursor.getString(cursor.getColumnIndex(COUNT_KEY));
                    // isread and msgtype are read as ints, so they are written back as integers,
                    // as on insert.
                    int isRead = cursor.getInt(cursor.getColumnIndex(IS_READ_KEY));
                    int msgType = cursor.getInt(cursor.getColumnIndex(MSG_TYPE_KEY));
                    ContentValues values = new ContentValues();
                    values.put(TITLE_KEY, title);
                    values.put(CONTENT_KEY, content);
                    values.put(TIME_KEY, time);
                    values.put(COUNT_KEY, count);
                    values.put(MSG_TYPE_KEY, msgType);
                    values.put(IS_READ_KEY, isRead);
                    values.put(LOGIN_ID_KEY, StorageHelper.getString(context, "loginId"));
                    // The count=? clause matches rows by count value; if two rows shared a count,
                    // both would end up with the values of whichever was read last.
                    context.getContentResolver().update(InboxDataHelper.CONTENT_URI, values, "count=?",
                            new String[]{count});
                    values.toString();
                }
            }
        } catch (Exception e) {
            // Any exception reports false; updates already applied are kept, and the finally block
            // still closes the cursor.
            return false;
        } finally {
            IOUtils.closeStream(cursor);
        }
        return true;

    }

    @Override
    protected void onPostExecute(Boolean needUpdate) {
        super.onPostExecute(needUpdate);
        // Runs on the main thread with the background result.
        callback.onPostExecute(needUpdate);
    }
}
