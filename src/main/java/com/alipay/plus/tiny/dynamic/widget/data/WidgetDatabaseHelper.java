/*
 * Stores Widget records in a per-instance SQLite table keyed by id. On write, the placeholder and
 * spm JSON are turned into text, and on read that text is parsed back into objects. Every public
 * method goes through getDatabase, which opens the writable database once and keeps it in a field
 * for later calls. Writes go through insertRecord with replace-on-conflict, and reads build
 * objects with generateFromCursor. Errors are caught and returned as false, an empty or partial
 * list, or null, and failed deletes also send a "delete_failed" event to the instance's monitor
 * service.
 */
package com.alipay.plus.tiny.dynamic.widget.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;

import java.util.ArrayList;
import java.util.List;

public class WidgetDatabaseHelper extends SQLiteOpenHelper {
    /**
     * When this number changes, onUpgrade runs on the next open, and it drops and recreates the
     * table, so every cached widget is lost.
     */
    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "render_widget_data.db";
    private static final String TABLE_NAME = "widget";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_PLACEHOLDER_DATA = "placeholderData";
    private static final String COLUMN_LANGUAGE_CODE = "language";
    private static final String COLUMN_TEMPLATE_VERSION = "templateVersion";
    private static final String COLUMN_TEMPLATE_CODE = "templateCode";
    private static final String COLUMN_EXT_INFO = "extInfo";
    private static final String COLUMN_REQUEST_DIGEST = "requestDigest";
    private static final String COLUMN_SPM_INFO = "spmInfo";
    private static final String QUERY_SQL = "SELECT * FROM " + TABLE_NAME;
    private static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " = " + "?";
    private static final String DROP_SQL = "DROP TABLE " + TABLE_NAME;
    /**
     * id is the only key, so there is one row per id whatever its language or digest. Writing the
     * same id with another language replaces the earlier row.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            COLUMN_ID + " TEXT PRIMARY KEY," +
            COLUMN_PLACEHOLDER_DATA + " TEXT," +
            COLUMN_EXT_INFO + " TEXT," +
            COLUMN_SPM_INFO + " TEXT," +
            COLUMN_TEMPLATE_CODE + " TEXT," +
            COLUMN_TEMPLATE_VERSION + " TEXT," +
            COLUMN_LANGUAGE_CODE + " TEXT," +
            COLUMN_REQUEST_DIGEST + " TEXT" +
            ")";

    /**
     * Chooses which FoundationProvider receives delete-failure events, and also prefixes the
     * database file name.
     */
    private String instanceName;
    /**
     * Opened lazily by getDatabase and reused for every later call.
     */
    private SQLiteDatabase database;

    public WidgetDatabaseHelper(Context context, String instanceName) {
        // For example, instance "shop" uses "shop_render_widget_data.db", while a null or empty
        // name falls back to the shared "render_widget_data.db".
        super(context, TextUtils.isEmpty(instanceName) ? DB_NAME : instanceName + "_" + DB_NAME, null, DB_VERSION);
        this.instanceName = instanceName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops and recreates the table instead of migrating rows.
        if (oldVersion != newVersion) {
            db.execSQL(DROP_SQL);
            db.execSQL(CREATE_SQL);
        }
    }

    /**
     * A single write with no transaction; it returns false for null input or any exception.
     */
    public boolean insertOrUpdate(Widget data) {
        if (data == null) {
            return false;
        }
        try {
            SQLiteDatabase database = getDatabase();
            insertRecord(database, data);
            return true;
        } catch (Throwable e) {
            e.toString();
            return false;
        }
    }

