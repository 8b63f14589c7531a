/*
 * Exposes the single SQLite table t_inbox through the ContentProvider interface. onCreate builds
 * the open helper that every other method relies on. Insert, query, update and delete then ignore
 * the Uri and call the table directly through the writable database, passing selection, arguments
 * and sort order through unchanged. Successful changes and every query are logged.
 */
package my.com.dorrevia.ewallet.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.dbhelper.InboxOpenHelper;

public class InboxProvider extends ContentProvider {
    private InboxOpenHelper dbHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteNum = dbHelper.getWritableDatabase().delete("t_inbox", selection, selectionArgs);
        if (deleteNum > 0) {
            LogUtil.logger.i("--------delete success-----------");
        }
        return deleteNum;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long insertRet = dbHelper.getWritableDatabase().insert("t_inbox", null, values);
        if (insertRet != -1) {
            LogUtil.logger.i("========insert success===========");
        }
        // The caller's Uri comes back as is, so the new row id from insert is used only to decide
        // whether to log.
        return uri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new InboxOpenHelper(getContext());
        if (dbHelper != null) {
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor query = db.query("t_inbox", projection, selection, selectionArgs, null, null, sortOrder);
        // This logs on every call, whatever the cursor holds.
        LogUtil.logger.i("--------query success-----------");
        return query;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateNum = dbHelper.getWritableDatabase().update("t_inbox", values, selection, selectionArgs);
        if (updateNum > 0) {
            LogUtil.logger.i("--------update success-----------");
        }
        return updateNum;
    }
}
