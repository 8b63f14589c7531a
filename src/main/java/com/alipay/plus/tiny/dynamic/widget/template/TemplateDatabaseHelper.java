/*
 * Caches Template records in a per-instance SQLite table keyed by the code and version pair.
 * Writes replace an existing row with the same pair. Lookups fetch one pair at a time, or loop
 * over a list of Condition pairs. The database is opened lazily through getDatabase and kept for
 * reuse. Errors are caught and returned as false, null, or an empty or partial list.
 */
package com.alipay.plus.tiny.dynamic.widget.template;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alipay.plus.tiny.dynamic.widget.api.data.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "LocalDatabaseHelper";
    private static final String DB_NAME = "render_template.db";
    private static final String TABLE_NAME = "template";

    private static final String COLUMN_CODE = "code";
    private static final String COLUMN_VERSION = "version";
    private static final String COLUMN_ENGINE_NAME = "engine_name";
    private static final String COLUMN_ENGINE_VERSION = "engine_version";
    private static final String COLUMN_CONTENT = "content";

    /**
     * With the composite key, several versions of one code can sit side by side, while writing the
     * same pair again replaces that row.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + COLUMN_CODE + " TEXT,"
            + COLUMN_VERSION + " TEXT,"
            + COLUMN_ENGINE_NAME + " TEXT,"
            + COLUMN_ENGINE_VERSION + " TEXT,"
            + COLUMN_CONTENT + " TEXT,"
            + "PRIMARY KEY" + "(" + COLUMN_CODE + "," + COLUMN_VERSION + ")"
            + ")";

    private static final String QUERY_SQL = "SELECT " + " * FROM " + TABLE_NAME;

    private SQLiteDatabase database;

    /**
     * Uses the same file naming as the widget store ("name_render_template.db", or the shared name
     * when empty), at schema version 1.
     */
    public TemplateDatabaseHelper(Context context, String instanceName) {
        super(context, TextUtils.isEmpty(instanceName) ? DB_NAME : instanceName + "_" + DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Writes all templates in one transaction. The finally block always ends it, so if
     * setTransactionSuccessful is not reached (for example a null element throws), the whole batch
     * is rolled back and false is returned. If getDatabase itself fails, db stays null and nothing
     * is ended.
     */
    public boolean insert(List<Template> templates) {
        if (templates == null || templates.isEmpty()) {
            return false;
        }

        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.beginTransaction();
            for (int index = 0; index < templates.size(); ++index) {
                insertRecord(db, templates.get(index));
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            e.toString();
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * A single write with no transaction; it returns false for null input or any exception.
     */
    public boolean insert(Template template) {
        if (template == null) {
            return false;
        }
        try {
            SQLiteDatabase database = getDatabase();
            insertRecord(database, template);
            return true;
        } catch (Throwable e) {
            e.toString();
            return false;
        }
    }

    /**
     * Returns every row. On an exception it returns the rows read so far, and an entry can be null
     * if generateFromCursor failed for that row.
     */
    public List<Template> queryAll() {
        List<Template> templates = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String sql = "SELECT " + " * FROM " + TABLE_NAME;
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    Template template = generateFromCursor(cursor);
                    templates.add(template);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return templates;
    }

    /**
     * Returns null without querying when either part is empty; the composite key allows at most
     * one match.
     */
    public Template query(String code, String version) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(version)) {
            return null;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String sql = "SELECT " + " * FROM " + TABLE_NAME + " WHERE " + COLUMN_CODE + " = ? AND " + COLUMN_VERSION + " = ?";
            cursor = db.rawQuery(sql, new String[]{code, version});
            if (cursor.moveToFirst()) {
                Template template = generateFromCursor(cursor);
                return template;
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
     * Results follow the order of the conditions, but null conditions and misses are skipped, so
     * positions do not line up with the input. A null list throws inside the try and gives an
     * empty result.
     */
    public List<Template> query(List<Condition> conditions) {
        List<Template> templates = new ArrayList<>();
        try {
            for (int index = 0; index < conditions.size(); ++index) {
                Condition condition = conditions.get(index);
                if (condition == null) {
                    continue;
                }
                Template template = query(condition.templateCode, condition.templateVersion);
                if (template != null) {
                    templates.add(template);
                }
            }
        } catch (Throwable e) {
            e.toString();
        }
        return templates;
    }

    private SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        }
        database = getWritableDatabase();
        return database;
    }

    /**
     * A null code or version is stored as SQL NULL, and query's "=" match can never find such a
     * row.
     */
    private void insertRecord(SQLiteDatabase database, Template data) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CODE, data.code);
        values.put(COLUMN_VERSION, data.version);
        values.put(COLUMN_CONTENT, data.content);
        values.put(COLUMN_ENGINE_NAME, data.engineName);
        values.put(COLUMN_ENGINE_VERSION, data.engineVersion);
        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * A missing column just leaves that field null, unlike the widget reader, which gives up when
     * the id column is missing.
     */
    private Template generateFromCursor(Cursor cursor) {
        Template template = null;
        try {
            template = new Template();
            int index = cursor.getColumnIndex(COLUMN_CODE);
            if (index >= 0) {
                template.code = cursor.getString(index);
            }

            index = cursor.getColumnIndex(COLUMN_VERSION);
            if (index >= 0) {
                template.version = cursor.getString(index);
            }

            index = cursor.getColumnIndex(COLUMN_ENGINE_NAME);
            if (index >= 0) {
                template.engineName = cursor.getString(index);
            }

            index = cursor.getColumnIndex(COLUMN_ENGINE_VERSION);
            if (index >= 0) {
                template.engineVersion = cursor.getString(index);
            }

            index = cursor.getColumnIndex(COLUMN_CONTENT);
            if (index >= 0) {
                template.content = cursor.getString(index);
            }
        } catch (Throwable e) {
            e.toString();
            return null;
        }

        return template;
    }


    /**
     * One code and version pair to look up in query(List); if either part is empty, it matches
     * nothing.
     */
    public static final class Condition {
        public String templateCode;
        public String templateVersion;
    }
}
