/*
 * Maps a Long field to a SQLite INTEGER column, reading it with getLong and writing the Long into
 * ContentValues. A null value is skipped, and callers share one instance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class LongType implements FieldType<Long>{
    private static LongType INSTANCE = new LongType();

    private LongType(){}

    public static LongType getInstance() {
        return INSTANCE;
    }

    @Override
    public Long readValue(Cursor cursor, int colIndex) {
        return readLong(cursor,colIndex);
    }

    public Long readLong(Cursor cursor, int cellIndex) {
        // getLong reads the full 64-bit range that a SQLite INTEGER column can hold.
        return cursor.getLong(cellIndex);
    }

    @Override
    public String getSqlType() {
        return "INTEGER";
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        if (value!=null) {
            contentValues.put(columnName, (Long) value);
        }
    }
}
