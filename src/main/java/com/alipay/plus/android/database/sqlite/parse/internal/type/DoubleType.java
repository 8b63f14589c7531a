/*
 * Maps a Double field to a SQLite REAL column, reading it with getDouble and writing the Double
 * into ContentValues; callers share one instance from getInstance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class DoubleType implements FieldType<Double>{
    private static DoubleType INSTANCE = new DoubleType();

    private DoubleType(){}

    public static DoubleType getInstance() {
        return INSTANCE;
    }

    @Override
    public Double readValue(Cursor cursor, int colIndex) {
        return readDouble(cursor,colIndex);
    }

    public Double readDouble(Cursor cursor, int cellIndex) {
        return cursor.getDouble(cellIndex);
    }

    @Override
    public String getSqlType() {
        return "REAL";
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        // A null value is skipped, so the column is left out of contentValues instead of being set
        // to NULL.
        if (value!=null) {
            contentValues.put(columnName, (Double) value);
        }
    }
}
