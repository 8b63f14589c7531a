// Stand-in for the A+ database SDK's table access (not in the tree): reads and writes the rows of
// one @IAPDatabaseTable class in the database set with setDatabase (its helper comes from
// SQLiteOpenHelperManager). Values always travel as query parameters.
package com.alipay.plus.android.database.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SQLiteTableManager<T, ID> {

    private final Class<T> clazz;
    private final Context context;
    private final TableSchema schema;
    private String databaseName;

    public SQLiteTableManager(Class<T> clazz, Context context) {
        this.clazz = clazz;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.schema = new TableSchema(clazz);
    }

    public void setDatabase(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getTableName() {
        return schema.tableName;
    }

    public SQLiteDatabase getReadableDatabase() {
        return SQLiteOpenHelperManager.getInstance().getSQLiteOpenHelper(databaseName, context).getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return SQLiteOpenHelperManager.getInstance().getSQLiteOpenHelper(databaseName, context).getWritableDatabase();
    }

    /** Inserts the row, replacing a row with the same unique key. */
    public long insertOrReplace(T item) throws SQLException {
        try {
            return getWritableDatabase().insertWithOnConflict(getTableName(), null, schema.toValues(item),
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (IllegalAccessException e) {
            throw new SQLException(e);
        }
    }

    public List<T> get(String selection, String[] selectionArgs, String orderBy, String limit) throws SQLException {
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(getTableName(), null, selection, selectionArgs, null, null, orderBy, limit);
            while (cursor.moveToNext()) {
                result.add(schema.fromCursor(clazz, cursor));
            }
        } catch (Exception e) {
            throw new SQLException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