    /**
     * The whole list is written in one transaction, so if one record fails (for example a null
     * element throws in insertRecord), the whole batch is rolled back and false is returned.
     */
    public boolean insertOrUpdate(List<Widget> datas) {
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        SQLiteDatabase database = null;
        try {
            database = getDatabase();
            database.beginTransaction();
            for (int index = 0; index < datas.size(); index++) {
                insertRecord(database, datas.get(index));
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            return true;
        } catch (Throwable e) {
            e.toString();
            // roll back a transaction left open by the failure
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
            return false;
        }
    }

    /**
     * Clears every row; on failure the monitor event is sent without a positionId.
     */
    public boolean deleteAll() {
        try {
            SQLiteDatabase database = getDatabase();
            database.delete(TABLE_NAME, null, null);
            return true;
        } catch (Throwable e) {
            e.toString();
            monitorDeleteFailed();
            return false;
        }
    }

    /**
     * On failure the event carries the id as positionId.
     */
    public boolean delete(String id) {
        try {
            SQLiteDatabase database = getDatabase();
            database.execSQL(DELETE_SQL, new String[]{id});
            return true;
        } catch (Throwable e) {
            e.toString();
            monitorDeleteFailed(id);
            return false;
        }
    }

    /**
     * Returns every row. If an exception happens partway, the rows read so far are still returned,
     * and an entry can be null when generateFromCursor could not build that row.
     */
    public List<Widget> queryAll() {
        List<Widget> widgets = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            cursor = database.rawQuery(QUERY_SQL, null);
            if (cursor.moveToFirst()) {
                do {
                    Widget widget = generateFromCursor(cursor);
                    widgets.add(widget);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return widgets;
    }

    /**
     * All three columns must match. Widgets saved with a null digest were stored as "", so they
     * are found by passing "" here.
     */
    public Widget queryByIdAndLanguage(String id, String languageCode, String requestDigest) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            String query = QUERY_SQL + " WHERE " + COLUMN_ID + " = ? AND " + COLUMN_LANGUAGE_CODE + " = ? AND " + COLUMN_REQUEST_DIGEST + " = ?";
            cursor = database.rawQuery(query, new String[]{id, languageCode, requestDigest});
            if (cursor.moveToFirst()) {
                Widget widget = generateFromCursor(cursor);
                return widget;
            }
        } catch (Throwable e) {
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * On the first call, getWritableDatabase creates the table through onCreate, or migrates it
     * through onUpgrade, as needed.
     */
    private SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        }
        database = getWritableDatabase();
        return database;
    }

    private void insertRecord(SQLiteDatabase database, Widget data) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, data.id);
        JSON placeholderData = data.placeholderData;
        // A null JSON value is stored as "{}", so a read gives back an empty object rather than
        // null.
        values.put(COLUMN_PLACEHOLDER_DATA, placeholderData == null ? "{}" : placeholderData.toJSONString());
        JSON spm = data.spmInfo;
        values.put(COLUMN_SPM_INFO, spm == null ? "{}" : spm.toJSONString());
        values.put(COLUMN_EXT_INFO, data.extInfo);
        values.put(COLUMN_LANGUAGE_CODE, data.languageCode);
        values.put(COLUMN_TEMPLATE_CODE, data.templateCode);
        values.put(COLUMN_TEMPLATE_VERSION, data.templateVersion);
        // A null digest is stored as "" because SQL "=" never matches NULL, which would make the
        // row impossible to find in queryByIdAndLanguage.
        String requestDigest = data.requestDigest == null ? "" : data.requestDigest;
        values.put(COLUMN_REQUEST_DIGEST, requestDigest);
        // CONFLICT_REPLACE replaces the existing row when the id is already present, so a repeat
        // insert overwrites the stored data.
        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null if the id column is missing or if anything throws, such as JSON text that does
     * not parse. Empty JSON text is read as "{}".
     */
    private Widget generateFromCursor(Cursor cursor) {
        try {
            Widget widget = new Widget();
            int index = cursor.getColumnIndex(COLUMN_ID);
            if (index < 0) {
                return null;
            }
            widget.id = cursor.getString(index);
            index = cursor.getColumnIndex(COLUMN_PLACEHOLDER_DATA);
            String placeholderStr = cursor.getString(index);
            placeholderStr = TextUtils.isEmpty(placeholderStr) ? "{}" : placeholderStr;
            widget.placeholderData = JSON.parseObject(placeholderStr);

            index = cursor.getColumnIndex(COLUMN_SPM_INFO);
            String spmStr = cursor.getString(index);
            spmStr = TextUtils.isEmpty(spmStr) ? "{}" : spmStr;
            widget.spmInfo = JSON.parseObject(spmStr);

            index = cursor.getColumnIndex(COLUMN_EXT_INFO);
            widget.extInfo = cursor.getString(index);

            index = cursor.getColumnIndex(COLUMN_LANGUAGE_CODE);
            widget.languageCode = cursor.getString(index);

            index = cursor.getColumnIndex(COLUMN_REQUEST_DIGEST);
            widget.requestDigest = cursor.getString(index);

            index = cursor.getColumnIndex(COLUMN_TEMPLATE_CODE);
            widget.templateCode = cursor.getString(index);

            index = cursor.getColumnIndex(COLUMN_TEMPLATE_VERSION);
            widget.templateVersion = cursor.getString(index);
            return widget;
        } catch (Throwable e) {
            e.toString();
        }
        return null;
    }

    private void monitorDeleteFailed() {
        monitorDeleteFailed(null);
    }

    /**
     * positionId is added only when an id is given, which is how the all-rows delete is told apart
     * from a single delete.
     */
    private void monitorDeleteFailed(String id) {
        JSONObject extras = new JSONObject();
        extras.put("runtimeEnv", "Android");
        extras.put("sdkVersion", "1.8.2.20250415");
        if (id != null) {
            extras.put("positionId", id);
        }
        FoundationProvider.getInstance(instanceName).getMonitorService().event("delete_failed", extras);
    }
}
