/*
 * Singleton that drives one inbox load as a chain of asynchronous steps. First it fetches new
 * server messages, then removes rows older than a week for the current login id. Next it queries
 * the remaining messages, converts their times, decodes some contents and sorts them. Finally it
 * hands the list to the UI callback. Each step starts the next one from its own completion
 * callback, so the order is fixed even though the steps run on different threads. The class also
 * exposes the content provider URI that the other inbox helpers use.
 */
package my.com.dorrevia.ewallet.ui.newinbox.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.ewallet.model.InboxBean;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.ui.newinbox.QueryMessageTask;

public class InboxDataHelper {
    /**
     * Time database column key. The time data are stored as UTC time.
     */
    private static final String TIME_KEY = "time";
    /**
     * User ID database column key
     */
    private static final String LOGIN_ID_KEY = "loginId";
    /**
     * Path of the inbox table in the content provider
     */
    public static final String INBOX_PATH = "/inbox";

    /**
     * The authority is the application id followed by ".provider.InboxProvider" and has to match
     * the provider the app registers.
     */
    public static final String AUTHORITY = ClientHelper.INSTANCE.getTngBuildConfig().applicationId
            + ".provider.InboxProvider";

    public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + INBOX_PATH);

    private InboxDataHelper() {
    }

    public interface DataCallBack {
        /**
         * 查询到数据后调用
         *
         * @param list 传给UI层的数据
         */
        void dataCallBack(List list);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final InboxDataHelper INSTANCE = new InboxDataHelper();
    }

    private void deliverMessages(ArrayList<InboxBean> list, DataCallBack callBack) {
        if (list != null && list.size() > 0) {
            for (InboxBean inboxBean : list) {
                // The UTC time string is first converted to local time, then to the number
                // timeReformat returns, and stored back on the bean as that number's string.
                inboxBean.time = String.valueOf(TimeUtils.Companion.timeReformat(TimeUtils.Companion.utc2Local(inboxBean.time)));
                // these message types carry Base64-encoded content
                if (inboxBean.msgType == 1 || inboxBean.msgType == 2 || inboxBean.msgType == 3 || inboxBean.msgType == 6) {
                    inboxBean.content = Base64Utils.decode(inboxBean.content);
                }
            }

            // The order comes from SortByTimeHelper and only applies to non-empty lists.
            Collections.sort(list, new SortByTimeHelper());
        }
        // Called even for a null or empty list, so the UI always gets an answer.
        callBack.dataCallBack(list);
    }

    private void deleteByCount(Context context, String count) {
        try {
            // Deletes every row whose count equals the given value; the number of rows removed is
            // logged, and failures are logged rather than rethrown.
            int info = context.getContentResolver().delete(CONTENT_URI, "count=?", new String[]{count});
            LogUtil.logger.v("---" + info);
        } catch (Exception e) {
            LogUtil.logger.e(e);
        }
    }

    /**
     * Queries the current user's rows newest first and passes the cursor to ExpiredDeleteDataTask,
     * which closes it. If the query or task setup throws, pruning is skipped and messages are
     * loaded directly.
     */
    private void removeExpiredThenLoad(Context context, DataCallBack callBack) {
        try {
            Cursor cursor = context.getContentResolver().query(CONTENT_URI,
                    null,
                    "loginId=?",
                    new String[]{StorageHelper.getString(context, "loginId")},
                    TIME_KEY + " DESC");

            ExpiredDeleteDataTask task = new ExpiredDeleteDataTask(
                    cursor,
                    new ExpiredDeleteDataTask.ExpiredDeleteInboxCallback() {
                        @Override
                        public void onPostExecute(String[] deleteId) {
                            // Deletions run one by one on the main thread before loading, so the
                            // loaded list no longer contains the expired rows.
                            if (deleteId.length > 0) {
                                for (String id : deleteId) {
                                    deleteByCount(context, id);
                                }
                            }
                            loadMessages(context, callBack);
                        }
                    }
            );
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            loadMessages(context, callBack);
        }
    }

    /**
     * Loads messages through QueryMessageTask on the thread pool; the position argument of its
     * callback is not used.
     */
    private void loadMessages(Context context, DataCallBack callBack) {
        QueryMessageTask task = new QueryMessageTask(
                context,
                new QueryMessageTask.QueryCallBack() {
                    @Override
                    public void callbackResult(ArrayList<InboxBean> list, int position) {
                        deliverMessages(list, callBack);
                    }
                });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static InboxDataHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Entry point for the UI: with a non-null context and callback, pruning and loading run after
     * the server check whether or not it succeeded.
     */
    public void getNewMessage(Context context, DataCallBack callBack) {
        if (context != null && callBack != null) {
            InboxCheckingMessage.checkInboxMessage(context, new InboxCheckingMessage.CheckInboxMessageBack() {
                @Override
                public void checkSuccess(boolean isRun) {
                    removeExpiredThenLoad(context, callBack);
                }
            });
        }
    }
}
