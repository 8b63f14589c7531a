package my.com.dorrevia.ewallet.ui.newinbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.ewallet.library.utils.IOUtils;
import my.com.dorrevia.ewallet.model.InboxBean;
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper;

/**
 * Reads the current user's inbox rows, newest first. The callback gets the messages and the
 * number of unread ones; an empty list if the query fails.
 */
public class QueryMessageTask extends AsyncTask<Object, Object, ArrayList<InboxBean>> {

    public interface QueryCallBack {
        void callbackResult(ArrayList<InboxBean> list, int position);
    }

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final QueryCallBack callBack;
    private int unread;

    public QueryMessageTask(Context context, QueryCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected ArrayList<InboxBean> doInBackground(Object... objects) {
        ArrayList<InboxBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(InboxDataHelper.CONTENT_URI, null, "loginId=?",
                    new String[]{StorageHelper.getString(context, "loginId")}, "time DESC");
            while (cursor != null && cursor.moveToNext()) {
                InboxBean bean = new InboxBean();
                bean.id = cursor.getString(cursor.getColumnIndex("count"));
                bean.title = cursor.getString(cursor.getColumnIndex("title"));
                bean.content = cursor.getString(cursor.getColumnIndex("Content"));
                bean.time = cursor.getString(cursor.getColumnIndex("time"));
                bean.msgType = cursor.getInt(cursor.getColumnIndex("msgtype"));
                bean.isread = cursor.getInt(cursor.getColumnIndex("isread"));
                bean.loginId = cursor.getString(cursor.getColumnIndex("loginId"));
                if (bean.isread == 0) {
                    unread++;
                }
                list.add(bean);
            }
        } catch (Exception e) {
            list.clear();
        } finally {
            IOUtils.closeStream(cursor);
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<InboxBean> list) {
        callBack.callbackResult(list, unread);
    }
}
