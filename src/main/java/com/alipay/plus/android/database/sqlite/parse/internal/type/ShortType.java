/*
 * Maps a Short field to a SQLite INTEGER column, reading it with getShort and writing the Short
 * into ContentValues. A null value is skipped, and callers share one instance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class ShortType implements FieldType<Short> {
    private static ShortType INSTANCE = new ShortType();

    private ShortType(){}

    public static ShortType getInstance() {
        return INSTANCE;
    }

    @Override
    public Short readValue(Cursor cursor, int colIndex) {
        return readShort(cursor,colIndex);
    }

    public Short readShort(Cursor cursor, int cellIndex) {
        // The value comes back as a 16-bit short, so the range is -32768 to 32767.
        return cursor.getShort(cellIndex);
    }

    @Override
    public String getSqlType() {
        return "INTEGER";
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        if (value!=null) {
            contentValues.put(columnName, (Short) value);
        }
    }
}
